/*
 * Supplies the category tabs for a MagicIndicator common navigator. Each tab inflates
 * item_goods_category, loads the category icon with Glide and shows the category name. When the
 * navigator selects or deselects a tab, the tab switches its text colour and its underline image.
 * setCategories swaps in the data and notifies the navigator so the tabs are rebuilt. A click on a
 * tab's content area is forwarded with its index and category to the registered
 * OnCateTabClickListener. getIndicator returns null, so no separate indicator is drawn and
 * selection shows only through each tab's colour and line.
 */
package com.dorsarex.xiaomai.ui.goods.remove;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 分类导航适配器
 * <p>
 */
public class CateTabAdapter extends CommonNavigatorAdapter {
    private Context context;
    private MagicIndicator indicator;
    private List<GoodsCategoryBean> categories;
    private OnCateTabClickListener listener;

    public CateTabAdapter(Context context, MagicIndicator indicator) {
        this.context = context;
        this.indicator = indicator;
    }

    /**
     * Stores the list reference itself rather than a copy, then asks the navigator to rebuild;
     * passing null makes getCount report zero tabs.
     */
    public void setCategories(List<GoodsCategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnCateTabClickListener(OnCateTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The null guard lets the navigator query the count before any categories have been set.
        return categories == null ? 0 : categories.size();
    }

    /**
     * There is no bounds or null check, so callers must pass an index below getCount, and only
     * after categories has been set.
     */
    public GoodsCategoryBean getCategory(int index) {
        return categories.get(index);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // 关键代码，加载自定义导航元素
        titleView.setContentView(R.layout.item_goods_category);
        final GoodsCategoryBean category = getCategory(index);
        // 分类图片
        final ImageView ivCate = (ImageView) titleView.findViewById(R.id.iv_cate);
        Glide.with(context)
                .load(category.getCateIcon())
                .into(ivCate);
        // 分类名称
        final TextView tvCate = (TextView) titleView.findViewById(R.id.tv_cate);
        tvCate.setText(category.getCateName());
        // 底部导航线
        final ImageView ivLine = (ImageView) titleView.findViewById(R.id.iv_line);

        // The listener is read when the click happens, not when the tab is built, so a listener
        // set later still gets clicks. The category is looked up again by index in whatever list
        // is current at that moment.
        titleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCateTabClick(index, getCategory(index));
                }
                // Hands the clicked view to the Sensors Data helper for click tracking, whether or
                // not a listener was set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 导航状态变化
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // A selected tab gets the theme colour and a visible underline; a deselected one
                // gets gray_light. INVISIBLE rather than GONE keeps the line's space, so the tab
                // height stays the same.
                tvCate.setTextColor(ContextCompat.getColor(CateTabAdapter.this.context, R.color.color_theme));
                ivLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvCate.setTextColor(ContextCompat.getColor(CateTabAdapter.this.context, R.color.gray_light));
                ivLine.setVisibility(View.INVISIBLE);
            }

            // onLeave and onEnter are left empty, so a tab's look changes only on selection and
            // not gradually while the pager is swiped.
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

    /**
     * Receives the tapped tab's position and its category bean.
     */
    public interface OnCateTabClickListener {

        void onCateTabClick(int position, GoodsCategoryBean category);
    }
}
