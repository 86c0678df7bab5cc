package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorsarex.xiaomai.application.DqgApplication;

/**
 * 短提示
 * <p>
 * Every toast here covers the previous one: the toast still on screen is cancelled before the new
 * one shows, so quick repeated taps don't queue a line of toasts. Calls from a worker thread are
 * posted to the main thread. Empty text shows nothing. The many names are the ones the screens
 * call; all show a short toast.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static Toast sToast;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示短提示
     */
    public static void show(CharSequence text) {
        display(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示字符串资源的短提示
     */
    public static void show(@StringRes int resId) {
        show(getString(resId));
    }

    /**
     * 同 {@link #show(CharSequence)}
     */
    public static void showToast(CharSequence text) {
        show(text);
    }

    /**
     * 同 {@link #show(int)}
     */
    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    /**
     * 同 {@link #show(CharSequence)}
     */
    public static void showShort(CharSequence text) {
        show(text);
    }

    /**
     * 同 {@link #show(int)}
     */
    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    /**
     * 同 {@link #show(int)}
     */
    public static void showShortToast(@StringRes int resId) {
        show(resId);
    }

    /**
     * 同 {@link #show(CharSequence)}
     */
    public static void showText(CharSequence text) {
        show(text);
    }

    /**
     * 同 {@link #show(int)}
     */
    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    /**
     * 同 {@link #show(int)}
     */
    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    /**
     * 显示通知类提示，文本为空时不显示
     */
    public static void showNotice(CharSequence text) {
        show(text);
    }

    /**
     * 显示覆盖上一条的提示，同 {@link #show(CharSequence)}
     */
    public static void showCoverToast(CharSequence text) {
        show(text);
    }

    /**
     * 同 {@link #show(CharSequence)}
     */
    public static void a(CharSequence text) {
        show(text);
    }

    private static String getString(@StringRes int resId) {
        return DqgApplication.getAppContext().getString(resId);
    }

    private static void display(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, duration);
                }
            });
        }
    }

    private static void showNow(CharSequence text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        Context context = DqgApplication.getAppContext();
        sToast = Toast.makeText(context, text, duration);
        sToast.show();
    }
}
