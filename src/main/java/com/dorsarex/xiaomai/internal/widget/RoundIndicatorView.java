package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * One dot of a banner page indicator: a small circle, in the theme colour while selected and
 * light grey otherwise. It keeps a little space on each side so a row of dots is spaced out.
 */
public class RoundIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize = DensityUtils.dp2px(6f);
    private final int gap = DensityUtils.dp2px(3f);

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dotSize + gap * 2, widthMeasureSpec),
                resolveSize(dotSize, heightMeasureSpec));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getResources().getColor(isSelected() ? R.color.color_theme : R.color.gray_light));
        float radius = Math.min(getWidth() - gap * 2, getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
