package com.dorsarex.xiaomai.internal.widget.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner laid over the whole screen of an activity. show() adds it on top of the content and
 * swallows touches under it. It stays until the activity's window goes.
 */
public class LoadingView {

    private final Activity activity;
    private FrameLayout overlay;

    public LoadingView(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        if (overlay == null) {
            overlay = new FrameLayout(activity);
            overlay.setClickable(true);
            overlay.setBackgroundColor(0x33000000);
            overlay.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (overlay.getParent() == null) {
            root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.setVisibility(View.VISIBLE);
    }
}
