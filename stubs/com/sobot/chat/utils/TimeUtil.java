// Stand-in for the Sobot chat SDK's TimeUtil (com.sobot.chat.utils): the library is not served.
package com.sobot.chat.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting helpers. */
public class TimeUtil {

    /**
     * Formats a Unix time given in seconds as text, for example "1700000000" with "yyyy.MM.dd".
     * An empty, "null" or non-numeric value gives "".
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds) || "null".equals(seconds)) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(value * 1000));
    }
}
