/*
 * Base fragment for the view side of an MVP pair. It shows toasts and a loading dialog on the
 * presenter's behalf, reports each resume as a page switch using the class's simple name and the
 * current time, and destroys the presenter when its view is destroyed. Subclasses supply the
 * presenter through getPresenter, which may return null.
 */
package com.dorsarex.xiaomai.internal.base;

import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.LoadingDialog2;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;

public abstract class BaseMvpFragment extends LoggingFragment implements BaseView {

    public static final String CLASS_NAME = BaseMvpFragment.class.getSimpleName();


    private String pausedPage = "";
    private String resumedPage = "";
    private long pauseTime;
    private long resumeTime;

    protected abstract Presenter getPresenter();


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
        if (isShow)
            LoadingDialog2.show(getContext());
        else
            LoadingDialog2.dismiss();
    }

    @Override
    public void finish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each subclass reports as its own
        // page.
        resumedPage = this.getClass().getSimpleName();
        resumeTime = System.currentTimeMillis();
        //上报页面切换
        BiReporter.reportPageSwitch("", resumedPage, resumeTime, 0L);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pausedPage = this.getClass().getSimpleName();
        this.pauseTime = System.currentTimeMillis();
    }




    @Override
    public void onDestroyView() {
        // This runs before super.onDestroyView, so the presenter is destroyed while the fragment's
        // view still exists.
        showEmptyState();
        super.onDestroyView();
    }

    private void showEmptyState() {
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
