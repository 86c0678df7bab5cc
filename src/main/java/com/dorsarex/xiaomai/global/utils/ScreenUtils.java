package com.dorsarex.xiaomai.global.utils;

import android.util.DisplayMetrics;

import com.dorsarex.xiaomai.application.DqgApplication;

/**
 * 屏幕尺寸
 * <p>
 * Sizes are read from the app context's display metrics each time, so they follow rotation.
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static DisplayMetrics metrics() {
        return DqgApplication.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度，单位px
     */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * 屏幕高度，单位px
     */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 同 {@link #getScreenWidth()}
     */
    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    /**
     * 标题栏渐变的滚动距离，取屏幕高度
     * <p>
     * The detail screens fade their title bar in over the first third of this distance, the
     * same rule the screens that read the screen height themselves use.
     */
    public static int getMaxScrollDistance() {
        return getScreenHeight();
    }
}
