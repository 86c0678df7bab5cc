package com.dorsarex.xiaomai.internal.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a horizontal row of steps: a node per step on a line, the step names under the nodes,
 * and an optional tip above one node. Steps with state 1 are done, 0 is the current step and -1
 * is not reached yet; done and current steps use the completed colour, the rest the uncompleted
 * one. The line into a step is coloured when that step is reached; a current step with a
 * schedule (0..1) colours that part of the line beyond it.
 */
abstract class BaseStepView extends View {

    protected final List<StepBean> steps = new ArrayList<>();
    protected int completedColor;
    protected int uncompletedColor;
    protected float completedTextSize;
    protected float uncompletedTextSize;
    /** Distance between two nodes in px; 0 spreads the nodes over the width. */
    protected int stepWidth;
    protected float nodeRadius;
    protected float iconSize;

    /** Text above the tip node, its colour and an optional background drawable. */
    protected String tipText;
    protected int tipIndex = -1;
    protected int tipColor;
    protected Drawable tipBackground;
    /** Drawn in place of the current node when set (step icon or error icon). */
    protected Drawable currentIcon;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;

    BaseStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        completedColor = getResources().getColor(R.color.color_theme);
        uncompletedColor = getResources().getColor(R.color.gray_light);
        tipColor = completedColor;
        completedTextSize = sp(12);
        uncompletedTextSize = sp(12);
        nodeRadius = dp(4);
        iconSize = dp(16);
        lineWidth = dp(2);
        gap = dp(6);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected void setStepList(List<StepBean> list) {
        steps.clear();
        if (list != null) {
            steps.addAll(list);
        }
        requestLayout();
        invalidate();
    }

    /** Index of the current step (state 0), or -1. */
    protected int currentIndex() {
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getState() == 0) {
                return i;
            }
        }
        return -1;
    }

    private int nameLines() {
        int lines = 1;
        for (StepBean step : steps) {
            String name = step.getName();
            if (name != null) {
                lines = Math.max(lines, name.split("\n", -1).length);
            }
        }
        return lines;
    }

    private float tipHeight() {
        if (TextUtils.isEmpty(tipText)) {
            return 0;
        }
        textPaint.setTextSize(completedTextSize);
        return textPaint.getFontSpacing() + gap * 2;
    }

    private float nodeAreaHeight() {
        return Math.max(nodeRadius * 2, iconSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float tip = tipHeight();
        textPaint.setTextSize(Math.max(completedTextSize, uncompletedTextSize));
        float height = getPaddingTop() + tip + nodeAreaHeight() + gap
                + nameLines() * textPaint.getFontSpacing() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (stepWidth > 0 ? stepWidth * Math.max(1, steps.size()) : dp(80) * Math.max(1, steps.size()));
        }
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private float nodeX(int index) {
        int n = steps.size();
        int left = getPaddingLeft();
        int content = getWidth() - left - getPaddingRight();
        if (stepWidth > 0 && n > 1) {
            float start = left + (content - stepWidth * (n - 1)) / 2f;
            return start + stepWidth * index;
        }
        float cell = content / (float) n;
        return left + cell * (index + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = steps.size();
        if (n == 0) {
            return;
        }
        float lineY = getPaddingTop() + tipHeight() + nodeAreaHeight() / 2f;
        linePaint.setStrokeWidth(lineWidth);

        // Lines between the nodes.
        for (int i = 0; i < n - 1; i++) {
            float x1 = nodeX(i);
            float x2 = nodeX(i + 1);
            StepBean from = steps.get(i);
            boolean reached = steps.get(i + 1).getState() != -1;
            linePaint.setColor(reached ? completedColor : uncompletedColor);
            canvas.drawLine(x1, lineY, x2, lineY, linePaint);
            if (!reached && from.getState() == 0 && from.getSchedule() > 0) {
                linePaint.setColor(completedColor);
                float part = Math.min(1f, from.getSchedule());
                canvas.drawLine(x1, lineY, x1 + (x2 - x1) * part, lineY, linePaint);
            }
        }

        // Nodes.
        int current = currentIndex();
        for (int i = 0; i < n; i++) {
            StepBean step = steps.get(i);
            float x = nodeX(i);
            Drawable icon = i == current ? (step.getDrawable() != null ? step.getDrawable() : currentIcon) : null;
            if (icon != null) {
                int half = (int) (iconSize / 2);
                icon.setBounds((int) x - half, (int) lineY - half, (int) x + half, (int) lineY + half);
                icon.draw(canvas);
            } else {
                nodePaint.setColor(step.getState() == -1 ? uncompletedColor : completedColor);
                float r = i == current ? nodeRadius * 1.5f : nodeRadius;
                canvas.drawCircle(x, lineY, r, nodePaint);
            }
        }

        // Names under the nodes.
        float nameTop = getPaddingTop() + tipHeight() + nodeAreaHeight() + gap;
        for (int i = 0; i < n; i++) {
            StepBean step = steps.get(i);
            if (step.getName() == null) {
                continue;
            }
            boolean done = step.getState() != -1;
            textPaint.setColor(done ? completedColor : uncompletedColor);
            textPaint.setTextSize(done ? completedTextSize : uncompletedTextSize);
            float baseline = nameTop - textPaint.ascent();
            for (String line : step.getName().split("\n")) {
                canvas.drawText(line, nodeX(i), baseline, textPaint);
                baseline += textPaint.getFontSpacing();
            }
        }

        // Tip above its node.
        int tipAt = tipIndex >= 0 && tipIndex < n ? tipIndex : current;
        if (!TextUtils.isEmpty(tipText) && tipAt >= 0) {
            textPaint.setTextSize(completedTextSize);
            float x = nodeX(tipAt);
            float textWidth = textPaint.measureText(tipText);
            float top = getPaddingTop();
            float bottom = top + tipHeight() - gap / 2;
            if (tipBackground != null) {
                Rect r = new Rect((int) (x - textWidth / 2 - gap), (int) top, (int) (x + textWidth / 2 + gap), (int) bottom);
                tipBackground.setBounds(r);
                tipBackground.draw(canvas);
            }
            textPaint.setColor(tipColor);
            float baseline = (top + bottom) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(tipText, x, baseline, textPaint);
        }
    }
}
