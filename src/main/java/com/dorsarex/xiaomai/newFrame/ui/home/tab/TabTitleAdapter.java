/*
 * Builds the clickable titles and the underline indicator for a MagicIndicator tab bar that drives
 * a ViewPager. The navigator asks getCount for the number of tabs, getTitleView for each index,
 * and getIndicator for the line. A tap on a title switches the pager to that index without
 * animation and reports the click to Sensors Analytics. The text, clip and line colors are all
 * white.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.tab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TabTitleAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    private ViewPager viewPager;
    public TabTitleAdapter(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list counts as zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        // index must be within titles, since it is read directly from the list.
        clipPagerTitleView.setText(titles.get(index));
        // The 13 sp size is converted to pixels before it is set.
        clipPagerTitleView.setTextSize(DeviceInfo.sp2px(context, 13.0F));
        clipPagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.white));
        clipPagerTitleView.setClipColor(ContextCompat.getColor(context, R.color.white));
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passing false jumps straight to the page without a smooth scroll; index is
                // captured as final so the listener can use it.
                viewPager.setCurrentItem(index, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return clipPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 2 dp high and 20 dp wide with 3 dp rounded corners, each converted to pixels
        // for this context.
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
        indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
        // The start edge accelerates and the end edge decelerates with factor 2 as the line
        // follows page scrolling.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.white) );
        return indicator;
    }

}
