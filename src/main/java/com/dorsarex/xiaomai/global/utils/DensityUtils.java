package com.dorsarex.xiaomai.global.utils;

import android.content.Context;

/**
 * 尺寸换算的旧入口
 * <p>
 * Kept for the screens that still import it; the conversions live in {@link DensityUtils2}.
 */
public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp转px，同 {@link DensityUtils2#dp2px(float)}
     */
    public static int dp2px(float dp) {
        return DensityUtils2.dp2px(dp);
    }

    /**
     * 用指定context的屏幕密度把dp转px
     */
    public static int dipToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
