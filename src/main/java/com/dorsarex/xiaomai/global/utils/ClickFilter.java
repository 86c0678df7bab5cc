package com.dorsarex.xiaomai.global.utils;

import android.view.View;

/**
 * 防止重复点击
 * <p>
 * Each filter keeps its own {@link Throttle}: a click counts only when more than
 * {@link Throttle#MIN_INTERVAL_MS} ms have passed since the last click it let through, whichever
 * view was clicked.
 */
public class ClickFilter {

    private final Throttle throttle = new Throttle("ClickFilter");

    /**
     * 本次点击是否有效
     */
    public boolean isValidClick(View view) {
        return throttle.tryAcquire();
    }
}
