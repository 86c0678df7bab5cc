package com.dradalio.duo.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers of the Jdd SDK.
 */
public class StringUtils {

    /** True for null, "" and the text "null". */
    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s) || "null".contentEquals(s);
    }

    /** The text, or "" when it is empty. */
    public static String getValue(String s) {
        return isEmpty(s) ? "" : s;
    }

    /** The text, or defaultValue when it is empty. */
    public static String getEmptyValue(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    /** The number in the text rounded to two places; 0 when it is not a number. */
    public static BigDecimal get2Num(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** part of total as a whole percentage in digits (the caller parses it), for example 1 of 4 gives "25". */
    public static String get2DividePercent(int part, int total) {
        if (total == 0) {
            return "0";
        }
        return new BigDecimal(part * 100).divide(new BigDecimal(total), 0, RoundingMode.HALF_UP).toPlainString();
    }

    /** An ID-card date "20200131" as "2020.01.31"; "长期" and other forms stay as they are. */
    public static String getIDCardTime(String s) {
        if (s == null) {
            return "";
        }
        String digits = s.trim();
        if (digits.matches("\\d{8}")) {
            return digits.substring(0, 4) + "." + digits.substring(4, 6) + "." + digits.substring(6, 8);
        }
        return digits;
    }

    /** The text in upper case (an ID number's final "x" becomes "X"); "" for empty text. */
    public static String toUpperCaseString(String s) {
        return isEmpty(s) ? "" : s.trim().toUpperCase(java.util.Locale.ENGLISH);
    }

    /** A month or day as two digits: "3" gives "03"; other text stays as it is. */
    public static String strFormat(String s) {
        if (s != null && s.trim().matches("\\d")) {
            return "0" + s.trim();
        }
        return s == null ? "" : s.trim();
    }
}
