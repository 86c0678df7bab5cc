package com.dorsarex.xiaomai.newFrame.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen without a presenter: sets its layout, binds its views, then runs initData.
 */
public abstract class New_SimpleActivity extends AppCompatActivity {

    protected Activity activity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        onViewsBound();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Runs after the views are bound and before initData. Screens with a presenter inject and
     * attach it here (see New_BaseActivity); a plain screen needs nothing.
     */
    protected void onViewsBound() {
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
