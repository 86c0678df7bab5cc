/*
 * Shows one food expert's profile page. A header with photo, name, label, fan counts and a follow
 * button sits above a paged list of that expert's articles and recipes, which supports pull-down
 * refresh and pull-up loading. onCreate reads the expert id from the intent, builds the views and
 * asks the presenter for the detail and the first page. The presenter answers through showDetail,
 * showArticles, appendArticles, setCollected and onArticlesLoadFailed. pageIndex is shared by the
 * pull handler, the footer logic and onEvent. isFocused is set only in showDetail and decides
 * whether the follow button follows or unfollows.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ClickFilter;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.CountChecks;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.GastronomeDetaialBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details.adapter.GastronomeDetailsAdapter;
import com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details.adapter.LiveListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 美食专家详情页
 */
public class GastronomeDetailsActivity extends BaseMvpActivity implements GastronomeDetailsContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvTitleName;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    private View headerView;
    /**
     * Intent extra carrying the expert id. A missing extra yields 0, and that 0 is still sent to
     * the presenter.
     */
    public static final String EXTRA_GASTRONOME_ID = "gastronome_id";
    private LiveListAdapter liveListAdapter;
    private GastronomeDetailsAdapter gastronomeAdapter;
    private LinearLayoutManager layoutManager;
    private View emptyView;
    private GastronomeDetailsContract.Presenter presenter;
    /**
     * Page numbers start at 1. Pull-up increments this value, and every refresh path resets it to
     * 1 before loading.
     */
    private int pageIndex = 1;
    private int gastronomeId;
    private ClickFilter clickFilter;
    /**
     * Distance scrolled from the top of the list, built up from onScrolled deltas and reset to 0
     * whenever the list is back at the top.
     */
    private int scrollY = 0;
    /**
     * Base for the title fade distance in the scroll listener. initScrollListener stores the
     * screen width here, and the value stays -1 until then.
     */
    private int statusBarHeight = -1;
    private RoundedImageView headImage;
    private ImageView subscribeButton;
    private TextView nameText, tipsText, subTitleText, fouchText, detailsText;
    private ImageView topBgImage;
    private View rlTop;

    // 是否关注了该专家
    private boolean isFocused;

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gastronme_details);
        // Binding must happen before initViews touches the bound views. gastronomeId must also be
        // read before initViews, because initHeader compares it with the logged-in member id.
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy, so onEvent receives messages
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTransparent(this);
        gastronomeId = getIntent().getIntExtra(EXTRA_GASTRONOME_ID, 0);
        presenter = new GastronomeDetailsPresenter(this);
        clickFilter = new ClickFilter();
        initViews();
        // The detail and the first page are requested separately. Their results arrive through
        // showDetail and through one of the article callbacks.
        presenter.loadDetail(gastronomeId);
        presenter.loadArticles(pageIndex, gastronomeId, false);
    }


    //初始化视图
    private void initViews() {
        initScrollListener();
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // BOTH allows pull-down refresh and pull-up load-more. The article callbacks narrow this
        // to REFRESH once a page comes back with fewer than 10 items.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            //加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page number is advanced before the request. updateFooter later compares this
                // same value with 1 to decide whether the arriving list is the first page.
                pageIndex++;
                presenter.loadArticles(pageIndex, gastronomeId, false);
            }

            //下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                // true marks the request as a refresh, unlike the initial load and load-more,
                // which pass false.
                presenter.loadArticles(pageIndex, gastronomeId, true);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        // The header must exist before addHeaderView is called. The adapter starts with no data
        // and is filled by the article callbacks.
        initHeader();
        gastronomeAdapter = new GastronomeDetailsAdapter(getContext(), null);
        gastronomeAdapter.addHeaderView(headerView);
        rvList.setAdapter(gastronomeAdapter);
        gastronomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleBean item = gastronomeAdapter.getData().get(position);
            // The read count is raised locally and the list redrawn before the detail opens, so
            // the new count shows without a reload.
            item.setReadNumber(item.getReadNumber() + 1);
            gastronomeAdapter.notifyDataSetChanged();
            // Type 1 opens the article detail and every other type opens the recipe detail. Both
            // paths first report the click with the content id and the current time.
            if (item.getItemType() == 1) {
                BiReporter.reportClickEvent("", String.valueOf(item.getContentId()), System.currentTimeMillis());
                //文章
                IntentNavigator.openArticleDetail(this, item.getContentId(), false);
            } else {
                BiReporter.reportClickEvent("", String.valueOf(item.getContentId()), System.currentTimeMillis());
                //菜谱
                IntentNavigator.openRecipeDetail(this, item.getContentId(), false);
            }
        });
        // Inflated once and kept, so updateFooter adds and removes this same instance.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gastronome_rv_empty_tips, null);
    }

    //初始化recyclerView滚动监听
    private void initScrollListener() {
        // The screen width is stored here and used in onScrolled as the base for the fade
        // distance.
        statusBarHeight = ScreenUtils.getScreenWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏 下移title位置
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            ColorEvaluator colorEvaluator = new ColorEvaluator();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.canScrollVertically(-1)) {//可向上滚动表示不在顶部
                    scrollY += dy;
                } else {
                    scrollY = 0;
                }
                // At the top, the title bar shows white icons, no title text and no divider. Once
                // the list scrolls, the bar fades toward white. Example with a 1080-pixel-wide
                // screen: the fade runs up to scrollY 360. At scrollY 180 the fraction is 180 * 3
                // / 1080 = 0.5, which gives a colour halfway from transparent white to opaque
                // white. Past 360 the bar is solid white and the divider appears.
                switch (scrollY) {
                    case 0:
                        if (flTitle.getVisibility() != View.VISIBLE) {
                            flTitle.setVisibility(View.VISIBLE);
                        }
                        ivBack.setImageResource(R.drawable.ic_small_back);
                        ivMore.setImageResource(R.drawable.ic_more_white);
                        tvTitleName.setVisibility(View.GONE);
                        lineBottom.setVisibility(View.GONE);
                        flTitle.setBackgroundColor(0x119908);
                        break;
                    default:
                        if (scrollY <= statusBarHeight / 3) {
                            // The fraction stays between 0 and 1 here, because this branch runs
                            // only while scrollY is at most a third of the base.
                            float fraction = (float) scrollY * 3 / statusBarHeight;
                            int color = (int) colorEvaluator.evaluate(fraction, 0x00FFFFFF, 0xFFFFFFFF);
                            flTitle.setBackgroundColor(color);
                            tvTitleName.setVisibility(View.VISIBLE);
                            ivBack.setImageResource(R.drawable.ic_title_back);
                            ivMore.setImageResource(R.drawable.ic_more_gray);
                            // The isShown checks avoid setting the divider's visibility again on
                            // every scroll event.
                            if (lineBottom.isShown())
                                lineBottom.setVisibility(View.GONE);
                        } else {
                            flTitle.setBackgroundColor(ContextCompat.getColor(GastronomeDetailsActivity.this, R.color.white));
                            if (!lineBottom.isShown())
                                lineBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }


        });
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        // Inflated without a parent because the adapter attaches it as a header. Every header
        // child used later by showDetail is looked up here.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_gastronome_details, null);
        headImage = ButterKnife.findById(headerView, R.id.riv_gastronome_head);
        subscribeButton = ButterKnife.findById(headerView, R.id.iv_sub_button);
        nameText = ButterKnife.findById(headerView, R.id.tv_gastronome_name);
        tipsText = ButterKnife.findById(headerView, R.id.tv_tips);
        subTitleText = ButterKnife.findById(headerView, R.id.tv_sub_title);
        fouchText = ButterKnife.findById(headerView, R.id.tv_fouch);
        detailsText = ButterKnife.findById(headerView, R.id.tv_details);
        topBgImage = ButterKnife.findById(headerView, R.id.iv_top_bg);
        rlTop = ButterKnife.findById(headerView, R.id.rl_top);
        ivCover = ButterKnife.findById(headerView, R.id.iv_cover);

        // The top background, its container and the cover share the 1.58 ratio, so the three views
        // keep the same shape.
        ViewCornerUtils.setRatio(topBgImage, 1.58F);
        ViewCornerUtils.setRatio(rlTop, 1.58F);
        ViewCornerUtils.setRatio(ivCover, 1.58F);

        // The follow button is hidden when the logged-in member id equals this expert's id,
        // meaning the user is viewing their own profile. When logged out the id is empty, so the
        // button is shown.
        if (!TextUtils.isEmpty(DqgApplication.getMemberId(getContext())) && Integer.parseInt(DqgApplication.getMemberId(getContext())) == gastronomeId) {
            subscribeButton.setVisibility(View.GONE);
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
        }


        //直播列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveListAdapter = new LiveListAdapter(null);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to one-key login instead. A logged-in click must pass
                // the one-second double-click check and then clickFilter before it follows or
                // unfollows, depending on isFocused.
                if (IntentNavigator.isLoggedIn(getContext())) {
                    if (!isDoubleClick() && clickFilter.isValidClick(v)) {
                        if (isFocused) {
                            presenter.cancelCollect(gastronomeId);
                        } else {
                            presenter.collect(gastronomeId);
                        }
                    }

                } else {
                    IntentNavigator.startOneKeyLogin(GastronomeDetailsActivity.this);
                }
            }
        });
    }


    /**
     * 加载专家详情(封装了数据)
     */
    @Override
    public void showDetail(GastronomeDetaialBean gastronomeDetaialBean) {
        try {
            ImageLoader.loadImage(this, gastronomeDetaialBean.getPhoto(), R.drawable.ic_default, headImage);
            ImageLoader.loadImage(this, gastronomeDetaialBean.getPhoto(), R.drawable.bg_gastronome_details_head, topBgImage);
        } catch (Exception e) {

        }
        nameText.setText(gastronomeDetaialBean.getNickName());
        tvTitleName.setText(gastronomeDetaialBean.getNickName());
        // Only isFocus == 1 counts as followed. The isFocused value set here decides what the next
        // click on subscribeButton does.
        if (gastronomeDetaialBean.getIsFocus() == 1) {
            isFocused = true;
            subscribeButton.setImageResource(R.drawable.ic_gastronome_had_attention);
        } else {
            isFocused = false;
            subscribeButton.setImageResource(R.drawable.ic_gastronome_attention);
        }
        // The fouch_detail string receives the fan count first and the focus count second.
        fouchText.setText(getString(R.string.fouch_detail, gastronomeDetaialBean.getFansNumber(), gastronomeDetaialBean.getFocusMumber()));
        detailsText.setText(gastronomeDetaialBean.getIntroduce());
        subTitleText.setText(gastronomeDetaialBean.getSignature());
        // Only the first label is shown. With no labels, tipsText keeps whatever text it already
        // had.
        if (gastronomeDetaialBean.getFoodieLabelList() != null && !gastronomeDetaialBean.getFoodieLabelList().isEmpty()) {
            tipsText.setText(gastronomeDetaialBean.getFoodieLabelList().get(0).getLabelName());
        }
    }

    /**
     * 加载文章列表(封装了数据)
     */
    @Override
    public void showArticles(List<ArticleBean> articles) {
        // This callback adds the page to the existing list through addData, while appendArticles
        // replaces the list through setNewData. Both first end the loading animation and switch to
        // refresh-only mode when a page has fewer than 10 items, null or empty included.
        ptrFrame.refreshComplete();
        if (articles == null || articles.isEmpty() || articles.size() < 10) {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        gastronomeAdapter.addData(articles);
        updateFooter(articles);
    }

    /**
     * 加载文章列表(封装了数据)
     */
    @Override
    public void appendArticles(List<ArticleBean> articles) {
        ptrFrame.refreshComplete();
        if (articles == null || articles.isEmpty() || articles.size() < 10) {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        }
        gastronomeAdapter.setNewData(articles);
        updateFooter(articles);
    }

    //刷新 footer
    private void updateFooter(List<ArticleBean> articles) {
        // Page 1 counts as the first page, which delays the bottom-tip check until the list has
        // been laid out.
        if (pageIndex == 1) {
            updateLoadMore(articles, true);
        } else {
            updateLoadMore(articles, false);
        }
        // When the adapter holds no items, every footer is cleared and the empty-state view
        // becomes the only footer. Otherwise only that view is removed.
        if (gastronomeAdapter.getData().isEmpty()) {
            gastronomeAdapter.removeAllFooterView();
            gastronomeAdapter.addFooterView(emptyView);
        } else {
            gastronomeAdapter.removeFooterView(emptyView);
        }
    }

    /**
     * 关注专家后处理
     */
    @Override
    public void setCollected(boolean collected) {
        if (collected) {
            showToast(getString(R.string.is_attentioned));
        } else {
            showToast(getString(R.string.cancle_attention));
        }
        // Reloading the detail refreshes isFocused and the button image from the presenter's
        // result rather than from the collected flag. This activity is registered too, so the
        // posted event also reaches onEvent, which calls loadDetail once more.
        presenter.loadDetail(gastronomeId);
        //刷新专家列表
        EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.REFRESH_GASTRONOME));
    }

    /**
     * 文章获取失败回调
     */
    @Override
    public void onArticlesLoadFailed() {
        // A failure only ends the header or footer animation. The list, the pull mode and
        // pageIndex are left as they were.
        ptrFrame.refreshComplete();
    }

    @OnClick({R.id.rl_back, R.id.iv_more})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 更新列表滚动底部  是否可以点加载更多/更新底部提示
     *
     * @param list
     * @param isInitPage 是否为初始化未加载页面
     */
    private void updateLoadMore(List list, boolean isInitPage) {
        // When CountChecks.isTenItems is true, load-more stays on and the footers are cleared.
        // Otherwise the page switches to refresh-only and an end-of-list tip may be added.
        if (CountChecks.isTenItems(list)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            gastronomeAdapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (isInitPage) {
                // On the first page the check is posted so it runs after layout. The tip is added
                // only when the last adapter position is not fully visible, so a short list that
                // fits on screen gets no tip.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != gastronomeAdapter.getItemCount() - 1) {
                            showBottomTips();
                        }
                    }
                });
            } else {
                showBottomTips();
            }

        }
    }

    /**
     * 显示底部提示
     */
    private void showBottomTips() {
        // Existing footers are removed first, so the tip never stacks with the empty-state view or
        // with an earlier tip.
        gastronomeAdapter.removeAllFooterView();
        View footView = View.inflate(this, R.layout.item_bottom_tips, null);
        gastronomeAdapter.addFooterView(footView);
    }

    /**
     * This starts at construction time, so a click within a second of the activity being created
     * counts as a double click.
     */
    private Date lastClickTime = new Date(System.currentTimeMillis());
    private View ivCover;

    /**
     * Each call both checks the gap and records the current time. Example: with calls at t, t+800
     * ms and t+2000 ms, the second call returns true (a gap of 800) and the third returns false (a
     * gap of 1200).
     */
    public boolean isDoubleClick() {
        Date nowTime = new Date(System.currentTimeMillis());
        long diff = nowTime.getTime() - lastClickTime.getTime();
        lastClickTime = nowTime;
        return diff <= 1000;
    }

    @Subscribe
    public void onEvent(EventMsg msg) {
        // REFRESH_ARTICLE reloads page 1 as a refresh. Expert refresh, login and logout reload
        // only the header detail, because the follow state depends on who is logged in.
        if (msg.type == EventMsg.EventType.REFRESH_ARTICLE) {
            pageIndex = 1;
            presenter.loadArticles(pageIndex, gastronomeId, true);
        } else if (msg.type == EventMsg.EventType.REFRESH_GASTRONOME ||
                msg.type == EventMsg.EventType.LOGIN || msg.type == EventMsg.EventType.LOGOUT) {
            presenter.loadDetail(gastronomeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
