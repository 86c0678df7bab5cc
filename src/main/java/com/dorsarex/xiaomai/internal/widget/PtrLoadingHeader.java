package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header of a PtrFrameLayout: tells the user to pull, then to release, shows a spinner while
 * refreshing and a short "done" text when the refresh ends. It follows the pull down only.
 */
public class PtrLoadingHeader extends LinearLayout implements PtrUIHandler {

    private ProgressBar progressBar;
    private TextView tvState;

    public PtrLoadingHeader(Context context) {
        this(context, null);
    }

    public PtrLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = DensityUtils.dp2px(56f);
        setMinimumHeight(height);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int size = DensityUtils.dp2px(18f);
        LayoutParams pl = new LayoutParams(size, size);
        pl.rightMargin = DensityUtils.dp2px(8f);
        addView(progressBar, pl);
        tvState = new TextView(context);
        tvState.setTextColor(getResources().getColor(R.color.gray_hint));
        tvState.setTextSize(13);
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showIdle();
    }

    private void showIdle() {
        progressBar.setVisibility(View.GONE);
        tvState.setText(R.string.ptr_pull_down);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showIdle();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (frame.getPtrIndicator().isHeader()) {
            showIdle();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (frame.getPtrIndicator().isHeader()) {
            progressBar.setVisibility(View.VISIBLE);
            tvState.setText(R.string.ptr_refreshing);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (frame.getPtrIndicator().isHeader()) {
            progressBar.setVisibility(View.GONE);
            tvState.setText(R.string.ptr_refresh_complete);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (!indicator.isHeader() || !isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        tvState.setText(indicator.isOverOffsetToRefresh() ? R.string.ptr_release_to_refresh : R.string.ptr_pull_down);
    }
}
