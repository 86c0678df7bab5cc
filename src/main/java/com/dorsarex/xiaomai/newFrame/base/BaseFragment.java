package com.dorsarex.xiaomai.newFrame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.dorsarex.xiaomai.newFrame.di.component.DaggerFragmentComponent;
import com.dorsarex.xiaomai.newFrame.di.component.FragmentComponent;
import com.dorsarex.xiaomai.newFrame.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * A dialog fragment with a presenter injected by Dagger. In onCreate it runs initInject and
 * initData (where a dialog calls buildComponent().inject(this)) and attaches the presenter, so the
 * presenter is ready before the dialog builds its view. The presenter is detached in onDestroy.
 */
public abstract class BaseFragment<T extends BasePresenter> extends DialogFragment implements MvpView {

    @Inject
    protected T mPresenter;

    protected Context context;
    protected FragmentActivity activity;

    private FragmentComponent fragmentComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        initData();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /** Injects the dialog; runs first in onCreate. */
    protected void initInject() {
    }

    /** Runs in onCreate after initInject, before the presenter is attached. */
    protected void initData() {
    }

    /** The component for this dialog, built once on first use. */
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
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
