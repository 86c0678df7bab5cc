/*
 * Shows the goods category screen: a tab strip of first-level categories over a ViewPager with one
 * goods-list page per category, a side list of second-level categories, a sales-order toggle and a
 * filter popup. A GoodsCatePresenterImpl created in onCreateView holds the category ids and the
 * sort and filter indexes. The fragment writes those values from its controls and reads them back
 * through its public getters. The presenter calls back through the GoodsListView methods:
 * showCategoriesAndGoods rebuilds tabs and pages, showError shows a retry page, and hideLoading
 * makes the current page reload its goods. Views must be bound before the presenter is driven, and
 * onDestroyView unbinds them and destroys the presenter.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.popupwindow.GoodsFilterPopupWindow;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.statistics.StatisticsAgent;
import com.dorsarex.xiaomai.ui.goods.adapter.CategoryTextTitleAdapter;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsListNewPagerAdapter;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsSecondMenuAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 商品分类页面
 */

public class GoodsCateFragment_New extends BaseFragment implements GoodsListContract.GoodsListView{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_price_sort)
    ImageView ivPriceSort;
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rl_secondCate)
    RecyclerView rlSecondCate;
    private Unbinder unbinder;
    /**
     * Created once in onCreateView and used by the handlers below; sort, filter and category
     * values live in it rather than in fields of this fragment.
     */
    private GoodsListContract.GoodsListPresenter presenter;
    /**
     * Built lazily on the first filter tap and reused afterwards, so its confirm and dismiss
     * listeners are attached only once.
     */
    private GoodsFilterPopupWindow filterPopup;
    private CategoryTextTitleAdapter tabAdapter;
    /**
     * Holds one GoodsListFragment_new per first-level category; hideLoading and the second-menu
     * click look up the page at the ViewPager's current index through it.
     */
    private GoodsListNewPagerAdapter pagerAdapter;
    private GoodsSecondMenuAdapter secondMenuAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cateView = inflater.inflate(R.layout.activity_goods_cate_new, null);
        // Binding must come before the init calls, since they dereference the @BindView fields;
        // the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, cateView);
        // Created before loadData, which writes into it; initListViews also runs before loadData
        // so the adapters exist when the presenter reports categories back.
        presenter = new GoodsCatePresenterImpl(this);
        initTitleBar();
        initListViews();
        loadData();
        return cateView;
    }

    private void initTitleBar() {
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.setCurrentFilter(0);
        titleBar.refresh();
        titleBar.setSearchHint(getString(R.string.search_goods_hint));
        titleBar.setOnSearchBarClickListener(new TitleBar.OnSearchBarClickListener() {
            @Override
            public void onClick() {
                // Opens the search screen with an empty query; the bar only navigates and does not
                // search in place.
                IntentNavigator.openSearch(getActivity(), 172, "");
            }
        });
    }

    /**
     * 初始化ViewPage以及indicator
     */
    private void initListViews() {
        //商品二级分类
        rlSecondCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondMenuAdapter = new GoodsSecondMenuAdapter(getActivity());
        rlSecondCate.setAdapter(secondMenuAdapter);
        // Highlights the tapped second-level row and passes its cateId to the goods page currently
        // shown, through that page's logLifecycle; the first-level tab stays as it is.
        secondMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                secondMenuAdapter.setSelectedPosition(position);
                GoodsCategoryBean secondCate = (GoodsCategoryBean) adapter.getData().get(position);
                GoodsListFragment_new fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                fragment.logLifecycle(secondCate.getCateId());
            }
        });

        //商品一级分类
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        tabAdapter = new CategoryTextTitleAdapter(getActivity(), magicIndicator, viewPager);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new GoodsListNewPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring category lists are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        // Forwards pager scroll events to the indicator so the tab strip follows swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // With zero tabs there is nothing for the indicator to select, so the selection is
                // skipped.
                if (tabAdapter.getCount() > 0) {
                    magicIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // A first-level tap replaces the second-level list with that category's subcategories; the
        // page's own arguments are not touched here.
        tabAdapter.setOnCategoryClickListener(new CategoryTextTitleAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(GoodsCategoryBean category) {
                secondMenuAdapter.setNewData(category.getSubCategoryList());
            }
        });
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Both category ids go back to "0" before the refresh, so a reload through showLoading
        // starts from the top level; the sort and filter indexes are left as they were.
        presenter.setFirstCateId("0");
        presenter.setSecondCateId("0");
        presenter.setRefreshing(true);
    }

    /**
     * 物品列表排序与筛选
     */
    @SensorsDataInstrumented
    @OnClick({R.id.ll_sales, R.id.ll_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                // Cycles the sales order by the value read from getCateIndex and written through
                // setTabIndex: a read of 1 or 0 shows the down icon and writes -1, a read of -1
                // shows the up icon and writes 1, and any other value changes nothing.
                switch (presenter.getCateIndex()) {
                    case 1:
                        Glide.with(this)
                                .load(R.drawable.ic_sales_down)
                                .into(ivPriceSort);
                        presenter.setTabIndex(-1);
                        break;
                    case 0:
                        Glide.with(this)
                                .load(R.drawable.ic_sales_down)
                                .into(ivPriceSort);
                        presenter.setTabIndex(-1);
                        break;
                    case -1:
                        Glide.with(this)
                                .load(R.drawable.ic_sales_up)
                                .into(ivPriceSort);
                        presenter.setTabIndex(1);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_filtrate:
                showFilterPopup(llFiltrate);
                // Reports the filter tap as a click event stamped with the current time.
                StatisticsAgent.BiReporter.reportClickEvent("134", "filter", System.currentTimeMillis());
                break;
            default:
                break;
        }
        // Runs after the switch for both buttons, so every handled click is also auto-tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示筛选弹窗
     */
    public void showFilterPopup(View view) {
        // Marks the filter icon selected while the popup is up; the dismiss listener below clears
        // it.
        ivFilter.setSelected(true);
        // The popup is anchored under the tapped view's parent, not under the view itself.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (filterPopup == null) {
            filterPopup = new GoodsFilterPopupWindow(getActivity());
            filterPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            filterPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            filterPopup.setListener(new GoodsFilterPopupWindow.FilterConfirmListener() {
                @Override
                public void confirm(GoodsFilterPopupWindow.GoodsDeliveryFilter timeFilter, GoodsFilterPopupWindow.GoodsDeliveryFilter deliveryFilter) {
                    // Maps the delivery-time choice to a sort index (0, 79 or 80) and the delivery
                    // choice to a page index (0, 1 or 2); an unmatched value leaves the previous
                    // index in place.
                    switch (timeFilter) {
                        case TIME_ALL:
                            presenter.setSortIndex(0);
                            break;
                        case TIME_FAST:
                            presenter.setSortIndex(79);
                            break;
                        case TIME_FLASH:
                            presenter.setSortIndex(80);
                            break;
                        default:
                            break;
                    }
                    switch (deliveryFilter) {
                        case DELIVERY_ALL:
                            presenter.setPageIndex(0);
                            break;
                        case DELIVERY_SEND:
                            presenter.setPageIndex(1);
                            break;
                        case DELIVERY_PICK:
                            presenter.setPageIndex(2);
                            break;
                        default:
                            break;
                    }
                    // Reuses hideLoading so the page currently shown reloads its goods with the
                    // new filter values.
                    hideLoading();
                }
            });
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivFilter.setSelected(false);
                }
            });
        }
        //判断商铺状态，商铺状态为0或者未选择商铺才把配送方式筛选隐藏
        if (TextUtils.isEmpty(DqgApplication.getShopId(getActivity())) || "0".equals(DqgApplication.getShopId(getActivity()))) {
            filterPopup.setDeliveryTimeVisible(false);
        } else {
            filterPopup.setDeliveryTimeVisible(true);
        }
        filterPopup.showAsDropDown(parent);
    }

    @Override
    public void selectTab(int index) {
        // Forwards the presenter's tab index to the title bar badge.
        titleBar.setBadge(index);
    }

    @Override
    public void showCategoriesAndGoods(List<GoodsCategoryBean> parentCategories, List<GoodsCategoryBean> subCategories, List<GoodsBean> goodsBeans, int selectedIndex) {
        // Hides any error page left from an earlier failure before showing the new data.
        errorPage.setVisibility(View.GONE);
        /*
         * 以下去掉全部这个类目
         */
        for (int i = 0; i < parentCategories.size(); i++) {
            if (parentCategories.get(i).getCateName().equals("全部"))
                parentCategories.remove(i);
        }
        // Tabs and pages are built from the same list, so tab i lines up with page i.
        tabAdapter.setCategories(parentCategories);
        List<GoodsListFragment_new> fragmentList = new ArrayList<>();
        if (parentCategories != null && parentCategories.size() > 0) {
            // Each page gets its first-level id and, as its starting second-level id, the id of
            // the first subcategory, or "0" when there is none. Example: category "5" whose
            // subcategories start with "51" gives firstCate "5" and secondCate "51".
            for (int i = 0; i < parentCategories.size(); i++) {
                GoodsListFragment_new fragment = new GoodsListFragment_new();
                Bundle bundle = new Bundle();
                bundle.putString("firstCate", parentCategories.get(i).getCateId());
                if (parentCategories.get(i).getSubCategoryList() != null && parentCategories.get(i).getSubCategoryList().size() > 0) {
                    bundle.putString("secondCate", parentCategories.get(i).getSubCategoryList().get(0).getCateId());
                } else {
                    bundle.putString("secondCate", "0");
                }
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        } else {
            // With no categories, one page with both ids "0" is still created, so the pager is not
            // left empty.
            GoodsListFragment_new fragment = new GoodsListFragment_new();
            Bundle bundle = new Bundle();
            bundle.putString("firstCate", "0");
            bundle.putString("secondCate", "0");
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        pagerAdapter.setFragments(fragmentList);
        // Returns to the first page after every rebuild.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void hideLoading() {
        // Asks the page at the pager's current index to reload its goods through loadGoods(true);
        // the filter popup's confirm calls this as well.
        GoodsListFragment_new fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        fragment.loadGoods(true);
    }

    @Override
    public void showError(String errCode, String errDesc) {
        // Retry only triggers the presenter refresh again; unlike loadData, it keeps the current
        // category ids.
        ErrorPageUtils.showErrorPage(errorPage, errCode, errDesc, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int type) {
                presenter.setRefreshing(true);
            }
        });
    }

    @Override
    public void showLoading() {
        // Resets both category ids to "0" and refreshes, through loadData.
        loadData();
    }

    /**
     * These getters read straight from the presenter on each call; nothing is cached in this
     * fragment.
     */
    public String getFirstCateId() {
        return presenter.getFirstCateId();
    }

    public String getSecondCateId() {
        return presenter.getThirdCateId();
    }

    /**
     * Returns the same value that the sales toggle reads to choose its next state.
     */
    public int getSalesOrder() {
        return presenter.getCateIndex();
    }

    public int getTimeFilter() {
        return presenter.getSubIndex();
    }

    public int getDeliveryFilter() {
        return presenter.getPageIndex();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, so the view bindings are cleared only
        // when they were made.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Runs after the views are unbound, so the presenter is released together with them.
        presenter.destroy();
    }
}
