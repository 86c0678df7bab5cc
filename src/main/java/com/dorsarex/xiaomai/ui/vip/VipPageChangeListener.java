package com.dorsarex.xiaomai.ui.vip;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Keeps a row of dots under an equity pager: one dot per page, the current one selected.
 */
public class VipPageChangeListener implements ViewPager.OnPageChangeListener {

    private final LinearLayout indicator;

    public VipPageChangeListener(Context context, ViewPager pager, LinearLayout indicator, int pageCount) {
        this.indicator = indicator;
        indicator.removeAllViews();
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(context);
            dot.setBackgroundColor(0xFFCCCCCC);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            dot.setSelected(i == position);
            dot.setBackgroundColor(i == position ? 0xFF333333 : 0xFFCCCCCC);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
