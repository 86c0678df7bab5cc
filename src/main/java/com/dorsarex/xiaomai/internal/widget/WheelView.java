package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: a column of texts that scrolls and snaps so one row sits in the middle, the
 * selected one (drawn darker). offset empty rows pad each end, so the wheel shows offset rows
 * above and below the selection. Selection indexes count those pad rows: with offset 1 the first
 * real item has index 1.
 */
public class WheelView extends ScrollView {

    public interface OnWheelSelectListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SNAP_CHECK_DELAY = 50;

    private final LinearLayout column;
    private final int itemHeight = DensityUtils.dp2px(40f);
    private final List<String> items = new ArrayList<>();
    private List<String> rawItems = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int lastScrollY = -1;
    private OnWheelSelectListener listener;

    private final Runnable snapCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                // Still flinging: look again shortly.
                lastScrollY = y;
                postDelayed(this, SNAP_CHECK_DELAY);
                return;
            }
            int row = Math.round(y / (float) itemHeight);
            smoothScrollTo(0, row * itemHeight);
            select(row + offset, true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<String> list) {
        rawItems = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        rebuild();
    }

    /** Number of empty rows above and below the items (1 shows three rows). */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        rebuild();
    }

    /** Selects the item at position (0 = first real item) without telling the listener. */
    public void setSeletion(int position) {
        final int row = Math.max(0, Math.min(position, rawItems.size() - 1));
        select(row + offset, false);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, row * itemHeight);
            }
        });
    }

    /** The selected item, or "" when the wheel is empty. */
    public String getSeletedItem() {
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return "";
        }
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(rawItems);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        column.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(16);
            tv.setText(item);
            column.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        selectedIndex = offset;
        scrollTo(0, 0);
        updateColors();
        requestLayout();
    }

    private void select(int index, boolean notify) {
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        updateColors();
        if (notify && changed && listener != null && index >= offset && index < items.size() - offset) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void updateColors() {
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView tv = (TextView) column.getChildAt(i);
            tv.setTextColor(getResources().getColor(i == selectedIndex ? R.color.blact_333333 : R.color.gray_hint));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            removeCallbacks(snapCheck);
            postDelayed(snapCheck, SNAP_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }
}
