package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarex.xiaomai.R;

/**
 * Header background whose bottom edge bows down in an arc, filled with a left-to-right gradient
 * between two colours (the theme colour until setColors is called).
 */
public class ArcHeaderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor;
    private int endColor;

    public ArcHeaderView(Context context) {
        this(context, null);
    }

    public ArcHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = getResources().getColor(R.color.color_theme);
        endColor = startColor;
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The straight sides end at 80 % of the height; the arc reaches the bottom in the middle.
        float sideBottom = h * 0.8f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, sideBottom);
        path.quadTo(w / 2f, h + (h - sideBottom), 0, sideBottom);
        path.close();
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
