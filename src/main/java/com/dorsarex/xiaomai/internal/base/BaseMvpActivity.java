package com.dorsarex.xiaomai.internal.base;

import android.content.Context;

import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.LoadingDialog2;

/**
 * An old-stack screen with a presenter. The screen sets its own layout and binds its views; the
 * base offers the BaseView feedback (toasts and the loading view) and destroys the presenter
 * returned by getPresenter when the screen is destroyed.
 */
public abstract class BaseMvpActivity extends BaseActivity implements BaseView {

    /** The screen's presenter, or null when it has none. */
    protected abstract Presenter getPresenter();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            LoadingDialog2.show(this);
        } else {
            LoadingDialog2.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
