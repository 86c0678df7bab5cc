package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsarex.xiaomai.application.DqgApplication;

/**
 * Reads and writes one named SharedPreferences file of the app.
 */
public class SharedPrefsHelper {

    private final SharedPreferences sp;

    public SharedPrefsHelper(String name) {
        sp = DqgApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
