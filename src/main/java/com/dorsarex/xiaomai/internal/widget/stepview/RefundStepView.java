package com.dorsarex.xiaomai.internal.widget.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.List;

/**
 * The refund progress steps: one node per refund stage, a tip bubble (in the state's colour and
 * background) above the tip step, and an error icon on the current node when the refund was
 * refused.
 */
public class RefundStepView extends BaseStepView {

    public RefundStepView(Context context) {
        this(context, null);
    }

    public RefundStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundStepView setFinishedColor(int color) {
        completedColor = color;
        invalidate();
        return this;
    }

    public RefundStepView setUnfinishedColor(int color) {
        uncompletedColor = color;
        invalidate();
        return this;
    }

    /** Size of the step names in sp. */
    public RefundStepView setTextSize(int sp) {
        completedTextSize = sp(sp);
        uncompletedTextSize = completedTextSize;
        requestLayout();
        return this;
    }

    /** Size of the node icon in dp. */
    public RefundStepView setIconSize(int dp) {
        iconSize = dp(dp);
        requestLayout();
        return this;
    }

    /** Text of the tip bubble; null shows no bubble. */
    public RefundStepView setTipText(String text) {
        tipText = text;
        requestLayout();
        return this;
    }

    /** Step the tip points at; -1 points at the current step. */
    public RefundStepView setCurrentIndex(int index) {
        tipIndex = index;
        invalidate();
        return this;
    }

    /** Distance between two nodes in px. */
    public RefundStepView setStepWidth(int width) {
        stepWidth = width;
        requestLayout();
        return this;
    }

    /** Colour of the current state: the tip text when no tip colour is set. */
    public RefundStepView setStateColor(int color) {
        tipColor = color;
        invalidate();
        return this;
    }

    /** Background drawable of the tip bubble; 0 or -1 for none. */
    public RefundStepView setStateIcon(int resId) {
        tipBackground = resId > 0 ? ContextCompat.getDrawable(getContext(), resId) : null;
        invalidate();
        return this;
    }

    /** Icon drawn on the current node (a refused refund); null draws the plain node. */
    public RefundStepView setErrorIcon(Drawable icon) {
        currentIcon = icon;
        invalidate();
        return this;
    }

    /** Colour of the tip text; -1 (white) suits the coloured bubble backgrounds. */
    public RefundStepView setTipColor(int color) {
        tipColor = color;
        invalidate();
        return this;
    }

    public RefundStepView setSteps(List<StepBean> steps) {
        setStepList(steps);
        return this;
    }
}
