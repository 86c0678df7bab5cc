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
 * Footer of a PtrFrameLayout: tells the user to pull up, then to release, and shows a spinner
 * while more is loading. It follows the pull up only.
 */
public class PtrLoadingFooter extends LinearLayout implements PtrUIHandler {

    private ProgressBar progressBar;
    private TextView tvState;

    public PtrLoadingFooter(Context context) {
        this(context, null);
    }

    public PtrLoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtils.dp2px(48f));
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
        tvState.setText(R.string.ptr_pull_up);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tvState.setText(R.string.ptr_loading_more);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showIdle();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (!frame.getPtrIndicator().isHeader()) {
            showIdle();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (!frame.getPtrIndicator().isHeader()) {
            showLoading();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (!frame.getPtrIndicator().isHeader()) {
            progressBar.setVisibility(View.GONE);
            tvState.setText(R.string.ptr_load_complete);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (indicator.isHeader() || !isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        tvState.setText(indicator.isOverOffsetToRefresh() ? R.string.ptr_release_to_load : R.string.ptr_pull_up);
    }
}
