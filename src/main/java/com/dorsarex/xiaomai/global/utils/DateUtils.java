package com.dorsarex.xiaomai.global.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与倒计时拆分
 * <p>
 * Dates are formatted in the device's time zone. Timestamps are epoch milliseconds; a timestamp
 * given as text that isn't a number formats as "". The countdown parts split a remaining time in
 * milliseconds: hours are the whole hours left (they may pass 24), minutes and seconds are the
 * remainders, 0 to 59. So 3725000 ms gives 1 hour, 2 minutes, 5 seconds.
 */
public class DateUtils {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;

    private DateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 按pattern格式化日期，如 "yyyy/MM/dd"
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按pattern格式化毫秒时间戳
     */
    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * 按pattern格式化文字形式的毫秒时间戳，不是数字时返回""
     */
    public static String format(String millis, String pattern) {
        if (millis == null) {
            return "";
        }
        try {
            return format(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 同 {@link #format(long, String)} */
    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** 同 {@link #format(String, String)} */
    public static String formatTime(String millis, String pattern) {
        return format(millis, pattern);
    }

    /** 同 {@link #format(long, String)} */
    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** 同 {@link #format(String, String)} */
    public static String formatDate(String millis, String pattern) {
        return format(millis, pattern);
    }

    /** 同 {@link #format(long, String)} */
    public static String formatTimestamp(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** 同 {@link #format(String, String)} */
    public static String formatTimestamp(String millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * 补足两位，如 5 = "05"、12 = "12"、123 = "123"
     */
    public static String formatTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /** 同 {@link #formatTwoDigits(int)} */
    public static String padZero(int value) {
        return formatTwoDigits(value);
    }

    /**
     * 剩余时间中的整小时数
     */
    public static int getHours(long millis) {
        if (millis <= 0) {
            return 0;
        }
        return (int) (millis / HOUR);
    }

    /** 同 {@link #getHours(long)} */
    public static int getHour(long millis) {
        return getHours(millis);
    }

    /**
     * 剩余时间中不足一小时的分钟数，0到59
     */
    public static int getMinutes(long millis) {
        if (millis <= 0) {
            return 0;
        }
        return (int) (millis % HOUR / MINUTE);
    }

    /** 同 {@link #getMinutes(long)} */
    public static int getMinute(long millis) {
        return getMinutes(millis);
    }

    /**
     * 剩余时间中不足一分钟的秒数，0到59
     */
    public static int getSeconds(long millis) {
        if (millis <= 0) {
            return 0;
        }
        return (int) (millis % MINUTE / SECOND);
    }

    /** 同 {@link #getSeconds(long)} */
    public static int getSecond(long millis) {
        return getSeconds(millis);
    }

    /**
     * 判断毫秒时间戳是否在今天
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 当前时间减去按pattern解析的日期，单位毫秒
     * <p>
     * Positive when the date has passed, so an end date "2020-01-01" read with "yyyy-MM-dd"
     * gives a positive value today. A date that can't be parsed gives 0.
     */
    public static long compareWithNow(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim());
            if (parsed == null) {
                return 0;
            }
            return System.currentTimeMillis() - parsed.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 同 {@link #compareWithNow(String, String)} */
    public static long compareToNow(String date, String pattern) {
        return compareWithNow(date, pattern);
    }
}
