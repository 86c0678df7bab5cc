package com.dorsarex.xiaomai.global.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、数量的字符串精确运算
 * <p>
 * Amounts travel through the app as decimal strings ("12.50"), so the arithmetic here is done on
 * BigDecimal to keep cents exact. Every input is read leniently: null, empty, blank or
 * non-numeric text counts as 0, so a missing server field never throws. Results are plain
 * strings without exponent notation.
 */
public class NumberUtils {

    /**
     * Scale used by {@link #divide(String, String)} when the caller gives none.
     */
    private static final int DEFAULT_DIV_SCALE = 10;

    private NumberUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 字符串转BigDecimal，无法解析时为0
     */
    static BigDecimal toDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        String text = value.trim();
        if (text.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String toText(BigDecimal value) {
        return value.toPlainString();
    }

    /**
     * 加法，如 "1.1" + "2.25" = "3.35"
     */
    public static String add(String v1, String v2) {
        return toText(toDecimal(v1).add(toDecimal(v2)));
    }

    /**
     * 减法，如 "10" - "2.5" = "7.5"
     */
    public static String subtract(String v1, String v2) {
        return toText(toDecimal(v1).subtract(toDecimal(v2)));
    }

    /**
     * 乘法，结果不舍入，如 "0.85" * "100" = "85.00"
     */
    public static String multiply(String v1, String v2) {
        return toText(toDecimal(v1).multiply(toDecimal(v2)));
    }

    /**
     * 乘法，结果四舍五入保留scale位小数
     *
     * @throws IllegalAccessException scale小于0时
     */
    public static String multiply(String v1, String v2, int scale) throws IllegalAccessException {
        checkScale(scale);
        return toText(toDecimal(v1).multiply(toDecimal(v2)).setScale(scale, RoundingMode.HALF_UP));
    }

    /**
     * 除法，保留10位小数并去掉末尾的0，如 "1" / "4" = "0.25"。除数为0时返回"0"
     */
    public static String divide(String v1, String v2) {
        BigDecimal divisor = toDecimal(v2);
        if (divisor.signum() == 0) {
            return "0";
        }
        BigDecimal result = toDecimal(v1).divide(divisor, DEFAULT_DIV_SCALE, RoundingMode.HALF_UP);
        // stripTrailingZeros turns 0.0000000000 into 0E-10 on old JDKs, so zero is written out.
        if (result.signum() == 0) {
            return "0";
        }
        return toText(result.stripTrailingZeros());
    }

    /**
     * 除法，结果四舍五入保留scale位小数，如 ("1250", "100", 2) = "12.50"。除数为0时返回"0"
     *
     * @throws IllegalAccessException scale小于0时
     */
    public static String divide(String v1, String v2, int scale) throws IllegalAccessException {
        checkScale(scale);
        BigDecimal divisor = toDecimal(v2);
        if (divisor.signum() == 0) {
            return "0";
        }
        return toText(toDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP));
    }

    private static void checkScale(int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("The scale must be a positive integer or zero");
        }
    }

    /**
     * 数值比较，"0"与"0.00"相等
     */
    public static boolean isEqual(String v1, String v2) {
        return toDecimal(v1).compareTo(toDecimal(v2)) == 0;
    }

    /**
     * 转double，无法解析时为0
     */
    public static double toDouble(String value) {
        return toDecimal(value).doubleValue();
    }

    /**
     * 同 {@link #toDouble(String)}
     */
    public static double parseDouble(String value) {
        return toDouble(value);
    }

    /**
     * 同 {@link #toDouble(String)}
     */
    public static double toNumber(String value) {
        return toDouble(value);
    }

    /**
     * 同 {@link #toDouble(String)}
     */
    public static double parseNumber(String value) {
        return toDouble(value);
    }

    /**
     * 同 {@link #toDouble(String)}
     */
    public static double parseAmount(String value) {
        return toDouble(value);
    }

    /**
     * 转int，小数部分直接舍去，如 "12.9" = 12、"-1.5" = -1
     */
    public static int toInt(String value) {
        return toDecimal(value).intValue();
    }

    /**
     * 元转分，四舍五入，如 "12.5" = 1250、"0.015" = 2
     */
    public static int toCents(String yuan) {
        return toDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * 元转分的文字形式，下单参数里的金额用分，如 "12.5" = "1250"
     */
    public static String formatPrice(String yuan) {
        return String.valueOf(toCents(yuan));
    }

    /**
     * 元转分，同 {@link #toCents(String)}
     */
    public static int round(String yuan) {
        return toCents(yuan);
    }
}
