package com.dradalio.duo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting of the SDK's pickers.
 */
public class TimeUtils {

    /** The day as "yyyy-MM-dd". */
    public static String getDate2String(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
