/*
 * Supplies category tabs for a CommonNavigator, each showing an icon, a name and an underline,
 * with one tab for each GoodsCategoryBean passed to setCategories. The navigator reads getCount
 * and calls getTitleView to build each tab. Tapping a tab only moves the ViewPager to its index.
 * The navigator's select and deselect callbacks then recolour the name, show or hide the
 * underline, and report an event with the category id. No indicator is drawn, because the
 * underline inside each tab takes its place.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.StatisticsAgent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CategoryTitleAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<GoodsCategoryBean> categories;
    private ViewPager viewPager;
    private MagicIndicator indicator;

    public CategoryTitleAdapter(Context context, MagicIndicator indicator, ViewPager viewPager) {
        this.context = context;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * Keeps the list by reference and triggers notifyDataSetChanged, so every tab is rebuilt from
     * the new categories.
     */
    public void setCategories(List<GoodsCategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero tabs while no list has been set.
        return categories == null ? 0 : categories.size();
    }

    /**
     * index must be within 0..getCount()-1; List.get throws otherwise.
     */
    public GoodsCategoryBean getCategory(int index) {
        return categories.get(index);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        // Each call inflates a fresh item_goods_category view. The icon, label and underline views
        // are found inside it and captured by the listeners below.
        pagerTitleView.setContentView(R.layout.item_goods_category);
        // load custom layout
        final GoodsCategoryBean category = getCategory(index);
        final ImageView iconView = pagerTitleView.findViewById(R.id.iv_cate);
        // Loads the category icon into iv_cate, with ic_default as the placeholder while it loads
        // or if it is missing.
        ImageLoader.loadPlaceholderImage(context, (Object) category.getCateIcon(),R.drawable.ic_default, iconView);
        final TextView textView = pagerTitleView.findViewById(R.id.tv_cate);
        textView.setText(category.getCateName());
        final ImageView imageView=pagerTitleView.findViewById(R.id.iv_line);
        // A tap only changes the pager page. Recolouring and reporting happen later, when the
        // navigator calls onSelected for the new page.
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
            public void onSelected(int index,int totalCount) {
                // The adapter's field is named explicitly, because the parameter context hides it.
                // The selected tab shows color_theme with its underline visible.
                textView.setTextColor(ContextCompat.getColor(CategoryTitleAdapter.this.context, R.color.color_theme));
                imageView.setVisibility(View.VISIBLE);
                // Reports an empty first value, the category id and the current time whenever this
                // tab becomes selected, whether by a tap or by a swipe.
                StatisticsAgent.reportClickEvent("", category.getCateId(),System.currentTimeMillis());
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(CategoryTitleAdapter.this.context, R.color.gray_light));
                // INVISIBLE rather than GONE keeps the underline's space, so the tab does not
                // change size when selection moves.
                imageView.setVisibility(View.INVISIBLE);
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
        // null means the navigator draws no indicator of its own.
        return null;
    }
}
