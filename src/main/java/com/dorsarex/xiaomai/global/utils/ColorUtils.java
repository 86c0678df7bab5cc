package com.dorsarex.xiaomai.global.utils;

import android.graphics.Color;
import android.support.annotation.ColorInt;

/**
 * 解析服务端下发的颜色
 */
public class ColorUtils {

    private ColorUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 解析颜色字符串，解析失败时为白色
     * <p>
     * Accepts what the section settings carry: "#RRGGBB", "#AARRGGBB", the short "#RGB", each
     * with or without the "#", surrounding blanks, and the colour names Color.parseColor knows.
     * Null, empty or malformed text gives {@link Color#WHITE}, the section background the screens
     * fall back to; it never throws.
     */
    @ColorInt
    public static int parseColor(String color) {
        if (color == null) {
            return Color.WHITE;
        }
        String text = color.trim();
        if (text.length() == 0) {
            return Color.WHITE;
        }
        String hex = text.startsWith("#") ? text.substring(1) : text;
        if (hex.length() == 3 && hex.matches("[0-9a-fA-F]{3}")) {
            // "#f60" means "#ff6600".
            StringBuilder expanded = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                expanded.append(hex.charAt(i)).append(hex.charAt(i));
            }
            hex = expanded.toString();
        }
        try {
            if (hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
                return Color.parseColor("#" + hex);
            }
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
