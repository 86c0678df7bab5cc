package com.dorsarex.xiaomai.global.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格显示格式化
 * <p>
 * Turns a yuan amount into the text the screens show: always two decimals, rounded half up, with
 * no currency sign and no grouping. 5 gives "5.00", 12.5 gives "12.50", "0.015" gives "0.02",
 * -3 gives "-3.00". Screens that draw the fraction smaller split the result on the dot.
 * <p>
 * Input that is null, empty or not a number, and NaN or infinite values, give "0.00". A float is
 * read through its shortest decimal form, so 0.1f gives "0.10" and not a binary artefact. Values
 * in fen must be divided by 100 first (see {@link NumberUtils#divide(String, String, int)}).
 */
public class PriceFormatter {

    private PriceFormatter() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static String format(BigDecimal price) {
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 格式化价格，保留两位小数
     */
    public static String format(float price) {
        if (Float.isNaN(price) || Float.isInfinite(price)) {
            return format(BigDecimal.ZERO);
        }
        return format(new BigDecimal(Float.toString(price)));
    }

    /**
     * 格式化价格，保留两位小数
     */
    public static String format(double price) {
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return format(BigDecimal.ZERO);
        }
        return format(BigDecimal.valueOf(price));
    }

    /**
     * 格式化字符串价格，保留两位小数，无法解析时为"0.00"
     */
    public static String format(String price) {
        return format(NumberUtils.toDecimal(price));
    }

    /**
     * 同 {@link #format(float)}
     */
    public static String formatPrice(float price) {
        return format(price);
    }

    /**
     * 同 {@link #format(double)}
     */
    public static String formatPrice(double price) {
        return format(price);
    }

    /**
     * 同 {@link #format(String)}
     */
    public static String formatPrice(String price) {
        return format(price);
    }

    /**
     * 同 {@link #format(float)}
     */
    public static String formatAmount(float amount) {
        return format(amount);
    }

    /**
     * 同 {@link #format(double)}
     */
    public static String formatAmount(double amount) {
        return format(amount);
    }

    /**
     * 同 {@link #format(String)}
     */
    public static String formatAmount(String amount) {
        return format(amount);
    }

    /**
     * 同 {@link #format(String)}
     */
    public static String formatPriceText(String price) {
        return format(price);
    }

    /**
     * 同 {@link #format(String)}
     */
    public static String formatString(String price) {
        return format(price);
    }
}
