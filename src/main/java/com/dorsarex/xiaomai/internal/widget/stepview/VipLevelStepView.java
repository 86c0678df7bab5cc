package com.dorsarex.xiaomai.internal.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.List;

/**
 * The member level steps: one node per level with its name, the current level drawn with its
 * icon, the growth progress on the line after it, and a note (e.g. the growth still needed)
 * above it.
 */
public class VipLevelStepView extends BaseStepView {

    public VipLevelStepView(Context context) {
        this(context, null);
    }

    public VipLevelStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconSize = dp(24);
    }

    public VipLevelStepView setCompletedTextColor(int color) {
        completedColor = color;
        tipColor = color;
        invalidate();
        return this;
    }

    public VipLevelStepView setUnCompletedTextColor(int color) {
        uncompletedColor = color;
        invalidate();
        return this;
    }

    /** Size in sp. */
    public VipLevelStepView setCompletedTextSize(int sp) {
        completedTextSize = sp(sp);
        requestLayout();
        return this;
    }

    /** Size in sp. */
    public VipLevelStepView setUnCompletedTextSize(int sp) {
        uncompletedTextSize = sp(sp);
        requestLayout();
        return this;
    }

    /** Note shown above the current level. */
    public VipLevelStepView setCurrentStep(String text) {
        tipText = text;
        requestLayout();
        return this;
    }

    public VipLevelStepView setSteps(List<StepBean> steps) {
        setStepList(steps);
        return this;
    }
}
