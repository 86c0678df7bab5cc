/*
 * Shows a pull-to-refresh grid of mixed feed rows and turns taps on them into navigation, cart
 * adds and analytics reports. onCreateView binds the views, creates the presenter and wires the
 * list through initViews. lazyLoad asks the presenter for the first page, and the presenter
 * answers through showData, finishRefresh and showError. Pulling down calls loadData(false),
 * pulling up calls loadMore, and a panic-buy timeout event also reloads. Taps on banners,
 * categories and sections, and calls to openRecommend, all go through handleRecommendClick, which
 * picks a destination by business type.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.kexuan.adapter.KeXuanAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.search.SearchResultActivity;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeXuanFragment extends BaseLazyFragment implements KeXuanContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private Unbinder unbinder;
    private KeXuanContract.Presenter presenter;
    private KeXuanAdapter adapter;
    /**
     * Running vertical scroll offset in pixels, summed from onScrolled deltas and read when
     * scrolling stops to decide the back-to-top button; finishRefresh resets it to 0 after a
     * non-refresh load.
     */
    private int scrollY = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so layout params from the container are not applied to the root
        // view.
        View inflate = inflater.inflate(R.layout.fragment_all_world, null);
        unbinder = ButterKnife.bind(this, inflate);
        // Created before initViews so that every listener wired there, and lazyLoad, finds a
        // presenter to call.
        presenter = new KeXuanPresenter(this);
        initViews();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each recreated view holds exactly
        // one subscription; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Only PANIC_BUY_TIME_OUT is handled: it reloads with isFirst false, the same call a
        // pull-down makes. Other event types are ignored.
        switch (msg.type) {
            case PANIC_BUY_TIME_OUT:
                presenter.loadData(false);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads only while the adapter is empty, so returning to a filled tab does not refetch;
        // this first load passes isFirst true.
        if (adapter.getItemCount() == 0) {
            presenter.loadData(true);
        }
    }

    private void initViews() {
        // Twelve spans per row, and each item's width comes from the span size lookup below. For
        // example, an item of size 6 takes half a row and one of size 12 takes the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new KeXuanSpacingDecoration());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is decided only when scrolling stops. With a 1920 px screen, a net
                // scroll of 2000 px shows the button and 1500 px hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollY > 1.0f * ScreenUtils.getScreenHeight()) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive going down and negative going up, so scrollY follows the net
                // offset from the top.
                scrollY = scrollY + dy;
            }
        });
        adapter = new KeXuanAdapter(getActivity());
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The width of every row is its ItemType size, read through KeXuanItem.getSize.
                return adapter.getItem(position).getSize();
            }
        });
        rvList.setAdapter(adapter);

        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Starts in refresh-only mode; finishRefresh switches to BOTH when more pages exist, which
        // enables the pull-up footer.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Ignores pulls that begin with horizontal movement, so sideways gestures inside rows do
        // not start a refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Jumps to the top before reloading so the refreshed first page is shown from its
                // start.
                rvList.scrollToPosition(0);
                presenter.loadData(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Reachable only in BOTH mode, which finishRefresh sets when the presenter reports
                // more data.
                presenter.loadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeXuanItem item = KeXuanFragment.this.adapter.getData().get(position);
                // Only recommended-goods and top-goods-list rows react to a plain item tap, and
                // their data is cast to HomeRecommendBean; taps on other row types do nothing
                // here.
                if (item.getItemType() == KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType()
                        || item.getItemType() == KeXuanAdapter.ItemType.TOP_GOODS_LIST.getType()) {
                    HomeRecommendBean goods = (HomeRecommendBean) item.getData();
                    // Maps the recommend to a GoodsBean to get its ids; the numeric store and shop
                    // ids become strings by concatenation with an empty string.
                    GoodsBean goodsBean = AllHarborMapper.toGoods(goods, "");
                    IntentNavigator.openGoodsDetailsWithStats(KeXuanFragment.this.getActivity(),
                            goodsBean.getGoodsId(), goodsBean.getStoreId() + "", goodsBean.getStoreType(),
                            goodsBean.getShopId() + "", false, goodsBean.getProId());
                    reportSection(goods, position);
                }

            }
        });
        adapter.setListener(new KeXuanAdapter.KeXuanListener() {
            @Override
            public void onSearchClick(KeXuanItem searchWord) {
                // Opens search with the fixed code 1655 (the same value onRecommendMoreClick puts
                // under search_world) and a null string argument.
                IntentNavigator.openSearch((Activity) getActivity(), 1655, (String) null);
            }

            @Override
            public void onBannerClick(HomeRecommendBean bean) {
                BiReporter.reportClickEvent("333", String.valueOf(bean.getRecommendId()), System.currentTimeMillis());
                // Login is required only when the raw extend JSON contains the exact text
                // "needLogin":true. A logged-out user is sent to one-key login and the recommend
                // is not opened.
                if (bean.getExtendJson() != null && bean.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLogin(getContext())) {
                        IntentNavigator.startOneKeyLogin(getActivity());
                    } else {
                        handleRecommendClick(bean);
                    }
                } else {
                    handleRecommendClick(bean);
                }
                // The section click is reported whether or not navigation happened, and always
                // with position 0.
                reportSection(bean, 0);
            }

            @Override
            public void onCategoryClick(HomeRecommendBean category) {
                handleRecommendClick(category);
                reportSection(category, 0);
            }

            @Override
            public void onPanicMoreClick() {
                BiReporter.reportClickEvent("336", "", System.currentTimeMillis());
                IntentNavigator.openKXPanicBuyGoodsList(getActivity());
            }

            @Override
            public void onPanicItemClick(PanicBuyGoodsBean panicBuyGoods) {
                BiReporter.reportClickEvent("335", panicBuyGoods.getSkuId(), System.currentTimeMillis());
                // Store type is fixed at 2 for panic items. proId is parsed from a string, so a
                // non-numeric proId throws NumberFormatException.
                IntentNavigator.openGoodsDetailsWithStats(getActivity(), panicBuyGoods.getGoodsId(), panicBuyGoods.getStoreId(),
                        2, panicBuyGoods.getShopId(), false, Integer.parseInt(panicBuyGoods.getProId()));
            }

            @Override
            public void onRecommendMoreClick() {
                // Opens the search results screen directly, with an empty bundle_data and
                // search_world set to 1655.
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bundle_data", "");
                bundle.putInt("search_world", 1655);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onGoodsClick(GoodsBean goodsBean) {
                BiReporter.reportClickEvent("355", goodsBean.getSkuId(), System.currentTimeMillis());
                // proType 999 marks the detail page as a panic-buy item; the home title string is
                // passed as the last argument.
                boolean isPanic = goodsBean.getProType() == 999 ? true : false;
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goodsBean.getGoodsId(),
                        goodsBean.getStoreId() + "", goodsBean.getStoreType(), goodsBean.getShopId() + "", isPanic, goodsBean.getProId(), 0,getString(R.string.home_title_selected));
            }

            @Override
            public void onCartAddClick(View view, GoodsBean bean) {
                BiReporter.reportClickEvent("356", bean.getSkuId(), System.currentTimeMillis());
                // Goods whose first promotion has type 998, 999 or 1640 are not added to the cart;
                // the tap goes to onGoodsClick, which opens the detail page instead. Only the
                // first promotion in the list is checked.
                if (bean.getPromotionList() != null
                        && !bean.getPromotionList().isEmpty()
                        && (bean.getPromotionList().get(0).getProType() == 998
                        || bean.getPromotionList().get(0).getProType() == 999
                        || bean.getPromotionList().get(0).getProType() == 1640)) {
                    onGoodsClick(bean);
                } else {
                    // Zero or negative stock shows an out-of-stock toast, reports click 226 with a
                    // failure tag instead of the goods id, and stops there.
                    if (bean.getGoodsStock() <= 0) {
                        showToast(R.string.toast_goods_out_of_stock);
                        BiReporter.reportClickEvent("226", "failedshoppingcar", System.currentTimeMillis());
                        return;
                    }
                    BiReporter.reportClickEvent("226", String.valueOf(bean.getGoodsId()), System.currentTimeMillis());
                    CartManager.CART.add(bean);
                    // The host must be a New_MainActivity whose main fragment is a
                    // New_MainFragment. That fragment supplies the cart icon the add-to-cart
                    // animation flies toward.
                    New_MainActivity activity = (New_MainActivity) getActivity();
                    AnimationUtils2.playAddToCartAnimation(view, ((New_MainFragment)activity.getMainFragment()).getShopcarIcon(), bean.getCoverImage(), activity);
                }
            }

            @Override
            public void onSectionClick(HomeSectionBean bean) {
                BiReporter.reportClickEvent("345", String.valueOf(bean.getSectionId()), System.currentTimeMillis());
                // Only the first child's first recommend is opened and reported; a section with no
                // children or no recommends does nothing further.
                if (bean == null || bean.getChildren() == null || bean.getChildren().isEmpty()) return;
                if (bean.getChildren().get(0).getRecommendList() != null && !bean.getChildren().get(0).getRecommendList().isEmpty()) {
                    HomeRecommendBean recommendBean = bean.getChildren().get(0).getRecommendList().get(0);
                    handleRecommendClick(recommendBean);
                    reportSection(recommendBean, 0);
                }
            }
        });
    }

    private void handleRecommendClick(HomeRecommendBean recommend) {
        // Dispatches on business type, and any type not listed does nothing. Types 673, 674 and
        // 672 parse bizId with Integer.valueOf, which throws on a non-numeric id.
        switch (recommend.getBizType()) {
            case 673:
                IntentNavigator.openArticleDetail(getActivity(), Integer.valueOf(recommend.getBizId()), false);
                break;
            case 674:
                IntentNavigator.openRecipeDetail(getActivity(), Integer.valueOf(recommend.getBizId()), false);
                break;
            case 18:
                BiReporter.reportClickEvent("32", String.valueOf(recommend.getRecommendId()), System.currentTimeMillis());
                // Type 18 reports click 32 with the recommend id before opening its category.
                handleCategoryRecommend(recommend);
                break;
            case 19:
                // Type 19 maps the recommend to goods and opens its detail page, flagged as
                // panic-buy when proType is 999.
                GoodsBean goodsBean = AllHarborMapper.toGoods(recommend, "");
                openGoodsList(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(),
                        String.valueOf(goodsBean.getShopId()), goodsBean.getStoreType(), goodsBean.getProType() == 999 ? true : false);
                break;
            case 17:
                WebActivity.start(getActivity(), recommend.getRecommendTitle(), recommend.getLinkUrl());
                break;
            case 100:
                // linkUrl takes priority over videoUrl, and nothing opens if both are empty. The
                // mp4 type lets the system pick a video player; startActivity throws
                // ActivityNotFoundException if no app handles it.
                if (!TextUtils.isEmpty(recommend.getLinkUrl())) {
                    Uri videoUri = Uri.parse(recommend.getLinkUrl());
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    videoIntent.setDataAndType(videoUri, "video/mp4"); // 指定类型
                    startActivity(videoIntent);
                } else if (!TextUtils.isEmpty(recommend.getVideoUrl())) {
                    Uri videoUri = Uri.parse(recommend.getVideoUrl());
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    videoIntent.setDataAndType(videoUri, "video/mp4"); // 指定类型
                    startActivity(videoIntent);
                }
                break;
            case 672:
                IntentNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(recommend.getBizId()));
                break;
            case 879:
                // Type 879 passes true when bizLevel is 0, together with the link URL, to the
                // live-player launcher that checks for Wi-Fi.
                IntentNavigator.openLivePlayerWithWifiCheck(getActivity(), getFragmentManager(), recommend.getBizLevel() == 0, recommend.getLinkUrl());
                break;
        }
    }

    private void handleCategoryRecommend(HomeRecommendBean recommend) {
        // The category data is parsed from the recommend's extend JSON.
        GoodsCategoryBean goodsCategory =
                GsonProvider.getGson().fromJson(recommend.getExtendJson(), GoodsCategoryBean.class);
        String cateId, subCateId;
        // A level-1 category opens itself with sub-category "0"; a deeper category opens its
        // parent with itself as the sub-category. For example, id "45" under parent "12" gives
        // openCategory("12", "45").
        if (goodsCategory.getCateLevel() == 1) {
            cateId = goodsCategory.getCateId();
            subCateId = "0";
        } else {
            cateId = goodsCategory.getCateParentId();
            subCateId = goodsCategory.getCateId();
        }
        // Goods type 63 opens a store list instead, keyed by the category's own id whatever its
        // level.
        if (goodsCategory.getGoodsType() == 63) {
            openStoreList(goodsCategory.getCateId());
        } else {
            openCategory(cateId, subCateId);
        }
    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }


    /**
     * 入口 跳转到商品分类
     */
    private void openCategory(String cateId, String subCateId) {
        IntentNavigator.openGoodsCate(getActivity(), cateId, subCateId);
    }


    private void openGoodsList(String goodsId, String storeId, String shopId, int storeType, boolean isPanic) {
        IntentNavigator.openGoodsDetailsTracked(getActivity(), goodsId, storeId, storeType, shopId, isPanic);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, and the unregister mirrors the register in
        // onViewCreated.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showData(List<KeXuanItem> list) {
        // Non-empty data replaces all rows. Null or empty data leaves the adapter untouched, shows
        // the no-data error page and hides the back-to-top button.
        if (list != null && list.size() != 0) {
            errorPage.setVisibility(View.GONE);

            adapter.setNewData(list);
        } else {
            ivBackTop.setVisibility(View.GONE);
            ErrorPageUtils.showErrorPage(errorPage, "暂无数据");
        }


    }

    /**
     * Public entry that runs the same business-type dispatch used for in-list taps.
     */
    public void openRecommend(HomeRecommendBean recommend) {
        handleRecommendClick(recommend);
    }

    /**
     * Sends a click-pit analytics event with the recommend's section id and section name, the home
     * title string and the row position.
     */
    public void reportSection(HomeRecommendBean entity, int position) {
        //首页组件点击埋点上报
        SensorsTracker.trackClickPit(entity.getSectionId(), getString(R.string.home_title_selected), entity.getSectionName(), position);
    }

    @Override
    public void finishRefresh(boolean IsRefresh, boolean hasMore) {
        // Only a call with the refresh flag false resets scrollY; a call with true keeps the
        // accumulated offset.
        if (!IsRefresh) {
            scrollY = 0;
        }
        // Old footers are removed first so the bottom tip is never added twice across loads. The
        // tip comes back only when there is no more data, while BOTH mode turns pull-up loading
        // on.
        adapter.removeAllFooterView();
        if (hasMore) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            adapter.addFooterView(createBottomTipsView());
        }
        // Ends the loading state of whichever header or footer started the pull.
        ptrFrame.refreshComplete();
    }

    private View createBottomTipsView() {
        return View.inflate(getActivity(), R.layout.item_bottom_tips, null);
    }

    @Override
    public void showError(String tag, String msg) {
        ivBackTop.setVisibility(View.GONE);
        ErrorPageUtils.showRetryErrorPage(errorPage, tag, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int id) {

                // Retry repeats the first load, with isFirst true.
                presenter.loadData(true);
            }
        });
    }


    @SensorsDataInstrumented
    @OnClick(R.id.iv_back_top)
    public void onClick(View view) {
        // The id check guards only the scroll; the analytics tracking call runs for every click.
        int i = view.getId();
        if (i == R.id.iv_back_top) {
            rvList.smoothScrollToPosition(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
