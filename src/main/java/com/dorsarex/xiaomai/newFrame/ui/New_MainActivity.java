package com.dorsarex.xiaomai.newFrame.ui;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.base.New_SimpleActivity;

/**
 * The main screen: hosts the main fragment with the app's tabs.
 */
public class New_MainActivity extends New_SimpleActivity {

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
    protected void initData() {
    }
}
