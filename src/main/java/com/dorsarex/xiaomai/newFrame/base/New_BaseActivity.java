package com.dorsarex.xiaomai.newFrame.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareDialogFragment;
import com.dorsarex.xiaomai.newFrame.di.component.ActivityComponent;
import com.dorsarex.xiaomai.newFrame.di.component.DaggerActivityComponent;
import com.dorsarex.xiaomai.newFrame.di.module.ActivityModule;

import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import javax.inject.Inject;

/**
 * A screen with a presenter injected by Dagger. After the views are bound it runs initInject and
 * initViews (where a screen calls buildComponent().inject(this)), attaches the presenter, then runs
 * initEventAndData and initData. The presenter is detached when the screen is destroyed.
 */
public abstract class New_BaseActivity<T extends BasePresenter> extends New_SimpleActivity implements MvpView, UMShareListener {

    @Inject
    protected T presenter;

    private ActivityComponent activityComponent;

    @Override
    protected void onViewsBound() {
        initInject();
        initViews();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initEventAndData();
    }

    /** Injects the screen; runs before initViews. */
    protected void initInject() {
    }

    /** Runs after the views are bound, before the presenter is attached. */
    protected void initViews() {
    }

    /** Runs once the presenter is attached, before initData. */
    protected void initEventAndData() {
    }

    /** Runs last in onCreate, with the presenter attached. */
    @Override
    protected void initData() {
    }

    /** The component for this screen, built once on first use. */
    public ActivityComponent buildComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .appComponent(AppComponents.get(this))
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    public ActivityComponent getActivityComponent() {
        return buildComponent();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** What the back key does; by default it closes the screen. */
    public void handleBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Opens the share panel; the share's outcome comes back to this screen. */
    public void showShareDialog(ShareMessage message) {
        ShareDialogFragment.newInstance(message).show(getSupportFragmentManager(), "shareDialog");
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        hideLoading();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        hideLoading();
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            ToastUtils.showText(t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        hideLoading();
    }
}
