package com.dorsarex.xiaomai.internal.base;

import android.content.Context;

/**
 * What every old-stack screen offers its presenter: its context, toasts, the loading view, and
 * closing itself. BaseMvpActivity and BaseMvpFragment implement all of it.
 */
public interface BaseView {

    Context getContext();

    void showToast(String msg);

    void showToast(int resId);

    /** Shows (true) or hides (false) the blocking loading view. */
    void showLoadingView(boolean isShow);

    /** Closes the screen. */
    void finish();
}
