/*
 * Shows a pull-to-refresh list of group-buy goods under a header with a banner, an introduce link
 * and a title bar that turns opaque as the list scrolls. onCreate sets up scrolling, builds the
 * adapter with its header, then asks the presenter for the group list. showLimitGroupList takes
 * proId from the first group entry and requests page pageIndex of goods, 40 per request, and fills
 * the banner. showGoodsList replaces the items on page 1 and appends them on later pages.
 * Pull-down resets pageIndex to 1 and reloads the group list; pull-up increments pageIndex and
 * requests the next page for the same proId.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.RoundIndicatorView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.StatisticsAgent;
import com.dorsarex.xiaomai.ui.goods.adapter.LimitGroupGoodsAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter is created with this activity and calls back
 * showLimitGroupList and showGoodsList with its results.
 */
public class LimitGroupGoodsActivity extends BaseShareActivity implements LimitGroupContract.LimitGroupView {
    public static final String ORDER_ID = "orderId";
    /**
     * Appended to numeric ids to turn them into strings, and passed where an empty event name or
     * empty-page text is needed.
     */
    public static final String EMPTY = "";

    @BindView(R.id.iv_share)                                     ImageView        ivShare;
    @BindView(R.id.iv_back)                                      ImageView        ivBack;
    @BindView(R.id.fl_title)                                     FrameLayout      flTitle;
    @BindView(R.id.line_bottom)                                  View             lineBottom;
    @BindView(R.id.tv_title)                                     TextView         tvTitle;
    @BindView(R.id.tv_world_grop)                                TextView         tvWorldGrop;
    @BindView(R.id.tv_mine_grop)                                 TextView         tvMineGrop;
    @BindView(R.id.rl_mine_group)                                RelativeLayout   rlMineGroup;
    @BindView(R.id.rl_world_group)                               RelativeLayout   rlWorldGroup;
    @BindView(R.id.recycleview)                                  RecyclerView     recycleview;
    @BindView(R.id.error_page)                                   ErrorPage        errorPage;
    @BindView(R.id.ptr_frame)                                    PtrFrameLayout   ptrFrame;
    private LimitGroupContract.LimitGroupPresenter               presenter;
    private RelativeLayout                    introduceLayout;
    private RelativeLayout                    topBannerLayout;
    private ConvenientBanner                  banner;
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;
    private LinearLayout                      indicatorLayout;
    /**
     * Stays -1 until onCreate reads it from ScreenUtils; updateTitleBar divides by it, so
     * scrolling must not be handled before that.
     */
    private int                               maxScrollDistance = -1;
    /**
     * Vertical offset summed from scroll deltas; it is reset to 0 whenever the list reaches its
     * top, which clears any drift in the sum.
     */
    private int                               scrollY           = 0;
    private LinearLayoutManager               layoutManager;
    private ShareMessage                      shareMessage;
    private LimitGroupGoodsAdapter            adapter;
    /**
     * One-based page number shared by the refresh and load-more paths; showGoodsList treats 1 as
     * "replace" and anything higher as "append".
     */
    private int                               pageIndex         = 1;
    /**
     * Holds the same items as the adapter and is used only to decide whether the empty page is
     * shown.
     */
    private List<LimitGroupGoodsBean>         goodsList         = new ArrayList<>();
    /**
     * Promotion id taken from the first group entry; while it is 0, showLimitGroupList requests no
     * goods.
     */
    private int                               proId             = 0;

    /**
     * The order matters: the views must be bound before the scroll listener and adapter are
     * attached, and the adapter with its header must exist before initDefaultTab starts the first
     * load that fills them.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_group);
        maxScrollDistance = ScreenUtils.getMaxScrollDistance();
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        presenter = new LimitGroupPresenterImpl(this);
        onRefreshRequired();
        initListAndRefresh();
        initDefaultTab();
        onUnfavoriteChanged();
    }

    /**
     * Builds the share payload once, from string resources and a fixed page prefix; the share
     * button hands it to showShareDialog.
     */
    private void onUnfavoriteChanged() {
        shareMessage = new ShareMessage();
        shareMessage.setTitle(getString(R.string.share_desc_group_list));
        shareMessage.setDescription(getString(R.string.share_desc_group_list_desc));
        shareMessage.setThumbResId(R.mipmap.ic_launcher);
        shareMessage.setUrl("https://h5.shop.example/port-mobile/m/html/" + getString(R.string.group_goods_list_url));
    }

    /**
     * On KitKat and later, the status bar is translucent, so the title bar is padded by the status
     * bar height to keep its content below it.
     */
    private void onRefreshRequired() {
        maxScrollDistance = ScreenUtils.getMaxScrollDistance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向下滚动
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                if (canScrollVertically) {
                    scrollY = scrollY + dy;
                } else {
                    scrollY = 0;
                }
                updateTitleBar();
            }
        });
    }

    /**
     * Chooses one of three looks from scrollY. At 0 the bar keeps no title or divider and gets
     * 0x119908, whose alpha byte is zero. Up to a third of maxScrollDistance, the colour is
     * interpolated with a fraction of scrollY*3/maxScrollDistance: with a maxScrollDistance of 600
     * the band ends at 200, and a scrollY of 100 gives 0.5. Beyond that band the bar is solid
     * white, with the title and the bottom divider shown.
     */
    private void updateTitleBar() {
        ColorEvaluator evaluator = new ColorEvaluator();
        if (scrollY == 0) {
            if (flTitle.getVisibility() != View.VISIBLE) {
                flTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
            flTitle.setBackgroundColor(0x119908);
        } else if (scrollY <= maxScrollDistance / 3) {
            int currentColor = (int) evaluator.evaluate((scrollY * 3 + 0.0f) / maxScrollDistance, 0xFFFFFF, 0xFFFFFFFF);
            flTitle.setBackgroundColor(currentColor);
            tvTitle.setVisibility(View.VISIBLE);
            if (lineBottom.isShown()) {
                lineBottom.setVisibility(View.GONE);
            }
        } else {
            flTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_ind_normal));
            if (!lineBottom.isShown()) {
                lineBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the list, its header, item and child clicks, and the pull handlers. Pull-down and
     * pull-up lead to onBuySuccess and onFavoriteChanged.
     */
    private void initListAndRefresh() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(layoutManager);
        adapter = new LimitGroupGoodsAdapter(this, goodsList);
        adapter.addHeaderView(createHeaderView());
        recycleview.setAdapter(adapter);
        // Clicks come from the adapter's item at the given position, so each branch reads the
        // clicked goods entry from the adapter.
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reports the clicked SKU before navigating.
                StatisticsAgent.reportClickEvent(EMPTY, adapter.getItem(position).getSkuId() + EMPTY, System.currentTimeMillis());
                // A nonzero isMyGroup with a known last group opens that group using myGbId and
                // the last group's order id; every other item opens the goods details page.
                if (adapter.getItem(position).getIsMyGroup() != 0 && adapter.getItem(position).getLastGroup() != null) {
                    String groupId = adapter.getItem(position).getMyGbId() + "";
                    IntentNavigator.openFormGroup(LimitGroupGoodsActivity.this, groupId, adapter.getItem(position).getLastGroup().getOrderId());
                } else {
                    IntentNavigator.openGoodsDetailsTracked(
                            LimitGroupGoodsActivity.this, adapter.getItem(position).getGoodsId() + EMPTY, adapter.getItem(position).getStoreId() + EMPTY, 0,
                            adapter.getItem(position).getShopId() + EMPTY, true);
                }
            }

            @Override public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                super.onItemChildClick(baseQuickAdapter, view, position);
                switch (view.getId()) {
                    case R.id.tv_build_group:
                        // Building a group requires login. Without one, the one-key login screen
                        // opens and nothing else happens.
                        if (DqgApplication.isLogin(getContext())) {
                            // An item with isMyGroup equal to 0 goes to goods details. Otherwise
                            // the user's own group opens, but only if a last group exists; if it
                            // doesn't, the click does nothing.
                            if (adapter.getItem(position).getIsMyGroup() == 0) {
                                IntentNavigator
                                        .openGoodsDetailsTracked(LimitGroupGoodsActivity.this, adapter.getItem(position).getGoodsId() + EMPTY,
                                                adapter.getItem(position).getStoreId() + EMPTY, 0, adapter.getItem(position).getShopId() + EMPTY, true);
                            } else if (LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup() != null) {
                                String groupId = adapter.getItem(position).getMyGbId() + "";
                                IntentNavigator.openFormGroup(LimitGroupGoodsActivity.this, groupId, adapter.getItem(position).getLastGroup().getOrderId());
                            }
                        } else {
                            IntentNavigator.startOneKeyLogin(LimitGroupGoodsActivity.this);
                        }
                        break;
                    case R.id.tv_join_group:
                        // Joining uses the last group's own gbId and order id, not myGbId, and is
                        // skipped when there is no last group; no login check is made here.
                        if (LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup() != null) {
                            String groupId = adapter.getItem(position).getLastGroup().getGbId() + "";
                            IntentNavigator.openJoinGroupGoodsDetails(LimitGroupGoodsActivity.this, groupId, adapter.getItem(position).getLastGroup().getOrderId());
                        }
                        break;
                }
            }
        });

        final PtrLoadingHeader header = new PtrLoadingHeader(this);
        final PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // Both directions are enabled at first; updateFooter later switches to refresh-only when a
        // page shows no more data.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        // Header and footer are also registered as UI handlers so they receive the pull and
        // refresh state changes they display.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal drags, such as swiping the banner, do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, content, header);
            }

            @Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return checkContentCanBePulledUp(frame, content, footer);
            }

            @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
                onFavoriteChanged();
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                onBuySuccess();
            }
        });
    }

    /**
     * Marks the world-group tab as selected and starts the first load; passing true requests the
     * group list that, in turn, leads to page 1 of goods.
     */
    private void initDefaultTab() {
        tvWorldGrop.setSelected(true);
        presenter.loadLimitGroupList(true);
    }

    @Override public void showLimitGroupList(LimitGroupListBean data) {
        // Ends any running refresh indicator before the result is inspected, so an empty or null
        // result also stops the spinner.
        ptrFrame.refreshComplete();
        if (data == null || data.getProGoodsList() == null || data.getProGoodsList().isEmpty()) {
            ErrorPageUtils.showEmptyPage(errorPage, EMPTY);
        } else {
            errorPage.setVisibility(View.GONE);
            // proId is updated only from a non-null first entry; otherwise the earlier value is
            // kept.
            if (data.getProGoodsList() != null && data.getProGoodsList().size() > 0 && data.getProGoodsList().get(0) != null) {
                proId = data.getProGoodsList().get(0).getProId();
            }
            if (proId != 0) {
                // Requests the current pageIndex with a page size of 40; after a pull-down,
                // pageIndex is already back at 1.
                presenter.loadLimitGroupGoods(pageIndex, 40, proId);
            }
            if (data.getFocusImages() != null && data.getFocusImages().size() > 0) {
                // Only the recommend list of the first focus-image group reaches the banner.
                showBanner(data.getFocusImages().get(0).getRecommendList());
            }
        }
    }

    /**
     * On page 1 a non-empty result replaces both goodsList and the adapter data, while an empty
     * one leaves the previous items in place. On later pages a non-null result is appended to
     * both. The empty page then follows goodsList, and the footer is updated with only the page
     * just received.
     */
    @Override public void showGoodsList(List<LimitGroupGoodsBean> goodsBeanList) {
        ptrFrame.refreshComplete();
        if (pageIndex == 1) {
            if (goodsBeanList == null || goodsBeanList.isEmpty()) {
            } else {
                // 刷新
                goodsList.clear();
                goodsList.addAll(goodsBeanList);
                adapter.setNewData(goodsBeanList);
            }
        } else {
            if (goodsBeanList != null) {
                goodsList.addAll(goodsBeanList);
                adapter.addData(goodsBeanList);
            }
        }
        if (goodsList == null || goodsList.isEmpty()) {
            ErrorPageUtils.showEmptyPage(errorPage, EMPTY);
        } else {
            errorPage.setVisibility(View.GONE);
        }
        if (pageIndex == 1) {
            updateFooter(goodsBeanList, true);
        } else {
            updateFooter(goodsBeanList, false);
        }
    }

    /**
     * When CountChecks.isFortyItems accepts the page, pull-up stays enabled and any tip footer is
     * removed. Otherwise pull-up is turned off and the bottom tip is shown. After a refresh, the
     * tip is posted to the list so it is added after the new data is laid out, and only when that
     * page held more than one item.
     */
    private void updateFooter(final List goodsBeanList, boolean isRefresh) {
        if (CountChecks.isFortyItems(goodsBeanList)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (isRefresh) {
                // 刷新完成后，多于一项时显示底部提示
                recycleview.post(new Runnable() {
                    @Override public void run() {
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (goodsBeanList == null || goodsBeanList.size() <= 1) {
                        } else showBottomTips();
                    }
                });
            } else {
                showBottomTips();
            }
        }
    }

    /**
     * Removes existing footers first, so repeated calls leave a single tip.
     */
    private void showBottomTips() {
        adapter.removeAllFooterView();
        View footerView = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(footerView);
    }

    /**
     * Runs on pull-down. It resets paging and reloads the group list; the goods for page 1 follow
     * from showLimitGroupList.
     */
    public void onBuySuccess() {
        //刷新
        pageIndex = 1;
        presenter.loadLimitGroupList(true);
    }

    /**
     * Runs on pull-up. It advances the page before requesting it, reusing the proId from the last
     * group list.
     */
    public void onFavoriteChanged() {
        pageIndex = pageIndex + 1;
        presenter.loadLimitGroupGoods(pageIndex, 40, proId);
    }

    /**
     * The Sensors click tracking after the switch runs for every bound view, including the back
     * button.
     */
    @OnClick({R.id.iv_share, R.id.iv_back, R.id.rl_world_group, R.id.rl_mine_group}) @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog(shareMessage);
                StatisticsAgent.reportClickEvent(EMPTY, EMPTY, System.currentTimeMillis());
                break;
            case R.id.rl_mine_group:
                // Opening the user's order list requires login; otherwise the one-key login screen
                // opens.
                if (DqgApplication.isLogin(getContext())) {
                    MyOrderListActivity.start(v.getContext(), 999, null, false);
                } else {
                    IntentNavigator.startOneKeyLogin(this);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the list header: the introduce link, the top banner area and the banner, both sized
     * to the screen width times 356/686. A width of 1080 gives 1080*356/686 = 560 pixels.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.layout_head_limit_group, null);
        introduceLayout = (RelativeLayout) view.findViewById(R.id.rl_introduce);
        topBannerLayout = (RelativeLayout) view.findViewById(R.id.rl_top_banner);
        ViewGroup.LayoutParams topBannerParams = topBannerLayout.getLayoutParams();
        topBannerParams.height = ScreenUtils.getScreenWidth() * 356 / 686;
        topBannerLayout.setLayoutParams(topBannerParams);
        introduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override @SensorsDataInstrumented public void onClick(View view) {
                IntentNavigator.openGroupIntroduce(LimitGroupGoodsActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        banner = (ConvenientBanner) view.findViewById(R.id.banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = ScreenUtils.getScreenWidth() * 356 / 686;
        banner.setLayoutParams(params);
        // The holder factory and the page listener are created here only once; showBanner checks
        // the same field and skips its own setup when they already exist.
        if (holderCreator == null) {
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Selects the indicator whose index equals the new page and clears all others.
                // indicatorLayout is read when a page change happens, so being assigned below is
                // enough.
                @Override public void onPageSelected(int position) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        RoundIndicatorView imageView = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                        if (i == position) {
                            imageView.setSelected(true);
                        } else {
                            imageView.setSelected(false);
                        }
                    }
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
            });
        }
        indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_indicator);
        return view;
    }

    @Override protected Presenter getPresenter() {
        return presenter;
    }

    /**
     * Fills the banner with the recommend list. Indicators are rebuilt and automatic turning
     * starts, every 3000 ms, only when there is more than one page. The turning is not restarted
     * if it is already running. A new click listener is set on each call, so it always reads the
     * latest list.
     */
    private void showBanner(final List<HomeRecommendBean> recommendList) {
        if (holderCreator == null) {
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override public void onPageSelected(int position) {
                    if (recommendList.size() > 1) {
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            RoundIndicatorView imageView = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                            if (i == position) {
                                imageView.setSelected(true);
                            } else {
                                imageView.setSelected(false);
                            }
                        }
                    }
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
            });
        }
        if (recommendList.size() > 1) {
            createIndicators(indicatorLayout, recommendList.size());
        }
        banner.setPages(holderCreator, recommendList);
        if (!banner.isTurning() && recommendList.size() > 1) {
            banner.startTurning(3000L);
        }
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                HomeRecommendBean item = recommendList.get(position);
                // The login requirement is found by a substring match on the raw JSON, so only the
                // exact text "needLogin":true with no spaces triggers it; without login, the
                // one-key login screen opens instead of the target.
                if (item.getExtendJson() != null && item.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLogin(getContext())) {
                        IntentNavigator.startOneKeyLogin(LimitGroupGoodsActivity.this);
                    } else {
                        handleRecommendClick(item);
                    }
                } else {
                    handleRecommendClick(item);
                }
            }
        });
    }

    /**
     * Clears old indicators first so a refresh does not stack them, then adds one per page with
     * the first one selected to match the banner's start.
     */
    private void createIndicators(LinearLayout indicatorLayout, int size) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            RoundIndicatorView indicator = new RoundIndicatorView(getContext());
            if (i == 0) {
                indicator.setSelected(true);
            }
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * Dispatches a banner item by bizType; values without a case do nothing. Cases that pass bizId
     * through Integer.valueOf need a decimal integer string, or a NumberFormatException is thrown.
     */
    private void handleRecommendClick(HomeRecommendBean item) {
        switch (item.getBizType()) {
            case 100:
                // linkUrl takes precedence over videoUrl; either one is opened with ACTION_VIEW
                // typed as video/mp4, and nothing happens when both are empty.
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    Uri uri = Uri.parse(item.getLinkUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                } else if (!TextUtils.isEmpty(item.getVideoUrl())) {
                    Uri uri = Uri.parse(item.getVideoUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                }
                break;
            case 879:
                // bizLevel 0 asks the live player to check for Wi-Fi first.
                boolean checkWifi = item.getBizLevel() == 0;
                IntentNavigator.openLivePlayerWithWifiCheck(this, getSupportFragmentManager(), checkWifi, item.getLinkUrl());
                break;
            case 674:
                IntentNavigator.openArticleDetail(this, Integer.valueOf(item.getBizId()), false);
                break;
            case 673:
                IntentNavigator.openRecipeDetail(this, Integer.valueOf(item.getBizId()), false);
                break;
            case 672:
                IntentNavigator.openSubscribeDetails(this, Integer.valueOf(item.getBizId()));
                break;
            case 17:
                WebActivity.start(getContext(), item.getRecommendTitle(), item.getLinkUrl());
                break;
            case 18:
                StatisticsAgent.reportClickEvent(EMPTY, item.getRecommendId() + "", System.currentTimeMillis());
                // The category click is reported with the recommend id before the category is
                // opened.
                openRecommendCategory(item);
                break;
            case 19:
                // 尝试跳转到商品详情页
                GoodsBean goods = AllHarborMapper.toGoods(item, "");
                // The item is mapped to a goods entry first; the last argument is true only when
                // its proType is 999.
                openGoods(goods.getGoodsId(), goods.getStore().getStoreId(), String.valueOf(goods.getShopId()), goods.getStoreType(), goods.getProType() == 999);
                break;
        }
    }

    /**
     * Reads the category from the item's extendJson. A level-1 category opens as itself with no
     * subcategory. Any other level opens its parent with itself as the subcategory: a parent id of
     * "5" and an id of "12" give openGoodsCate("5", "12"). A goodsType of 63 instead opens the
     * store list with the category's own id.
     */
    private void openRecommendCategory(HomeRecommendBean item) {
        GoodsCategoryBean category = GsonProvider.getGson().fromJson(item.getExtendJson(), GoodsCategoryBean.class);
        String cateId;
        String subCateId;
        if (category.getCateLevel() == 1) {
            cateId = category.getCateId();
            subCateId = EMPTY;
        } else {
            cateId = category.getCateParentId();
            subCateId = category.getCateId();
        }
        if (category.getGoodsType() == 63) {
            showMessage(category.getCateId());
        } else {
            openCategory(cateId, subCateId);
        }
    }

    /**
     * Starts StoreListActivity with the category id in the "cate_id" extra.
     */
    private void showMessage(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    private void openCategory(String cateId, String subCateId) {
        IntentNavigator.openGoodsCate(this, cateId, subCateId);
    }

    private void openGoods(String goodsId, String storeId, String shopId, int storeType, boolean flag) {
        IntentNavigator.openGoodsDetailsTracked(this, goodsId, storeId, storeType, shopId, flag);
    }

    /**
     * Banner page holder used by ConvenientBanner: createView inflates the page and binds
     * imageView via ButterKnife, and UpdateUI loads the item's image into it. The binding must
     * happen before UpdateUI runs.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {
        @BindView(R.id.iv_banner) ImageView imageView;

        @Override public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_group_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override public void UpdateUI(Context context, int position, HomeRecommendBean bean) {
            // Shows ic_default_color as the placeholder while the image URL loads.
            ImageLoader.loadPlaceholderImage(context, (Object) bean.getImgUrl(), R.drawable.ic_default_color, imageView);
        }
    }
}
