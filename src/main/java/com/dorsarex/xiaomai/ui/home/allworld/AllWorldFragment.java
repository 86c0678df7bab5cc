/*
 * Shows a feed of mixed items in a 12-column grid inside a pull-to-refresh frame, loads pages
 * through the presenter and routes taps to detail screens, web pages, video players, category
 * lists or the cart. onCreateView binds the views, creates the presenter and wires the list, and
 * lazyLoad asks for the first load only while the adapter is empty. The presenter answers through
 * showData, updateLoadState and showError. updateLoadState switches the frame between refresh-only
 * and refresh-plus-load-more. Most recommendation taps go through openRecommend, which branches on
 * bizType, and many also call trackRecommendClick. The EventBus registration made in onViewCreated
 * is undone in onDestroyView.
 */
package com.dorsarex.xiaomai.ui.home.allworld;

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
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.allworld.adapter.AllWorldAdapter;
import com.dorsarex.xiaomai.ui.home.decoration.AllWorldDecoration;
import com.dorsarex.xiaomai.ui.home.multiitem.AllWorldItem;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllWorldFragment extends BaseLazyFragment implements AllWorldContract.AllWorldView {

    /**
     * The bound views are filled in by ButterKnife.bind in onCreateView and set back to null when
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    /**
     * Created in onCreateView with this fragment as its view; getPresenter hands it to the base
     * class.
     */
    private AllWorldContract.AllWorldPresenter presenter;
    private AllWorldAdapter adapter;
    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Running sum of vertical scroll deltas, compared with one screen height to decide whether the
     * back-to-top button shows; updateLoadState resets it when isRefresh is false.
     */
    private int scrollDistance = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_all_world, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new AllWorldPresenter(this);
        // The presenter and the adapter both exist once onCreateView returns, and lazyLoad relies
        // on that when it calls adapter.getItemCount().
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onEvent receive posted EventMsg objects; onDestroyView unregisters, so each view
        // lifetime registers once.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. A PANIC_BUY_TIME_OUT message reloads the feed with loadData(false),
     * and every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case PANIC_BUY_TIME_OUT:
                presenter.loadData(false);
                break;
            default:
                break;
        }
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads only while nothing is shown yet, so returning to the tab after data has arrived
        // does not fetch again; the true flag marks this as the initial load.
        if(adapter.getItemCount() == 0) {
            presenter.loadData(true);
        }
    }

    private void initViews() {
        // Twelve spans, and each item's getSize() in the lookup below sets how many it covers: 12
        // fills a row, 6 puts two side by side, 4 puts three.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 12));
        rvList.addItemDecoration(new AllWorldDecoration());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility changes only when scrolling stops. The button appears once the summed
                // distance exceeds one screen height; for example, 2000 px scrolled on a 1920 px
                // tall screen shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollDistance > ScreenUtils.getScreenHeight() * 1.0f) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum follows the net offset from the
                // top.
                scrollDistance += dy;
            }
        });

        adapter = new AllWorldAdapter(getActivity());
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The span size comes straight from the item at that data position.
                AllWorldItem item = adapter.getItem(position);
                return item.getSize();
            }
        });
        rvList.setAdapter(adapter);

        final PtrLoadingHeader headerPtr = new PtrLoadingHeader(getContext());
        final PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Starts refresh-only; updateLoadState turns on load-more (Mode.BOTH) only when the
        // presenter reports more pages.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(headerPtr);
        // The header and footer are also registered as UI handlers so they get the pull-progress
        // and completion callbacks that drive their animation.
        ptrFrame.addPtrUIHandler(headerPtr);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal drags do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content cannot scroll further up, using the
                // library's default check; load-more uses the matching bottom check.
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrame) {
                // Jumps to the top before reloading; the result comes back through
                // updateLoadState, whose refreshComplete closes the header.
                rvList.scrollToPosition(0);
                presenter.loadData(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrame) {
                // Requests the next page; completion is also signalled through updateLoadState.
                presenter.loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only recommend-goods items react to this listener; taps on other item types do
                // nothing here.
                AllWorldItem item = adapter.getData().get(i);
                if (item.getItemType() == AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS.getType()) {
                    HomeRecommendBean goods = (HomeRecommendBean) item.getData();
                    // Maps the recommendation to a GoodsBean to get ids and store type; proType
                    // 999 becomes the boolean argument.
                    GoodsBean goodsBean = AllHarborMapper.toGoods(goods, "");
                    IntentNavigator.openGoodsDetailsWithStats(getActivity(), goodsBean.getGoodsId(), "" + goodsBean.getStoreId(),
                            goodsBean.getStoreType(), "" + goodsBean.getShopId(), goodsBean.getProType() == 999,
                            goodsBean.getProId());
                    // The adapter position i is reported as the slot index.
                    trackRecommendClick(goods, i);
                }
            }
        });
        adapter.setCallback(new AllWorldAdapter.ItemCallback() {
            @Override
            public void onSearchClick(AllWorldItem item) {
                // Opens search with a fixed request code and no preset keyword.
                IntentNavigator.openSearch(getActivity(), 1111, (String) null);
            }

            @Override
            public void onBannerClick(HomeRecommendBean recommond) {
                // The click is reported before navigation, whether or not the user is logged in.
                BiReporter.reportClickEvent("30", String.valueOf(recommond.getRecommendId()), System.currentTimeMillis());
                // Whether login is needed comes from a plain substring search of the extend JSON,
                // so only the exact text "needLogin":true counts. A logged-out user is sent to
                // login and the target is not opened.
                if (recommond.getExtendJson() != null && recommond.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLoggedIn(getContext())) {
                        IntentNavigator.openLogin(getActivity());
                    } else {
                        openRecommend(recommond);
                    }
                } else {
                    openRecommend(recommond);
                }
                // Tracked at position 0 whether the target opened or the login screen was shown.
                trackRecommendClick(recommond, 0);
            }

            @Override
            public void onCategoryClick(HomeRecommendBean recommond) {
                openRecommend(recommond);
            }

            @Override
            public void onRecommendImageClick(HomeRecommendBean recommond) {
                openRecommend(recommond);
                trackRecommendClick(recommond, 0);
            }

            @Override
            public void onMoreClick() {
                BiReporter.reportClickEvent("283", "", System.currentTimeMillis());
                IntentNavigator.openPanicBuyGoodsList(getActivity());
            }

            @Override
            public void onPanicBuyGoodsClick(PanicBuyGoodsBean item) {
                // Passes a fixed store type and false for the flag that other paths derive from
                // proType 999; the string proId is parsed to an int.
                IntentNavigator.openGoodsDetailsWithStats(getActivity(), item.getGoodsId(), item.getStoreId(),
                        1037, item.getShopId(), false, Integer.parseInt(item.getProId()));
            }

            @Override
            public void onSectionTitleClick(AllWorldItem item) {
                // Walks from the section to its first child and then to that child's first
                // recommendation; a null or empty level at any step makes the tap do nothing.
                HomeSectionBean section = (HomeSectionBean) item.getData();
                if (section == null) return;
                if (section.getChildren() == null || section.getChildren().isEmpty()) return;
                if (section.getChildren().get(0).getRecommendList() == null || section
                        .getChildren().get(0).getRecommendList().isEmpty()) {
                    return;
                }
                HomeRecommendBean recommond = section.getChildren().get(0).getRecommendList()
                        .get(0);
                openRecommend(recommond);
                // Only sections 48, 51, 54 and 57 send an extra click report, each with its own
                // event id; every section reaching this point is still tracked below.
                if (section.getSectionId() == 48) {
                    BiReporter.reportClickEvent("204",
                            String.valueOf(section.getSectionId()), System.currentTimeMillis());
                } else if (section.getSectionId() == 51) {
                    BiReporter.reportClickEvent("205",
                            String.valueOf(section.getSectionId()), System.currentTimeMillis());
                } else if (section.getSectionId() == 54) {
                    BiReporter.reportClickEvent("206",
                            String.valueOf(section.getSectionId()), System.currentTimeMillis());

                } else if (section.getSectionId() == 57) {
                    BiReporter.reportClickEvent("207",
                            String.valueOf(section.getSectionId()), System.currentTimeMillis());

                }
                trackRecommendClick(recommond, 0);
            }

            @Override
            public void onGoodsClick(GoodsBean goods) {
                IntentNavigator.openGoodsDetailsByStoreType(getActivity(), goods.getGoodsId(),
                        "" + goods.getStoreId(), goods.getStoreType(), "" + goods.getShopId(),
                        goods.getProType() == 999, goods.getProId(), 0, getString(R.string.home_title_world));
            }

            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                // Goods whose first promotion has proType 998 or 999 open the detail page instead
                // of going into the cart; only the first promotion is checked.
                if (goods.getPromotionList() != null && !goods.getPromotionList().isEmpty()
                        && (goods.getPromotionList().get(0).getProType() == 998 ||
                        goods.getPromotionList().get(0).getProType() == 999)) {
                    onGoodsClick(goods);
                } else {
                    // Zero or negative stock shows a toast, reports a failure and adds nothing.
                    if (goods.getGoodsStock() <= 0) {
                        showToast(R.string.toast_goods_out_of_stock);
                        BiReporter.reportClickEvent("226", "failedshoppingcar", System
                                .currentTimeMillis());

                        return;
                    }
                    BiReporter.reportClickEvent("226", String.valueOf(goods.getGoodsId()), System
                            .currentTimeMillis());
                    CartManager.CART.add(goods);
                    // The casts require the host to be New_MainActivity with a New_MainFragment as
                    // its main fragment; any other host throws ClassCastException.
                    New_MainActivity activity = (New_MainActivity) getActivity();
                    // The cover image is animated from the tapped view to the cart icon after the
                    // goods are added to the shared cart.
                    AnimationUtils2.playAddCartAnimation(view, ((New_MainFragment) activity.getMainFragment()).getShopcarIcon(),
                            goods.getCoverImage(), activity);
                }
            }

            @Override
            public void onLimitGroupGoodsClick(LimitGroupGoodsBean item) {
                // Any non-zero isMyGroup opens the user's own group, which needs lastGroup for the
                // order id; a null lastGroup makes the tap do nothing. Otherwise the goods detail
                // opens with store type 0.
                if (item.getIsMyGroup() != 0) {
                    if (item.getLastGroup() == null) return;
                    BiReporter.reportClickEvent("191", String.valueOf(item.getGoodsId()), System
                            .currentTimeMillis());

                    String groupId = String.valueOf(item.getMyGbId());
                    IntentNavigator.openJoinGroupGoodsDetails(getActivity(), groupId,
                            item.getLastGroup().getOrderId());
                } else {
                    IntentNavigator.openGoodsDetailsTracked(getActivity(), String.valueOf(item.getGoodsId()),
                            String.valueOf(item.getStoreId()), 0, String.valueOf(item.getShopId()), true);
                }
            }

            @Override
            public void onGroupMoreClick() {
                BiReporter.reportClickEvent("283", "", System.currentTimeMillis());
                IntentNavigator.openLimitGroupGoods(getActivity());
            }

            @Override
            public void onLimitGroupClick(LimitGroupGoodsBean item) {
                // Unlike onLimitGroupGoodsClick, only isMyGroup == 1 takes the own-group path, and
                // no click report is sent.
                if (item.getIsMyGroup() == 1) {
                    if (item.getLastGroup() == null) return;
                    String groupId = String.valueOf(item.getMyGbId());
                    IntentNavigator.openJoinGroupGoodsDetails(getActivity(), groupId,
                            item.getLastGroup().getOrderId());
                } else {
                    IntentNavigator.openGoodsDetailsTracked(getActivity(), String.valueOf(item.getGoodsId()),
                            String.valueOf(item.getStoreId()), 0, String.valueOf(item.getShopId()), true);
                }
            }

            @Override
            public void onSectionClick(HomeSectionBean section) {
                // Each missing level falls back to the generic more-goods list, whereas
                // onSectionTitleClick does nothing in the same cases.
                if (section == null) {
                    IntentNavigator.openGoodsListMore(getActivity());
                    return;
                }
                if (section.getChildren() == null || section.getChildren().isEmpty()) {
                    IntentNavigator.openGoodsListMore(getActivity());
                    return;
                }
                if (section.getChildren().get(0).getRecommendList() == null || section
                        .getChildren().get(0).getRecommendList().isEmpty()) {
                    IntentNavigator.openGoodsListMore(getActivity());
                    return;
                }
                HomeRecommendBean recommond = section.getChildren().get(0).getRecommendList()
                        .get(0);
                openRecommend(recommond);
                trackRecommendClick(recommond, 0);
            }
        });
    }

    private void openRecommend(HomeRecommendBean recommond) {
        // Branches on bizType and ignores unknown values. Cases 674, 672 and 673 parse bizId with
        // Integer.valueOf, so bizId has to be numeric there.
        switch (recommond.getBizType()) {
            case 100:
                // linkUrl is tried before videoUrl, and nothing opens when both are empty. The URL
                // goes out through ACTION_VIEW typed video/mp4, and startActivity throws
                // ActivityNotFoundException if no app handles it.
                if (!TextUtils.isEmpty(recommond.getLinkUrl())) {
                    Uri uri = Uri.parse(recommond.getLinkUrl());
                    //调用系统自带的播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(recommond.getVideoUrl())) {
                    Uri uri = Uri.parse(recommond.getVideoUrl());
                    //调用系统自带的播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }

                break;
            case 17:
                WebActivity.start(getActivity(), recommond.getRecommendTitle(), recommond
                        .getLinkUrl());
                break;
            case 18:
                BiReporter.reportClickEvent("32", String.valueOf(recommond.getRecommendId()), System
                        .currentTimeMillis());
                jumpToCategory(recommond);
                break;
            case 19:
                // The store id is read from goods.getStore() here, while the other detail paths
                // use getStoreId().
                GoodsBean goods = AllHarborMapper.toGoods(recommond, "");
                openGoodsDetail(goods.getGoodsId(), goods.getStore().getStoreId(), String.valueOf(goods
                                .getShopId()),
                        goods.getStoreType(), goods.getProType() == 999);
                break;
            case 879:
                // bizLevel 0 becomes the boolean flag passed to the live player.
                IntentNavigator.openLivePlayerWithWifiCheck(getActivity(), getFragmentManager(), recommond
                        .getBizLevel() == 0, recommond.getLinkUrl());
                break;
            case 674:
                IntentNavigator.openArticleDetail(getActivity(), Integer.valueOf(recommond.getBizId()).intValue(),
                        false);
                break;
            case 672:
                IntentNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(recommond.getBizId()).intValue());
                break;
            case 673:
                IntentNavigator.openRecipeDetail(getActivity(), Integer.valueOf(recommond.getBizId()).intValue(),
                        false);
                break;
            default:
                break;
        }
    }

    private void jumpToCategory(HomeRecommendBean recommond) {
        // The category that picks the destination is parsed from the recommendation's extend JSON.
        GoodsCategoryBean category = GsonProvider.getGson().fromJson(recommond.getExtendJson(),
                GoodsCategoryBean.class);
        String parentId;
        String currentId;
        // For a level-1 category the category is the parent and the current id is "0"; otherwise
        // the parent comes from cateParentId. For example, parent 12 with cate 34 opens 12 with 34
        // selected.
        if (category.getCateLevel() == 1) {//一级分类
            parentId = category.getCateId();
            currentId = "0";
        } else {//二级分类
            parentId = category.getCateParentId();
            currentId = category.getCateId();
        }
        // goodsType 63 opens the store list filtered by cateId and ignores the parent/current
        // pair.
        if(category.getGoodsType() == 63){
            toStoreList(category.getCateId());
        }else{
            toMoreGoods(parentId, currentId);
        }
    }

    private void toStoreList(String cateId) {
        //跳转到商店列表
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        // The category id is sent under the "cate_id" key.
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    /**
     * 跳转到更多商品
     */
    private void toMoreGoods(String parentId, String currentId) {
        IntentNavigator.openGoodsCate(getActivity(), parentId, currentId);
    }

    private void openGoodsDetail(String goodsId, String storeId, String shopId, int storeType, boolean
            isEndowment) {
        IntentNavigator.openGoodsDetailsTracked(getActivity(), goodsId, storeId, storeType, shopId, isEndowment);
    }

    /**
     * Public entry point to the same bizType dispatch used by the click callbacks.
     */
    public void handleRecommend(HomeRecommendBean recommond) {
        openRecommend(recommond);
    }

    /**
     * Reports the recommendation's section id and name, this tab's title and the slot position.
     */
    public void trackRecommendClick(HomeRecommendBean goods, int goodPosition) {
        SensorsTracker.trackClickPit(
                goods.getSectionId(),
                getString(R.string.home_title_world),
                goods.getSectionName(),
                Integer.valueOf(goodPosition));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, so nothing may touch them after this point;
        // EventBus is unregistered to match onViewCreated.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showData(List<AllWorldItem> items) {
        // A null or empty list hides the back-to-top button and shows the empty page without
        // clearing the adapter, so earlier items stay behind it.
        if (items == null || items.size() == 0) {
            ivBackTop.setVisibility(View.GONE);
            ErrorPageUtils.showEmpty(errorPage, "暂无数据");
            return;
        }
        errorPage.setVisibility(View.GONE);
        // Replaces the whole list instead of appending to it.
        adapter.setNewData(items);
    }

    @Override
    public void updateLoadState(boolean isRefresh, boolean isShowMore) {
        // Only loads reported with isRefresh false restart the back-to-top distance count.
        if (!isRefresh) {
            scrollDistance = 0;
        }
        // The footer is removed on every call so there is at most one end-of-list tip; it is added
        // back only when no more pages remain, which is also when load-more is turned off.
        adapter.removeAllFooterView();
        if (isShowMore) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            adapter.addFooterView(createFooterView());
        }
        // Ends any header or footer animation still running.
        ptrFrame.refreshComplete();
    }

    private View createFooterView() {
        return View.inflate(getActivity(), R.layout.item_bottom_tips, null);
    }

    @Override
    public void showError(String title, String content) {
        ivBackTop.setVisibility(View.GONE);
        ErrorPageUtils.showError(errorPage, title, content, new ErrorPage
                .OnRetryListener() {
            @Override
            public void onRetry(int type) {
                // Retry reloads as an initial load.
                presenter.loadData(true);
            }
        });
    }

    @OnClick(R.id.iv_back_top)
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back_top) {
            // Scrolls smoothly to the top; the negative deltas bring scrollDistance down, so the
            // idle check then hides the button.
            rvList.smoothScrollToPosition(0);
        }
    }

}
