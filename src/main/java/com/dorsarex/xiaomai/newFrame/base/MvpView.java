package com.dorsarex.xiaomai.newFrame.base;

import android.content.Context;

/**
 * What every new-frame screen offers its presenter: its context, and the loading, progress and
 * message feedback the presenters show around their requests. The base activity and fragments
 * implement all of it, so a contract's View2 only adds its own callbacks.
 */
public interface MvpView {

    Context getContext();

    /** Shows the blocking loading dialog. */
    void showLoading();

    /** Hides the loading dialog shown by showLoading or showProgress. */
    void hideLoading();

    /** Same as showLoading; some presenters name it this way. */
    void showProgress();

    /** Same as hideLoading. */
    void dismissProgress();

    /** Same as hideLoading. */
    void hideProgress();

    /** Same as hideLoading. */
    void dismissLoading();

    /** Tells the user a request failed; msg may be null or empty, then nothing is shown. */
    void showError(String msg);

    /** Shows a short message; msg may be null or empty, then nothing is shown. */
    void showMessage(String msg);
}
