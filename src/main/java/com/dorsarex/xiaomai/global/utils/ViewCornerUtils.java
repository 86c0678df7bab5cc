package com.dorsarex.xiaomai.global.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按宽高比设置图片区域尺寸
 * <p>
 * The view's width becomes the screen width less a horizontal margin, and its height that width
 * divided by the ratio (width : height). With a 1080 px screen, ratio 1.8 and a 96 px margin the
 * view is 984 x 546. A ratio of 0 or below leaves the view unchanged.
 */
public class ViewCornerUtils {

    private ViewCornerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 宽度为屏幕宽度减去marginPx，高度按宽高比
     *
     * @param ratio    宽高比，宽/高
     * @param marginPx 两侧边距之和，单位px
     */
    public static void setRatio(View view, float ratio, int marginPx) {
        if (view == null || ratio <= 0) {
            return;
        }
        int width = Math.max(0, ScreenUtils.getScreenWidth() - marginPx);
        int height = (int) (width / ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 宽度为屏幕宽度，高度按宽高比
     */
    public static void setRatio(View view, float ratio) {
        setRatio(view, ratio, 0);
    }

    /** 同 {@link #setRatio(View, float, int)} */
    public static void setAspectRatio(View view, float ratio, int marginPx) {
        setRatio(view, ratio, marginPx);
    }

    /** 同 {@link #setRatio(View, float, int)} */
    public static void resizeByRatio(View view, float ratio, int marginPx) {
        setRatio(view, ratio, marginPx);
    }

    /** 同 {@link #setRatio(View, float)} */
    public static void adjustView(View view, float ratio) {
        setRatio(view, ratio);
    }
}
