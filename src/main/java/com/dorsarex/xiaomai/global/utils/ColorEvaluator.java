/*
 * Blends two packed ARGB ints channel by channel for a given fraction, through the one shared
 * instance returned by getInstance.
 */
package com.dorsarex.xiaomai.global.utils;

/**
 * 颜色渐变
 */
public class ColorEvaluator {

    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integers: another type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel moves from start toward end by fraction, truncated toward zero: red going
        // from 0x00 to 0xFF at 0.5 gives 0 + (int) 127.5 = 127.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }
}
