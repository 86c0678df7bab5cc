package com.dorsarex.xiaomai.newFrame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.newFrame.di.component.DaggerFragmentComponent;
import com.dorsarex.xiaomai.newFrame.di.component.FragmentComponent;
import com.dorsarex.xiaomai.newFrame.di.module.FragmentModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A page fragment with a presenter injected by Dagger. Its view is inflated from getLayoutId and
 * bound; then initData runs (where a page calls buildComponent().inject(this)), the presenter is
 * attached, and initViews runs. Each time the page comes into sight (resumed, shown after being
 * hidden, or selected in a pager) onShow and onVisible run. The presenter is detached with the
 * view.
 */
public abstract class BaseRefreshFragment<T extends BasePresenter> extends SupportFragment implements MvpView {

    @Inject
    protected T presenter;

    protected FragmentActivity activity;
    protected Context context;
    protected View rootView;

    private Unbinder unbinder;
    private FragmentComponent fragmentComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    protected abstract int getLayoutId();

    /** Runs first once the view is bound; pages inject themselves here. */
    protected abstract void initData();

    /** Runs after the presenter is attached. */
    protected abstract void initViews();

    /** The component for this page, built once on first use. */
    public FragmentComponent buildComponent() {
        if (fragmentComponent == null) {
            fragmentComponent = DaggerFragmentComponent.builder()
                    .appComponent(AppComponents.get(getContext()))
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return fragmentComponent;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        onShow();
        onVisible();
    }

    /** The page has come into sight. */
    public void onShow() {
    }

    /** The page has come into sight; runs right after onShow. */
    public void onVisible() {
    }

    /**
     * Lets the page handle the back key first; true means the page consumed it. By default the
     * page does not.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
