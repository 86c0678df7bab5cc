/*
 * Supplies category tabs to a MagicIndicator's common navigator, one title view per string in
 * titles. A tap on a tab only passes its index to the indicator's onPageSelected. The listener
 * hears about a category only from the title view's onSelected callback, which also gives the
 * label the theme color and shows the underline; onDeselected greys the label and hides the line.
 */
package com.dorsarex.xiaomai.ui.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class StoreCategoryAdapter extends CommonNavigatorAdapter {
    private Context context;
    private MagicIndicator indicator;
    /**
     * Read when tabs are created and again on each selection, so the entries must stay the same
     * while the tabs exist; null gives zero tabs.
     */
    private List<String> titles;
    private CategorySelectListener listener;

    public StoreCategoryAdapter(Context context, MagicIndicator indicator, List<String> titles) {
        this.context = context;
        this.indicator = indicator;
        this.titles = titles;
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each tab inflates indicator_store_index, which must contain tv_cate, iv_line and
        // rl_content, as the lookups below are used without null checks.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.indicator_store_index);
        final TextView textView = (TextView) titleView.findViewById(R.id.tv_cate);
        textView.setText(titles.get(index));
        final ImageView lineView = (ImageView) titleView.findViewById(R.id.iv_line);

        // Only the rl_content area takes the tap, not the whole title view.
        titleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                indicator.onPageSelected(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Uses the adapter's stored context, not the context passed to getTitleView.
                textView.setTextColor(ContextCompat.getColor(StoreCategoryAdapter.this.context, R.color.color_theme));
                lineView.setVisibility(View.VISIBLE);

                if (listener != null) {
                    // This index is the callback's own argument, which shadows the captured tab
                    // index inside these callbacks.
                    listener.onCategorySelected(index, titles.get(index));
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(StoreCategoryAdapter.this.context, R.color.gray_light));
                // INVISIBLE keeps the underline's space, so the tab does not change size when
                // selection moves.
                lineView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLeave(int index, int totalCount, float i, boolean b) {

            }

            @Override
            public void onEnter(int index, int totalCount, float i, boolean b) {

            }
        });
        return titleView;
    }

    public interface CategorySelectListener {
        void onCategorySelected(int index, String category);
    }
}
