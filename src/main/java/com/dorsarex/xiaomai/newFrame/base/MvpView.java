package com.dorsarex.xiaomai.newFrame.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.LoadingDialog2;

/**
 * What every new-frame screen offers its presenter: its context, and the loading, progress and
 * message feedback the presenters show around their requests (the loading dialog and toasts by
 * default), so a contract's View2 only adds its own callbacks.
 */
public interface MvpView {

    Context getContext();

    /** Shows the blocking loading dialog. */
    default void showLoading() {
        LoadingDialog2.show(getContext());
    }

    /** Hides the loading dialog shown by showLoading or showProgress. */
    default void hideLoading() {
        LoadingDialog2.dismiss();
    }

    /** Shows the loading dialog; some presenters name it this way. */
    default void showProgress() {
        LoadingDialog2.show(getContext());
    }

    /** Hides the loading dialog. */
    default void dismissProgress() {
        LoadingDialog2.dismiss();
    }

    /** Hides the loading dialog. */
    default void hideProgress() {
        LoadingDialog2.dismiss();
    }

    /** Hides the loading dialog. */
    default void dismissLoading() {
        LoadingDialog2.dismiss();
    }

    /** Tells the user a request failed; msg may be null or empty, then nothing is shown. */
    default void showError(String msg) {
        showMessage(msg);
    }

    /** Shows a short message; msg may be null or empty, then nothing is shown. */
    default void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
