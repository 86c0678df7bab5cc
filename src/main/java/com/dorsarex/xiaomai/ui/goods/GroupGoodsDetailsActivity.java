/*
 * Shows a group-buy product page. onCreate reads the goods, store and shop ids from the intent,
 * creates the presenter and asks it for details; the presenter answers through the view callbacks
 * such as showGoodsDetails, showError and the collect results. showGoodsDetails fills the sections
 * from the first SKU of the bean, then rebuilds the open-group list, the share message and the
 * promotion countdown, so each reload replaces what the previous one drew. Login, payment and cart
 * events arrive through EventBus and trigger a reload or a badge update. Two kinds of countdown
 * run: one page timer that reopens the page when the promotion time runs out, and one timer per
 * listed group that stops when its row leaves the window.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.CountDownHelper;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.widget.BannerHolderView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.GoodsFaqsView;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.flowlayout.FlowLayout;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagAdapter;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsGroupItemBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsLabelBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.GroupBuyResultOutputBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.adapter.PagerViewAdapter;
import com.dorsarex.xiaomai.ui.goods.adapter.PanicIndicatorTitleAdapter;
import com.dorsarex.xiaomai.ui.goods.dialog.GoodsLabelDialogFragment;
import com.dorsarex.xiaomai.ui.goods.dialog.TaxDialogFragment;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
public class GroupGoodsDetailsActivity extends BaseShareActivity implements GoodsDetailsContract4.GoodsDetailsView {

    /**
     * Intent extra keys read in onCreate; callers must put their values under these same keys.
     */
    public static final String GOODS_ID_EXTRA = "GOODS_ID";
    public static final String STORE_ID_EXTRA = "STORE_ID";
    public static final String NOT_BUY_EXTRA = "NOT_BUY";
    public static final String SHOP_ID_EXTRA = "SHOP_ID";

    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rl_content)
    ViewGroup rlContent;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    private PopupWindow popupWindow;
    /**
     * Read from the intent in onCreate and false when the extra is absent.
     */
    private boolean notBuy;

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_transportation)
    TextView tvTransportation;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.vp_details)
    MyViewPager vpDetails;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_production_place)
    TextView tvProductionPlace;
    @BindView(R.id.iv_share)
    ImageView ivShare;


    /**
     * Last bean passed to showGoodsDetails and null until the first load succeeds, which is why
     * the collect click checks it; the tax dialog and the label help click also read it.
     */
    private GoodsDetailsBean goods;
    private String goodsId;
    private ShareMessage shareMessage;
    /**
     * Filled once by initBannerColors in onCreate and read cyclically by initIndicator, so it must
     * be filled before any details are shown.
     */
    private int[] bannerColors;
    private String storeId;
    private String shopId;
    private List<RelativeLayout> indicatorViews;
    private GoodsDetailsContract4.GoodsDetailsPresenter presenter;
    private PagerViewAdapter goodsPagerAdapter;
    private PanicIndicatorTitleAdapter faqTabAdapter;
    /**
     * Page-level promotion timer. There is at most one at a time because startPromotionCountDown
     * cancels the previous one before creating another, and onDestroy cancels it.
     */
    private CountDownHelper countDownTimer;

    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.faq_indicator)
    MagicIndicator faqIndicator;
    @BindView(R.id.ll_group_list)
    LinearLayout llGroupList;
    @BindView(R.id.ll_group_content)
    LinearLayout llGroupContent;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.fl_badge)
    FrameLayout flBadge;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.gap_options)
    View gapOptions;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.tv_group_sale_info)
    TextView tvGroupSaleInfo;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.divider_place)
    View dividerPlace;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.divider_brand)
    View dividerBrand;
    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.ll_world_store)
    LinearLayout llWorldStore;
    @BindView(R.id.iv_world_store_divider)
    ImageView ivWorldStoreDivider;
    /**
     * Last height reported by the web detail page, or 0 until it reports. It is restored onto the
     * pager when the first tab is selected again.
     */
    private int webContentHeight;
    @BindView(R.id.ll_tax)
    LinearLayout llTax;
    @BindView(R.id.tv_tax)
    TextView tvTax;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; initView and everything after it use those bound fields.
        setContentView(R.layout.activity_goods_details_group);
        StatusBarUtils.setTranslucentStatus(this);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can reload or update the badge
        // only while the activity exists.
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra(GOODS_ID_EXTRA);
        storeId = getIntent().getStringExtra(STORE_ID_EXTRA);
        notBuy = getIntent().getBooleanExtra(NOT_BUY_EXTRA, false);
        shopId = getIntent().getStringExtra(SHOP_ID_EXTRA);
        // The presenter receives the ids once; later reloads through loadGoodsDetails reuse them.
        presenter = new GroupGoodsDetailsPresenter(this, goodsId, storeId, shopId);
        //初始化
        initView();
        //初始化轮播指示器颜色
        initBannerColors();
        // Results come back later through showGoodsDetails or showError. bannerColors is already
        // filled by this point, which initIndicator needs.
        loadGoodsDetails();

    }


    @Override
    protected void onDestroy() {
        // Only the page timer is cancelled here; each group row's timer cancels itself when its
        // view detaches from the window.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        initTitleBar();
        //高度
        ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
        // The banner height is set to the screen width, so on a screen 1080 px wide the banner is
        // 1080 px tall.
        layoutParams.height = ScreenUtils.getScreenWidth();
        cbBanner.setLayoutParams(layoutParams);
    }

    private void initTitleBar() {
        tvTitle.setText("\u5546\u54c1\u8be6\u60c5");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // onCreate makes the status bar translucent, so from KitKat on the content draws under
            // it. Padding the title bar by the status bar height keeps the title below it.
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        final int screenHeight = ScreenUtils.getScreenHeight();
        final ColorEvaluator colorEvaluator = new ColorEvaluator();
        // The title bar's look is chosen from the scroll offset in three bands: exactly at the
        // top, within the first third of the screen height, and beyond that third.
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    lineBottom.setVisibility(View.GONE);
                    // Colour ints written without an alpha byte have alpha 0, so at the very top
                    // the bar background and title text are fully transparent.
                    flTitle.setBackgroundColor(0x119908);
                    tvTitle.setTextColor(0x464646);
                } else if (scrollY <= screenHeight / 3) {
                    int i = 0;
                    // v grows three times as fast as scrollY, so v / screenHeight reaches 1
                    // exactly at the end of the band. With screenHeight 1800, scrollY 300 gives v
                    // 900 and a fraction of 0.5, and scrollY 600 gives a fraction of 1.
                    float v = i + 3 * scrollY;//change speed
                    // Each start and end pair differs only in its alpha byte (0x00 against 0xff),
                    // so only the opacity can change between them.
                    int backgroundColor = (Integer) colorEvaluator.evaluate(v / screenHeight, 0xffffff, Color.WHITE);
                    int titleColor = (Integer) colorEvaluator.evaluate(v / screenHeight, 0x464646, 0xff464646);
                    tvTitle.setTextColor(titleColor);
                    flTitle.setBackgroundColor(backgroundColor);
                    if (lineBottom.isShown())
                        lineBottom.setVisibility(View.GONE);
                } else {
                    // Past a third of the screen height the bar is opaque white with opaque title
                    // text, and the divider line under it appears.
                    flTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    tvTitle.setTextColor(0xff464646);
                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initBannerColors() {
        // Each entry must be in a form Color.parseColor accepts. A bad entry throws
        // IllegalArgumentException during onCreate.
        String[] colors = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            String color = colors[i];
            bannerColors[i] = Color.parseColor(color);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly. Event types other
     * than the three below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg o) {
        switch (o.type) {
            case LOGIN:
                //登录或支付成功时刷新界面
                loadGoodsDetails();
                break;
            case CART_CHANGED:
                //购物车变化
                updateCartBadge(CartManager.CART.getCartCount());
                break;
            case PAY_SUCCEED:
                loadGoodsDetails();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.ll_comment, R.id.iv_cart, R.id.ll_tax,
            R.id.tv_group_pay_rule_arrow, R.id.iv_share, R.id.tv_group_price, R.id.tv_single_price})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every branch ends at the click tracking call after the switch, including the early break
        // after the login prompt.
        switch (view.getId()) {
            case R.id.tv_group_pay_rule_arrow:
                // Opens the group-buy rules page in WebActivity, with the page path taken from a
                // string resource appended to a fixed base.
                WebActivity.start(
                        this,
                        "\u5168\u7403\u62fc\u56e2\u73a9\u6cd5",
                        "https://port-mobile.mall.example/port-mobile/m/html/" + getString(R.string.group_introduce)
                );
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tax:
                showTaxDialog();
                break;
            case R.id.iv_cart:
                New_CartActivity.start(this);
                com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("74","viewshoppingcar",System.currentTimeMillis());
                break;
            case R.id.iv_collect:
                // Collecting requires a login. Without one, the login screen opens, an entry event
                // is tracked, and nothing is sent to the presenter.
                if (!IntentNavigator.isLoggedIn(this)) {
                    IntentNavigator.startOneKeyLogin(this);
                    SensorsTracker.trackLoginEntry("\u5546\u54c1\u8be6\u60c5\u9875", "\u6536\u85cf\u6309\u94ae");
                    break;
                }
                if (goods != null) {
                    // The icon's selected state records whether the goods is collected.
                    // showGoodsDetails sets it from the SKU's isCollect, and only onCollectSuccess
                    // or onCancelCollectSuccess flip it, so a failed request leaves it unchanged.
                    if (ivCollect.isSelected()) {
                        List<GoodsSkuBean> skus = goods.getSkus();
                        // Both requests use the first SKU's id. With no SKUs the click does
                        // nothing beyond tracking.
                        if (skus != null && skus.size() > 0) {
                            GoodsSkuBean goodsSkuBean = skus.get(0);
                            presenter.cancelCollect(goodsSkuBean.getSkuId(), String.valueOf(236));
                            com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("76", String.valueOf(goodsSkuBean.getSkuId()), System.currentTimeMillis());
                        }
                    } else {
                        List<GoodsSkuBean> skus = goods.getSkus();
                        if (skus != null && skus.size() > 0) {
                            GoodsSkuBean goodsSkuBean = skus.get(0);
                            presenter.collect(goodsSkuBean.getSkuId(), String.valueOf(236));
                            com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("75", String.valueOf(goodsSkuBean.getSkuId()), System.currentTimeMillis());

                            // The tracking call reads the store, so goods.getStore() must be
                            // non-null here.
                            SensorsTracker.trackCollectGoods(
                                    goods.getGoodsId(),
                                    goods.getGoodsName(),
                                    goods.getStore().getStoreId(),
                                    goods.getStore().getStoreName(),
                                    goods.getStore().getStoreType(),
                                    goodsSkuBean.getPrimePrice(),
                                    goodsSkuBean.getSalePrice(), ""
                            );
                        }
                    }
                }
                break;
            case R.id.iv_share:
                // shareMessage is built by initShareMessage inside showGoodsDetails, so the share
                // icon does nothing before the first successful load.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                    com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("77","share",System.currentTimeMillis());

                }
                break;
            case R.id.ll_comment:
                presenter.viewComments();
                com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("78","viewcomments",System.currentTimeMillis());
                break;
            case R.id.tv_group_price:
                //参加拼团
                presenter.buy(false);
                com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("73","shoppingcar",System.currentTimeMillis());
                break;
            case R.id.tv_single_price:
                presenter.buy(true);
                com.dorsarex.xiaomai.statistics.tracking.BiReporter.reportClickEvent("73","shoppingcar",System.currentTimeMillis());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 查看评论
     **/
    @Override
    public void openGoodsComment(String goodsId, String skuId) {
        // The presenter calls this after viewComments. IntentNavigator receives the skuId before
        // the goodsId, the reverse of this method's parameter order.
        IntentNavigator.openGoodsComment(this, skuId, goodsId);
    }

    private void startPromotionCountDown(final GoodsDetailsBean goodsDetailsBean) {
        // The earlier timer is cancelled first, so repeated loads never leave two timers that
        // would each reopen the page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // This needs at least one SKU. Only the first SKU's promotion list is read, and only its
        // first entry drives the timer.
        if (goodsDetailsBean.getSkus().get(0).getPromotionList() == null ||
                goodsDetailsBean.getSkus().get(0).getPromotionList().isEmpty()) {
            return;
        }
        long surplusTime = goodsDetailsBean.getSkus().get(0).getPromotionList().get(0).getSurplusTime();
        // With 1000 or less remaining, the page is reopened at once instead of counting down. For
        // example, surplusTime 800 comes here, while 5000 starts a timer.
        if (surplusTime <= 1000) {
            // 自己跳转自己
            IntentNavigator.openGoodsDetailsTracked(this, goodsDetailsBean.getGoodsId(),
                    goodsDetailsBean.getStore().getStoreId(), goodsDetailsBean.getStore().getStoreType(),
                    goodsDetailsBean.getStore().getShopId() + "", false);
            // Finishing means the newly opened page replaces this one instead of stacking above
            // it.
            finish();
            return;
        }

        // onTick does nothing; only the end matters. Then the page opens itself again with the
        // same goods and store ids and this instance finishes.
        countDownTimer = new CountDownHelper(surplusTime, 1000L) {
            @Override
            public void onTick(long millis) {
            }

            @Override
            public void onFinish() {
                IntentNavigator.openGoodsDetailsTracked(GroupGoodsDetailsActivity.this,
                        goodsDetailsBean.getGoodsId(),
                        goodsDetailsBean.getStore().getStoreId(),
                        goodsDetailsBean.getStore().getStoreType(),
                        goodsDetailsBean.getStore().getShopId() + "", false);
                finish();
            }
        };
        countDownTimer.start();
    }

    private void showTaxDialog() {
        // This reads goods, so showGoodsDetails must have run first.
        TaxDialogFragment.newInstance(
                goods.getGoodsTaxRate()
        )
                .show(getSupportFragmentManager(), "taxInfo");
    }

    @Override
    public void showGoodsDetails(GoodsDetailsBean goodsDetailsBean) {
        // Switches from the error state to content. showError does the reverse for the same share
        // icon and bottom bar.
        errorPage.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        goods = goodsDetailsBean;

        rlContent.setVisibility(View.VISIBLE);
        // get(0) throws if the SKU list is empty or null, so the presenter must supply at least
        // one SKU. The first SKU supplies the images, prices, stock, promotions and collect state
        // below.
        final GoodsSkuBean sku = goodsDetailsBean.getSkus().get(0);
        if (sku == null) {
            throw new IllegalArgumentException("GoodsSkuBean must be not null");
        }

        //设置轮播图
        if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
            // Banner pages are built from the SKU images with looping turned off. Tapping a page
            // opens the photo viewer at that index with a fresh copy of the image list.
            cbBanner.setPages(new CBViewHolderCreator<BannerHolderView>() {
                @Override
                public BannerHolderView createHolder() {
                    return new BannerHolderView(true);
                }
            }, sku.getSkuImages()).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    if (sku.getSkuImages() != null) {
                        ArrayList<String> urls = new ArrayList<>();
                        for (String url : sku.getSkuImages()) {
                            urls.add(url);
                        }
                        PhotoPicker.builder().setPhotos(urls).setCurrentItem(i).start(GroupGoodsDetailsActivity.this);
                    }
                }

            }).setCanLoop(false);

            // One indicator dot per image; initIndicator hides the indicator when there is exactly
            // one image.
            initIndicator(sku.getSkuImages().size());
        } else {
            // With no images the banner shows a default drawable as its background.
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
        }

        if (TextUtils.isEmpty(sku.getCommentCount())) {
            // A missing count is shown as the zero string inside the same format.
            tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
        } else {
            tvCommentCount.setText(getString(R.string.comment_count, sku.getCommentCount()));
        }

        tvGoodsName.setText(goodsDetailsBean.getGoodsName());
        tvGoodsDesc.setText(goodsDetailsBean.getGoodsTag());
        tvGoodsIntro.setText(goodsDetailsBean.getGoodsDesc());
        tvBrand.setText(goodsDetailsBean.getBrandName());
        tvProductionPlace.setText(goodsDetailsBean.getProduceArea());

        if (goodsDetailsBean.getSkus() != null && goodsDetailsBean.getSkus().size() > 0) {
            GoodsSkuBean goodsSkuBean = goodsDetailsBean.getSkus().get(0);
            // 显示售价
            SpannableStringBuilder spannableStringBuilder = SpanUtils2.of(getString(R.string.money_head2, PriceFormatter.format(goodsSkuBean.getSalePrice())))
                    .select(getString(R.string.money_head)).setTextSize((int) getResources().getDimension(R.dimen.app_text_snormal)).build();
            tvPrice.setText(spannableStringBuilder);

            if (!TextUtils.isEmpty(goodsSkuBean.getSalesUnit())) {
                // The unit is shown after a slash, for example "/box".
                tvPriceUnit.setText("/" + goodsSkuBean.getSalesUnit());
            }

            // 显示原价
            if (goodsSkuBean.getPrimePrice() > 0) {
                tvPriceOrigin.setText(getString(R.string.money_head2, PriceFormatter.format(goodsSkuBean.getPrimePrice())));
                // 设置删除线
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //抗锯齿
                tvPriceOrigin.getPaint().setAntiAlias(true);
            } else {
                tvPriceOrigin.setVisibility(View.GONE);
            }
            tvUnit.setText(goodsSkuBean.getSpecName());
        }
        // The group sales line is set only when the first promotion carries a group-buy result;
        // otherwise tvGroupSaleInfo keeps the text it had before.
        if (sku.getPromotionList() != null && sku.getPromotionList().size() > 0 && sku.getPromotionList().get(0).getGroupBuyResultOutput() != null) {
            GroupBuyResultOutputBean groupBuyResultOutput = sku.getPromotionList().get(0).getGroupBuyResultOutput();
            // The line holds the promotion volume and then the required group size, and only the
            // size is drawn in the theme colour.
            SpannableStringBuilder spanBuilder = new SpanUtils().
                    append("\u5df2\u56e2 " + groupBuyResultOutput.getProVolume() + " \u4ef6\uff1a").
                    append(groupBuyResultOutput.getNeedJoinCount() + "").setForegroundColor(ContextCompat.getColor(this, R.color.color_theme)).
                    append(" \u4eba\u56e2").
                    create();
            tvGroupSaleInfo.setText(spanBuilder);
        }
        //显示商品标签
        showGoodsLabels(goodsDetailsBean);

        // 显示图文详情和常见疑问
        initDetailsPager(goodsDetailsBean);

        // 显示购物车数量
        updateCartBadge(CartManager.CART.getCartCount());

        //设置是否已收藏
        if (IntentNavigator.isLoggedIn(this)) {
            // An isCollect of 1 marks the goods as collected. Logged-out users always see the icon
            // unselected.
            int isCollect = sku.getIsCollect();
            ivCollect.setSelected(isCollect == 1);
        } else {
            ivCollect.setSelected(false);
        }
        //隐藏店铺优惠
        llPromotion.setVisibility(View.GONE);
        // Goods type 63 hides the origin and brand rows together with their dividers; any other
        // type shows them.
        if (goods.getGoodsType() == 63) {
            llPlace.setVisibility(View.GONE);
            dividerPlace.setVisibility(View.GONE);
            llBrand.setVisibility(View.GONE);
            dividerBrand.setVisibility(View.GONE);
        } else {
            llPlace.setVisibility(View.VISIBLE);
            dividerPlace.setVisibility(View.VISIBLE);
            llBrand.setVisibility(View.VISIBLE);
            dividerBrand.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(goodsDetailsBean.getDeliveryOrigin())) {
            // The delivery origin is shown when present; otherwise the store name is used in its
            // place.
            tvTransportation.setText(goodsDetailsBean.getDeliveryOrigin() + "  \u53d1\u8d27");
        } else {
            tvTransportation.setText("\u7531" + goodsDetailsBean.getStore().getStoreName() + "\u53d1\u8d27");
        }
        if (!TextUtils.isEmpty(goodsDetailsBean.getDeliveryTime())) {
            // The delivery time row is made visible only when a time is given.
            tvDeliveryTime.setVisibility(View.VISIBLE);
            tvDeliveryTime.setText("\u73b0\u5728\u4e0b\u5355\uff0c\u9884\u8ba1" + goodsDetailsBean.getDeliveryTime() + "\u9001\u8fbe");
        }
        // The freight amount is shown only for a positive mail price, for example "8". "0" or an
        // empty value shows the fixed fallback text.
        if (!TextUtils.isEmpty(goodsDetailsBean.getMailPrice()) && NumberUtils.toDouble(goodsDetailsBean.getMailPrice()) > 0) {
            tvFreight.setText(getString(R.string.money_head2, goodsDetailsBean.getMailPrice()));
        } else {
            tvFreight.setText("\u514d\u8fd0\u8d39");
        }


        boolean freeMail = goodsDetailsBean.isFreeMail();
        boolean freeTax = goodsDetailsBean.isFreeTax();
        //包邮、包税提示
        StringBuilder stringBuilder = new StringBuilder();
        // The free-mail and free-tax tags are concatenated. With neither one the builder stays
        // empty, and tvPromotion is hidden.
        if (freeMail) {
            stringBuilder.append("\u5305\u90ae");
        }
        if (freeTax) {
            stringBuilder.append("\u5305\u7a0e");
        }

        tvPromotion.setText(stringBuilder);
        if (TextUtils.isEmpty(tvPromotion.getText())) {
            tvPromotion.setVisibility(View.GONE);
        } else {
            tvPromotion.setVisibility(View.VISIBLE);
        }
        // The second pass also hides llTax when there is tag text; the tax block below then sets
        // llTax again from freeTax and the SKU tax.
        tvPromotion.setText(stringBuilder);
        if (TextUtils.isEmpty(tvPromotion.getText())) {
            tvPromotion.setVisibility(View.GONE);
        } else {
            tvPromotion.setVisibility(View.VISIBLE);
            llTax.setVisibility(View.GONE);
        }
        //  显示进口税
        if (!freeTax) {
            // 如果价格不为空则显示价格 如果价格为0，或者商品没有，则不显示
            if (!TextUtils.isEmpty(sku.getGoodsTax()) && NumberUtils.toDouble(sku.getGoodsTax()) > 0) {
                llTax.setVisibility(View.VISIBLE);
                tvTax.setText("\u8fdb\u53e3\u7a0e\uff1a\u9884\u8ba1\u00a5" + sku.getGoodsTax());
            } else {
                llTax.setVisibility(View.GONE);
            }
        } else {
            llTax.setVisibility(View.GONE);
        }

        // The single-buy button follows the SKU stock, while the group button below follows the
        // first promotion's own stock, so one can be enabled while the other is disabled.
        if (sku.getGoodsStock() > 0) {
            tvSinglePrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
            tvSinglePrice.setEnabled(true);
        } else {
            tvSinglePrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvSinglePrice.setEnabled(false);
        }

        if (sku.getPromotionList() != null &&
                sku.getPromotionList().size() > 0 &&
                sku.getPromotionList().get(0).getProStock() > 0) {
            tvGroupPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_theme));
            tvGroupPrice.setEnabled(true);
        } else {
            tvGroupPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvGroupPrice.setEnabled(false);
        }

        ImageLoader.loadPlaceholderImage(this, goodsDetailsBean.getStore().getStoreIcon(), R.drawable.shape_circle_cover, ivStore);
        tvStoreName.setText(goodsDetailsBean.getStore().getStoreName());
        // The single-buy label shows the prime price and the group label shows the sale price.
        // showGroupList runs after this and may replace the group label, so this order must be
        // kept.
        tvSinglePrice.setText("\u5355\u4e70\u00a5" + PriceFormatter.format(goodsDetailsBean.getSkus().get(0).getPrimePrice()));
        tvGroupPrice.setText("\u62fc\u56e2\u00a5" + PriceFormatter.format(goodsDetailsBean.getSkus().get(0).getSalePrice()));
        tvCountry.setText(goodsDetailsBean.getProduceArea());
        Glide.with(this)
                .load(goodsDetailsBean.getProduceIcon())
                .into(ivCountry);
        //显示拼团列表
        showGroupList(goodsDetailsBean);
        //分享
        initShareMessage(goodsDetailsBean);

        //活动倒计时
        startPromotionCountDown(goodsDetailsBean);
        // The view event is tracked only after the page is filled, using the first SKU's prices.
        SensorsTracker.trackGoodsDetailView(
                goodsDetailsBean.getGoodsId(),
                goodsDetailsBean.getGoodsName(),
                goodsDetailsBean.getStore().getStoreId(),
                goodsDetailsBean.getStore().getStoreName(),
                goodsDetailsBean.getStore().getStoreType(),
                goodsDetailsBean.getSkus().get(0).getPrimePrice(),
                goodsDetailsBean.getSkus().get(0).getSalePrice(),
                "", ""
        );
    }

    /**
     * 加载拼团列表
     */
    private void showGroupList(GoodsDetailsBean goodsDetailsBean) {
        // The section starts hidden and empty, so a reload never keeps rows from the previous
        // call. Removing the rows detaches them, which cancels their timers.
        llGroupContent.setVisibility(View.GONE);
        llGroupList.removeAllViews();
        List<PromotionBean> promotionList = goodsDetailsBean.getSkus().get(0).getPromotionList();

        if (promotionList != null && promotionList.size() > 0) {
            PromotionBean promotionBean = promotionList.get(0);
            GroupBuyResultOutputBean groupBuyResultOutputBean = promotionBean.getGroupBuyResultOutput();

            // Without a group-buy result the section stays hidden.
            if (promotionBean.getGroupBuyResultOutput() == null) {
                return;
            }

            List<GoodsDetailsGroupItemBean> groupBuyItemOutputList = groupBuyResultOutputBean.getGroupBuyItemOutputList();
            // This counts members still needed besides the opener, with a minimum of 1. A
            // needJoinCount of 3 gives 2, while 1 or 0 gives 1.
            int needMember = groupBuyResultOutputBean.getNeedJoinCount() - 1;
            if (needMember <= 0) {
                needMember = 1;
            }
            tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips, needMember));

            // When myGroup is 1, the group button text is replaced with the check-my-group string,
            // overriding the price label set earlier in showGoodsDetails.
            if (groupBuyResultOutputBean.getMyGroup() == 1) {
                tvGroupPrice.setText(getString(R.string.check_my_group));
            }

            if (groupBuyItemOutputList != null && groupBuyItemOutputList.size() > 0) {
                GoodsSkuBean goodsSkuBean = goodsDetailsBean.getSkus().get(0);
                boolean canShowGroupList = false;

                // Rows are listed only while the first promotion has stock, the same rule that
                // enables the group button.
                if (goodsSkuBean.getPromotionList() != null && goodsSkuBean.getPromotionList().size() > 0 && goodsSkuBean.getPromotionList().get(0).getProStock() > 0) {
                    canShowGroupList = true;
                }

                if (!canShowGroupList) {
                    return;
                }


                llGroupContent.setVisibility(View.VISIBLE);
                final LayoutInflater inflater = LayoutInflater.from(this);
                for (final GoodsDetailsGroupItemBean groupItem : groupBuyItemOutputList) {
                    // The row is inflated against the list for its layout params but not attached,
                    // and addView then attaches it.
                    View view = inflater.inflate(R.layout.item_goods_details_opened_group, llGroupList, false);
                    llGroupList.addView(view);

                    GroupItemViewHolder viewHolder = new GroupItemViewHolder(view);
                    viewHolder.bind(groupItem);
                    viewHolder.setOnJoinClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            //点击参团
                            IntentNavigator.openJoinGroupGoodsDetails(GroupGoodsDetailsActivity.this, groupItem.getGbId() + "", "0");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds one open-group row: avatar, member name, members still missing, and a live countdown.
     * ButterKnife fills the annotated fields in the constructor.
     */
    static class GroupItemViewHolder {
        @BindView(R.id.riv_avatar)
        RoundedImageView rivAvatar;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_group_left_member)
        TextView tvGroupLeftMember;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_minus)
        TextView tvMinus;
        @BindView(R.id.tv_second)
        TextView tvSecond;
        @BindView(R.id.tv_join_group)
        TextView tvJoinGroup;

        View itemView;
        /**
         * The row's own timer, started in bind and cancelled when tvHour detaches from the window.
         */
        private CountDownHelper countDownTimer;


        private GroupItemViewHolder(View view) {
            this.itemView = view;
            // The fields must be bound here before bind uses them.
            ButterKnife.bind(this, view);

        }

        public void bind(GoodsDetailsGroupItemBean groupItem) {
            ImageLoader.loadPlaceholderImage(
                    itemView.getContext(),
                    groupItem.getMemberPhoto(),
                    R.drawable.avatar_mine_default,
                    rivAvatar
            );

            tvMemberName.setText(groupItem.getMemberName());
            SpannableStringBuilder spanBuilder = new SpanUtils().
                    append("\u8fd8\u5dee").
                    append(groupItem.getGbOddJoinCount() + "").setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_theme)).
                    append("\u4eba").
                    create();
            tvGroupLeftMember.setText(spanBuilder);


            // Detaching from the window cancels the timer, for example when showGroupList clears
            // the list. Attaching again does nothing, so a cancelled timer does not restart.
            tvHour.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });

            // getGbOddTime is the total and 1000 the step. Each tick splits the remaining value
            // with DateUtils into zero-padded hours, minutes and seconds.
            countDownTimer = new CountDownHelper(groupItem.getGbOddTime(), 1000L) {
                @Override
                public void onTick(long millis) {

                    //1000 = 1s
                    tvHour.setText(DateUtils.padZero(DateUtils.getHours(millis)));
                    tvMinus.setText(DateUtils.padZero(DateUtils.getMinutes(millis)));
                    tvSecond.setText(DateUtils.padZero(DateUtils.getSeconds(millis)));
                }

                @Override
                public void onFinish() {
                    // On expiry the join button is disabled and greyed, and the clock shows 00,
                    // 00, 00.
                    tvJoinGroup.setEnabled(false);

                    tvHour.setText("00");
                    tvMinus.setText("00");
                    tvSecond.setText("00");

                    tvJoinGroup.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_hint));
                }
            };
            countDownTimer.start();

        }

        public void setOnJoinClickListener(View.OnClickListener onClickListener) {
            tvJoinGroup.setOnClickListener(onClickListener);
        }
    }

    private void initShareMessage(GoodsDetailsBean goodsDetailsBean) {
        // A new message is built on each load, so sharing describes the latest details. The link
        // combines a fixed base with the goods id through a format string.
        shareMessage = new ShareMessage();
        shareMessage.setTitle(goodsDetailsBean.getGoodsName());
        shareMessage.setContent(goodsDetailsBean.getGoodsTag());
        shareMessage.setImageUrl(goodsDetailsBean.getCoverImage());
        shareMessage.setUrl(
                "https://port-mobile.mall.example/port-mobile/m/html/" + getString(R.string.share_url_goods_world, goodsDetailsBean.getGoodsId())
        );

        shareMessage.setClickEventId(1148);
        //商品ID
        shareMessage.setGoodsId(goodsDetailsBean.getGoodsId());
        // The shop id comes from the first SKU and is turned into a string by concatenation.
        shareMessage.setShopId(goodsDetailsBean.getSkus().get(0).getShopId() + "");
        shareMessage.setTrackGoodsId(goodsDetailsBean.getGoodsId());
        shareMessage.setTrackGoodsName(goodsDetailsBean.getGoodsName());
        shareMessage.setTrackStoreId(goodsDetailsBean.getStore().getStoreId());
        shareMessage.setTrackStoreName(goodsDetailsBean.getStore().getStoreName());
        shareMessage.setTrackStoreType(goodsDetailsBean.getStore().getStoreType());
        shareMessage.setTrackPrimePrice(goodsDetailsBean.getSkus().get(0).getPrimePrice() + "");
        shareMessage.setTrackSalePrice(goodsDetailsBean.getSkus().get(0).getSalePrice());
        // The category and source tracking fields are sent empty.
        shareMessage.setTrackCategoryId("");
        shareMessage.setTrackCategoryName("");
        shareMessage.setTrackSource("");
    }

    public void initIndicator(int place) {
        // A single image needs no indicator, so it is hidden and the rest is skipped, including
        // setting the page listener.
        if (place == 1) {
            llIndicator.setVisibility(View.GONE);
            return;
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
        // Old dots are removed so each call starts from an empty container.
        llIndicator.removeAllViews();
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
        }
        // With zero images the container stays visible but empty, and no page listener is set.
        if (place == 0) {
            return;
        }


        for (int i = 0; i < place; i++) {
            // Colours repeat when there are more images than colours. Five images with three
            // colours use indices 0, 1, 2, 0, 1.
            int position = i % bannerColors.length;
            int parentColor = bannerColors[position];
            // The dot keeps the colour's RGB with 30% of its alpha. 0xFF336699 gives alpha 255 ×
            // 0.3 = 76 (0x4C), so the result is 0x4C336699.
            int indicatorColor = (int) (Color.alpha(parentColor) * 0.3f) << 24 | (parentColor & 0xFFFFFF);
            IndicatorView indicatorView = new IndicatorView(this);
            indicatorView.setColors(indicatorColor, parentColor);
            // The first dot starts selected to match the banner's first page.
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            llIndicator.addView(indicatorView);
        }
        // Selecting page i selects dot i and deselects the others. This works because dots are
        // added in page order.
        cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < llIndicator.getChildCount(); j++) {
                    IndicatorView indicator = (IndicatorView) llIndicator.getChildAt(j);
                    if (j == i) {
                        indicator.setSelected(true);
                    } else {
                        indicator.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void updateCartBadge(int cartGoodsAllQuantity) {
        // A count of zero hides the badge; any other count, for example 3, is shown as "3".
        if (cartGoodsAllQuantity == 0) {
            flBadge.setVisibility(View.GONE);
            return;
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(cartGoodsAllQuantity + "");
        }
    }

    @Override
    public void onCollectSuccess() {
        // The icon state changes only here and in onCancelCollectSuccess, after the presenter
        // reports success.
        ivCollect.setSelected(true);
        ToastUtils.show(R.string.collect_success);
    }

    @Override
    public void onCancelCollectSuccess() {
        ivCollect.setSelected(false);
        ToastUtils.show(R.string.cancel_collect_ok);
    }


    @Override
    public void showError(String title, String message) {
        // The share icon and bottom bar are hidden while the error page shows. Retrying goes back
        // through loadGoodsDetails.
        ivShare.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.show(errorPage, title, message, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int flag) {
                loadGoodsDetails();
            }
        });

    }

    /**
     * The current detail web page. Each initDetailsPager call replaces it, and the old one is
     * destroyed once the new adapter is set.
     */
    GoodsDetailsWebView webDetail;

    /**
     * Kept so the previous listener can be removed before a new one is added on reload; otherwise
     * listeners would pile up, and each would resize the pager.
     */
    private ViewPager.OnPageChangeListener detailsPageListener;

    private void initDetailsPager(GoodsDetailsBean goodsDetailsBean) {
        // The loading view stays up until the web content first reports its size.
        showLoadingView(true);
        // The old web view is kept until the pager has its new adapter and is destroyed only
        // afterwards, so the pager never holds a destroyed page.
        GoodsDetailsWebView oldWebDetail = webDetail;
        webDetail = new GoodsDetailsWebView(this);
        webDetail.loadDetail(goodsDetailsBean.getImageTextDetail());
        final GoodsFaqsView goodsFaqsView = new GoodsFaqsView(this);

        // Delivery way 1024 switches the FAQ view to type 1.
        if (goodsDetailsBean.getDeliveryWay() == 1024) {
            goodsFaqsView.setType(1);
        }

        List<String> faqTabTitles = new ArrayList<>();
        faqTabTitles.add("\u56fe\u6587\u8be6\u60c5");
        faqTabTitles.add("\u5e38\u89c1\u7591\u95ee");
        List<View> pagerViews = new ArrayList<>();
        pagerViews.add(webDetail);
        pagerViews.add(goodsFaqsView);
        vpDetails.setNoScroll(true);

        // When the web content reports its size, the loading view goes away. If the details tab is
        // current, the pager takes the content height, so 4200 px of content makes the pager 4200
        // px tall.
        webDetail.setOnContentSizeChangedListener(new GoodsDetailsWebView.OnContentSizeChangedListener() {
            @Override
            public void onContentSizeChanged(int newWidth, int newHeight) {
                webContentHeight = newHeight;
                showLoadingView(false);
                if (vpDetails.getCurrentItem() == 0) {
                    ViewGroup.LayoutParams layoutParams = vpDetails.getLayoutParams();
                    layoutParams.height = newHeight;
                    webDetail.requestLayout();
                }
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The tab adapter is tied to both the indicator and the pager before the titles are set.
        faqTabAdapter = new PanicIndicatorTitleAdapter(this, faqIndicator, vpDetails);
        commonNavigator.setAdapter(faqTabAdapter);
        faqIndicator.setNavigator(commonNavigator);
        faqTabAdapter.setTitles(faqTabTitles);

        goodsPagerAdapter = new PagerViewAdapter(pagerViews);
        vpDetails.setAdapter(goodsPagerAdapter);
        if (oldWebDetail != null) {
            oldWebDetail.destroy();
        }
        // A limit of 10 is above the two pages here, so neither page is destroyed when switching
        // tabs and the web content stays loaded.
        vpDetails.setOffscreenPageLimit(10);
        if (detailsPageListener != null) {
            vpDetails.removeOnPageChangeListener(detailsPageListener);
        }
        detailsPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                faqIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                if (faqTabAdapter.getCount() > 0) {
                    faqIndicator.onPageSelected(i);
                }
                // The pager's height follows the selected page. Tab 0 uses the stored web height;
                // tab 1 measures the FAQ view at exact screen width with unbounded height and uses
                // that.
                if (i == 0) {
                    ViewGroup.LayoutParams layoutParams = vpDetails.getLayoutParams();
                    layoutParams.height = webContentHeight;
                    vpDetails.requestLayout();
                } else {
                    int width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
                    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    goodsFaqsView.measure(width, height);
                    ViewGroup.LayoutParams layoutParams = vpDetails.getLayoutParams();
                    layoutParams.height = goodsFaqsView.getMeasuredHeight();
                    vpDetails.requestLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                faqIndicator.onPageScrollStateChanged(i);
            }
        };
        vpDetails.addOnPageChangeListener(detailsPageListener);
    }

    private void updateWebDetail(GoodsDetailsBean goodsDetailsBean) {
        // Reloads content into the existing web page and skips empty content. initDetailsPager
        // must have created webDetail first.
        if (TextUtils.isEmpty(goodsDetailsBean.getImageTextDetail())) {
            return;
        }
        webDetail.loadDetail(goodsDetailsBean.getImageTextDetail());
    }

    private void showPromotions(List<PromotionBean> promotionList) {
        // Replaces all promotion rows with one row per promotion. A null list throws.
        llPromotion.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PromotionBean promotion : promotionList) {
            View view = createPromotionView(promotion, inflater);
            llPromotion.addView(view);
        }
    }

    private View createPromotionView(final PromotionBean promotion, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_goods_store_details_promotion, llPromotion, false);

        TextView tvPromotionName = view.findViewById(R.id.tv_promotion_name);
        TextView tvPromotionDesc = view.findViewById(R.id.tv_promotion_desc);

        tvPromotionName.setText(promotion.getProInfo());
        tvPromotionDesc.setText(promotion.getProDesc());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap opens the goods list for this promotion's id and type.
                PromotionGoodsListActivity.start(getContext(), promotion.getProId(), promotion.getProType());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    /**
     * 显示官方的商品标签
     */
    private void showGoodsLabels(final GoodsDetailsBean goodsDetailsBean) {
        List<String> goodsLabels = goodsDetailsBean.getGoodsLabels();

        // Null or empty labels hide both the tag flow and its help icon; otherwise each label
        // string becomes one inflated tag view.
        if (goodsLabels == null || goodsLabels.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
            ivGoodsOptionsHelp.setVisibility(View.GONE);
        } else {

            final LayoutInflater inflater = LayoutInflater.from(this);
            tflOptions.setAdapter(new TagAdapter<String>(goodsDetailsBean.getGoodsLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    TextView tvTag = (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions, false);
                    tvTag.setText(data);
                    return tvTag;
                }
            });
            ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The dialog uses the goods' label output list, not the string labels above,
                    // and opens only when that list has entries.
                    if (goods.getGoodsLabelOutputList() != null && goods.getGoodsLabelOutputList().size() > 0) {
                        showGoodsLabelDialog(goods.getGoodsLabelOutputList());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void addOption(int count, LayoutInflater inflater, String value) {
        ViewGroup llGroup;
        // Options fill rows of three. A count that is a multiple of 3 inflates a new row and uses
        // its first slot; others use the last row. Count 4 gives slot 1 of the second row. Calls
        // must come in order starting from 0, or there may be no last row to read.
        int p = count % 3;
        if (p == 0) {
            llGroup = (ViewGroup) inflater.inflate(R.layout.item_goods_details_options, llOptions, false);
            llOptions.addView(llGroup);
        } else {
            llGroup = (ViewGroup) llOptions.getChildAt(llOptions.getChildCount() - 1);
        }
        TextView tvOption = (TextView) llGroup.getChildAt(p);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText(value);
    }


    /**
     * 显示商品标签
     */
    private void showGoodsLabelDialog(List<GoodsLabelBean> goodsLabelOutputList) {
        GoodsLabelDialogFragment goodsLabelDialogFragment = new GoodsLabelDialogFragment();
        goodsLabelDialogFragment.setLabels(goodsLabelOutputList);
        goodsLabelDialogFragment.show(getSupportFragmentManager(), "goodsLabel");
    }

    private void loadGoodsDetails() {
        // The single path for loading: onCreate, login and payment events, and the error retry all
        // come through here.
        presenter.getGoodsDetails();
    }


}
