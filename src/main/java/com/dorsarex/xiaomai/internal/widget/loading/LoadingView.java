package com.dorsarex.xiaomai.internal.widget.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A short spinner laid over the whole screen of an activity: show() adds it on top of the content,
 * where it swallows touches, and it takes itself away after a moment.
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
        overlay.removeCallbacks(hide);
        overlay.postDelayed(hide, SHOW_MILLIS);
    }

    private static final long SHOW_MILLIS = 1000;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    };
}
