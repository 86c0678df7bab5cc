package com.dorsarex.xiaomai.newFrame.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.EventOnlyContract;
import com.dorsarex.xiaomai.newFrame.presenter.MainPresenter2;

/**
 * The main screen: hosts the main fragment with the app's tabs.
 */
public class New_MainActivity extends New_BaseActivity<MainPresenter2> implements EventOnlyContract.View2 {

    private New_MainFragment mainFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, New_MainActivity.class));
    }

    /** Starts the main screen on a fresh task, clearing every screen above it. */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, New_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof New_MainFragment) {
            mainFragment = (New_MainFragment) fragment;
        } else {
            mainFragment = New_MainFragment.newInstance(0);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mainFragment).commitNow();
        }
    }

    public Fragment getMainFragment() {
        return mainFragment;
    }

    @Override
    public void onEvent(EventMsg msg) {
    }

    @Override
    public void handleBackPressed() {
        if (mainFragment != null && mainFragment.handleBackPressed()) {
            return;
        }
        super.handleBackPressed();
    }
}
