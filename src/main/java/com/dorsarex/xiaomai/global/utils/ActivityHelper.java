package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 表单页面的窗口设置
 */
public class ActivityHelper {

    private ActivityHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化表单页面：软键盘不自动弹出，弹出时窗口内容缩小
     * <p>
     * With adjustResize the page's scroll view shrinks above the keyboard, so the field being
     * typed in and the button under it can be scrolled into view instead of being covered.
     */
    public static void init(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
