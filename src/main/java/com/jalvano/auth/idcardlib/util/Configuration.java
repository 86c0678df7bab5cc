package com.jalvano.auth.idcardlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Settings of the ID-card scanner: which side to scan (1 photo side, 2 emblem side), whether the
 * card is held upright, and this install's id for the scanner licence.
 */
public class Configuration {

    private static final String PREFS = "jdd_idcard_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept for the install. */
    public static String getUUID(Context context) {
        SharedPreferences sp = prefs(context);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static void setIsVertical(Context context, boolean isVertical) {
        prefs(context).edit().putBoolean("isVertical", isVertical).apply();
    }

    public static boolean getIsVertical(Context context) {
        return prefs(context).getBoolean("isVertical", false);
    }

    public static void setCardType(Context context, int cardType) {
        prefs(context).edit().putInt("cardType", cardType).apply();
    }

    public static int getCardType(Context context) {
        return prefs(context).getInt("cardType", 1);
    }
}
