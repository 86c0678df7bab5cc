/*
 * Shows one column's detail screen: a header with the column's name, counts, introduction, cover
 * and subscribe button, above a pull-to-refresh list of articles and recipes. onCreate reads the
 * column id from the intent and requests the column info and the first page, and results come back
 * through showColumnInfo, showFirstPage and showMore. The page field is shared by the pull
 * handler, the EventBus handler and onDataLoaded, which treats page 1 as a replacing load when it
 * sets footer and load-more behaviour. A scroll listener blends the title bar background as the
 * header scrolls away. Subscription changes are posted on EventBus, and login, logout and
 * article-refresh events trigger reloads.
 */
package com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ClickFilter;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscibeDetailsActivity extends BaseShareActivity implements SubscibeDetailsContract.DetailsView {

    /**
     * Intent extra holding the column id as an int; a missing extra gives id 0.
     */
    public static final String EXTRA_COLUMN_DATA = "column_data";
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private SubscibeDetailsAdpater adapter;

    private SubscibeDetailsContract.Presenter presenter;
    //头部控件
    private TextView tvSubButton;
    private TextView tvSubTitle;
    private TextView tvDetails;
    private TextView tvTitle;
    private ImageView ivTopBg;
    /**
     * Running vertical scroll distance of the list, reset to 0 whenever the list is at its top; it
     * picks the title bar's look.
     */
    private int scrollOffset = 0;
    private RelativeLayout rlTop;
    private View ivCover;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    /**
     * Stays -1 until initTitleBar reads the real screen height, which happens before the scroll
     * listener is attached.
     */
    private int screenHeight = -1;
    @BindView(R.id.tv_title)
    TextView tvTitleName;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;
    /**
     * 1-based page of the content list; it is advanced on load more and reset to 1 on refresh or
     * REFRESH_ARTICLE.
     */
    private int page = 1;
    private int columnId;
    /**
     * Subscription state as last set by setSubscribed; it chooses subscribe or unsubscribe when
     * the button is clicked.
     */
    private boolean subscribed;
    private ClickFilter clickFilter;
    private LinearLayoutManager layoutManager;
    /**
     * Built by showColumnInfo; it stays null until column info has loaded, and the share button
     * does nothing while it is null.
     */
    private ShareMessage shareMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscibe_details);
        // Binding must come first because initView and initTitleBar use the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setupStatusBar(this);
        // Registered here and unregistered in onDestroy, so onEvent gets events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        columnId = getIntent().getIntExtra(EXTRA_COLUMN_DATA, 0);
        presenter = new SubscibeDetailsPresenter(this);
        clickFilter = new ClickFilter();
        initView();
        // The first page is requested with isRefresh false, yet onDataLoaded still handles it as a
        // replacing load because page is 1.
        presenter.loadColumnInfo(columnId);
        presenter.loadContentList(columnId, page, 10, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    private void initView() {
        initTitleBar();
        PtrLoadingHeader ptrLoadingHeader = new PtrLoadingHeader(getContext());
        PtrLoadingFooter ptrLoadingFooter = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down refresh and pull-up load more; finishLoad narrows this to REFRESH
        // once a batch is not judged a full page.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(ptrLoadingHeader);
        ptrFrame.addPtrUIHandler(ptrLoadingHeader);
        ptrFrame.setFooterView(ptrLoadingFooter);
        ptrFrame.addPtrUIHandler(ptrLoadingFooter);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content cannot scroll further up, so pulling
                // down mid-list scrolls instead of refreshing.
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; e.g. after the first page, pulling up
                // requests page 2 with isRefresh false.
                page++;
                presenter.loadContentList(columnId, page, 10, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                presenter.loadContentList(columnId, page, 10, true);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // Starts with null data; the header is added before the adapter is set, so it sits above
        // the first content item.
        adapter = new SubscibeDetailsAdpater(getContext(), null);
        adapter.addHeaderView(createHeaderView());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CookBookBean cookBookBean = SubscibeDetailsActivity.this.adapter.getData().get(position);
                //列表添加阅读量
                cookBookBean.setReadNumber(cookBookBean.getReadNumber() + 1);
                // Redraws the list so the locally raised read count shows without a reload.
                SubscibeDetailsActivity.this.adapter.notifyDataSetChanged();
                // Item type 1 opens the article detail screen and any other type opens the recipe
                // detail; both paths report the same click event with the content id.
                if (cookBookBean.getItemType() == 1) {
                    IntentNavigator.openArticleDetail(SubscibeDetailsActivity.this, cookBookBean.getContentId(), false);
                    BiReporter.reportClickEvent("309", String.valueOf(cookBookBean.getContentId()), System.currentTimeMillis());
                } else {
                    IntentNavigator.openRecipeDetail(SubscibeDetailsActivity.this, cookBookBean.getContentId(), false);
                    BiReporter.reportClickEvent("309", String.valueOf(cookBookBean.getContentId()), System.currentTimeMillis());
                }
            }
        });
    }

    private void initTitleBar() {
        screenHeight = ScreenUtils.getScreenHeight();
        // From KitKat on, the title bar is padded by the status bar height so its content sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            ColorEvaluator evaluator = new ColorEvaluator();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false at the very top, so the offset resets to 0
                // there instead of drifting from summed dy values.
                if (recyclerView.canScrollVertically(-1)) {
                    scrollOffset += dy;
                } else {
                    scrollOffset = 0;
                }
                // There are three bands. At the top the title bar keeps a fixed background and
                // hides the title text and divider. Up to a third of the screen height the
                // background is blended by scroll fraction. Beyond that it is white and the
                // divider shows.
                if (scrollOffset == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    tvTitleName.setVisibility(View.GONE);
                    lineBottom.setVisibility(View.GONE);
                    flTitle.setBackgroundColor(0x119908);
                } else if (scrollOffset <= screenHeight / 3) {
                    // fraction runs from 0 to 1 across the middle band; e.g. with screenHeight
                    // 1920 and scrollOffset 320, fraction = 960 / 1920 = 0.5.
                    float fraction = ((scrollOffset * 3F + 0F) / screenHeight);
                    int newColor = (Integer) evaluator.evaluate(fraction, 0xFFFFFF, 0xFFFFFFFF);
                    flTitle.setBackgroundColor(newColor);
                    tvTitleName.setVisibility(View.VISIBLE);
                    if (lineBottom.isShown())
                        lineBottom.setVisibility(View.GONE);
                } else {
                    flTitle.setBackgroundColor(ContextCompat.getColor(SubscibeDetailsActivity.this, R.color.white));
                    if (!lineBottom.isShown())
                        lineBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private View createHeaderView() {
        // Inflated without a parent; the header views are kept in plain fields that setSubscribed
        // and showColumnInfo write to, so this must run before any result arrives.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_subscibe_details, null);
        tvSubButton = ButterKnife.findById(view, R.id.tv_sub_button);
        tvTitle = ButterKnife.findById(view, R.id.tv_title);
        tvSubTitle = ButterKnife.findById(view, R.id.tv_sub_title);
        tvDetails = ButterKnife.findById(view, R.id.tv_details);
        ivTopBg = ButterKnife.findById(view, R.id.iv_top_bg);
        rlTop = ButterKnife.findById(view, R.id.rl_top);
        ivCover = ButterKnife.findById(view, R.id.iv_cover);
        ViewCornerUtils.adjustView(ivTopBg, 1.8f);
        ViewCornerUtils.adjustView(rlTop, 1.8f);
        ViewCornerUtils.adjustView(ivCover, 1.8f);

        tvSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logged-out users are sent to login instead. For logged-in users, clickFilter
                // drops clicks it rejects and the subscribed flag picks subscribe or unsubscribe;
                // only subscribing reports a click event.
                if (IntentNavigator.isLoggedIn(getContext())) {
                    if (clickFilter.isValidClick(v)) {
                        if (!subscribed) {
                            presenter.subscribe(columnId);
                            BiReporter.reportClickEvent("104", "subscribe", System.currentTimeMillis());

                        } else {
                            presenter.unsubscribe(columnId);
                        }
                    }
                } else {
                    IntentNavigator.startOneKeyLogin(SubscibeDetailsActivity.this);
                }

                // Runs for every click, whichever branch was taken above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        return view;
    }


    /**
     * Reached through the generated ViewBinding, which forwards clicks from iv_back and iv_share.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share event is reported only when the dialog is actually shown.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                    BiReporter.reportClickEvent("310", "", System.currentTimeMillis());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDataLoaded(List<CookBookBean> data) {
        // page 1 means this batch replaces the list, which covers the initial load, pull-down
        // refresh and the REFRESH_ARTICLE reload.
        if (page == 1) {
            finishLoad(data, true);
        } else {
            finishLoad(data, false);
        }

    }

    /**
     * Stops the pull indicator, then decides whether more pages may load. When
     * CountChecks.isTenItems(data) holds, load more stays enabled and footers are removed;
     * otherwise only refresh is allowed and the bottom tips footer is shown.
     */
    private void finishLoad(List data, boolean isRefresh) {
        ptrFrame.refreshComplete();
        if (CountChecks.isTenItems(data)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (isRefresh) {
                //防止刷新时还没有插入数据，导致一直展示footer为多的问题
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        // showFirstPage calls onDataLoaded before setNewData, so this check is
                        // posted to run after the new data is in the adapter. The tips footer is
                        // added only when the last item is not completely visible; e.g. three
                        // items that fit on screen get no footer.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            showBottomTips();
                        }
                    }
                });
            } else {
                showBottomTips();
            }
        }
    }

    private void showBottomTips() {
        // Removes any existing footer first, so repeated calls leave a single tips footer.
        adapter.removeAllFooterView();
        View footerView = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(footerView);
    }

    @Override
    public void showMore(List<CookBookBean> cookBookBeen) {
        // onDataLoaded runs before addData, so footer decisions are based on the incoming batch
        // alone.
        onDataLoaded(cookBookBeen);
        adapter.addData(cookBookBeen);
    }

    @Override
    public void showFirstPage(List<CookBookBean> cookBookBeen) {
        onDataLoaded(cookBookBeen);
        adapter.setNewData(cookBookBeen);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        if (subscribed) {
            tvSubButton.setText(getResources().getString(R.string.already_sub));
            tvSubButton.setSelected(true);
        } else {
            tvSubButton.setSelected(false);
            tvSubButton.setText(getResources().getString(R.string.add_sub));
        }
    }

    @Override
    public void onSubscribeChanged(boolean subscribed) {
        if (subscribed) {
            showToast(getString(R.string.already_sub));
        } else {
            showToast(getString(R.string.already_cancle_sub));
        }
        // Reloading column info refreshes the counts and, through showColumnInfo, the subscribed
        // state; REFRESH_COLUMN is posted for other EventBus subscribers.
        presenter.loadColumnInfo(columnId);
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_COLUMN));
    }

    @Override
    public void showColumnInfo(ColumnListBean columnListBean) {
        tvTitle.setText(columnListBean.getColumnName());
        tvTitleName.setText(columnListBean.getColumnName());
        tvSubTitle.setText(getString(R.string.article_num_and_sub_num, columnListBean.getContentNumber(), columnListBean.getCollectNumber()));
        tvDetails.setText(columnListBean.getIntroduce());
        // Image loader failures are swallowed so the share message and subscription state below
        // are still set.
        try {
            ImageLoader.loadRoundedImage(this,
                    columnListBean.getImageCover(),
                    R.drawable.ic_subscibe_details_head, ivTopBg);
        } catch (Exception e) {
            // 图片加载异常时忽略
        }
        setupShareMessage(columnListBean);
        setSubscribed(columnListBean.getIsCollect() == 1);
    }

    private void setupShareMessage(ColumnListBean columnListBean) {
        shareMessage = new ShareMessage();
        shareMessage.setTitle(columnListBean.getColumnName());
        shareMessage.setDescription(columnListBean.getIntroduce());
        shareMessage.setImageUrl(columnListBean.getImageCover());
        // The share link is the fixed prefix followed by the share_url_subscription string
        // formatted with the column id.
        String subscriptionPath = getString(R.string.share_url_subscription, String.valueOf(columnId));
        String url = "https://share.example/port-mobile/m/html/" + subscriptionPath;
        shareMessage.setUrl(url);
    }

    @Override
    public void onBuySuccess() {
        // Only stops the pull indicator; no data is reloaded here.
        ptrFrame.refreshComplete();
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        // An article refresh reloads the first page as a refresh; login or logout reloads column
        // info so the header and subscribe button match the new session.
        if (msg.type == EventMsg.EventType.REFRESH_ARTICLE) {
            page = 1;
            presenter.loadContentList(columnId, page, 10, true);
        } else if (msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT) {
            presenter.loadColumnInfo(columnId);
        }
    }
}
