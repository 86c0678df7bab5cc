package com.dorsarex.xiaomai.global.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串价格转float
 * <p>
 * Screens compare the server's decimal strings with the float prices of their beans. Every
 * method here reads the text through {@link NumberUtils}, so null, empty or non-numeric text
 * gives 0 and never throws. The names differ only because different screens call them; they do
 * the same job.
 */
public class PriceUtils {

    private PriceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 字符串价格转float，无法解析时为0
     */
    public static float toFloat(String price) {
        return NumberUtils.toDecimal(price).floatValue();
    }

    /**
     * 同 {@link #toFloat(String)}
     */
    public static float parsePrice(String price) {
        return toFloat(price);
    }

    /**
     * 同 {@link #toFloat(String)}
     */
    public static float parseFloat(String price) {
        return toFloat(price);
    }

    /**
     * 同 {@link #toFloat(String)}
     */
    public static float parse(String price) {
        return toFloat(price);
    }

    /**
     * 同 {@link #toFloat(String)}
     */
    public static float parseNumber(String value) {
        return toFloat(value);
    }

    /**
     * 同 {@link #toFloat(String)}
     */
    public static float parseAmount(String value) {
        return toFloat(value);
    }

    /**
     * 同 {@link #toFloat(String)}，用于税费弹窗等需要float金额的地方
     */
    public static float format(String price) {
        return toFloat(price);
    }

    /**
     * 同 {@link #toFloat(String)}
     */
    public static float formatPrice(String price) {
        return toFloat(price);
    }

    /**
     * 四舍五入到分后转float，如 "12.345" = 12.35f，用于和float原价比较
     */
    public static float roundPrice(String price) {
        BigDecimal rounded = NumberUtils.toDecimal(price).setScale(2, RoundingMode.HALF_UP);
        return rounded.floatValue();
    }
}
