/*
 * Stores and reads single string values in a private SharedPreferences file named by group.
 */
package com.jalvano.chat;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static void write(Context context, String group, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(group, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates memory at once but writes to disk in the background.
        editor.apply();
    }

    public static String readString(Context context, String group, String key) {
        // A missing key returns an empty string, not null.
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getString(key, "");
    }
}
