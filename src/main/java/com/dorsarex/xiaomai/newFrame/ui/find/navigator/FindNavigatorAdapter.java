/*
 * Supplies the tab title views for a MagicIndicator common navigator from a list of maps, each
 * holding a Drawable under "img" and a String under "title". setItems stores the list and asks the
 * navigator to refresh. The navigator then calls getCount and getTitleView for each index.
 * Clicking a title moves the bound ViewPager to that index, and the selection callbacks toggle the
 * tab TextView's selected state. getIndicator returns null, so no indicator view is supplied.
 */
package com.dorsarex.xiaomai.newFrame.ui.find.navigator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FindNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    private Context context;
    private List<Map<String, Object>> items;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    public FindNavigatorAdapter(Context context, MagicIndicator indicator, ViewPager viewPager) {
        this.context = context;
        this.indicator = indicator;
        this.viewPager = viewPager;

    }

    /**
     * notifyDataSetChanged() runs only after the new list is stored, so getCount() already reports the new size by then. The
     * list is kept by reference, not copied.
     */
    public void setItems(List<Map<String, Object>> value) {
        this.items = value;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means no tabs, so getCount() can be called before setItems.
        return items == null ? 0 : items.size();
    }

    /**
     * Has no null or range check, so the index must fall within getCount() and setItems must
     * already have been called.
     */
    public Map<String, Object>getItem(int index) {
        return items.get(index);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.new_item_findnavigator_view);
        Map<String, Object>map = getItem(index);
        final TextView textView = titleView.findViewById(R.id.tv_tab);
        // The map must hold a Drawable under "img": any other type fails the cast, and a missing
        // entry fails at setBounds.
        Drawable drawable = (Drawable) map.get("img");
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 60x60
        // pixel box first; the icon sits above the text.
        drawable.setBounds(0, 0, 60, 60);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText((String) map.get("title"));
        View view = titleView.findViewById(R.id.rl_content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // index is the final parameter captured for this title, so each tab jumps to its
                // own page.
                viewPager.setCurrentItem(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only selection changes matter here; the leave and enter progress callbacks are left
        // empty.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // The selected flag lets state-based resources in the tab layout style the current
                // tab differently.
                textView.setSelected(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setSelected(false);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
