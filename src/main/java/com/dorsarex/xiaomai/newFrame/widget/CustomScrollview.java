package com.dorsarex.xiaomai.newFrame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * The home screen's ScrollView. It only takes over a gesture that is mainly vertical, so
 * horizontal swipes reach the tab pager and banners inside it.
 */
public class CustomScrollview extends ScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public CustomScrollview(Context context) {
        this(context, null);
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
