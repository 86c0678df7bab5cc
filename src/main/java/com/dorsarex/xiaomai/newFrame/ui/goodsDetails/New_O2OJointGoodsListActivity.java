/*
 * Shows the group-buy goods list screen: a RecyclerView with a banner header, a title bar that
 * changes as the list scrolls, and pull-down refresh plus pull-up loading. initData wires the
 * scroll listener, the list, the header and the share message, then asks the presenter for data.
 * The presenter answers through showLimitGroups, which fills the adapter and, when focus images
 * exist, passes them to the banner through initBanner. createHeaderView must run before
 * initBanner, because it assigns the banner, indicatorLayout and holderCreator fields that
 * initBanner uses. Taps on rows, buttons and banner pages open other screens through
 * IntentNavigator, with a login check where a step needs one.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingFooter;
import com.dorsarex.xiaomai.internal.widget.PtrLoadingHeader;
import com.dorsarex.xiaomai.internal.widget.RoundIndicatorView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.LimitGroupContract;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.presenter.LimitGroupPresenter;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.adapter.New_O2OJointGoodsAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Acts as View2 for LimitGroupPresenter. Every loadLimitGroups request ends in showLimitGroups,
 * which is the one place that ends the pull indicator and swaps the list data.
 */
public class New_O2OJointGoodsListActivity extends New_BaseActivity<LimitGroupPresenter> implements LimitGroupContract.View2 {

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.line_bottom)
    View lineBottom;

    @BindView(R.id.tv_world_grop)
    TextView tvWorldGrop;
    @BindView(R.id.tv_mine_grop)
    TextView tvMineGrop;
    @BindView(R.id.rl_mine_group)
    RelativeLayout rlMineGroup;
    @BindView(R.id.rl_world_group)
    RelativeLayout rlWorldGroup;

    private New_O2OJointGoodsAdapter goodsAdapter;
    private ShareMessage shareMessage;
    /**
     * Estimated pixels the list has moved from its top, summed from onScrolled deltas;
     * updateTitleBar reads it to choose the title bar style.
     */
    private int scrollY=0;
    private ConvenientBanner banner;
    /**
     * Built once and reused for every setPages call, so the banner page listener is registered
     * only when this is first created.
     */
    private CBViewHolderCreator holderCreator;
    /**
     * Assigned in createHeaderView. Holds one RoundIndicatorView per banner page, built by
     * buildIndicators, and the page listeners read it to mark the current page.
     */
    private LinearLayout indicatorLayout;

    public static final String ORDER_ID="orderId";
    public static final String  EMPTY="";

    @Override
    protected void initViews() {
        buildComponent().inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_o2o_joint_list;
    }

    @Override
    protected void initData() {
        // Order matters: initList builds the header that assigns banner and indicatorLayout, and
        // the load request goes out last, so showLimitGroups finds the adapter and banner ready.
        initScroll();
        initList();
        initShareMessage();
        //默认为世界参团显示选中状态
        this.tvWorldGrop.setSelected(true);
        presenter.loadLimitGroups();

    }
    private void initScroll() {
        // From API 19 the title bar gets top padding equal to the status bar height, so its
        // content sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only at the very top, so scrollY is reset to 0
                // there. This drops any drift from summed deltas and lets updateTitleBar pick the
                // top style exactly.
                if (recyclerView.canScrollVertically(-1)) {
                    //列表还可以往上滑动
                    scrollY = scrollY + dy;
                } else {
                    scrollY = 0;
                }
                updateTitleBar();
            }
        });
    }

    private void updateTitleBar() {
        ColorEvaluator colorEvaluator = new ColorEvaluator();
        if (scrollY == 0) {
            // 处于顶部时，使用透明标题栏
            if (flTitle.getVisibility() != View.VISIBLE) {
                flTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
            flTitle.setBackgroundColor(0x119908);
        } else if (scrollY <= DqgApplication.screenHeight / 3) {
            // Within the first third of the screen height, the factor 3 * scrollY / screenHeight
            // runs from 0 to 1. For example, with screenHeight 1920 and scrollY 320 it is 960 /
            // 1920 = 0.5, halfway between the two colors.
            int evaluate = (int) colorEvaluator.evaluate((3 * scrollY + 0F) / (DqgApplication.screenHeight), 0xffffff, 0xffffffff);
            flTitle.setBackgroundColor(evaluate);
            tvTitle.setVisibility(View.VISIBLE);
            if (lineBottom.isShown()) {
                lineBottom.setVisibility(View.GONE);
            }
        } else {
            // Past a third of the screen the bar is solid white, the title uses the normal text
            // color and the bottom line is shown. The isShown checks skip setting a visibility
            // that is already in place.
            flTitle.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(this,R.color.text_color_ind_normal));
            if (!lineBottom.isShown()) {
                lineBottom.setVisibility(View.VISIBLE);
            }
        }
    }
    private void initList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycleview.setLayoutManager(linearLayoutManager);
        goodsAdapter = new New_O2OJointGoodsAdapter(this);
        // The header must exist before data arrives, because creating it assigns the banner and
        // indicatorLayout fields that initBanner later uses.
        goodsAdapter.addHeaderView(createHeaderView());
        recycleview.setAdapter(goodsAdapter);
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LimitGroupListBean.ProGoodsListBean data = goodsAdapter.getItem(position);
                // A row tap opens goods details unless the user has an own group and a latest
                // group; only with both does it open the user's own group form, keyed by getMyGbId
                // and getMyOrderId. Numeric ids are turned into strings with + "".
                if (data.getIsMyGroup()== 0 || data.getLastGroup() == null) {//没有待拼团 直接正常跳转
                    IntentNavigator.openO2OJointGoodsDetails(activity, data.getGoodsId() + "", data.getStoreId() + "", data.getShopId() + "");
                } else {
                    String key =String.valueOf(data.getMyGbId());
                    IntentNavigator.openFormO2OJoint(activity,key,data.getMyOrderId());
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                LimitGroupListBean.ProGoodsListBean data = goodsAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_build_group:
                        if(DqgApplication.isLogin(getContext())) {
                            // Unlike the row tap, this button needs login. When isMyGroup is not 0
                            // but getLastGroup is null it does nothing, where a row tap would open
                            // goods details.
                            if (data.getIsMyGroup() == 0) {
                                IntentNavigator.openO2OJointGoodsDetails(activity, data.getGoodsId() + "", data.getStoreId() + "", data.getShopId() + "");
                            } else if(data.getLastGroup() != null) {
                                String key =String.valueOf(data.getMyGbId());
                                IntentNavigator.openFormO2OJoint(activity,key,data.getMyOrderId());
                            }
                        }else {
                            IntentNavigator.startOneKeyLogin(activity);
                        }
                        break;
                    case R.id.tv_join_group:
                        // Joining needs an existing latest group. That group's gbId is passed on,
                        // not the user's own getMyGbId, and nothing happens when there is no
                        // latest group.
                        if (data.getLastGroup() != null) {
                            String key =String.valueOf(data.getLastGroup().getGbId());
                            IntentNavigator.openO2OJointAleryDetails(activity,key);
                        }
                        break;
                }
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // Mode.BOTH enables pull-down refresh and pull-up loading; each gesture is allowed only
        // when the content can no longer scroll in that direction.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // The pull frame ignores horizontal drags, which keeps swipes on the header banner from
        // starting a refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(ptrFrameLayout, view, view1);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Load-more sends the same request as refresh, and showLimitGroups replaces the
                // adapter data with setNewData.
                presenter.loadLimitGroups();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.loadLimitGroups();
            }
        });
    }

    private View createHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.layout_head_o2o_joint, null);
        RelativeLayout rlIntroduce = headView.findViewById(R.id.rl_introduce);
        indicatorLayout = headView.findViewById(R.id.ll_indicator);
        RelativeLayout rlTopBanner = headView.findViewById(R.id.rl_top_banner);

        ViewGroup.LayoutParams layoutParams = rlTopBanner.getLayoutParams();
        // Keeps a 686:356 width-to-height ratio using integer math. On a 1080-pixel-wide screen
        // the height is 1080 * 356 / 686 = 560.
        layoutParams.height = ScreenUtils.getScreenWidth() * 356 / 686;
        rlTopBanner.setLayoutParams(layoutParams);

        rlIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the introduction page in WebActivity with an empty title; the page path
                // comes from the o2o_joint string resource.
                WebActivity.start(activity, "", "https://port-mobile.example/port-mobile/m/html/" + getString(R.string.o2o_joint));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //头部轮播图
        banner = headView.findViewById(R.id.banner);

        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        // Uses the same height as rlTopBanner above, so the banner matches its container.
        bannerParams.height = ScreenUtils.getScreenWidth() * 356 / 686;
        banner.setLayoutParams(bannerParams);

        // Created here during initList. The listener keeps the indicator dots in step with the
        // page the banner shows.
        if (holderCreator == null) {
            holderCreator = new CBViewHolderCreator<ImageHolderView>() {
                @Override
                public ImageHolderView createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selects the dot at the shown position and clears all others; when
                    // indicatorLayout has no children the loop does nothing.
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        RoundIndicatorView childAt = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                        if (i == position) {
                            childAt.setSelected(true);
                        } else {
                            childAt.setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        }
        return headView;
    }

    private void initShareMessage() {
        shareMessage = new ShareMessage();
        shareMessage.setTitle(getString(R.string.share_desc_group_list));
        shareMessage.setDescription(getString(R.string.share_desc_group_list_desc));
        shareMessage.setThumbResId(R.mipmap.ic_launcher);
        shareMessage.setUrl("https://port-mobile.example/port-mobile/m/html/" + getString(R.string.group_goods_list_url));
    }

    /**
     * Runs on each load that brings focus images. Each call registers a new banner item click
     * listener bound to this call's list, so clicks look up positions in the latest list.
     */
    private void initBanner(final List<HomeRecommendBean> homeRecommendBeans) {
        if (holderCreator == null) {
            holderCreator = new CBViewHolderCreator<ImageHolderView>() {
                @Override
                public ImageHolderView createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (homeRecommendBeans.size() > 1) {
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            RoundIndicatorView childAt = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                            if (i == position) {
                                childAt.setSelected(true);
                            } else {
                                childAt.setSelected(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        }
        //多于一张图片时才显示指示符
        if (homeRecommendBeans.size() > 1) {
            // buildIndicators removes the old dots first, so repeated loads don't stack them.
            buildIndicators(indicatorLayout, homeRecommendBeans.size());
        }
        // Pages are drawn by ImageHolderView instances from holderCreator. Auto-turning then
        // starts only when the banner is not already turning, so repeated loads don't restart it;
        // the interval is 3000 ms.
        banner.setPages(holderCreator, homeRecommendBeans);

        //未在自动翻页且多于一张图片时
        if (!banner.isTurning() && homeRecommendBeans.size() > 1) {
            //开始自动翻页
            banner.startTurning(3000);
        }

        //banner设置点击事件
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //标记了 needLogin 时需先登录
                HomeRecommendBean homeRecommendBean = homeRecommendBeans.get(position);
                // needLogin is found by a plain substring match on extendJson, so it must appear
                // exactly as "needLogin":true with no space. A null extendJson means no login is
                // needed.
                if (homeRecommendBean.getExtendJson() != null && homeRecommendBean.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLogin(getContext())) {
                        IntentNavigator.startOneKeyLogin(activity);
                    } else {
                        handleBannerClick(homeRecommendBean);
                    }
                } else {
                    handleBannerClick(homeRecommendBean);
                }
            }
        });
    }

    /**
     * Banner page holder: createView inflates one page and binds imageView through ButterKnife,
     * then UpdateUI loads that page's getImgUrl into it, with ic_default_color as the placeholder.
     */
    static class ImageHolderView implements Holder<HomeRecommendBean> {
        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            // 加载布局
            View view = View.inflate(context, R.layout.item_group_banner_img, null);
            // 绑定控件
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean homeRecommendBean) {
            // 显示图片
            ImageLoader.loadPlaceholderImage(context, (Object) homeRecommendBean.getImgUrl(), R.drawable.ic_default_color, imageView);
        }
    }

    /**
     * Rebuilds the dots from scratch: it removes all old children, adds size new
     * RoundIndicatorView instances, and selects only the first, matching page 0 after setPages.
     */
    private void buildIndicators(LinearLayout indicatorLayout, int size) {
        //移除所有的控件
        indicatorLayout.removeAllViews();

        //创建指示器
        for (int i = 0; i < size; i++) {
            RoundIndicatorView imageView = new RoundIndicatorView(getContext());
            if (i == 0) {
                imageView.setSelected(true);
            }
            indicatorLayout.addView(imageView);
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_back, R.id.rl_mine_group, R.id.rl_world_group})
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Handles back, share and mine-group taps; the tracking call after the switch runs for
        // every view listed in the annotation.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:                 //分享弹窗
                showShareDialog(shareMessage);
                break;
            case R.id.rl_mine_group:          //切换到我的拼团列表
                if (DqgApplication.isLogin(getContext())) {
                    MyOrderListActivity.start(view.getContext(), 999, null, false);
                } else {
                    IntentNavigator.startOneKeyLogin(activity);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void showLimitGroups(LimitGroupListBean limitGroups) {
        // refreshComplete runs first, so the pull header or footer is released on both the empty
        // path and the filled path.
        ptrFrame.refreshComplete();
        // A null bean, a null list and an empty list all show the error page, and leave the
        // earlier adapter data and banner as they were.
        if (limitGroups == null || limitGroups.getProGoodsList() == null || limitGroups.getProGoodsList().isEmpty()) {
            ErrorPageUtils.showErrorPage(errorPage, EMPTY);
        } else {
            errorPage.setVisibility(View.GONE);
            goodsAdapter.setNewData(limitGroups.getProGoodsList());

            // Only the recommendList of the first focus image group feeds the banner; without
            // focus images the banner keeps its earlier pages.
            if (limitGroups.getFocusImages() != null && limitGroups.getFocusImages().size() > 0) {
                initBanner(limitGroups.getFocusImages().get(0).getRecommendList());
            }
        }
    }

    private void handleBannerClick(HomeRecommendBean bean) {
        // Dispatches on getBizType, and a type with no case does nothing. Integer.valueOf throws
        // NumberFormatException when getBizId is not a number.
        switch (bean.getBizType()) {
            //跳转文章
            case 673:
                IntentNavigator.openArticleDetail(activity, Integer.valueOf(bean.getBizId()), false);
                break;
            //跳转食谱
            case 674:
                IntentNavigator.openRecipeDetail(activity, Integer.valueOf(bean.getBizId()), false);
                break;
            //跳转产品订阅
            case 672:
                IntentNavigator.openSubscribeDetails(activity, Integer.valueOf(bean.getBizId()));
                break;
            //跳转 h5页面
            case 17:
                WebActivity.start(getContext(), bean.getRecommendTitle(), bean.getLinkUrl());
                break;
            //跳转商品品类或者店铺列表
            case 18:
                handleCategoryBanner(bean);
                break;
            //跳转商品详情
            case 19:
                GoodsBean goodsBean = AllHarborMapper.toGoods(bean, "");
                // isLimit is true only when getProType equals 999; openGoods then reorders the
                // arguments for the navigator.
                openGoods(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(),String.valueOf(goodsBean.getShopId()), goodsBean.getStoreType(),goodsBean.getProType() == 999);
                break;
            //直播间
            case 879:
                boolean isNetLive;
                // A getBizLevel of 0 sets isNetLive to true; any other level sets it to false.
                if (bean.getBizLevel() == 0) {
                    isNetLive = true;
                } else {
                    isNetLive = false;
                }
                IntentNavigator.openLivePlayerWithWifiCheck(this.activity, this.getSupportFragmentManager(), isNetLive, bean.getLinkUrl());

                break;
            //播放视频
            case 100:
                // getLinkUrl takes precedence over getVideoUrl, and with both empty nothing opens.
                // The chosen URL goes to any app that can view video/mp4, through an implicit
                // ACTION_VIEW intent.
                if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                    Uri uri = Uri.parse(bean.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    Uri uri = Uri.parse(bean.getVideoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
                break;

        }
    }

    private void handleCategoryBanner(HomeRecommendBean bean) {
        // extendJson holds the category as JSON and is parsed into a GoodsCategoryBean with the
        // shared Gson instance.
        GoodsCategoryBean goodsCategoryBean = GsonProvider.getGson().fromJson(bean.getExtendJson(),GoodsCategoryBean.class);
        String cateId, cateSecondId;
        // A level-1 category is its own top id with an empty second id. Otherwise the parent
        // becomes the top id and the category itself the second; for example, cateId "B" under
        // parent "A" gives ("A", "B").
        if (goodsCategoryBean.getCateLevel() == 1) { // 一级品类
            cateId = goodsCategoryBean.getCateId();
            cateSecondId = "";
        } else {
            cateId = goodsCategoryBean.getCateParentId();
            cateSecondId = goodsCategoryBean.getCateId();
        }
        // goodsType 63 skips the derived pair and opens the store list with the raw getCateId,
        // whatever the level.
        if (goodsCategoryBean.getGoodsType() == 63) { // 跳转到普通店铺列表
            openStoreList(goodsCategoryBean.getCateId());
        } else {
            openGoodsCategory(cateId, cateSecondId);
        }
    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        // The category id travels under the cate_id extra key.
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    private void openGoodsCategory(String cateId, String cateSecondId) {
        IntentNavigator.openGoodsCate(activity, cateId, cateSecondId);
    }

    /**
     * Keeps handleBannerClick's argument order and reorders it for openGoodsDetailsTracked, which
     * takes storeType before shopId.
     */
    private void openGoods(String id, String storeId,String shopId,int storeType,boolean isLimit) {
        IntentNavigator.openGoodsDetailsTracked(activity, id, storeId,storeType,shopId,isLimit);
    }

}
