package com.dorsarex.xiaomai.internal.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dorsarex.xiaomai.global.utils.StatusBarUtils;

/**
 * Root of the old-stack screens. It gives the screen the white status bar with dark icons that
 * goes with a white title bar; screens that draw under the status bar change it after
 * super.onCreate, and a screen can opt out through setupStatusBar.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
    }

    protected void setupStatusBar() {
        StatusBarUtils.setStatusBarStyle(this);
    }
}
