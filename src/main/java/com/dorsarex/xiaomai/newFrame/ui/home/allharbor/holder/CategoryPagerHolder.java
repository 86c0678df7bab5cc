/*
 * Shows a list of HomeRecommendBean categories as pages of ten items in a ViewPager, each page a
 * five-column RecyclerView grid, with a row of IndicatorView dots that follow the selected page.
 * The constructor takes the list from an AllharborItem or KeXuanItem, binds the pager and
 * indicator views from the BaseViewHolder, hooks the page-change listener, parses the banner
 * colors and then calls populatePages. A click inside a page is turned into an index in the full
 * list by using the page's tag, then passed to OnCategoryClickListener together with the outer
 * holder's layout position and view type. The listener is read when the click happens, so it can
 * be set after construction, and clicks are dropped while it is null.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.internal.base.ViewPagerAdapter;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_CategoryListAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * T is used only for the instanceof checks in the constructor; if the item is neither an
 * AllharborItem nor a KeXuanItem, categoryItems stays null and populatePages installs an empty
 * adapter with no pages or indicators.
 */
public class CategoryPagerHolder<T> {

    /**
     * 由 home_top_banner_colors 解析出的颜色
     */
    private int[] bannerColors;
    /**
     * 分类数据
     */
    private List<HomeRecommendBean> categoryItems;

    /**
     * 当前所属Context
     */
    private final Context context;

    /**
     * ItemViewHolder
     */
    private final BaseViewHolder viewHolder;

    /**
     * {@link ViewPager}
     */
    ViewPager viewPager;

    /**
     * 指示器布局
     */
    LinearLayout indicatorLayout;

    public CategoryPagerHolder(Context context, BaseViewHolder viewHolder, T allharborItem) {
        this.context = context;
        this.viewHolder = viewHolder;
        // The cast is unchecked, so getData must really hold HomeRecommendBean elements; a wrong
        // element type only fails later, when an element is read.
        if (allharborItem instanceof AllharborItem) {
            categoryItems = (List<HomeRecommendBean>) ((AllharborItem) allharborItem).getData();
        }
        if (allharborItem instanceof KeXuanItem) {
            categoryItems = (List<HomeRecommendBean>) ((KeXuanItem) allharborItem).getData();
        }
        viewPager = viewHolder.getView(R.id.viewPager);
        indicatorLayout = viewHolder.getView(R.id.ll_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the dot whose index equals the new page. This relies on
                // indicatorLayout holding nothing but IndicatorView children, which
                // buildIndicators ensures by clearing it first.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    IndicatorView indicatorView = (IndicatorView) indicatorLayout.getChildAt(i);
                    if (i == position) {
                        indicatorView.setSelected(true);
                    } else {
                        indicatorView.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Color.parseColor throws IllegalArgumentException if any entry in the array is not a
        // valid color string.
        String[] strings = this.context.getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            bannerColors[i] = Color.parseColor(strings[i]);
        }
        populatePages();
    }

    /**
     * A new adapter is created on every call, so calling this again replaces all pages. The
     * adapter is set first and gets its pages later through setViews.
     */
    public void populatePages() {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        if (categoryItems != null && categoryItems instanceof List) {
            List<RecyclerView> pageViews = new ArrayList<>();
            RecyclerView recyclerView;
            List<HomeRecommendBean> beanList = null;
            int pageIndex = 0;

            // A page holds at most ten items, which is two rows of five. Up to five items need one
            // row of 92dp, and more need two rows, 92 + 82 = 174dp.
            if (categoryItems.size() <= 5) {
                viewPager.getLayoutParams().height = DensityUtils.dp2px(92);
                viewPager.requestLayout();
            } else {
                viewPager.getLayoutParams().height = DensityUtils.dp2px(92 + 82);
                viewPager.requestLayout();
            }

            // A new page starts at every multiple of ten. For example, 23 items start pages at i =
            // 0, 10 and 20 (tags 0, 1 and 2), which hold 10, 10 and 3 items.
            for (int i = 0; i < categoryItems.size(); i++) {
                if (i % 10 == 0) {
                    beanList = new ArrayList<>();
                    recyclerView = createPageView(beanList);
                    recyclerView.setTag(pageIndex);
                    pageViews.add(recyclerView);
                    pageIndex++;
                }

                if (beanList != null) {
                    beanList.add(categoryItems.get(i));
                }

            }

            pagerAdapter.setViews(pageViews);
            // one indicator per page of 10 items
            int childCount = (categoryItems.size() - 1) / 10 + 1;
            // With 23 items, 22/10+1 gives 3 dots. With an empty list, (0-1)/10 truncates to 0,
            // giving a count of 1, so the indicator is hidden and no pages exist.
            buildIndicators(indicatorLayout, childCount);
            viewPager.requestLayout();
        }
    }

    /**
     * Builds one page: a full-screen-width grid whose adapter shows the given slice. A newly built
     * RecyclerView has no adapter, so the null branch creates the New_CategoryListAdapter.
     */
    private RecyclerView createPageView(List<HomeRecommendBean> items) {
        final RecyclerView recyclerView = new RecyclerView(context);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = 100;
        recyclerView.setLayoutParams(params);
        // The five columns match the row size used by GridSpacingDecoration and by the pager
        // height in populatePages.
        GridLayoutManager manager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        New_CategoryListAdapter adapter = (New_CategoryListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new New_CategoryListAdapter(context);
            recyclerView.setAdapter(adapter);
        }
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position inside the page is shifted by the page tag times ten. For example,
                // item 3 on page 2 becomes index 23 in categoryItems.
                if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Integer) {
                    position += (((Integer) recyclerView.getTag()) * 10);
                }
                if (listener != null) {
                    // The last argument, bottomBannerPosition, is always -1 from this class.
                    listener.onCategoryItemClick(viewHolder.getLayoutPosition(), position, viewHolder.getItemViewType(), -1);
                }
            }
        });
        return recyclerView;
    }

    /**
     * Build indicators.
     *
     * @param indicatorLayout The Layout.
     * @param count           Total num of indicator.
     */
    private void buildIndicators(
            LinearLayout indicatorLayout,
            int count) {
        // Clearing the layout first keeps repeated calls from stacking extra dots.
        indicatorLayout.removeAllViews();
        int selectedIndicatorColor = ContextCompat.getColor(context, R.color.color_theme);
        int unselectedIndicatorColor = ContextCompat.getColor(context, R.color.gray_hint);
        if (count == 1) {
            // A single page does not need the indicator.
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < count; i++) {
            IndicatorView indicatorView = new IndicatorView(context);
            indicatorView.setColors(unselectedIndicatorColor, selectedIndicatorColor);
            // Dot 0 is selected here to match the first page shown after a new adapter is set,
            // because the page listener only reacts to later page changes.
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            indicatorLayout.addView(indicatorView);
        }
    }

    /**
     * recyclerView 增加的分割线
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int layoutPosition = parent.getChildLayoutPosition(view);
            setItemOffsets(outRect, layoutPosition);
        }

        /**
         * The row is layoutPosition / 5. Positions 0 to 4 get 20dp above and 10dp below, and any
         * later position, such as 7 (row 1), gets only 20dp below.
         */
        private void setItemOffsets(Rect outRect, int layoutPosition) {
            int i = layoutPosition / 5;
            if (i == 0) {
                //第一行
                outRect.set(0, DensityUtils.dp2px(20), 0, DensityUtils.dp2px(10));
            } else {
                //其他位置
                outRect.set(0, 0, 0, DensityUtils.dp2px(20));
            }
        }
    }

    /**
     * 分类点击回调监听
     */
    public interface OnCategoryClickListener {
        /**
         * layoutPosition and viewType describe the outer holder. position is the absolute index
         * into categoryItems.
         */
        void onCategoryItemClick(int layoutPosition, int position, int viewType, int bottomBannerPosition);
    }

    private OnCategoryClickListener listener;

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }
}
