/*
 * Shows one goods item: it reads goods, store, shop and promotion ids from the launching intent,
 * asks the presenter to load the details, and draws the returned bean into the banner, price,
 * promotion, delivery, store and web-detail sections. The presenter answers through the contract
 * callbacks. showGoodsDetail draws the page and showSpecPrice swaps in the error page, while the
 * no-argument showLoading and hideLoading set the collect icon and show a toast. The state shared
 * between rendering and the click handlers is goodsDetails, proId, stockCount and shareMessage.
 * Those fields are only filled by showGoodsDetail, so the click handlers depend on a first
 * successful load. A countdown end or a LOGIN event runs the same load request again through
 * presenter.buyNow.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.CustomerServiceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.internal.widget.BannerHolderView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.LoadingDialog2;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareDialogFragment;
import com.dorsarex.xiaomai.internal.widget.flowlayout.FlowLayout;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagAdapter;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsLabelBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.GoodsDetailContract;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsDetailPresenter;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.newFrame.ui2.ListUtils;
import com.dorsarex.xiaomai.newFrame.widget.dialog.GoodsCouponDialogFragment;
import com.dorsarex.xiaomai.newFrame.widget.dialog.ShopNormsDialog;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.goods.PromotionGoodsListActivity;
import com.dorsarex.xiaomai.ui.goods.adapter.PagerViewAdapter;
import com.dorsarex.xiaomai.ui.goods.adapter.PanicIndicatorTitleAdapter;
import com.dorsarex.xiaomai.ui.goods.dialog.GoodsLabelDialogFragment;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 商品详情
 *
 */
public class New_GoodsDetailsActivity extends New_BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View2 {
    /**
     * Keys for the launching intent's extras; initEventAndData reads the goods, store, shop,
     * promotion-id and sensors-type keys from the intent.
     */
    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_NOT_BUY = "NOT_BUY";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";
    public static final String EXTRA_PRO_TYPE = "PRO_TYPE";
    public static final String EXTRA_PRO_ID = "PRO_ID";
    public static final String EXTRA_SENSORS_TYPE = "SENSORS_TYPE";
    /**
     * Rebuilt on every buy or add-cart click, so each dialog gets the goodsDetails and stockCount
     * of the latest load.
     */
    private ShopNormsDialog numsDialog;
    @BindView(R.id.wv_goods_details)
    GoodsDetailsWebView wvGoodsDetails;
    @BindView(R.id.vp_details)
    MyViewPager vpDetails;
    @BindView(R.id.faq_indicator)
    MagicIndicator faqIndicator;
    @BindView(R.id.ll_web_details_faqs)
    LinearLayout llWebDetailsFaqs;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.fl_badge)
    FrameLayout flBadge;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_production_place)
    TextView tvProductionPlace;
    @BindView(R.id.tv_minprice)
    TextView tvMinPrice;
    @BindView(R.id.tv_panic_minprice)
    TextView tvPanicMinPrice;
    @BindView(R.id.tv_first_buy_weight)
    TextView tvFirstBuyWeight;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.ll_maker)
    LinearLayout llMaker;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ll_transportation)
    LinearLayout llTransportation;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_price)
    View llPrice;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.tv_store_info)
    TextView tvStoreInfo;
    @BindView(R.id.gap_store)
    View gapStore;
    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.gap_options)
    View gapOptions;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_panic_time)
    LinearLayout llPanicTime;
    @BindView(R.id.cv_time)
    CountdownView cvTime;
    @BindView(R.id.tv_panic_over)
    TextView tvPanicOver;
    @BindView(R.id.tv_panic_desc)
    TextView tvPanicDesc;
    @BindView(R.id.ll_panic_price)
    LinearLayout llPanicPrice;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_panic_price)
    TextView tvPanicPrice;
    @BindView(R.id.tv_group_promotion)
    TextView tvGroupPromotion;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.divider_maker)
    View dividerMaker;
    @BindView(R.id.divider_place)
    View dividerPlace;
    @BindView(R.id.divider_brand)
    View dividerBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.iv_member_goods_tag)
    ImageView ivMemberGoodsTag;
    @BindView(R.id.iv_member_price_tag)
    ImageView ivMemberPriceTag;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_to_buy)
    TextView tvToBuy;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_transportation)
    TextView tvTransportation;
    /**
     * goodsId, storeId and shopId are the three arguments of every presenter.buyNow call, whether
     * it comes from the first load, a login event or a countdown end.
     */
    private boolean isLoading;
    private String goodsId;
    private String storeId;
    private String shopId;
    /**
     * Defaults to 0 when the extra is missing; findPromotion then falls back to the first
     * promotion of the sku.
     */
    private int proId;
    /**
     * Set by updateAddCartButton from the sku stock, or from the promotion stock for a started
     * type-1640 promotion, and passed to ShopNormsDialog.
     */
    private int stockCount;
    private PagerViewAdapter detailsPagerAdapter;
    private PanicIndicatorTitleAdapter faqAdapter;
    private ViewPager.OnPageChangeListener detailsPageListener;
    GoodsDetailsWebView imageTextWebView;
    GoodsDetailsWebView faqWebView;
    /**
     * Null until the first showGoodsDetail; the service, collect and panic-price click paths check
     * for null before using it.
     */
    private GoodsDetailsBean goodsDetails;
    /**
     * Last content heights reported by the two tab web views; they stay 0 until a view reports.
     * onPageSelected applies them so the pager fits the tab being shown.
     */
    int faqHeight, detailHeight;
    /**
     * Built by initShareMessage on each load; the share click and the service click read it.
     */
    private ShareMessage shareMessage;
    private List<RelativeLayout> indicatorViews;
    /**
     * Parsed once from a string-array resource in initBannerColors; setupIndicators cycles through
     * it by index.
     */
    private int[] bannerColors;
    private String sensorsType;

    @Override
    protected void initInject() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_goods_details;
    }

    /**
     * The extras must be read before presenter.buyNow, which sends them. The banner colours are
     * parsed first because setupIndicators, reached from showGoodsDetail, indexes bannerColors.
     */
    @Override
    protected void initEventAndData() {
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        proId = getIntent().getIntExtra(EXTRA_PRO_ID, 0);
        sensorsType = getIntent().getStringExtra(EXTRA_SENSORS_TYPE);
        initTitleBar();
        initBannerColors();
        presenter.buyNow(goodsId, storeId, shopId);
    }

    /**
     * Sets up the title bar and colours it by how far the content has scrolled.
     */
    private void initTitleBar() {
        tvTitle.setText("商品详情");
        // On API 19 and above, the title content is pushed down by the status-bar height so it
        // does not sit under the status bar.
        if (Build.VERSION.SDK_INT >= 19)
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        final int screenWidth = ScreenUtils.getScreenWidth();   //判断ScrollView滑动的距离，设置ToolBar背景颜色
        final ColorEvaluator evaluator = new ColorEvaluator();
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll offset is split into three bands: exactly at the top, past a third of
                // the screen width, and in between. In the middle band the colours are
                // interpolated. For example, with a screen width of 1080 the threshold is 360, and
                // scrollY 180 gives a fraction of 0.5.
                if (scrollY == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    // At the top the bottom divider is hidden and the start colours are applied
                    // directly, so a fast fling back to 0 cannot leave an in-between colour.
                    lineBottom.setVisibility(View.GONE);
                    flTitle.setBackgroundColor(1153288);
                    tvTitle.setTextColor(4605510);
                } else if (scrollY > screenWidth / 3) {
                    flTitle.setBackgroundColor(ContextCompat.getColor
                            (New_GoodsDetailsActivity.this.getContext(), R.color.white));
                    tvTitle.setTextColor(0xff464646);
                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    // scrollY * 3 / screenWidth runs from 0 to 1 across the middle band; the same
                    // fraction drives both the background and the title text colour so they change
                    // together.
                    int evaluate = (int) evaluator.evaluate(scrollY * 3.0f / screenWidth, 0xffffff, 0xffffffff);
                    int evaluateColor = (int) evaluator.evaluate(scrollY * 3.0f / screenWidth, 4605510, 0xff464646);
                    tvTitle.setTextColor(evaluateColor);
                    flTitle.setBackgroundColor(evaluate);
                    if (lineBottom.isShown()) {
                        lineBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an entry it cannot parse, so every
     * entry in the array must be a valid colour string.
     */
    private void initBannerColors() {
        String[] colorArray = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colorArray.length];
        for (int i = 0; i < colorArray.length; i++) {
            bannerColors[i] = Color.parseColor(colorArray[i]);
        }
    }

    /**
     * A cart change only refreshes the badge from CartManager. A login runs the whole load again
     * so the login-dependent parts, such as the collect flag read in showGoodsDetail, are fetched
     * again.
     */
    @Override
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case CART_CHANGED:
                showSkuIndex(CartManager.CART.getCartCount());
                break;
            case LOGIN:
                presenter.buyNow(goodsId, storeId, shopId);
                break;
        }
    }

    /**
     * Despite its name, this callback opens the goods comment page for the given sku and shop ids.
     */
    @Override
    public void showCartCount(String shopId, String skuId) {
        IntentNavigator.openGoodsComment(New_GoodsDetailsActivity.this, skuId, shopId);
    }

    /**
     * Disables the add-cart button with a fixed message. The next showGoodsDetail re-enables it,
     * because updateAddCartButton resets the button first.
     */
    @Override
    public void onCollectChanged() {
        tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_E89394));
        tvAddCart.setEnabled(false);
        tvAddCart.setText("卖家已收到补货申请");
    }

    /**
     * Draws the whole page from the loaded bean. getSkus() must be non-empty, since index 0 is
     * read unguarded. Page-wide visibility is set first and updateAddCartButton runs near the end,
     * after the store and promotion state it reads are in place.
     */
    @Override
    public void showGoodsDetail(GoodsDetailsBean bean) {
        errorPage.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        svContent.setVisibility(View.VISIBLE);
        updateBannerLayout(bean);
        // Only the first sku is shown. Every later price, stock and promotion read on this page
        // goes through this sku.
        GoodsSkuBean sku = bean.getSkus().get(0);
        List<PromotionBean> promotionList = sku.getPromotionList();
        // For each promotion whose id equals proId, ListUtils.moveElement is called with target
        // index 0 and the match's index. The list is then written back into the sku, and the sku
        // into the bean. The index-0 reads below, at the price line and in findPromotion's
        // fallback, see this list.
        for (int i = 0; promotionList != null && i < promotionList.size(); i++) {
            if (promotionList.get(i).getProId() == proId) {
                ListUtils.moveElement(promotionList, 0, i);
            }
        }
        sku.setPromotionList(promotionList);
        bean.getSkus().set(0, sku);
        // Must be assigned before bindGoodsLabels, which reads
        // goodsDetails.getGoodsLabelOutputList().
        goodsDetails = bean;
        if (sku != null) {
            if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
                // The banner and its indicators are only built when the sku has images. Looping is
                // turned off. A tap copies the image urls into a new list and opens the photo
                // viewer at the tapped position.
                cbBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolderView(false);
                    }
                }, sku.getSkuImages()).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (sku.getSkuImages() != null) {
                            ArrayList<String> list = new ArrayList<>();
                            for (String url : sku.getSkuImages()) {
                                list.add(url);
                            }
                            PhotoPicker.builder().setPhotos(list).setCurrentItem(position).start(activity);
                        }
                    }
                }).setCanLoop(false);
                setupIndicators(sku.getSkuImages().size());
            }
            // An empty or null comment count is shown as the zero string, not left blank.
            if (TextUtils.isEmpty(sku.getCommentCount())) {
                tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
            } else {
                tvCommentCount.setText(getString(R.string.comment_count, sku.getCommentCount()));
            }
        } else {
            tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
        }
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsDesc.setText(bean.getGoodsTag());
        tvGoodsIntro.setText(bean.getGoodsDesc());
        tvBrand.setText(bean.getBrandName());
        tvProductionPlace.setText(bean.getProduceArea());
        bindGoodsLabels(bean); //属性绑定
        if (bean.getSkus() != null && bean.getSkus().size() > 0) {
            GoodsSkuBean bean2 = bean.getSkus().get(0);
            String salePrice = bean2.getSalePrice();
            // Shows the first promotion's proPrice when the sku has any promotion, otherwise the
            // sale price, and the money_head part is resized to app_text_snormal. For example,
            // with one promotion at 9.9 the tag shows that value even if salePrice is higher.
            SpannableStringBuilder salePriceBuilder = SpanUtils2.from(getString(R.string.money_head2, PriceFormatter.formatPrice(bean2.getPromotionList() != null && bean2.getPromotionList().size() > 0 ? bean2.getPromotionList().get(0).getProPrice() + "" : salePrice))).
                    findText(getString(R.string.money_head)).setTextSize((int) (getResources().getDimension(R.dimen.app_text_snormal))).build();
            tvPrice.setText(salePriceBuilder);
            float originalPrice = PriceUtils.toFloat(bean.getOriginalPrice());
            // The struck-through original price appears only when it is positive and above the sku
            // sale price. For example, original 12.00 and sale 9.90 show it; original 0 or equal
            // prices hide it. The comparison uses the sale price even when a promotion price is
            // displayed.
            if (originalPrice > 0 && PriceUtils.toFloat(bean2.getSalePrice()) < originalPrice) {
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText(getString(R.string.money_head2, PriceFormatter.formatPrice(originalPrice)));//原价
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOrigin.getPaint().setAntiAlias(true);
            } else {
                tvPriceOrigin.setVisibility(View.GONE);
            }
            tvUnit.setText(bean2.getSpecName());
            // This tag is only ever made visible in this class, so once shown it stays shown on
            // later reloads.
            if (bean2.isMember()) {
                ivMemberPriceTag.setVisibility(View.VISIBLE);
            }
        }
        showSkuIndex(CartManager.CART.getCartCount());
        // The collect flag from the sku is trusted only when logged in; otherwise the icon is
        // cleared.
        if (IntentNavigator.isLoggedIn((Context) this)) {
            int isCollect = sku.getIsCollect();
            ivCollect.setSelected(isCollect == 1);
        } else {
            ivCollect.setSelected(false);
        }
        // Business type 2 shows the store row, which requires getStore() to be non-null.
        if (bean.getGoodsBizType() == 2) {
            ImageLoader.loadPlaceholderImage((Context) this, (Object) bean.getStore().getStoreIcon(), R.drawable.shape_circle_cover, ivStore);
            tvStoreName.setText(bean.getStore().getStoreName());
            llStore.setVisibility(View.VISIBLE);
            gapStore.setVisibility(View.VISIBLE);
        } else {
            llStore.setVisibility(View.GONE);
            gapStore.setVisibility(View.GONE);
        }
        // The row container is cleared before the coupon block and the promotion rows are added,
        // so a reload does not duplicate rows. The coupon block always goes first.
        if (sku.getPromotionList() != null && !sku.getPromotionList().isEmpty()) {    //有促销活动时展示活动UI
            llPromotion.setVisibility(View.VISIBLE);
            gapPromotion.setVisibility(View.VISIBLE);
            llPanicPrice.setVisibility(View.VISIBLE);
            llPanicTime.setVisibility(View.VISIBLE);
            tvPanicDesc.setVisibility(View.VISIBLE);
            tvPanicOver.setVisibility(View.GONE);
            llPromotion.removeAllViews();
            addCouponViews(sku.getCoupons());
            addPromotionViews(sku.getPromotionList());
            PromotionBean promotion = findPromotion(sku, proId);
            if (promotion != null) {
                // A countdown starts for type 1178 or 1640 whatever the status. A started
                // promotion with stock restarts it below with the same surplus time.
                if (promotion.getProType() == 1178 || promotion.getProType() == 1640) {
                    startCountdown(promotion.getSurplusTime());
                }
            }
            if (promotion != null) {
                if (promotion.getProType() == 1178 || promotion.getProType() == 1640) {
                    // In the not-started branch the flash price goes in the panic panel while
                    // tvPrice keeps the plain sale price, and the regular price row stays visible.
                    if (promotion.getProStatus() == 0)  //未开始
                    {
                        tvPanicDesc.setVisibility(View.GONE);
                        llPanicPrice.setBackgroundResource(R.drawable.bg_goods_scramble_not_start);
                        tvTimeDesc.setText("距开始");
                        String proPrice = PriceFormatter.formatPrice(promotion.getProPrice());
                        setFlashPrice(tvPanicPrice, proPrice);
                        tvPanicDesc.setVisibility(View.GONE);
                        SpannableStringBuilder salePriceBuilder = SpanUtils2.from(getString(R.string.money_head2, PriceFormatter.formatPrice(sku.getSalePrice()))).
                                findText(getString(R.string.money_head)).setTextSize((int) (getResources().getDimension(R.dimen.app_text_snormal))).build();
                        tvPrice.setText(salePriceBuilder);
                        // The minimum price is read as cents. For example, "1990" becomes 19.9,
                        // giving "优惠后¥19.9起". Characters 0 to 4, the three-character label plus ¥,
                        // are 11sp; the number is 14sp; the last character is 11sp.
                        if (ConvertUtils.toDouble(sku.getMinPrice()) > 0.0) {
                            tvMinPrice.setVisibility(View.VISIBLE);
                            String minPrice = "优惠后" + "¥" + ConvertUtils.toDouble(sku.getMinPrice()) / 100.0 + "起";
                            SpannableString spannableString = new SpannableString(minPrice);
                            spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 4, minPrice.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(11, true), minPrice.length() - 1, minPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tvMinPrice.setText(spannableString);
                        }
                        llPrice.setVisibility(View.VISIBLE);

                    } else {
                        // The raw proPrice is turned into a string without PriceFormatter, and
                        // setNormalPrice splits it on the dot.
                        String proPrice = promotion.getProPrice() + "";
                        setNormalPrice(tvPanicPrice, proPrice);
                        llPanicPrice.setBackgroundResource(R.drawable.bg_goods_scramble_bug);
                        tvTimeDesc.setText("距结束");
                        llPrice.setVisibility(View.GONE);
                        tvPanicDesc.setVisibility(View.VISIBLE);
                        SpannableStringBuilder salePriceBuilder = SpanUtils2.from(getString(R.string.money_head2, PriceFormatter.formatPrice(sku.getSalePrice()))).
                                findText(getString(R.string.money_head)).setTextSize((int) (getResources().getDimension(R.dimen.app_text_snormal))).build();
                        tvPrice.setText(salePriceBuilder);
                        tvPriceOrigin.setVisibility(View.GONE);
                        llPrice.setVisibility(View.GONE);
                        // When the promotion stock is used up, the timer is hidden and the panel
                        // is greyed out with the over text shown. Otherwise the panel gets the
                        // started background and the countdown restarts.
                        if (promotion.getProStock() <= 0) {
                            tvTimeDesc.setVisibility(View.GONE);
                            llPanicTime.setVisibility(View.GONE);
                            cvTime.setVisibility(View.GONE);
                            llPanicPrice.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_hint));
                            tvPanicDesc.setTextColor(ContextCompat.getColor(this, R.color.gray_hint));
                            tvPanicOver.setVisibility(View.VISIBLE);
                        } else {
                            tvTimeDesc.setVisibility(View.VISIBLE);
                            llPanicTime.setVisibility(View.VISIBLE);
                            cvTime.setVisibility(View.VISIBLE);
                            llPanicPrice.setBackgroundResource(R.drawable.bg_panic_start);
                            tvPanicDesc.setTextColor(ContextCompat.getColor(this, R.color.orange));
                            tvPanicOver.setVisibility(View.GONE);
                            startCountdown(promotion.getSurplusTime());
                        }
                        // Same cents-to-yuan span layout as in the not-started branch, written
                        // into the panic panel's minimum-price view instead.
                        if (ConvertUtils.toDouble(sku.getMinPrice()) > 0.0) {
                            tvPanicMinPrice.setVisibility(View.VISIBLE);
                            String minPricenum = "<font><big>" + ConvertUtils.toDouble(sku.getMinPrice()) / 100.0 + "</big></font><br>";
                            String minPrice = "优惠后" + "¥" + ConvertUtils.toDouble(sku.getMinPrice()) / 100.0 + "起";
                            SpannableString spannableString = new SpannableString(minPrice);
                            spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 4, minPrice.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(11, true), minPrice.length() - 1, minPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tvPanicMinPrice.setText(spannableString);
                        }
                    }
                } else {
                    // Promotions of other types keep their rows in llPromotion but hide the panic
                    // panel and its gap.
                    llPanicPrice.setVisibility(View.GONE);
                    gapPromotion.setVisibility(View.GONE);

                }
            } else {
                llPanicPrice.setVisibility(View.GONE);
                gapPromotion.setVisibility(View.GONE);
            }
        } else {
            llPromotion.setVisibility(View.GONE);
            gapPromotion.setVisibility(View.GONE);
            llPanicPrice.setVisibility(View.GONE);
        }
        // Goods type 63 hides the place and brand rows; every other type shows both.
        if (this.goodsDetails.getGoodsType() == 63) {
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
        // Runs after the goods-type check so that business type 2 hides the place row even when
        // the else branch above made it visible.
        if (bean.getGoodsBizType() == 2) {
            llPlace.setVisibility(View.GONE);
            dividerPlace.setVisibility(View.GONE);
        }

        bindDeliveryInfo(bean);
        bindMaker(bean);
        initShareMessage(bean);
        // Business type 0 uses the single detail web view; every other type gets the two-tab pager
        // built by setupFaqTabs.
        if (bean.getGoodsBizType() == 0) {
            wvGoodsDetails.setVisibility(View.VISIBLE);
            llWebDetailsFaqs.setVisibility(View.GONE);
            loadImageTextDetail(bean);
        } else {
            wvGoodsDetails.setVisibility(View.GONE);
            llWebDetailsFaqs.setVisibility(View.VISIBLE);
            setupFaqTabs(bean);
        }
        // Runs after the promotion branch, so a store that is not open makes llPrice visible again
        // even if a started promotion hid it.
        bindStoreInfo(bean.getStore());
        // A place-of-production-style weight hint appears only for pricing method 391 with a
        // non-zero purchaseBegin; the formatted purchaseBegin is followed by "g起购".
        if (bean.getPricingMethod() == 391 && sku.getPurchaseBegin() != 0) {
            tvFirstBuyWeight.setVisibility(View.VISIBLE);
            tvFirstBuyWeight.setText(PriceFormatter.formatPrice(sku.getPurchaseBegin()) + "g起购");
        } else {
            tvFirstBuyWeight.setVisibility(View.GONE);
        }


        // The button state reads store and promotion data, so it is set after everything else,
        // followed by the detail tracking event with the first sku's prices.
        updateAddCartButton(bean);
        SensorsTracker.trackCommodityDetail(bean.getGoodsId(), bean.getGoodsName(), bean.getStore().getStoreId(), bean.getStore().getStoreName(), bean.getStore().getStoreType(),
                bean.getSkus().get(0).getPrimePrice(), bean.getSkus().get(0).getSalePrice(), "", sensorsType);
    }


    /**
     * Zero hides the cart badge; any other value, including a negative one, is shown as text.
     */
    @Override
    public void showSkuIndex(int index) {
        if (index == 0) {
            flBadge.setVisibility(View.GONE);
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(index + "");
        }

    }

    /**
     * This contract callback does not show a loading state: it selects the collect icon and shows
     * the collect-success toast.
     */
    @Override
    public void showLoading() {
        ivCollect.setSelected(true);
        ToastUtils.showShort(R.string.collect_success);
    }

    /**
     * Clears the collect icon and shows the cancel-collect toast.
     */
    @Override
    public void hideLoading() {
        ivCollect.setSelected(false);
        ToastUtils.showShort(R.string.cancel_collect_ok);
    }

    /**
     * Hides the share icon and the bottom bar and shows the error page with the given code and
     * message. svContent stays as it is until showGoodsDetail makes it visible again.
     */
    @Override
    public void showSpecPrice(String code, String msg) {
        ivShare.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int retryTimes) {

            }
        });
    }

    /**
     * Delivery details apply only to business type 2. The sender line falls back to the store name
     * when no delivery origin is set, so getStore() must be non-null there.
     */
    private void bindDeliveryInfo(GoodsDetailsBean bean) {
        if (bean.getGoodsBizType() == 2) {
            llTransportation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getDeliveryOrigin())) {
                tvTransportation.setText("由" + bean.getDeliveryOrigin() + "  发货");
            } else {
                tvTransportation.setText("由" + bean.getStore().getStoreName() + "发货");
            }
            if (!TextUtils.isEmpty(bean.getDeliveryTime())) {
                tvDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText("现在下单，预计" + bean.getDeliveryTime() + "送达");
            } else {
                tvDeliveryTime.setVisibility(View.GONE);
            }
            // Freight is shown only when mailPrice is non-empty and above 0; "5" gives "预计运费5元起".
            // An empty, zero or negative value shows the free-freight text.
            if (!TextUtils.isEmpty(bean.getMailPrice()) && NumberUtils.toDouble(bean.getMailPrice()) > 0) {
                tvFreight.setText("预计运费" + bean.getMailPrice() + "元起");
            } else {
                tvFreight.setText("免运费");
            }
            if (bean.isFreeMail()) {
                tvGroupPromotion.setText("包邮");
                tvGroupPromotion.setVisibility(View.VISIBLE);
            } else {
                tvGroupPromotion.setVisibility(View.GONE);
            }
        } else {
            llTransportation.setVisibility(View.GONE);
            tvGroupPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * Every path sets the banner height to the display width, which makes it square. Only the
     * placeholder drawable differs: inner B2C stores get the square one, and others or a missing
     * store get the big one.
     */
    private void updateBannerLayout(GoodsDetailsBean bean) {
        if (bean == null || bean.getStore() == null) {
            ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
            layoutParams.height = ScreenUtils.getDisplayWidth();
            cbBanner.setLayoutParams(layoutParams);
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
            return;
        }
        if (bean.getStore().getStoreType() != StoreBean.TYPE_INNER_B2C) {
            ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
            layoutParams.height = ScreenUtils.getDisplayWidth();
            cbBanner.setLayoutParams(layoutParams);
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
        } else {
            cbBanner.getLayoutParams().height = ScreenUtils.getDisplayWidth();
            cbBanner.requestLayout();
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big_square);
        }
    }


    /**
     * One image hides the indicator row. Zero leaves the row visible but empty, since the return
     * comes after the views are cleared. For more images, one indicator per page is added and the
     * first is pre-selected.
     */
    public void setupIndicators(int count) {
        if (count == 1) {
            llIndicator.setVisibility(View.GONE);
            return;
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
        llIndicator.removeAllViews();
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
        }
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            // Colours cycle through bannerColors. For example, 5 images and 3 colours use indices
            // 0, 1, 2, 0, 1.
            int colorIndex = i % bannerColors.length;
            int indicatorColor = bannerColors[colorIndex];
            // Keeps the RGB bits and scales alpha to 30%. For example, 0xFF112233 has alpha 255,
            // and 255 * 0.3 = 76.5 truncates to 76 (0x4C), giving 0x4C112233 for the unselected
            // state.
            int indicatorWhiteColor = ((int) (Color.alpha(indicatorColor) * 0.3f) << 24) | (indicatorColor & 0x00FFFFFF);
            IndicatorView indicatorWrapper = new IndicatorView(this);
            indicatorWrapper.setColors(indicatorWhiteColor, indicatorColor);

            if (i == 0) {
                indicatorWrapper.setSelected(true);
            }
            llIndicator.addView(indicatorWrapper);

        }
        // The listener is replaced on each call. It selects the child whose index equals the page
        // position; every child can be cast because only IndicatorView instances are added above.
        cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llIndicator.getChildCount(); i++) {
                    IndicatorView childAt = (IndicatorView) llIndicator.getChildAt(i);
                    if (i == position) {
                        childAt.setSelected(true);
                    } else {
                        childAt.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empty or missing labels hide both the tag flow and its help icon. The help icon needs
     * goodsDetails, which showGoodsDetail sets before calling this.
     */
    private void bindGoodsLabels(GoodsDetailsBean bean) {
        List<String> goodsAttributeList = bean.getGoodsLabels();
        if (goodsAttributeList == null || goodsAttributeList.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
            ivGoodsOptionsHelp.setVisibility(View.GONE);
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(this);
        tflOptions.setAdapter(new TagAdapter<String>(bean.getGoodsLabels()) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions, false);
                tv.setText(label);
                return tv;
            }
        });
        // The help icon is shown whenever the output list is non-null, but the click opens the
        // dialog only if that list is non-empty at click time.
        if (goodsDetails.getGoodsLabelOutputList() != null) {
            ivGoodsOptionsHelp.setVisibility(View.VISIBLE);
            ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsDetails.getGoodsLabelOutputList() != null && goodsDetails.getGoodsLabelOutputList().size() > 0) {
                        showGoodsLabelDialog(goodsDetails.getGoodsLabelOutputList());
                    }
                }
            });
        } else {
            ivGoodsOptionsHelp.setVisibility(View.GONE);
        }
    }

    /**
     * promotionList must be non-null; the only caller checks this first.
     */
    private void addPromotionViews(List<PromotionBean> promotionList) {
        int adSize = promotionList.size();
        int shown = 0;
        for (int i = 0; i < adSize; i++) {
            PromotionBean bean = promotionList.get(i);
            // Not-started 1178 promotions and every 1640 or 1821 promotion get no row here. The
            // first-row flag counts the rows added, so the first row shown carries the tag.
            if ((bean.getProType() == 1178 && bean.getProStatus() == 0) || bean.getProType() == 1640 || bean.getProType() == 1821) {
                continue;
            }
            llPromotion.addView(createPromotionView(bean, shown++ == 0));
        }
    }

    /**
     * coupons must be non-null; an empty list adds no coupon block at all.
     */
    private void addCouponViews(List<GoodsSkuBean.Coupons> coupons) {
        if (coupons.size() == 0) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.view_shop_coupon, null);
        LinearLayout llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        ImageView ivCouponMore = (ImageView) view.findViewById(R.id.iv_coupon_more);
        for (int i = 0; i < coupons.size(); i++) {
            // At most the first three coupons get a chip; the rest are reachable through the more
            // icon's dialog.
            if (i <= 2) {
                GoodsSkuBean.Coupons coupon = coupons.get(i);
                TextView tvCoupon = new TextView(activity);
                // The template rule is turned into a map. A missing couponLimitType concatenates
                // to "null", which is not "1", so such a coupon shows the no-threshold text.
                Map ruleMap = ConvertUtils.toMap(coupon.getTemplate_rule());
                if (coupon.getTemplate_type() == 266) {
                    if ((ruleMap.get("couponLimitType") + "").equals("1")) {
                        // amountReached is divided by 100 before display, so a rule value of 5000
                        // gives an amount of 50.
                        tvCoupon.setText("满" + "¥" + ConvertUtils.parseNumber((String) ruleMap.get("amountReached")) / 100 + "可用");
                    } else {
                        tvCoupon.setText("无门槛");
                    }
                } else if (coupon.getTemplate_type() == 269) {
                    tvCoupon.setText("包邮券");
                } else if (coupon.getTemplate_type() == 267) {
                    ConvertUtils.parseNumber((String) ruleMap.get("discount"));
                    tvCoupon.setText("满" + "¥" + ConvertUtils.parseNumber((String) ruleMap.get("amountReached")) / 100 + "可用");
                }
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                linearLayoutParams.rightMargin = 10;
                tvCoupon.setLayoutParams(linearLayoutParams);
                tvCoupon.setPadding(4, 1, 4, 1);
                tvCoupon.setTextColor(activity.getResources().getColor(R.color.color_theme));
                tvCoupon.setTextSize(9);
                tvCoupon.setBackground(activity.getResources().getDrawable(R.drawable.ic_lingquan_bg));
                // 17 is the value of Gravity.CENTER.
                tvCoupon.setGravity(17);
                llCoupon.addView(tvCoupon);
            }
        }
        llPromotion.addView(view);
        // Opening the full coupon dialog requires login; otherwise the one-key login starts and
        // the dialog is not shown.
        ivCouponMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IntentNavigator.isLoggedIn((Context) activity)) {
                    IntentNavigator.startOneKeyLogin(activity);
                    return;
                }
                GoodsCouponDialogFragment
                        .newInstance(goodsDetails)
                        .show(getSupportFragmentManager(), "couponDialog");
            }
        });
    }

    /**
     * INVISIBLE, not GONE, keeps the tag's width on rows after the first, so the rows line up.
     * When both limits are non-zero, the per-order text wins because it is set last.
     */
    private View createPromotionView(final PromotionBean promotion, boolean isFirstData) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_goods_store_details_promotion, llPromotion, false);
        TextView tvCuxiao = (TextView) view.findViewById(R.id.tv_cuxiao);
        TextView tvPromotionName = (TextView) view.findViewById(R.id.tv_promotion_name);
        TextView tvPromotionDesc = (TextView) view.findViewById(R.id.tv_promotion_desc);
        TextView tvPromotionLimit = (TextView) view.findViewById(R.id.tv_promotion_limit);
        tvCuxiao.setVisibility(isFirstData ? View.VISIBLE : View.INVISIBLE);
        tvPromotionDesc.setText(promotion.getProDesc());
        tvPromotionName.setText(promotion.getProInfo());
        if (promotion.getPromotionCountLimit() != 0) {
            tvPromotionName.setText("每人限购");
        }
        if (promotion.getOrderCountLimit() != 0) {
            tvPromotionName.setText("每单限购");
        }

        // Types 1178 and 1640 open their own list screens, type 491 opens nothing, and any other
        // type opens the promotion goods list for that id and type.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promotion.getProType() == 1178) {
                    IntentNavigator.openScrambleTradeGoodsList(activity);
                } else if (promotion.getProType() == 1640) {
                    IntentNavigator.openKXPanicBuyGoodsList(activity);
                } else if (promotion.getProType() != 491) {
                    PromotionGoodsListActivity.start(getContext(), promotion.getProId(), promotion.getProType());
                }

            }
        });
        return view;
    }

    /**
     * Returns null only when the sku has no promotions. Otherwise it returns the promotion whose
     * id equals proId, or the first one when proId is 0 or nothing matches. For example, proId 7
     * with ids [3, 7] returns the second, and proId 9 returns the first.
     */
    private PromotionBean findPromotion(GoodsSkuBean bean, int proId) {
        PromotionBean promotion = null;

        if (bean.getPromotionList() == null || bean.getPromotionList().isEmpty()) {
            return promotion;
        }

        for (PromotionBean promotionBean : bean.getPromotionList()) {
            if (proId == promotionBean.getProId()) {
                promotion = promotionBean;
                break;
            }
        }

        if (proId == 0 || promotion == null) {
            promotion = bean.getPromotionList().get(0);
        }
        return promotion;
    }

    private void showGoodsLabelDialog(List<GoodsLabelBean> goodsLabelOutputList) {
        GoodsLabelDialogFragment dialogFragment = new GoodsLabelDialogFragment();
        dialogFragment.setLabels(goodsLabelOutputList);
        dialogFragment.show(getSupportFragmentManager(), "goodsLabel");
    }

    /**
     * The time is in milliseconds. hasDay is true from 86,400,000 upward; for example, 90,000,000
     * shows days, hours and minutes without seconds, and 3,600,000 shows hours, minutes and
     * seconds. When the countdown ends, the details are loaded again so the promotion state
     * refreshes.
     */
    private void startCountdown(long time) {
        cvTime.start(time);
        boolean hasDay = (time / (24 * 60 * 60 * 1000)) > 0;
        cvTime.customTimeShow(hasDay, true, true, !hasDay, false);  //是否显示天、时、分、秒、毫秒
        cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cvTime.stop();    //倒计时结束时回调
                presenter.buyNow(goodsId, storeId, shopId);//刷新商品详情
            }
        });
    }

    /**
     * The fractional part is shown only when it is non-zero. "12.50" shows the label, the money
     * head at 16sp, "12" at 20sp and ".50" at 16sp; "12.00" and "12" drop the decimals. An empty
     * string clears the view.
     */
    private void setFlashPrice(TextView tvPrice, String text) {
        if (TextUtils.isEmpty(text)) {
            tvPrice.setText("");
            return;
        }
        String[] prices = text.split("\\.");
        if (prices.length == 1 || PriceUtils.toFloat(prices[1]) == 0.0f) {
            tvPrice.setText(new SpanUtils().append("抢购价  ").setFontSize(18, true).
                    append(getString(R.string.money_head)).setFontSize(16, true).append(prices[0]).setFontSize(20, true).create());
        } else {
            tvPrice.setText(new SpanUtils().append("抢购价  ").setFontSize(18, true).
                    append(getString(R.string.money_head)).setFontSize(16, true).append(prices[0]).setFontSize(20, true).append("." + prices[1]).setFontSize(16, true).create());
        }

    }

    /**
     * Same split as setFlashPrice, without the label; the integer part keeps the span builder's
     * default size.
     */
    private void setNormalPrice(TextView tvPrice, String text) {   //先判断有没有小数点，如果有需要大小字体显示
        if (TextUtils.isEmpty(text)) {
            tvPrice.setText("");
            return;
        }
        String[] prices = text.split("\\.");
        if (prices.length == 1 || PriceUtils.toFloat(prices[1]) == 0.0f) {
            tvPrice.setText(new SpanUtils().append(getString(R.string.money_head)).setFontSize(16, true).append(prices[0]).create());
        } else {
            tvPrice.setText(new SpanUtils().append(getString(R.string.money_head)).setFontSize(16, true).append(prices[0]).append("." + prices[1]).setFontSize(16, true).create());
        }
    }

    private void bindMaker(GoodsDetailsBean bean) {    //如果有生产商信息，显示，没有，隐藏
        if (TextUtils.isEmpty(bean.getManufacturer())) {
            llMaker.setVisibility(View.GONE);
            dividerMaker.setVisibility(View.GONE);
        } else {
            llMaker.setVisibility(View.VISIBLE);
            dividerMaker.setVisibility(View.VISIBLE);
            tvMaker.setText(bean.getManufacturer());
        }
    }

    /**
     * formType is 1 for business type 2 and 0 otherwise, and the mini-program path turns 1 into 2.
     * So business type 2 gives formType=2 and anything else gives 0. The path's linkProId is
     * proId, 0 when none was passed. getStore() and the first sku must be non-null.
     */
    private void initShareMessage(GoodsDetailsBean bean) {
        int formType = bean.getGoodsBizType() == 2 ? 1 : 0;
        shareMessage = new ShareMessage();
        shareMessage.setTitle(bean.getGoodsName());
        shareMessage.setContent(getString(R.string.share_message_goods));
        shareMessage.setImageUrl(bean.getCoverImage());
        shareMessage.setLinkUrl("https://mobile.shop.example/m/html/" + getString(R.string.share_url_goods, bean.getGoodsId()));
        shareMessage.setMiniProgramPath("pages/goods/detail/detail?formType=" + (formType == 0 ? 0 : 2) + "&goodsId=" + bean.getGoodsId() + "&linkProId=" + proId);
        shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});

        shareMessage.setGoodsId(bean.getGoodsId());
        shareMessage.setGoodsName(bean.getGoodsName());
        shareMessage.setStoreId(bean.getStore().getStoreId());
        shareMessage.setStoreName(bean.getStore().getStoreName());
        shareMessage.setStoreType(bean.getStore().getStoreType());
        shareMessage.setPrimePrice(bean.getSkus().get(0).getPrimePrice() + "");
        shareMessage.setSalePrice(bean.getSkus().get(0).getSalePrice());
        shareMessage.setActivityId("");
        shareMessage.setActivityName("");
        shareMessage.setActivityType("");
    }

    /**
     * An empty image-text detail leaves the web view without content.
     */
    private void loadImageTextDetail(GoodsDetailsBean bean) {
        if (TextUtils.isEmpty(bean.getImageTextDetail())) {
            return;
        }
        wvGoodsDetails.loadContent(bean.getImageTextDetail());
    }

    /**
     * Builds the two-tab detail pager for business types other than 0. The loading dialog opened
     * here is dismissed by the first content-size report from either web view. Old web views are
     * destroyed first so a reload does not keep the previous pair alive.
     */
    private void setupFaqTabs(GoodsDetailsBean bean) {
        showLoading(true);
        destroyFaqWebViews();
        imageTextWebView = new GoodsDetailsWebView(this);
        imageTextWebView.loadContent(bean.getImageTextDetail());
        faqWebView = new GoodsDetailsWebView(this, 1);
        faqWebView.setClickAble(true);
        String faqUrl = "https://mobile.shop.example/m/html/" + getString(R.string.goods_faqs_url, bean.getStore().getStoreType() + "", bean.getDeliveryWay() + "");
        faqWebView.loadUrl(faqUrl);
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("图文详情");
        tabTitleList.add("常见疑问");
        List<View> dataList = new ArrayList<>();
        dataList.add(imageTextWebView);
        dataList.add(faqWebView);
        // Swiping is disabled, so tab changes come from the indicator, whose adapter is given
        // vpDetails.
        vpDetails.setNoScroll(true);        //禁止滑动
        // Each web view records its height on every report but resizes the pager only when its own
        // page is current. The other height waits until onPageSelected applies it.
        imageTextWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.OnContentSizeChangedListener() {
            @Override
            public void onContentSizeChanged(int oldHeight, int height) {
                detailHeight = height;
                showLoading(false);
                if (vpDetails.getCurrentItem() == 0) {
                    vpDetails.getLayoutParams().height = height;
                    imageTextWebView.requestLayout();
                }
            }
        });
        faqWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.OnContentSizeChangedListener() {
            @Override
            public void onContentSizeChanged(int oldHeight, int height) {
                faqHeight = height;
                showLoading(false);
                if (vpDetails.getCurrentItem() == 1) {
                    vpDetails.getLayoutParams().height = height;
                    faqWebView.requestLayout();
                }
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        faqAdapter = new PanicIndicatorTitleAdapter(this, faqIndicator, vpDetails);
        navigator.setAdapter(faqAdapter);
        faqIndicator.setNavigator(navigator);
        faqAdapter.setTitles(tabTitleList);
        detailsPagerAdapter = new PagerViewAdapter(dataList);
        vpDetails.setAdapter(detailsPagerAdapter);
        // A limit well above the two pages keeps both web views attached, so the hidden tab keeps
        // reporting height changes.
        vpDetails.setOffscreenPageLimit(10);
        // The previous listener is removed so that repeated loads do not stack page listeners on
        // the same pager.
        if (detailsPageListener != null) {
            vpDetails.removeOnPageChangeListener(detailsPageListener);
        }
        detailsPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                faqIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is forwarded only once the adapter has titles.
                if (faqAdapter.getCount() > 0) {
                    faqIndicator.onPageSelected(position);
                }
                // 切换页面时按当前页内容高度调整ViewPager高度
                if (position == 0) {
                    vpDetails.getLayoutParams().height = detailHeight;
                    vpDetails.requestLayout();
                } else {
                    vpDetails.getLayoutParams().height = faqHeight;
                    vpDetails.requestLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                faqIndicator.onPageScrollStateChanged(state);
            }
        };
        vpDetails.addOnPageChangeListener(detailsPageListener);
    }

    private void destroyFaqWebViews() {
        // A web view is destroyed only once it is out of the view hierarchy.
        for (GoodsDetailsWebView webView : new GoodsDetailsWebView[]{imageTextWebView, faqWebView}) {
            if (webView != null) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        }
        // The fields are nulled so a later call, such as onDestroy after a reload, does not
        // destroy the same views twice.
        imageTextWebView = null;
        faqWebView = null;
    }

    /**
     * A separate overload from the presenter's no-argument showLoading; this one really shows or
     * dismisses the loading dialog.
     */
    public void showLoading(boolean show) {
        if (show) {
            LoadingDialog2.show(getContext());
        } else {
            LoadingDialog2.dismiss();
        }
    }

    /**
     * A null store changes nothing. Business state 1 hides the notice; any other state shows its
     * message and forces the price row visible.
     */
    private void bindStoreInfo(StoreBean store) {
        if (store == null) {
            return;
        }

        if (store.getBusinessState() == 1) {
            llStoreInfo.setVisibility(View.GONE);
        } else {
            llStoreInfo.setVisibility(View.VISIBLE);
            tvStoreInfo.setText(store.getBusinessStateMsg());
            llPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the button to its default before every check, so a disabled state from an earlier
     * load does not carry over. The checks take precedence in this order: store closed, then
     * stock, then flash-sale type, then on-shelf.
     */
    private void updateAddCartButton(GoodsDetailsBean bean) {
        tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFA70D));
        tvAddCart.setEnabled(true);
        tvAddCart.setText("加入购物车");
        tvToBuy.setVisibility(View.VISIBLE);
        GoodsSkuBean sku = bean.getSkus().get(0);
        PromotionBean promotion = findPromotion(sku, proId);
        boolean isShopOpen = bean.getStore().getBusinessState() == 1;
        stockCount = sku.getGoodsStock();
        boolean isOnShelf = sku.getIsCanSale() != 0;
        boolean isPanicBuy = false;
        boolean isPanic = false;
        // Only a started promotion (status 1) of type 1178 or 1640 counts as a flash sale. Only
        // type 1640 also sets isPanic and takes its stock from the promotion instead of the sku.
        if (promotion != null && (promotion.getProType() == 1178 || promotion.getProType() == 1640) && promotion.getProStatus() == 1) {
            if (promotion.getProType() == 1640) {
                isPanicBuy = true;
                isPanic = true;
                stockCount = promotion.getProStock();
            } else {
                isPanicBuy = true;
            }

        }
        if (!isShopOpen) {
            tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvAddCart.setEnabled(false);
            tvAddCart.setText("商家休店中");
            tvToBuy.setVisibility(View.GONE);
        } else {
            // With no stock, a flash sale shows the sold-out-in-sale text and disables the button.
            // A normal sold-out item keeps the button enabled with the sell_details_out string,
            // and the add-cart click compares against that exact string, so the two must stay in
            // sync.
            if (stockCount <= 0) {
                tvToBuy.setVisibility(View.GONE);
                if (isPanicBuy) {
                    tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
                    tvAddCart.setEnabled(false);
                    tvAddCart.setText("已抢光");
                } else {
                    tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                    tvAddCart.setEnabled(true);
                    tvAddCart.setText(getString(R.string.sell_details_out));
                }
            } else {
                if (isPanicBuy) {
                    if (isPanic) {
                        tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                        tvAddCart.setText("立即抢购");
                        tvToBuy.setVisibility(View.GONE);
                    }

                }
                // An item that is not on sale keeps whatever text is already set but is disabled
                // and greyed out, and the buy button is hidden.
                if (!isOnShelf) {
                    tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
                    tvAddCart.setEnabled(false);
                    tvToBuy.setVisibility(View.GONE);
                }
            }
        }
    }

    private ShareDialogFragment shareDialog;



    /**
     * Each case handles one bound view. Most actions require login first, and the ones that read
     * goodsDetails need a finished load.
     */
    @OnClick({R.id.tv_to_buy, R.id.iv_cart, R.id.iv_service, R.id.iv_collect, R.id.iv_share, R.id.tv_add_cart,
            R.id.ll_panic_price, R.id.iv_back, R.id.ll_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            // Buy now opens a fresh quantity dialog; the chosen quantity goes straight to order
            // input with the current goodsDetails.
            case R.id.tv_to_buy:
                if (!IntentNavigator.isLoggedIn((Context) this)) {
                    IntentNavigator.startOneKeyLogin(this);
                    return;
                }

                if (numsDialog == null) {
                    numsDialog = ShopNormsDialog.newInstance(goodsDetails, stockCount);
                } else {
                    numsDialog = null;
                    numsDialog = ShopNormsDialog.newInstance(goodsDetails, stockCount);
                }
                numsDialog.show(getSupportFragmentManager(), "numsDialog");
                numsDialog.setListener(new ShopNormsDialog.OnNormsSelectListener() {
                    @Override
                    public void onNumSelected(int num) {
                        IntentNavigator.openGoodsOrderInput(activity, goodsDetails, num);
                    }
                });
                break;
            case R.id.iv_cart:
                New_CartActivity.start(this);
                BiReporter.reportClickEvent("74", "viewshoppingcar", System.currentTimeMillis());
                break;
            // The service card's price is "¥ " plus the first sku's sale price plus the unit
            // suffix. The store id comes from shareMessage, which was built in the same load as
            // goodsDetails.
            case R.id.iv_service:
                if (!IntentNavigator.isLoggedIn((Context) this)) {
                    IntentNavigator.startOneKeyLogin(this);
                    SensorsTracker.trackBrowseLogin("商品详情页", "客服按钮");
                    return;
                }
                if (goodsDetails == null) {
                    return;
                }
                CustomerServiceUtils.startChatWithCard(
                        goodsDetails.getGoodsName(),
                        goodsDetails.getCoverImage(),
                        "¥ " + goodsDetails.getSkus().get(0).getSalePrice() + GoodsPriceUtils.getUnitSuffix(goodsDetails), "", shareMessage.getStoreId());
                break;

            case R.id.iv_collect:
                if (!IntentNavigator.isLoggedIn((Context) this)) {
                    IntentNavigator.startOneKeyLogin(this);
                    SensorsTracker.trackBrowseLogin("商品详情页", "收藏按钮");
                    return;
                }
                if (goodsDetails == null) {
                    return;
                }
                // The icon's selected state picks the action: when selected, presenter.selectSpec
                // is called with the first sku's id; otherwise presenter.addToCart is called with
                // that id, and a collect event is tracked. Both send the same fixed second
                // argument, and an empty sku list does nothing.
                if (ivCollect.isSelected()) {
                    List<GoodsSkuBean> skuBeanList = goodsDetails.getSkus();
                    if (skuBeanList != null && skuBeanList.size() > 0) {
                        GoodsSkuBean goodsSkuBean = skuBeanList.get(0);
                        presenter.selectSpec(goodsSkuBean.getSkuId(), String.valueOf(236));
                        BiReporter.reportClickEvent("76", String.valueOf(goodsSkuBean.getSkuId()), System.currentTimeMillis());
                    }
                } else {
                    List<GoodsSkuBean> skuBeanList = goodsDetails.getSkus();
                    if (skuBeanList != null && skuBeanList.size() > 0) {
                        GoodsSkuBean goodsSkuBean = skuBeanList.get(0);
                        presenter.addToCart(goodsSkuBean.getSkuId(), String.valueOf(236));
                        BiReporter.reportClickEvent("75", String.valueOf(goodsSkuBean.getSkuId()), System.currentTimeMillis());
                        SensorsTracker.trackCollect(goodsDetails.getGoodsId(), goodsDetails.getGoodsName(), goodsDetails.getStore().getStoreId(), goodsDetails.getStore().getStoreName(), goodsDetails.getStore().getStoreType(),
                                goodsSkuBean.getPrimePrice(), goodsSkuBean.getSalePrice(), "");
                    }
                }

                break;
            case R.id.iv_share:            //分享
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_cart:
                if (!IntentNavigator.isLoggedIn((Context) this)) {
                    IntentNavigator.startOneKeyLogin(this);
                    return;
                }
                // This text match is how a sold-out normal item is detected; such a click sends
                // presenter.collect() instead of opening the quantity dialog.
                if (tvAddCart.getText().toString().equals(getString(R.string.sell_details_out))) {
                    presenter.collect();
                    return;
                }
                // When the presenter reports true and the store is inner B2C, order input opens
                // directly and the dialog is skipped.
                if (presenter.isCollected()) {
                    if (goodsDetails.getStore().getStoreType()==StoreBean.TYPE_INNER_B2C) {
                        IntentNavigator.openOrderInputWorldTime(this, goodsDetails, false, 1);
                        return;
                    }
                }
                if (numsDialog == null) {
                    numsDialog = ShopNormsDialog.newInstance(goodsDetails, stockCount);
                } else {
                    numsDialog = null;
                    numsDialog = ShopNormsDialog.newInstance(goodsDetails, stockCount);
                }
                numsDialog.show(getSupportFragmentManager(), "numsDialog");
                // Here the chosen quantity goes to the presenter, unlike buy now, which opens
                // order input itself.
                numsDialog.setListener(new ShopNormsDialog.OnNormsSelectListener() {
                    @Override
                    public void onNumSelected(int num) {
                        presenter.setSelectedSku(num);
                    }
                });
                BiReporter.reportClickEvent("73", "shoppingcar", System.currentTimeMillis());
                break;
            // The panel is visible only when the first sku has promotions, so findPromotion has a
            // list to choose from. Only types 1178 and 1640 navigate.
            case R.id.ll_panic_price:    //相当于其他促销活动下面的标签点击事件
                if (goodsDetails == null) {
                    return;
                }
                PromotionBean gift = findPromotion(goodsDetails.getSkus().get(0), proId);
                if (gift.getProType() == 1178) {
                    IntentNavigator.openScrambleTradeGoodsList(activity);
                } else if (gift.getProType() == 1640) {
                    IntentNavigator.openKXPanicBuyGoodsList(activity);
                }
                break;
            case R.id.ll_comment:
                presenter.loadGoodsDetail();
                break;
        }
    }

    /**
     * Stopping the countdown prevents its end callback from starting a reload after the screen is
     * gone, and the tab web views are torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cvTime != null) {
            cvTime.stop();
        }
        destroyFaqWebViews();
    }


}
