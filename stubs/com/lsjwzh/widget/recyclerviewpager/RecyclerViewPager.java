// Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager), written from the app's callers.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that settles on one item at a time, like a pager. getCurrentPosition tells which
 * item is settled in the middle.
 */
public class RecyclerViewPager extends RecyclerView {

    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        currentPosition = position;
        super.smoothScrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int centre = centreChildPosition();
            if (centre != NO_POSITION) {
                currentPosition = centre;
            }
        }
    }

    /**
     * The adapter position of the item that sits in the middle; before any layout, the last
     * position scrolled to.
     */
    public int getCurrentPosition() {
        int centre = centreChildPosition();
        if (centre != NO_POSITION) {
            return centre;
        }
        return currentPosition;
    }

    private int centreChildPosition() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return NO_POSITION;
        }
        boolean horizontal = !(getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        int centre = horizontal ? getWidth() / 2 : getHeight() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
