package com.dorsarex.xiaomai.internal.base;

/**
 * An old-stack screen with a presenter that keeps the window as its theme draws it (for dialog
 * and overlay screens), instead of the white status bar of BaseActivity.
 */
public abstract class BaseNewActivity extends BaseMvpActivity {

    @Override
    protected void setupStatusBar() {
    }
}
