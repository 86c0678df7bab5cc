package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 系统栏尺寸
 */
public class BarUtils {

    private BarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 状态栏高度，单位px
     * <p>
     * Read from the platform's status_bar_height dimension. When the platform has none, 25dp is
     * used, the classic status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) (25 * resources.getDisplayMetrics().density + 0.5f);
    }
}
