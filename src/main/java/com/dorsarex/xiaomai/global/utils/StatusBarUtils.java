package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式
 * <p>
 * Two looks are used. Detail screens draw their header picture under a transparent status bar
 * and pad their own title bar by {@link BarUtils#getStatusBarHeight}. Tab pages with a white
 * title bar use a white status bar with dark icons, through
 * {@link com.dorsarex.xiaomai.newFrame.ui2.StatusBarUtils#setLightStatusBar(Window)}. Nothing
 * happens before API 19, or for a null or finishing activity.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 透明状态栏，页面内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        if (!isUsable(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // API 19 has no status bar colour; the translucent flag is as close as it gets.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 同 {@link #setTransparent(Activity)} */
    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    /** 同 {@link #setTransparent(Activity)} */
    public static void setTranslucentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /** 同 {@link #setTransparent(Activity)} */
    public static void setupStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * 白底深色图标的状态栏，用于白色标题栏的页面
     * <p>
     * Dark icons need API 23, or the MIUI or Flyme switches; elsewhere the bar is white with the
     * system's light icons.
     */
    public static void setStatusBarStyle(Activity activity) {
        if (!isUsable(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
        com.dorsarex.xiaomai.newFrame.ui2.StatusBarUtils.setLightStatusBar(window);
    }

    /** 同 {@link #setStatusBarStyle(Activity)} */
    public static void applyStatusBar(Activity activity) {
        setStatusBarStyle(activity);
    }

    /** 同 {@link #setStatusBarStyle(Activity)} */
    public static void updateStatusBar(Activity activity) {
        setStatusBarStyle(activity);
    }

    private static boolean isUsable(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.getWindow() != null;
    }
}
