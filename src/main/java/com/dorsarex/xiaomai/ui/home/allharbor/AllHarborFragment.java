/*
 * Shows the home feed as a mixed-type grid of recommendations, or a list of nearby shops when the
 * address is out of service, and routes every tap to the matching screen. An AllHarborPresenter,
 * created in onCreateView, drives the view through the View2 callbacks showItems, showShopList,
 * showError and setLoadState. Pull-to-refresh and load-more gestures on the PtrFrameLayout call
 * back into the presenter's loadHome and loadMore. Taps are sorted by adapter item view type in
 * handleItemClick and handleSubItemClick, and most of them end in dispatchRecommendClick, which
 * switches on the recommendation's bizType. Views and the presenter must exist before
 * onViewCreated wires the list, and scrollY and pendingAddressToast carry state between callbacks.
 */
package com.dorsarex.xiaomai.ui.home.allharbor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.AnimationUtils2;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.HomeShopListView;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.home.HomeFragment;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.allharbor.listener.PanicBuyGoodsClickListener;
import com.dorsarex.xiaomai.ui.home.allharbor.listener.ViewClickListener;
import com.dorsarex.xiaomai.ui.home.decoration.AllHarborDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部商圈页面
 */


public class AllHarborFragment extends BaseLazyFragment implements AllHarborContract.View2 {

    private static final int REQUEST_CODE_LOCATION = 0x65;
    private static final int REQUEST_CODE_ADDRESS = 0x66;

    @BindView(R.id.shop_list_view)
    HomeShopListView shopListView;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Created in setupRecyclerView, so it stays null until onViewCreated runs; lazyLoad checks for
     * null for that reason.
     */
    private AllHarborAdapter adapter;
    private Unbinder unbinder;
    private AllHarborContract.Presenter presenter;
    /**
     * Running sum of every vertical dy seen in onScrolled, so scrolling back up lowers it.
     * setLoadState resets it to 0 on a non-load-more result, and the idle check compares it with
     * the screen height to decide whether to show the back-to-top button.
     */
    private int scrollY = 0;
    /**
     * Set when showShopList runs while the fragment is hidden, so the out-of-service toast is
     * shown later by lazyLoad instead of being lost.
     */
    private volatile boolean pendingAddressToast = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_harbor, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is built here, before onViewCreated, because the shop-list,
        // pull-to-refresh and error-retry listeners installed afterwards all call it; getPresenter
        // hands this same instance to the base class.
        presenter = new AllHarborPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Installs only the shop-list click handlers; no request is made here, and loading starts
        // from lazyLoad or loadData.
        tryLazyLoad();
    }

    // 补弹地址不在服务范围的提示，列表为空时重新加载
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (pendingAddressToast) {
            pendingAddressToast = false;
            // A deferred toast is dropped rather than shown when the stored service flag is no
            // longer "0", whereas showShopList shows it at once without checking the flag.
            if ("0".equals(DqgApplication.getInServiceFlag(getContext()))) {
                showToast(getString(R.string.your_addr_not_in_service));
            }
        }

        // Reloads only when the grid is empty and the shop list is not on screen, so a visible
        // shop list for an out-of-service address is not replaced by a new home load.
        if (adapter != null && adapter.getItemCount() == 0 && !shopListView.isShown()) {
            presenter.loadHome(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void tryLazyLoad() {
        shopListView.setOnShopListViewClickListener(new HomeShopListView.OnShopListViewClickListener() {
            @Override
            public void onShopClick(ShopBean shopBean) {
                // 地址包含店铺卖场以及经纬度，不包含门牌号
                AddrSearchRecordDbBean recordDbBean = new AddrSearchRecordDbBean();
                // The record keeps city, shop name and coordinates; the shop name takes the place
                // of the street address.
                recordDbBean.setCity(shopBean.getCityName());
                recordDbBean.setAddress(shopBean.getShopName());
                recordDbBean.setLatitude(shopBean.getLatitude());
                recordDbBean.setLongitude(shopBean.getLongitude());

                EventMsg eventMsg = new EventMsg();
                eventMsg.type = EventMsg.EventType.LOCATION_CHANGED;
                eventMsg.payload = recordDbBean;
                // The LOCATION_CHANGED event is posted and the address saved before locateShop, so
                // subscribers and the stored address already hold the new shop when the presenter
                // starts locating again.
                EventBus.getDefault().post(eventMsg);
                DqgApplication.saveAddress(getContext(), recordDbBean);
                presenter.locateShop(true);
            }

            @Override
            public void onRecommendClick(HomeRecommendBean recommendBean) {
                // The click is reported before dispatching, so it is logged even if the dispatch
                // opens nothing for an unlisted bizType.
                BiReporter.reportClickEvent("30",
                        String.valueOf(recommendBean.getRecommendId()), System.currentTimeMillis());
                dispatchRecommendClick(recommendBean);
            }
        });
    }

    /**
     * Entry point for the owner of this fragment; it does nothing until onCreateView has created
     * the presenter.
     */
    public void loadData(boolean isFirst) {
        if (presenter != null) {
            presenter.locateShop(isFirst);
        }
    }

    private void setupRecyclerView() {
        // Each grid row is divided into 12 spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 12);
        rvList.setLayoutManager(gridLayoutManager);
        adapter = new AllHarborAdapter(getContext(), rvList);
        rvList.setAdapter(adapter);
        AllHarborDecoration decoration = new AllHarborDecoration(getActivity());
        rvList.addItemDecoration(decoration);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After onDestroyView, ButterKnife's unbind clears the bound views, so a late
                // scroll callback must not touch the button.
                if (ivBackTop == null) {
                    return;
                }
                // 停止滚动时判断是否需要显示及隐藏返回顶部按钮
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 隐藏或显示返回顶部按钮
                    if (scrollY > ScreenUtils.getScreenHeight() * 1.0f) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the total follows the current offset rather
                // than the distance travelled.
                scrollY += dy;
            }
        });
        adapter.setItemClickListener(new AllHarborAdapter.AllHarborClickListener() {
            @Override
            public void onItemClick(View view, int position, int itemViewType) {
                handleItemClick(view, position, itemViewType);
            }

            @Override
            public void onSubItemClick(View view, View targetView, int position, int subPosition, int itemViewType, int parentPosition) {
                handleSubItemClick(view, targetView, position, subPosition, itemViewType, parentPosition);
            }
        });

        adapter.setGoodsClickListener(new GoodsItemClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goods) {
                // A stock of zero or less cannot be added; the user gets a toast and a failure
                // event is reported.
                if (goods.getGoodsStock() <= 0) {
                    showToast(R.string.toast_goods_out_of_stock);
                    BiReporter.reportClickEvent("48", "failedshoppingcar", System.currentTimeMillis());
                } else {
                    CartManager.CART.add(goods);
                    // Assumes the host activity is a New_MainActivity whose main fragment is a
                    // New_MainFragment, because the add-to-cart animation flies toward that
                    // fragment's cart icon. Any other host throws ClassCastException.
                    New_MainActivity activity = (New_MainActivity) getActivity();
                    AnimationUtils2.playAddCartAnimation(view, ((New_MainFragment) activity.getMainFragment()).getShopcarIcon(), goods.getCoverImage(), activity);

                    BiReporter.reportClickEvent("48", "shoppingcar", System.currentTimeMillis());
                }
            }
        });

        adapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                IntentNavigator.openGoodsListMore(getActivity());
            }
        });

        adapter.setPanicBuyClickListener(new PanicBuyGoodsClickListener() {
            @Override
            public void onPanicBuyGoodsClick(View view, PanicBuyGoodsBean goodsBean) {
                // getProId is parsed with Integer.parseInt, so a non-numeric promotion id throws
                // NumberFormatException.
                IntentNavigator.openGoodsDetailsWithStats(getActivity(), goodsBean.getGoodsId(), goodsBean.getStoreId(),
                        1178, goodsBean.getShopId(),
                        false, Integer.parseInt(goodsBean.getProId()));
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());

        // Both directions start enabled; setLoadState later narrows this to refresh-only once
        // nothing more can be loaded.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when the content cannot scroll further up,
                // that is, when it is at the top.
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Jumps to the top first so the refreshed list starts at its first item;
                // loadHome(false) is the pull-to-refresh variant, while retries and lazy loads
                // pass true.
                rvList.scrollToPosition(0);
                presenter.loadHome(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The presenter answers with setLoadState(true, ...), which keeps scrollY and
                // calls refreshComplete to close the footer.
                presenter.loadMore();
            }
        });
    }

    @Override
    public void setLoadState(boolean isLoadMore, boolean canPlugFooterView) {
        // 非加载更多时重置滚动距离
        if (!isLoadMore) {
            scrollY = 0;
        }
        // 控制PtrFrame刷新FooterView显示状态刷新模式
        if (canPlugFooterView) {
            // 能上拉更多, PtrFrame使用双向模式
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            // 禁用底部提示
            setLoadMoreEnabled(false);
        } else {
            // 已加载全部, PtrFrame仅使用下拉刷新模式
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            // 放出底部提示
            setLoadMoreEnabled(true);
        }

        // Called on every result, load-more or not, because it ends whichever header or footer
        // animation is running.
        ptrFrame.refreshComplete();
    }

    private void setLoadMoreEnabled(boolean enabled) {
        // The adapter shows its bottom tip only when nothing more can be pulled up, matching the
        // REFRESH-only mode above.
        adapter.setShowBottomTips(enabled);
    }

    @Override
    public void reloadContent() {
        // Hides both the error page and the shop list, then autoRefresh drives the header, which
        // in turn calls onRefreshBegin and loadHome(false).
        errorPage.setVisibility(View.GONE);
        shopListView.setVisibility(View.GONE);
        ptrFrame.autoRefresh();
    }

    @Override
    public void showError(String message, String errorCode) {
        // The null is cast to pick the List overload of replaceItems and empty the grid behind the
        // error page.
        adapter.replaceItems((List<TypedItem>) null);
        shopListView.setVisibility(View.GONE);
        ErrorPageUtils.bindErrorPage(errorPage, message, errorCode, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int errorAction) {
                // Retry uses loadHome(true), the same call lazyLoad makes for an empty list.
                presenter.loadHome(true);
            }
        });
        // 通知父控件隐藏抛球
        showPanicItem(null);
        // 隐藏返回顶部
        ivBackTop.setVisibility(View.GONE);
    }

    /**
     * position indexes adapter.getItems(), and the type of the item's data depends on
     * itemViewType: a recommendation list for TOP_BANNER, IMPORT_GOODS_LIST, KITCHEN_RECIPE_LIST
     * and TOP_CATEGORY, or a HomeSectionBean for TOP_NEWS and SUBJECT_GOODS_LIST. Every branch
     * that resolves a recommendation sets homeRecommendBean, which the tracking call at the end
     * reads.
     */
    @SuppressWarnings("unchecked")
    private void handleSubItemClick(View view, View targetView, int position, int subPosition, int itemViewType, int parentPos) {
        TypedItem typedItem = adapter.getItems().get(position);
        Object data = typedItem.getData();
        HomeRecommendBean homeRecommendBean = null;
        if (itemViewType == AllHarborAdapter.ItemType.TOP_BANNER.getType()) {
            homeRecommendBean = ((List<HomeRecommendBean>) data).get(subPosition);
            // The login rule is read by matching raw text in the extend JSON, so only the exact
            // sequence "needLogin":true, with no space after the colon, requires a login.
            if (homeRecommendBean.getExtendJson() != null
                    && homeRecommendBean.getExtendJson().contains("\"needLogin\":true")) {
                // 需要登录才能查看更多
                if (!DqgApplication.isLogin(getContext())) {
                    // When the user is not logged in, only the login screen opens; the banner's
                    // own target is not opened afterwards.
                    IntentNavigator.openLogin(getActivity());
                } else {
                    dispatchRecommendClick(homeRecommendBean);
                }
            } else {
                dispatchRecommendClick(homeRecommendBean);
            }
        } else if (itemViewType == AllHarborAdapter.ItemType.TOP_NEWS.getType()) {
            //跑马灯
            homeRecommendBean = ((HomeSectionBean) data).getRecommendList().get(subPosition);
            dispatchRecommendClick(homeRecommendBean);
            BiReporter.reportClickEvent("34",
                    String.valueOf(homeRecommendBean.getRecommendId()), System.currentTimeMillis());
        } else if (itemViewType == AllHarborAdapter.ItemType.IMPORT_GOODS_LIST.getType()) {
            List<HomeRecommendBean> recommendList = (List<HomeRecommendBean>) data;
            // An index past the last goods cell means the trailing "more" cell. With six goods,
            // subPosition 6 goes this way, reading the first recommendation of the second child of
            // the section held by the previous adapter item, position - 1.
            if (subPosition >= recommendList.size()) {
                //“更多”按钮
                HomeSectionBean sectionBean = (HomeSectionBean) adapter.getItems().get(position - 1).getData();
                if (sectionBean.getChildren().get(1).getRecommendList() == null || sectionBean.getChildren().get(1).getRecommendList().isEmpty()) {
                    return;
                }
                homeRecommendBean = sectionBean.getChildren().get(1).getRecommendList().get(0);
                dispatchRecommendClick(homeRecommendBean);
            } else {
                homeRecommendBean = recommendList.get(subPosition);
                GoodsBean goodsBean = AllHarborMapper.toGoods(homeRecommendBean, "");
                // Any other index is a goods cell: the recommendation is mapped to a GoodsBean and
                // opened through openGoodsDetail, which also reports the goods id.
                openGoodsDetail(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(), goodsBean.getStore().getStoreType(),
                        String.valueOf(goodsBean.getShopId()), goodsBean.getProId());
            }
        } else if (itemViewType == AllHarborAdapter.ItemType.SUBJECT_GOODS_LIST.getType()) {
            // Here the goods list comes from this item's own section, child 1, while the "more"
            // target comes from child 0 of the previous item's section, the reverse of
            // IMPORT_GOODS_LIST above.
            List<HomeRecommendBean> recommendList = ((HomeSectionBean) data).getChildren().get(1).getRecommendList();
            if (subPosition >= recommendList.size()) {
                HomeSectionBean sectionBean = (HomeSectionBean) adapter.getItems().get(position - 1).getData();
                if (sectionBean.getChildren().get(0).getRecommendList() == null || sectionBean.getChildren().get(0).getRecommendList().isEmpty()) {
                    return;
                }
                homeRecommendBean = sectionBean.getChildren().get(0).getRecommendList().get(0);
                dispatchRecommendClick(homeRecommendBean);
            } else {
                homeRecommendBean = recommendList.get(subPosition);
                GoodsBean goodsBean = AllHarborMapper.toGoods(homeRecommendBean, "");
                openGoodsDetail(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(), goodsBean.getStore().getStoreType(),
                        String.valueOf(goodsBean.getShopId()), goodsBean.getProId());
            }
        } else if (itemViewType == AllHarborAdapter.ItemType.KITCHEN_RECIPE_LIST.getType()) {
            List<HomeRecommendBean> recommendList = (List<HomeRecommendBean>) data;
            // bizType==673 recipe bizType==674 recipeAids
            if (subPosition < 5) {
                homeRecommendBean = recommendList.get(subPosition);
                if (homeRecommendBean.getBizType() == 673) {
                    IntentNavigator.openRecipeDetail(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()), false);
                    BiReporter.reportClickEvent("50",
                            String.valueOf(homeRecommendBean.getBizId()), System.currentTimeMillis());
                } else if (homeRecommendBean.getBizType() == 674) {
                    // 菜谱采购清单
                    IntentNavigator.openArticleDetail(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()), false);
                }
            }
        } else if (itemViewType == AllHarborAdapter.ItemType.SCRAMBLE_TRADE.getType()) {
            //限时折扣
        } else if (itemViewType == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {
            //品类
            List<HomeRecommendBean> recommendList = (List<HomeRecommendBean>) data;
            // The bounds check ignores taps on cells that have no matching recommendation.
            if (subPosition < recommendList.size()) {
                homeRecommendBean = recommendList.get(subPosition);
                dispatchRecommendClick(homeRecommendBean);
            }
        }

        if (homeRecommendBean != null) {
            // Sub-item taps are tracked with subPosition as the index, whereas handleItemClick
            // passes the adapter position.
            SensorsTracker.trackSectionClick(homeRecommendBean.getSectionId(), getString(R.string.home_title_market),
                    homeRecommendBean.getSectionName(), subPosition);
        }
    }

    private void handleItemClick(View view, int position, int itemViewType) {
        TypedItem typedItem = adapter.getItems().get(position);
        Object data = typedItem.getData();
        HomeRecommendBean homeRecommendBean = null;
        if (itemViewType == AllHarborAdapter.ItemType.TOP_SEARCH.getType()) {
            // The search screen is opened with no preset keyword.
            IntentNavigator.openSearch((Activity) getActivity(), 173, (String) null);
        } else if (itemViewType == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {
            //品类
        } else if (itemViewType == AllHarborAdapter.ItemType.NEW_USER_COUPON.getType()) { //新人专享红包专区
            // The coupon area needs a login. Logged-in users get a web page for the first coupon
            // recommendation, while an empty or null list opens nothing and is not tracked.
            if (DqgApplication.isLogin(getContext())) {
                // 已登录点击专享红包进入网页
                List<HomeRecommendBean> couponHomeRecommendList = (List<HomeRecommendBean>) typedItem.getData();
                if (couponHomeRecommendList != null && !couponHomeRecommendList.isEmpty()) {
                    homeRecommendBean = couponHomeRecommendList.get(0);
                    WebActivity.start(getContext(), homeRecommendBean.getRecommendTitle(), homeRecommendBean.getLinkUrl());
                }
            } else {
                // 未登录点击专享红包进入登录页面
                IntentNavigator.openLogin(getActivity());
            }
        } else if (itemViewType == AllHarborAdapter.ItemType.SHOP_BABY_SPACE.getType()) {
            //玩具馆
            List<HomeRecommendBean> recommendList = (List<HomeRecommendBean>) typedItem.getData();
            // Returning early here also skips the section tracking at the end.
            if (recommendList == null || recommendList.isEmpty()) return;
            homeRecommendBean = recommendList.get(0);
            dispatchRecommendClick(homeRecommendBean);
        } else if (itemViewType == AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType()
                || itemViewType == AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType()) {
            //超级大牌、热卖爆品
            GoodsBean goodsBean = AllHarborMapper.toGoods((HomeRecommendBean) data, "");
            openGoodsDetail(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(), goodsBean.getStore().getStoreType(),
                    String.valueOf(goodsBean.getShopId()), goodsBean.getProId());
        } else if (itemViewType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()
                || itemViewType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()
                || itemViewType == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            //优惠券集合
            homeRecommendBean = (HomeRecommendBean) data;
            dispatchRecommendClick(homeRecommendBean);
            if (itemViewType != AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
                AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType();
            }
        } else if (itemViewType == AllHarborAdapter.ItemType.SUBJECT_GOODS_TITLE.getType()) {
            //精品推荐
            HomeSectionBean sectionBean = (HomeSectionBean) data;
            // Any missing section, children or first-child list leaves homeRecommendBean null, so
            // nothing opens and nothing is tracked.
            if (sectionBean == null) {
                return;
            }
            if (sectionBean.getChildren() == null || sectionBean.getChildren().isEmpty()) {
                return;
            }
            if (sectionBean.getChildren().get(0).getRecommendList() != null
                    && !sectionBean.getChildren().get(0).getRecommendList().isEmpty()) {
                homeRecommendBean = sectionBean.getChildren().get(0).getRecommendList().get(0);
                dispatchRecommendClick(homeRecommendBean);
            }

        } else if (itemViewType == AllHarborAdapter.ItemType.DINE_WAY.getType()) {
            //点餐专区
            HomeRecommendBean recommendBean = (HomeRecommendBean) data;
            // Uses a local variable instead of homeRecommendBean, so this tap is dispatched but
            // not tracked as a section click.
            dispatchRecommendClick(recommendBean);
        }
        if (homeRecommendBean != null) {
            SensorsTracker.trackSectionClick(homeRecommendBean.getSectionId(), getString(R.string.home_title_market),
                    homeRecommendBean.getSectionName(), position);
        }
    }

    private void dispatchRecommendClick(HomeRecommendBean homeRecommendBean) {
        // Any bizType not listed here does nothing. Every case except 100 passes through
        // IntentNavigator, WebActivity, openGoodsDetail or openCategoryFromRecommend.
        switch (homeRecommendBean.getBizType()) {
            //点击推荐
            case 17:
                WebActivity.start(getActivity(), homeRecommendBean.getRecommendTitle(), homeRecommendBean.getLinkUrl());
                break;
            case 19:
                // The recommendation is turned into a GoodsBean so store id, store type, shop id
                // and promotion id come from one mapped object.
                GoodsBean goodsBean = AllHarborMapper.toGoods(homeRecommendBean, "");
                openGoodsDetail(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(), goodsBean.getStore().getStoreType(),
                        String.valueOf(goodsBean.getShopId()), goodsBean.getProId());
                break;
            case 18:
                // Reported before the category screen opens, with the recommendation id as the
                // value.
                BiReporter.reportClickEvent("32",
                        String.valueOf(homeRecommendBean.getRecommendId()), System.currentTimeMillis());
                openCategoryFromRecommend(homeRecommendBean);
                break;
            case 673:
                // getBizId is converted with Integer.valueOf for the recipe, article and
                // subscription screens, so a non-numeric id throws NumberFormatException.
                IntentNavigator.openRecipeDetail(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()), false);
                break;
            case 674:
                IntentNavigator.openArticleDetail(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()), false);
                break;
            case 672:
                IntentNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(homeRecommendBean.getBizId()));
                break;
            case 879:
                // A bizLevel of 0 is passed on as the root-category flag; any other level counts
                // as non-root.
                boolean isRootCategory = (homeRecommendBean.getBizLevel() == 0);
                IntentNavigator.openLivePlayerWithWifiCheck(getActivity(), getFragmentManager(), isRootCategory, homeRecommendBean.getLinkUrl());
                break;
            case 1752:
                IntentNavigator.openBabySpace(getActivity());
                break;
            // 视频播放链接
            case 100:
                // The link URL takes priority over the video URL; both open an ACTION_VIEW intent
                // typed video/mp4. When both are empty nothing opens, and with no app to handle
                // the intent startActivity throws ActivityNotFoundException.
                if (!TextUtils.isEmpty(homeRecommendBean.getLinkUrl())) {
                    Uri url1 = Uri.parse(homeRecommendBean.getLinkUrl());
                    Intent link2 = new Intent(Intent.ACTION_VIEW);
                    link2.setDataAndType(url1, "video/mp4");
                    startActivity(link2);
                } else if (!TextUtils.isEmpty(homeRecommendBean.getVideoUrl())) {
                    Uri url2 = Uri.parse(homeRecommendBean.getVideoUrl());
                    Intent link3 = new Intent(Intent.ACTION_VIEW);
                    link3.setDataAndType(url2, "video/mp4");
                    startActivity(link3);
                }
                break;
        }
    }

    private void openCategoryFromRecommend(HomeRecommendBean homeRecommendBean) {
        // The category is parsed from the recommendation's extend JSON with the shared Gson
        // instance.
        GoodsCategoryBean categoryBean = GsonProvider.getGson().fromJson(homeRecommendBean.getExtendJson(), GoodsCategoryBean.class);
        int cateLevel = categoryBean.getCateLevel();
        String primaryCategory = null;
        String secondaryCategory = null;
        // A level-1 category opens with itself as primary and "0" as secondary; any other level
        // uses its parent as primary and itself as secondary. With parent "12" and id "34" at
        // level 2, the pair is ("12", "34").
        if (cateLevel == 1) {
            primaryCategory = categoryBean.getCateId();
            secondaryCategory = "0";
        } else {
            primaryCategory = categoryBean.getCateParentId();
            secondaryCategory = categoryBean.getCateId();
        }

        // Goods type 63 goes to the store list for this category id instead of the category page.
        if (categoryBean.getGoodsType() == 63) {
            logLifecycle(categoryBean.getCateId());
        } else {
            openGoodsCategory(primaryCategory, secondaryCategory);
        }
    }

    private void logLifecycle(String storeClassFId) {
        // The category id is passed to StoreListActivity under the extra key "cate_id".
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", storeClassFId);
        startActivity(intent);
    }

    /**
     * 打开二级品类页
     */
    private void openGoodsCategory(String primaryCategory, String secondaryCategory) {
        IntentNavigator.openGoodsCate(getActivity(), primaryCategory, secondaryCategory);
    }

    private void openGoodsDetail(String goodsId, String storeId, int storeType, String shopId, int proId) {
        // Every goods-detail open is reported first, with the goods id as the value.
        BiReporter.reportClickEvent("47", String.valueOf(goodsId), System.currentTimeMillis());
        // The market title string is passed as the source label, along with the store type, so the
        // detail screen matching that store type opens.
        IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goodsId, storeId, storeType, shopId, false, proId, 0, getString(R.string.home_title_market));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
    }

    @Override
    public void showItems(List<TypedItem> items) {
        // An empty or null list shows the error page with a not-open title, hides the fly ball and
        // the back-to-top button, and still passes the list to the adapter so old rows are
        // cleared.
        if (items == null || items.size() == 0) {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorTitle("当前店铺尚未营业");
            showPanicItem(null);
            ivBackTop.setVisibility(View.GONE);
        } else {
            errorPage.setVisibility(View.GONE);
        }
        // A normal result always hides the shop list, so the grid and the shop list are never
        // shown together.
        shopListView.setVisibility(View.GONE);
        adapter.replaceItems(items);
    }

    @Override
    public void showShopList(HomeShopListBean homeShopListBean) {
        // Empties the grid with an empty list, so adapter.getItemCount() is 0 and lazyLoad's
        // reload check depends only on whether the shop list is shown.
        adapter.replaceItems(new ArrayList<TypedItem>());
        shopListView.setVisibility(View.VISIBLE);
        shopListView.setData(homeShopListBean);
        errorPage.setVisibility(View.GONE);
        // isVisibleToUser comes from the base fragment. When visible, the toast shows at once;
        // otherwise the flag defers it to the next lazyLoad.
        if (isVisibleToUser) {
            pendingAddressToast = false;
            showToast(getString(R.string.your_addr_not_in_service));
        } else {
            pendingAddressToast = true;
        }
        ivBackTop.setVisibility(View.GONE);
        showPanicItem(null);
    }

    @Override
    public void getTotalCount() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            ((HomeFragment) parentFragment).showKeXuanTab();
        }
    }

    @Override
    public void onLoadFinished() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            ((HomeFragment) parentFragment).showHarborTab();
        }

    }

    @Override
    public void showPanicItem(HomeRecommendBean recommendBeen) {
        // 通知父控件加载抛球
        if (getParentFragment() == null ||
                !(getParentFragment() instanceof HomeFragment)) {
            // Only a HomeFragment parent can show the fly ball. Passing null, as showError,
            // showItems and showShopList do, asks it to hide the ball.
            return;
        }
        ((HomeFragment) getParentFragment()).showFlyBall(recommendBeen);
    }

    @SensorsDataInstrumented
    @OnClick({R.id.iv_back_top})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_top) {
            // scrollY is not reset here; it falls back toward 0 through onScrolled as the smooth
            // scroll runs.
            rvList.smoothScrollToPosition(0);
        }
        // Reports the click to the SensorsData auto-track SDK after handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, after which the scroll listener's null check on
        // ivBackTop matters. The presenter is destroyed last.
        unbinder.unbind();
        presenter.destroy();
    }


    /**
     * Lets code outside this fragment open a recommendation with the same bizType routing used for
     * taps on the grid.
     */
    public void onRecommendClick(HomeRecommendBean recommendBean) {
        dispatchRecommendClick(recommendBean);
    }
}
