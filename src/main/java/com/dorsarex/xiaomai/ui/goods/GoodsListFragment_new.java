/*
 * Shows a category's goods in a vertical list with a banner header and pull-down refresh, plus a
 * pull-up load that updateFooter turns on or off after each page. onCreateView creates the
 * presenter, binds the views and wires the adapter and pull frame, then passes the category and
 * subcategory from the arguments to the presenter. Before each load, loadGoods copies three filter
 * values from the host activity or parent fragment into the presenter. The presenter answers
 * through showGoods, appendGoods, showError, setLoadingState, showBanners and onLoadFinished.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.RoundIndicatorView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.StatisticsAgent;
import com.dorsarex.xiaomai.ui.goods.adapter.GoodsListAdapter_new;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class GoodsListFragment_new extends BaseLazyFragment implements GoodsListContract2.View2 {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private Unbinder unbinder;

    private LinearLayoutManager layoutManager;
    /**
     * Created first in onCreateView; loadGoods and logLifecycle return early while it is null.
     */
    private GoodsListContract2.Presenter presenter;
    private GoodsListAdapter_new adapter;

    public static final String FIRST_CATE_KEY = "firstCate";// 一级分类
    public static final String SECOND_CATE_KEY = "secondCate";// 二级分类

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter must exist before loadArguments runs, and binding must come before
        // tryLazyLoad, which uses rvList and ptrFrame.
        presenter = new GoodsListPresenterImpl(this);
        View view = View.inflate(getActivity(), R.layout.fragment_goods_list, null);
        unbinder = ButterKnife.bind(this, view);
        tryLazyLoad();
        // loadArguments reads getArguments() without a null check, so the fragment must be created
        // with an arguments bundle.
        loadArguments();
        return view;
    }

    /**
     * Only configures views: the adapter with its banner header and click handlers, the linear
     * layout manager, and the pull header, footer and handler. No load starts here.
     */
    private void tryLazyLoad() {
        // adapter
        adapter = new GoodsListAdapter_new(getActivity());
        // The header is added once here and is part of the adapter's item count, so lazyLoad
        // treats a count of one as the header with no goods.
        View header = createBannerHeader();
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GoodsBean goodsBean = adapter.getItem(position);
                // A proType of 999 is passed on as the special-goods flag, and the classify tab's
                // title string is the last argument.
                boolean specialGoods = goodsBean.getProType() == 999;
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goodsBean.getGoodsId(),
                        goodsBean.getStore().getStoreId(), goodsBean.getStore().getStoreType(),
                        String.valueOf(goodsBean.getShopId()), specialGoods, goodsBean.getProId(), 0,
                        getString(R.string.tab_classify));
                StatisticsAgent.reportClickEvent("69", String.valueOf(goodsBean.getGoodsId()), System.currentTimeMillis());
            }
        });
        adapter.setCartListener(new GoodsItemClickListener() {
            @Override
            public void onAddCartClick(View view, GoodsBean goodsBean) {
                // Goods without enough stock stop here with a toast and are not added to the cart
                // or reported.
                if (!CartManager.CART.hasEnoughStock(goodsBean)) {
                    showToast(R.string.toast_goods_out_of_stock);
                    return;
                }
                CartManager.CART.add(goodsBean);
                ToastUtils.showShort(R.string.had_add_cart);
                StatisticsAgent.reportClickEvent("70", "shoppingcar", System.currentTimeMillis());
            }
        });
        // layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        // 设置ptr header footer
        PtrLoadingHeader loadingHeader = new PtrLoadingHeader(getContext());
        ptrFrame.setHeaderView(loadingHeader);
        ptrFrame.addPtrUIHandler(loadingHeader);
        PtrLoadingFooter loadingFooter = new PtrLoadingFooter(getContext());
        ptrFrame.setFooterView(loadingFooter);
        ptrFrame.addPtrUIHandler(loadingFooter);
        // Starts in refresh-only mode, and pull-up becomes possible only once updateFooter
        // switches the frame to BOTH.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);

        // 设置ptr交互事件处理
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down goes through loadGoods, so the host's current filters reach the
                // presenter before it reloads.
                loadGoods(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up calls refreshGoods directly and does not re-read the host filters the
                // way loadGoods does.
                presenter.refreshGoods();
            }
        });
    }

    /**
     * Sets the category before the subcategory. Either string is null when its key is absent from
     * the bundle.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        String firstCate = arguments.getString(FIRST_CATE_KEY);
        String secondCate = arguments.getString(SECOND_CATE_KEY);
        presenter.onCategoryChanged(firstCate);
        presenter.onSubCategoryChanged(secondCate);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (adapter.getItemCount() == 0 || adapter.getItemCount() == 1) {
            loadGoods(true);
        } else if (presenter.getSortType() != getCurrentPage()
                || presenter.getDeliveryType() != getPageSize()
                || presenter.getDeliveryMethod() != getTotalCount()) {
            loadGoods(true);
        }
    }

    /**
     * Pushes the three host values into the presenter before loading. now is passed through:
     * lazyLoad and retry use true, and pull-down uses false.
     */
    public void loadGoods(boolean now) {
        if (presenter == null) return;
        presenter.onSortChanged(getCurrentPage());
        presenter.onDeliveryTypeChanged(getPageSize());
        presenter.setDeliveryType(getTotalCount());
        presenter.loadGoods(now);
    }

    /**
     * Changes only the subcategory and reloads at once, keeping the category and filters the
     * presenter already holds.
     */
    public void logLifecycle(String secondCate) {
        if (presenter == null) return;
        presenter.onSubCategoryChanged(secondCate);
        presenter.loadGoods(true);
    }

    @Override
    public void setLoadingState(boolean loading) {
        // A true flag shows the error page in its empty state with a fixed message, and false
        // hides it.
        if (loading) {
            ErrorPageUtils.showEmpty(errorPage, "暂无商品~");
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String code, String msg) {
        // Retry reloads with the host's current filters.
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int code) {
                loadGoods(true);
            }
        });
    }

    @Override
    public void showGoods(List<GoodsBean> goodsList) {
        errorPage.setVisibility(View.GONE);
        // updateFooter posts its visibility check, so the check runs after setNewData has put the
        // new items in place.
        updateFooter(goodsList, true);
        adapter.setNewData(goodsList);

        // The banner header alone already counts, so this scrolls to the top even for an empty
        // goods page.
        if (adapter.getItemCount() > 0) {
            rvList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void appendGoods(List<GoodsBean> goodsList) {
        errorPage.setVisibility(View.GONE);
        // The data is added first so the posted check in updateFooter compares against the larger
        // item count.
        adapter.addData(goodsList);
        updateFooter(goodsList, false);
    }

    /**
     * Picks the pull mode from the page just received. When CountChecks.isFortyItems accepts it,
     * pull-up stays on and footers are removed. Otherwise pull-up is off and the end tip may be
     * shown.
     */
    private void updateFooter(List goodsList, boolean newData) {
        if (CountChecks.isFortyItems(goodsList)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            adapter.removeAllFooterView();

            // Posted so the layout manager has laid out the new rows before the last fully visible
            // position is read.
            rvList.post(new Runnable() {
                @Override
                public void run() {
                    int p = layoutManager.findLastCompletelyVisibleItemPosition();
                    // -1 means no item is fully visible. With a header plus 12 goods the count is
                    // 13, so if position 7 is the last fully visible item, 7 != 12 and the tip is
                    // added.
                    if (p != -1 && p != adapter.getItemCount() - 1) {
                        // 列表超过一屏时显示底部提示
                        showBottomTips();
                    }
                }
            });
        }
    }

    /**
     * Clears footers first, so repeated calls leave one tips footer.
     */
    private void showBottomTips() {
        adapter.removeAllFooterView();
        View view_footer = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        adapter.addFooterView(view_footer);
    }

    @Override
    public void onLoadFinished() {
        // Ends the pull frame's current refresh state once the presenter reports a load is
        // finished.
        ptrFrame.refreshComplete();
    }

    @Override
    public int getCurrentPage() {

        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsCateActivity_New) {
            return ((GoodsCateActivity_New) activity).getSortState();
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof GoodsCateFragment_New) {
                return ((GoodsCateFragment_New) parentFragment).getSalesOrder();
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getPageSize() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsCateActivity_New) {
            return ((GoodsCateActivity_New) activity).getTimeFilter();
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof GoodsCateFragment_New) {
                return ((GoodsCateFragment_New) parentFragment).getTimeFilter();
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getTotalCount() {
        FragmentActivity activity = getActivity();
        if (activity instanceof GoodsCateActivity_New) {
            return ((GoodsCateActivity_New) activity).getDeliveryFilter();
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof GoodsCateFragment_New) {
                return ((GoodsCateFragment_New) parentFragment).getDeliveryFilter();
            } else {
                return 0;
            }
        }
    }

    /**
     * bannerView and banner are set by createBannerHeader during setup and read by showBanners.
     * holderCreator stays null until the first showBanners call.
     */
    private View bannerView;
    private ConvenientBanner banner;
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;

    private View createBannerHeader() {
        bannerView = getActivity().getLayoutInflater().inflate(R.layout.item_goods_list_banner, null);
        banner = (ConvenientBanner) bannerView.findViewById(R.id.banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Keeps a 160:750 ratio to the screen width using integer math: a 1080-pixel-wide screen
        // gives 1080 * 160 / 750 = 230 pixels.
        params.height = ScreenUtils.getScreenWidth() * 160 / 750;
        banner.setLayoutParams(params);
        // The same params object goes on the wrapper, so the wrapper and the banner share that
        // height.
        bannerView.setLayoutParams(params);
        return bannerView;
    }

    @Override
    public void showBanners(final List<GoodsCateListBean.BannerListBean> banners) {
        // An empty list hides the header but carries on. A null list hides it and returns, because
        // the code below reads the list's size.
        if (banners != null && banners.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
            if (banners == null) return;
        }
        final LinearLayout indicatorLayout = (LinearLayout) bannerView.findViewById(R.id.ll_indicator);

        // The creator and page listener are set up only on the first call. The listener keeps the
        // indicator layout from that first call.
        if (holderCreator == null) {
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With one dot or none, nothing changes. Otherwise the dot at the selected
                    // position is marked and every other dot is cleared.
                    if (indicatorLayout.getChildCount() > 1) {
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            RoundIndicatorView view = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                            if (i == position) {
                                view.setSelected(true);
                            } else {
                                view.setSelected(false);
                            }
                        }

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Dots are rebuilt only for two or more banners. With a single banner, the layout's
        // children are left as they are.
        if (banners.size() > 1) {
            addIndicators(indicatorLayout, banners.size());
        }
        banner.setPages(holderCreator, banners);
        // Auto-turning starts at a 3000 ms interval only for more than one page and only when the
        // banner is not already turning, so repeated calls do not restart it.
        if (!banner.isTurning() && banners.size() > 1) {
            banner.startTurning(3000L);
        }
        // Replaced on every call, so clicks index into this call's banners list. A banner without
        // an href does nothing.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GoodsCateListBean.BannerListBean bannerBean = banners.get(position);
                if (!TextUtils.isEmpty(bannerBean.getHref())) {
                    WebActivity.start(getActivity(), "", bannerBean.getHref());
                }
            }
        });

    }

    /**
     * Clears old dots and adds count new ones with only the first selected. For three banners this
     * leaves dots 0 to 2 with dot 0 marked, matching the first page.
     */
    private void addIndicators(LinearLayout llIndicator, int count) {
        llIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            RoundIndicatorView view = new RoundIndicatorView(getContext());
            if (i == 0) {
                view.setSelected(true);
            }
            llIndicator.addView(view);
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * holderCreator makes one holder per banner page. createView inflates the page layout and
     * binds imageView, and UpdateUI loads the entry's image into it with a default drawable as
     * placeholder.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<GoodsCateListBean.BannerListBean> {
        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_goods_list_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, GoodsCateListBean.BannerListBean data) {
            ImageLoader.loadPlaceholderImage(context, (Object) data.getImage(), R.drawable.ic_default_color, imageView);
        }
    }

}
