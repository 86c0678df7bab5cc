/*
 * Supplies titled tabs with icons for a CommonNavigator, with one tab for each string given to
 * setTitles. Each tab's label comes from the list. The first two tabs get fixed icons, and later
 * tabs keep whatever icon the layout gives them. Tapping a tab moves the ViewPager to its index.
 * The navigator's select and deselect callbacks toggle the selected state of the label and icon,
 * so their appearance follows that state, and no indicator is drawn.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LimitGroupTitleAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<String> titles;
    private ViewPager viewPager;
    private MagicIndicator indicator;

    public LimitGroupTitleAdapter(Context context, MagicIndicator indicator, ViewPager viewPager) {
        this.context = context;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * Stores the list and calls notifyDataSetChanged, which rebuilds all tabs.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields no tabs.
        return titles == null ? 0 : titles.size();
    }

    public String getTitle(int index) {
        // index must be in 0..getCount()-1, or List.get throws.
        return titles.get(index);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        // Inflates a new item_limit_group view for every tab, whose tv_cate, iv_pic and rl_content
        // views are used below.
        pagerTitleView.setContentView(R.layout.item_limit_group);
        // load custom layout
        final String title = getTitle(index);
        final TextView titleView = pagerTitleView.findViewById(R.id.tv_cate);
        titleView.setText(title);
        final ImageView iconView = pagerTitleView.findViewById(R.id.iv_pic);
        // Icons are chosen by position, not by title: index 0 and index 1 each get their own
        // drawable, and any further tab keeps the layout's default image.
        if (index==0){
            iconView.setImageResource(R.drawable.select_iv_radio_button_pinquanqiu);
        }else if (index==1){
            iconView.setImageResource(R.drawable.select_iv_radio_button_wodepintuan);
        }

        // The click handler captures the final index parameter, so each tab always jumps to its
        // own page.
        pagerTitleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                viewPager.setCurrentItem(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Appearance changes only through the views' selected state. Resources in the
                // layout that react to that state supply the colours and images; no colour is set
                // here.
                titleView.setSelected(true);
                iconView.setSelected(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Clears the selected state on both views, so they return to their unselected
                // look.
                titleView.setSelected(false);
                iconView.setSelected(false);
            }
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // null: the navigator draws no indicator.
        return null;
    }
}
