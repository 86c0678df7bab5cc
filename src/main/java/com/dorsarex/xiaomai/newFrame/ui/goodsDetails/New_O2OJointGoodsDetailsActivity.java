/*
 * Shows a group-buy goods detail screen. initData reads the ids from the Intent, prepares the
 * title bar and banner, and asks the presenter for the goods. showGoodsDetail then fills the
 * banner, prices, coupons, promotions, labels, web detail, open-group rows and share message from
 * the first SKU. Button clicks go to presenter calls or other screens, and the View2 callbacks act
 * on the outcome. The loaded detail and myGroupCount stay in fields so later clicks read the same
 * data. A LOGIN event requests the goods again, while a CART_CHANGED event only redraws the cart
 * badge.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.widget.BannerHolderView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.internal.widget.dialog.ShareDialogFragment;
import com.dorsarex.xiaomai.internal.widget.flowlayout.FlowLayout;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagAdapter;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsGroupItemBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsLabelBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.GroupBuyResultOutputBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.GoodsDetailsContract;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.presenter.GoodsDetailsPresenter;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.newFrame.widget.countdowntimer.CountdownView;
import com.dorsarex.xiaomai.newFrame.widget.dialog.GoodsCouponDialogFragment;
import com.dorsarex.xiaomai.ui.goods.PromotionGoodsListActivity;
import com.dorsarex.xiaomai.ui.goods.dialog.GoodsLabelDialogFragment;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;
import com.dorsarex.xiaomai.ui.myorder.MyOrderDetailActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 团购
 */
public class New_O2OJointGoodsDetailsActivity extends New_BaseActivity<GoodsDetailsPresenter> implements GoodsDetailsContract.View2 {

    /**
     * Intent extra keys read once in initData. A caller starting this screen passes the goods,
     * store and shop ids as strings and NOT_BUY as a boolean, which defaults to false when absent.
     */
    public static final String GOODS_ID_EXTRA = "GOODS_ID";

    public static final String STORE_ID_EXTRA = "STORE_ID";

    public static final String NOT_BUY_EXTRA = "NOT_BUY";

    public static final String SHOP_ID_EXTRA = "SHOP_ID";

    /**
     * goodsId, storeId and shopId come from the launching Intent and go unchanged to
     * presenter.buyGoods on the first load and again after each LOGIN event. goodsId is also used
     * by showPrice.
     */
    private String goodsId;

    private String storeId;
    private String shopId;

    private boolean notBuy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.fl_badge)
    FrameLayout flBadge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.wv_goods_details)
    GoodsDetailsWebView wvDetails;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Height last reported by the detail web view when its content size changed; set in
     * setupDetailWebView.
     */
    private int detailContentHeight;

    /**
     * Colors parsed from R.array.home_top_banner_colors. showBannerIndicators indexes into it, so
     * it must be filled before any banner indicators are built.
     */
    private int[] bannerColors;

    /**
     * Null until the first showGoodsDetail call. The collect and share paths check for that.
     * onCollectChanged, the coupon and label dialogs and the group-price click read it directly.
     */
    private GoodsDetailsBean goodsDetails;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.divider_place)
    View dividerPlace;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.divider_brand)
    View dividerBrand;
    @BindView(R.id.tv_production_place)
    TextView tvProductionPlace;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    private List<RelativeLayout> indicatorLayouts;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.iv_world_store_divider)
    ImageView ivWorldStoreDivider;
    @BindView(R.id.gap_options)
    View gapOptions;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_group_content)
    LinearLayout llGroupContent;
    @BindView(R.id.tv_group_sale_info)
    TextView tvGroupSaleInfo;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.ll_group_list)
    LinearLayout llGroupList;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rl_content)
    ViewGroup rlContent;
    /**
     * Built by setupShareMessage on each load; the share icon does nothing while it is null.
     */
    private ShareMessage shareMessage;

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details_o2ojoint;
    }


    @Override
    protected void initData() {
        // A missing string extra leaves its id null, and the id is passed as-is to the presenter.
        goodsId = getIntent().getStringExtra(GOODS_ID_EXTRA);
        storeId = getIntent().getStringExtra(STORE_ID_EXTRA);
        notBuy = getIntent().getBooleanExtra(NOT_BUY_EXTRA, false);
        shopId = getIntent().getStringExtra(SHOP_ID_EXTRA);

        // Layout setup comes before the load request. The scroll listener and banner height must
        // be in place, and bannerColors must exist before showGoodsDetail can call
        // showBannerIndicators.
        getCenterWarehouseId();
        loadBannerColors();
        presenter.buyGoods(goodsId, storeId, shopId);
    }

    /**
     * Sets up the title bar and makes the banner square by giving it a height equal to the screen
     * width. For example, a 1080 px wide screen gives a 1080 px tall banner.
     */
    private void getCenterWarehouseId() {
        setupTitleBar();

        // 设置首图比例
        ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth();
        cbBanner.setLayoutParams(layoutParams);
    }

    private void setupTitleBar() {
        tvTitle.setText("商品详情");

        // On API 19 and above, the title bar gets top padding equal to the status bar height, so
        // its contents start below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }

        // The fade spans the first third of the screen height; scrolling beyond that shows the
        // solid white bar.
        int threshold = ScreenUtils.getScreenHeight();

        final ColorEvaluator colorEvaluator = new ColorEvaluator();

        // 标题栏随滚动由透明渐变为白色
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top, the background 0x119908 and the text color 0x464646 both have a
                // zero alpha byte, so the bar and its title draw fully transparent. The bottom
                // line is also hidden.
                if (scrollY == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    lineBottom.setVisibility(View.GONE);
                    flTitle.setBackgroundColor(0x119908);
                    tvTitle.setTextColor(0x464646);
                } else if (scrollY <= threshold / 3) {
                    // The fraction scrollY * 3 / threshold runs from 0 to 1 across this range. For
                    // example, threshold 1800 and scrollY 300 give 0.5 for both the background and
                    // the text evaluation.
                    int color = (int) colorEvaluator.evaluate(scrollY * 3 / (float) threshold, 0xFFFFFF, 0xFFFFFFFF);
                    int textColor = (int) colorEvaluator.evaluate(scrollY * 3 / (float) threshold, 0x464646, 0xFF464646);
                    tvTitle.setTextColor(textColor);
                    flTitle.setBackgroundColor(color);

                    if (lineBottom.isShown()) {
                        lineBottom.setVisibility(View.GONE);
                    }
                } else {
                    // Past a third of the screen, the bar is solid white, the title text is opaque
                    // and the bottom divider line is shown.
                    flTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    tvTitle.setTextColor(0xFF464646);

                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Each array entry must be a string that Color.parseColor accepts; an invalid entry throws
     * IllegalArgumentException.
     */
    private void loadBannerColors() {
        String[] colors = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            bannerColors[i] = Color.parseColor(colors[i]);
        }
    }

    /**
     * Reveals the content, keeps the detail in goodsDetails, then fills each section from the
     * first SKU. The group-buy rows and the share message are built last from the same data.
     */
    @Override
    public void showGoodsDetail(final GoodsDetailsBean goodsDetails) {
        errorPage.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);

        this.goodsDetails = goodsDetails;

        rlContent.setVisibility(View.VISIBLE);

        // Needs a non-empty SKU list. A null first element is rejected with
        // IllegalArgumentException before any other field is read.
        final GoodsSkuBean sku = goodsDetails.getSkus().get(0);
        if (sku == null) {
            throw new IllegalArgumentException("GoodsSkuBean must be not null");
        }

        // Without SKU images, the banner gets a default background and no indicators are set up.
        if (sku.getSkuImages() == null || sku.getSkuImages().isEmpty()) {
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
        } else {
            // Pages are the SKU image URLs and looping is turned off. Tapping a page opens the
            // full image list in PhotoPicker at that page.
            cbBanner.setPages(new CBViewHolderCreator() {

                @Override
                public Object createHolder() {
                    return new BannerHolderView(true);
                }
            }, sku.getSkuImages()).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (sku.getSkuImages() != null) {
                        // The URLs are copied into a new ArrayList, and the viewer starts at the
                        // tapped position, so tapping page index 2 opens it on the third image.
                        ArrayList<String> imageList = new ArrayList<>();
                        for (String url : sku.getSkuImages()) {
                            imageList.add(url);
                        }
                        PhotoPicker.builder().setPhotos(imageList).setCurrentItem(position).start(activity);
                    }

                }
            }).setCanLoop(false);

            showBannerIndicators(sku.getSkuImages().size());
        }

        // A missing or empty comment count is shown as R.string.zero inside the comment_count
        // format.
        if (TextUtils.isEmpty(sku.getCommentCount())) {
            tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
        } else {
            tvCommentCount.setText(getString(R.string.comment_count, sku.getCommentCount()));
        }

        tvGoodsName.setText(goodsDetails.getGoodsName());
        tvGoodsDesc.setText(goodsDetails.getGoodsTag());
        tvGoodsIntro.setText(goodsDetails.getGoodsDesc());

        tvBrand.setText(goodsDetails.getBrandName());
        tvProductionPlace.setText(goodsDetails.getProduceArea());

        // The sale price goes through PriceFormatter.formatPrice, while the original price goes
        // through formatAmount; both come from the first SKU.
        if (goodsDetails.getSkus() != null && goodsDetails.getSkus().size() > 0) {
            GoodsSkuBean bean = goodsDetails.getSkus().get(0);
            // money_head2 formats the sale price. SpanUtils2 receives money_head and the
            // app_text_snormal dimension as target text and size for the span it builds.
            SpannableStringBuilder ss = SpanUtils2.createBuilder(getString(R.string.money_head2, PriceFormatter.formatPrice(bean.getSalePrice())))
                    .setTargetText(getString(R.string.money_head))
                    .setTargetSize((int) getResources().getDimension(R.dimen.app_text_snormal))
                    .build();
            tvPrice.setText(ss);
            // The unit suffix is written only when salesUnit is non-empty, e.g. "kg" becomes
            // "/kg". Otherwise the view keeps its layout text.
            if (!TextUtils.isEmpty(bean.getSalesUnit())) {
                tvPriceUnit.setText("/" + bean.getSalesUnit());
            }
            // The original price appears struck through only when it is above zero; otherwise its
            // view is set to GONE.
            if (bean.getPrimePrice() > 0) {
                tvPriceOrigin.setText(getString(R.string.money_head2, PriceFormatter.formatAmount(bean.getPrimePrice())));
                // setFlags replaces all paint flags, so anti-aliasing is turned on again right
                // after the strike-through is applied.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOrigin.getPaint().setAntiAlias(true);
            } else {
                tvPriceOrigin.setVisibility(View.GONE);
            }

            tvUnit.setText(bean.getSpecName());
        }

        // The summary reads the group-buy result of the first promotion. With no promotions or no
        // result, the two summary texts keep their previous values.
        if (sku.getPromotionList() != null && sku.getPromotionList().size() > 0 && sku.getPromotionList().get(0).getGroupBuyResultOutput() != null) {
            GroupBuyResultOutputBean bean = sku.getPromotionList().get(0).getGroupBuyResultOutput();
            // Builds "已团 N 件：M 人团" with only M, the needJoinCount, in the theme color. For
            // example, proVolume 12 and needJoinCount 3 give 已团 12 件：3 人团.
            SpannableStringBuilder infoBuilder = new SpanUtils()
                    .append((CharSequence) ("已团 " + bean.getProVolume() + " 件："))
                    .append((CharSequence) ("" + bean.getNeedJoinCount()))
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_theme))
                    .append((CharSequence) " 人团")
                    .create();

            tvGroupSaleInfo.setText(infoBuilder);

            // Friends still needed is needJoinCount minus one, raised to at least 1. needJoinCount
            // 3 gives 2, and needJoinCount 1 or 0 gives 1.
            int myFriendNum = bean.getNeedJoinCount() - 1;
            if (myFriendNum <= 0) {
                myFriendNum = 1;
            }
            tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips, myFriendNum));

        }

        setupGoodsLabels(goodsDetails);

        setupDetailWebView(goodsDetails);

        // The badge is refreshed from CartManager.CART on each load, and again on CART_CHANGED
        // events.
        updateCartBadge(CartManager.CART.getCartCount());

        // The collect icon reflects isCollect == 1 only for a logged-in user; when logged out it
        // is cleared.
        if (IntentNavigator.isLoggedIn(this)) {
            int flg = sku.getIsCollect();
            ivCollect.setSelected(flg == 1);
        } else {
            ivCollect.setSelected(false);
        }

        // The promotion block shows only when the SKU has promotions, and getCoupons() must then
        // be non-null because addCouponViews calls size() on it. The coupon strip is added before
        // the promotion rows, so it sits above them in llPromotion.
        if (sku.getPromotionList() == null || sku.getPromotionList().isEmpty()) {
            llPromotion.setVisibility(View.GONE);
            gapPromotion.setVisibility(View.GONE);
        } else {
            llPromotion.setVisibility(View.VISIBLE);
            gapPromotion.setVisibility(View.VISIBLE);

            addCouponViews(sku.getCoupons());

            addPromotionViews(sku.getPromotionList());
        }
        // Goods type 63 hides the production-place and brand rows together with their dividers;
        // any other type shows them.
        if (goodsDetails.getGoodsType() == 63) {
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

        // Button state follows stock. Single purchase needs goodsStock > 0, and group purchase
        // needs the first promotion's proStock > 0. A disabled view gets gray_hint and its clicks
        // do not reach onClick.
        if (sku.getGoodsStock() > 0) {
            tvSinglePrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
            tvSinglePrice.setEnabled(true);
        } else {
            tvSinglePrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvSinglePrice.setEnabled(false);
        }
        if (sku.getPromotionList() != null && sku.getPromotionList().size() > 0 && sku.getPromotionList().get(0).getProStock() > 0) {
            tvGroupPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_theme));
            tvGroupPrice.setEnabled(true);
        } else {
            tvGroupPrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvGroupPrice.setEnabled(false);
        }
        // Reads the group-buy result of the first promotion of the first SKU; without that chain
        // the count is 0. myGroupCount is kept because onClick later decides between opening
        // the user's group order and starting a new group.
        List<PromotionBean> skuPromotions = sku.getPromotionList();
        myGroupCount = skuPromotions != null && !skuPromotions.isEmpty() && skuPromotions.get(0).getGroupBuyResultOutput() != null
                ? skuPromotions.get(0).getGroupBuyResultOutput().getMyGroup() : 0;
        // setupGroupBuy runs after this and sets check_my_group when getMyGroup() is exactly 1, so
        // that text replaces this label in that case.
        if (myGroupCount > 0) {
            tvGroupPrice.setText("查看我的拼团");
        } else {
            tvGroupPrice.setText("拼团¥" + PriceFormatter.formatPrice(goodsDetails.getSkus().get(0).getSalePrice()));
        }
        // The single-buy label uses the original price (primePrice) through formatAmount, while
        // the group label above uses the sale price through formatPrice.
        tvSinglePrice.setText("单买¥" + PriceFormatter.formatAmount(goodsDetails.getSkus().get(0).getPrimePrice()));


        setupGroupBuy(goodsDetails);
        setupShareMessage(goodsDetails);

        // Tracking reads getStore() without a check, so the detail must carry a store. The last
        // two arguments are empty strings.
        SensorsTracker.trackGoodsDetail(
                goodsDetails.getGoodsId(),
                goodsDetails.getGoodsName(),
                goodsDetails.getStore().getStoreId(),
                goodsDetails.getStore().getStoreName(),
                goodsDetails.getStore().getStoreType(),
                goodsDetails.getSkus().get(0).getPrimePrice(),
                goodsDetails.getSkus().get(0).getSalePrice(), "", "");
    }

    /**
     * Marks the collect icon selected and shows collect_success; hideLoading does the reverse with
     * cancel_collect_ok. onClick does not toggle the icon itself and leaves that to these two
     * callbacks.
     */
    @Override
    public void showLoading() {
        ivCollect.setSelected(true);
        ToastUtils.showShort(R.string.collect_success);
    }

    @Override
    public void hideLoading() {
        ivCollect.setSelected(false);
        ToastUtils.showShort(R.string.cancel_collect_ok);
    }

    /**
     * Ignores unit and opens the goods comment screen for this goodsId, passing text along.
     */
    @Override
    public void showPrice(String text, String unit) {
        IntentNavigator.openGoodsComment(this, goodsId, text);
    }

    /**
     * LOGIN requests the goods again, so login-dependent data such as the collect state and
     * myGroupCount is refreshed. CART_CHANGED only redraws the badge, and other event types are
     * ignored.
     */
    @Override
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:
                presenter.buyGoods(goodsId, storeId, shopId);
                break;
            case CART_CHANGED:
                updateCartBadge(CartManager.CART.getCartCount());
                break;
        }
    }

    /**
     * Builds a one-item order for the O2O order input screen. The store gets store type 62 and an
     * empty group id, and the goods line is the first SKU, selected, with quantity 1. The first
     * promotion's proId and proType are attached only when the first SKU has promotions. Relies on
     * goodsDetails and its store already being loaded.
     */
    @Override
    public void onCollectChanged() {
        OrderStoreBean store = new OrderStoreBean();
        store.setShopId(goodsDetails.getStore().getShopId());
        store.setStoreId(goodsDetails.getStore().getStoreId() + "");
        store.setStoreType(62);
        store.setGroupId("");

        CartGoodsBean goods = new CartGoodsBean();
        goods.setGoodsId(goodsDetails.getGoodsId() + "");
        goods.setSkuId(goodsDetails.getSkus().get(0).getSkuId() + "");
        goods.setSelected(true);
        goods.setBuyNum(1);
        if (goodsDetails.getSkus() != null && goodsDetails.getSkus().size() > 0 && goodsDetails.getSkus().get(0).getPromotionList() != null && goodsDetails.getSkus().get(0).getPromotionList().size() > 0) {
            PromotionBean bean = goodsDetails.getSkus().get(0).getPromotionList().get(0);
            goods.setProId(bean.getProId());
            goods.setProType(bean.getProType());
        }

        List<CartGoodsBean> goodsList = new ArrayList<>();
        goodsList.add(goods);
        store.setGoodsList(goodsList);

        IntentNavigator.openOrderInputO2O(activity, store);
    }

    /**
     * Appends one row to llPromotion per promotion that passes the filter; these rows follow any
     * coupon strip added earlier.
     */
    private void addPromotionViews(List<PromotionBean> list) {
        int shown = 0;
        for (int i = 0; i < list.size(); i++) {
            PromotionBean bean = list.get(i);
            // 类型 1178 且状态为 0 的促销以及类型 1640 的促销不显示
            if (bean.getProType() == 1178 && bean.getProStatus() == 0
                    || bean.getProType() == 1640) {

            } else {
                // isFirst uses the number of rows added, not the list index, so the first row shown
                // carries the first-row tag even if earlier promotions are filtered out above.
                llPromotion.addView(createPromotionView(bean, shown++ == 0));
            }
        }
    }

    /**
     * Adds one coupon strip to llPromotion with chips for at most the first three coupons (indices
     * 0 to 2). An empty list adds nothing, and the list must not be null.
     */
    private void addCouponViews(List<GoodsSkuBean.Coupons> dataBean) {
        if (dataBean.size() == 0) {
            return;
        }
        View shopCouponView = LayoutInflater.from(activity).inflate(R.layout.view_shop_coupon, null);
        LinearLayout ll_coupon = (LinearLayout) shopCouponView.findViewById(R.id.ll_coupon);
        ImageView iv_coupon_more = (ImageView) shopCouponView.findViewById(R.id.iv_coupon_more);

        for (int i = 0; i < dataBean.size(); i++) {
            if (i <= 2) {
                final GoodsSkuBean.Coupons coupon = dataBean.get(i);
                TextView couponView = new TextView(activity);
                // Each coupon's rule is a JSON string turned into a map. The chip text depends on
                // the template type, and a type other than 266, 269 or 267 leaves the chip empty.
                Map map = ConvertUtils.jsonToMap(coupon.getTemplate_rule());
                if (coupon.getTemplate_type() == 266) {
                    // Concatenating with "" turns a missing couponLimitType into "null", so only
                    // an explicit 1 selects the threshold text; anything else shows 无门槛.
                    if (("" + map.get("couponLimitType")).equals("1")) {
                        //满减
                        couponView.setText("满¥" + (ConvertUtils.parseNumber((String) map.get("amountReached")) / 100) + "可用");
                    } else {
                        //无门槛
                        couponView.setText("无门槛");
                    }
                } else if (coupon.getTemplate_type() == 269) {//包邮券
                    couponView.setText("包邮券");
                } else if (coupon.getTemplate_type() == 267) {
                    ConvertUtils.parseNumber((String) map.get("discount"));
                    // Type 267 gets the same threshold text as type 266 with limit type 1:
                    // amountReached divided by 100. For example, "5000" gives the value 50.
                    couponView.setText("满¥" + (ConvertUtils.parseNumber((String) map.get("amountReached")) / 100) + "可用");
                }
                // Chips size to their text with a 10 px right gap and 4/1 px padding. These are
                // raw pixels, while setTextSize(9) is in sp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 10, 0);
                layoutParams.weight = 0;
                couponView.setLayoutParams(layoutParams);
                couponView.setPadding(4, 1, 4, 1);
                couponView.setTextColor(activity.getResources().getColor(R.color.color_theme));
                couponView.setTextSize(9);
                couponView.setBackground(activity.getResources().getDrawable(R.drawable.ic_lingquan_bg));
                couponView.setGravity(17);
                ll_coupon.addView(couponView);
            }
        }

        llPromotion.addView(shopCouponView);
        // The more arrow sends a logged-out user to login first; otherwise it opens
        // GoodsCouponDialogFragment with the current goodsDetails.
        iv_coupon_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!IntentNavigator.isLoggedIn(activity)) {
                    IntentNavigator.openLogin(activity);
                } else {
                    GoodsCouponDialogFragment.newInstance(goodsDetails).show(getSupportFragmentManager(), "couponDialog");
                }
            }
        });
    }

    private View createPromotionView(final PromotionBean promotion, boolean isFirst) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_goods_store_details_promotion, llPromotion, false);
        TextView tvCuxiao = (TextView) view.findViewById(R.id.tv_cuxiao);
        TextView tvName = (TextView) view.findViewById(R.id.tv_promotion_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_promotion_desc);
        TextView tv_promotion_limit = (TextView) view.findViewById(R.id.tv_promotion_limit);

        // Only the first row shows the tag. The other rows use INVISIBLE, which keeps the tag's
        // space, rather than GONE.
        tvCuxiao.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        tvDesc.setText(promotion.getProDesc());
        // The name starts as proInfo. It is replaced by 每人限购 when promotionCountLimit is non-zero,
        // then by 每单限购 when orderCountLimit is non-zero, so the order limit wins when both are
        // set.
        tvName.setText(promotion.getProInfo());
        if (promotion.getPromotionCountLimit() != 0) {
            tvName.setText("每人限购");
        }
        if (promotion.getOrderCountLimit() != 0) {
            tvName.setText("每单限购");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap routing by proType: 1178 and 1640 open their own goods lists, 491 does
                // nothing, and any other type opens PromotionGoodsListActivity with the
                // promotion's id and type.
                if (promotion.getProType() == 1178) {
                    IntentNavigator.openScrambleTradeGoodsList(activity);
                } else if (promotion.getProType() == 1640) {
                    IntentNavigator.openKXPanicBuyGoodsList(activity);
                } else if (promotion.getProType() == 491) {

                } else {
                    PromotionGoodsListActivity.start(getContext(), promotion.getProId(), promotion.getProType());
                }
            }
        });
        return view;
    }

    /**
     * Single handler for the bound views. The collect and group-price branches need a logged-in
     * user and open login otherwise.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_cart, R.id.tv_group_price, R.id.iv_share, R.id.tv_single_price,
            R.id.ll_comment, R.id.tv_group_pay_rule_arrow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_group_pay_rule_arrow:
                // Opens the group-buy rule page, whose path comes from R.string.o2o_joint.
                WebActivity.start(this, "超级拼团玩法", "https://mall.example/m/html/" + getString(R.string.o2o_joint));
                break;
            case R.id.iv_share:
                if (!(shareMessage == null)) {
                    showShareDialog(shareMessage);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cart:
                New_CartActivity.start(this);
                break;
            case R.id.iv_collect:
                // A logged-out tap opens login and records a button click, and no collect request
                // is sent.
                if (!IntentNavigator.isLoggedIn(this)) {
                    IntentNavigator.openLogin(this);
                    SensorsTracker.trackButtonClick("商品详情页", "收藏按钮");
                } else {
                    if (!(goodsDetails == null)) {
                        // The request depends on the icon's current state. Selected calls
                        // presenter.selectSku, unselected calls presenter.addToCart, both with the
                        // first SKU id and "236". Only the unselected path records a collect
                        // event.
                        if (ivCollect.isSelected()) {
                            List<GoodsSkuBean> goodsSkuBeanList = goodsDetails.getSkus();
                            if (goodsSkuBeanList != null && goodsSkuBeanList.size() > 0) {
                                GoodsSkuBean goodsSkuBean = goodsSkuBeanList.get(0);
                                presenter.selectSku(goodsSkuBean.getSkuId(), String.valueOf(236));
                            }
                        } else {
                            List<GoodsSkuBean> goodsSkuBeanList = goodsDetails.getSkus();
                            if (goodsSkuBeanList != null && goodsSkuBeanList.size() > 0) {
                                GoodsSkuBean goodsSkuBean = goodsSkuBeanList.get(0);
                                presenter.addToCart(goodsSkuBean.getSkuId(), String.valueOf(236));
                                SensorsTracker.trackCollect(
                                        goodsDetails.getGoodsId(),
                                        goodsDetails.getGoodsName(),
                                        goodsDetails.getStore().getStoreId(),
                                        goodsDetails.getStore().getStoreName(),
                                        goodsDetails.getStore().getStoreType(),
                                        goodsSkuBean.getPrimePrice(),
                                        goodsSkuBean.getSalePrice(), "");
                            }
                        }
                    }
                }
                break;
            case R.id.ll_comment:
                presenter.collect();
                break;
            case R.id.tv_group_price:
                if (!IntentNavigator.isLoggedIn(this)) {
                    IntentNavigator.openLogin(this);
                } else {
                    // myGroupCount is above zero only when the first SKU's first promotion has a
                    // group-buy result, so each link in the getOrderId() chain below is present.
                    if (myGroupCount > 0) {
                        Intent intent = new Intent(getContext(), MyOrderDetailActivity.class);
                        intent.putExtra("oreder_id", goodsDetails.getSkus().get(0).getPromotionList().get(0).getGroupBuyResultOutput().getOrderId());
                        startActivity(intent);
                    } else {
                        presenter.selectSpec(true, null, goodsDetails.getSkus().get(0).getSkuId(), goodsDetails.getSkus().get(0).getProId());
                    }
                }
                break;
            case R.id.tv_single_price:
                // Reachable only while tvSinglePrice is enabled, that is, when the SKU has stock.
                presenter.loadGoodsDetail();
                break;
        }
    }

    /**
     * Clearing first makes each reload rebuild the open-group list instead of adding to the old
     * rows. The content stays hidden when there is no promotion, no group-buy result, no group
     * items or no promotion stock.
     */
    private void setupGroupBuy(GoodsDetailsBean goodsDetails) {
        llGroupContent.setVisibility(View.GONE);
        llGroupList.removeAllViews();

        List<PromotionBean> promotionList = goodsDetails.getSkus().get(0).getPromotionList();
        if (promotionList != null && promotionList.size() > 0) {
            PromotionBean promotion = promotionList.get(0);
            GroupBuyResultOutputBean groupBuyResult = promotion.getGroupBuyResultOutput();
            if (promotion.getGroupBuyResultOutput() == null) {
                return;
            }
            List<GoodsDetailsGroupItemBean> groupItems = groupBuyResult.getGroupBuyItemOutputList();

            // Same clamp as the summary in showGoodsDetail: needJoinCount 2 gives 1, and
            // needJoinCount 1 also gives 1.
            int memberNum = groupBuyResult.getNeedJoinCount() - 1;
            if (memberNum <= 0) {
                memberNum = 1;
            }
            tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips, memberNum));

            // Only getMyGroup() == 1 switches the label here, whereas showGoodsDetail tests for a
            // value above zero and uses its own text.
            if (groupBuyResult.getMyGroup() == 1) {
                tvGroupPrice.setText(getString(R.string.check_my_group));
            }

            if (groupItems != null && groupItems.size() > 0) {
                GoodsSkuBean sku = goodsDetails.getSkus().get(0);
                boolean hasStock = sku.getPromotionList() != null && sku.getPromotionList().size() > 0
                        && sku.getPromotionList().get(0).getProStock() > 0;
                if (!hasStock) {
                    return;
                }

                llGroupContent.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                for (final GoodsDetailsGroupItemBean item : groupItems) {
                    // Inflated with attachToRoot false so the row gets llGroupList's layout
                    // params, then added explicitly.
                    View view = inflater.inflate(R.layout.item_o2ojoint_details_opened_group, llGroupList, false);
                    llGroupList.addView(view);
                    GroupItemViewHolder holder = new GroupItemViewHolder(view);
                    holder.bindItem(item);
                    holder.setJoinClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining opens the joint-group detail screen for that group's gbId,
                            // passed as a string.
                            IntentNavigator.openO2OJointAleryDetails(activity, "" + item.getGbId());
                        }
                    });
                }
            }
        }
    }

    /**
     * View holder for one open-group row. The generated binding fills its fields when the
     * constructor calls ButterKnife.bind, and setupGroupBuy keeps no reference to it after wiring
     * the row.
     */
    static class GroupItemViewHolder {

        View itemView;

        @BindView(R.id.riv_avatar)
        RoundedImageView rivAvatar;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_group_left_member)
        TextView tvGroupLeftMember;
        @BindView(R.id.cv_time)
        CountdownView countdown;
        @BindView(R.id.tv_join_group)
        TextView tvJoinGroup;

        private GroupItemViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(GoodsDetailsGroupItemBean bean) {
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) bean.getMemberPhoto(), R.drawable.avatar_mine_default, rivAvatar);
            tvMemberName.setText(bean.getMemberName());
            // Builds 还差N人 with N, the remaining join count, in the theme color; for example,
            // gbOddJoinCount 2 gives 还差2人.
            SpannableStringBuilder ssb = new SpanUtils()
                    .append((CharSequence) "还差")
                    .append((CharSequence) ("" + bean.getGbOddJoinCount()))
                    .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_theme))
                    .append((CharSequence) "人")
                    .create();
            tvGroupLeftMember.setText(ssb);
            // Each bind starts the countdown from gbOddTime, and the end listener stops the view
            // once it reports completion.
            countdown.start(bean.getGbOddTime());
            countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    countdown.stop();
                }
            });
        }

        public void setJoinClickListener(View.OnClickListener listener) {
            tvJoinGroup.setOnClickListener(listener);
        }
    }

    /**
     * Draws one indicator per banner page. A single page hides the strip. Zero pages leave it
     * visible but empty, because that return comes after the old views are removed.
     */
    public void showBannerIndicators(int count) {
        if (count == 1) {
            llIndicator.setVisibility(View.GONE);
            return;
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }

        llIndicator.removeAllViews();

        if (indicatorLayouts == null) {
            indicatorLayouts = new ArrayList<>();
        } else {
            indicatorLayouts.clear();
        }

        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // Colors repeat across pages by index modulo bannerColors.length; for example, 5 pages
            // over 3 colors use colors 0, 1, 2, 0, 1.
            int index = i % bannerColors.length;
            int color = bannerColors[index];
            // 未选中颜色取同色的 30% 透明度
            int minAlphaColor = (((int) (Color.alpha(color) * 0.3f)));
            minAlphaColor = (minAlphaColor << 24) | (color & 0x00FFFFFF);

            IndicatorView indicatorView = new IndicatorView(this);
            indicatorView.setColors(minAlphaColor, color);

            // Only the first indicator starts selected; onPageSelected moves the selection
            // afterwards.
            if (i == 0) {
                indicatorView.setSelected(true);
            }

            llIndicator.addView(indicatorView);
        }

        cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection relies on child i of llIndicator matching banner page i. This holds
                // because the container is cleared first and indicators are added in page order.
                for (int i = 0; i < llIndicator.getChildCount(); i++) {
                    IndicatorView indicatorView = (IndicatorView) llIndicator.getChildAt(i);
                    if (i == position) {
                        indicatorView.setSelected(true);
                    } else {
                        indicatorView.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * With no labels, the tag row and its help icon are hidden; otherwise each label becomes one
     * inflated tag view.
     */
    private void setupGoodsLabels(final GoodsDetailsBean goodsDetails) {
        List<String> goodsLabels = goodsDetails.getGoodsLabels();
        if (goodsLabels == null || goodsLabels.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
            ivGoodsOptionsHelp.setVisibility(View.GONE);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(this);
            tflOptions.setAdapter(new TagAdapter<String>(goodsDetails.getGoodsLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions, false);
                    tv.setText(s);
                    return tv;
                }
            });


            ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the activity's current goodsDetails rather than the argument, so after
                    // a reload the dialog uses the newest data. It opens only when the label
                    // output list is non-empty.
                    GoodsDetailsBean current = New_O2OJointGoodsDetailsActivity.this.goodsDetails;
                    if (current.getGoodsLabelOutputList() != null && current.getGoodsLabelOutputList().size() > 0) {
                        showGoodsLabelDialog(current.getGoodsLabelOutputList());
                    }
                }
            });
        }
    }

    private void showGoodsLabelDialog(List<GoodsLabelBean> goodsLabelBeans) {
        GoodsLabelDialogFragment fragment = new GoodsLabelDialogFragment();
        fragment.setGoodsLabels(goodsLabelBeans);
        fragment.show(getSupportFragmentManager(), "goodsLabel");
    }

    /**
     * Loads getImageTextDetail() into the detail view. On every content size change, it stores the
     * new height and requests a layout pass so the view is measured again.
     */
    private void setupDetailWebView(GoodsDetailsBean goodsDetails) {
        wvDetails.loadContent(goodsDetails.getImageTextDetail());


        wvDetails.setOnContentSizeChangedListener(new GoodsDetailsWebView.OnContentSizeChangedListener() {
            @Override
            public void onContentSizeChanged(int width, int height) {
                detailContentHeight = height;
                wvDetails.requestLayout();
            }
        });
    }

    /**
     * The badge is hidden only for exactly zero; any other count, including a negative one, is
     * shown as text.
     */
    public void updateCartBadge(int cartCount) {
        if (cartCount == 0) {
            flBadge.setVisibility(View.GONE);
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(cartCount + "");
        }
    }

    /**
     * Rebuilt on every load so sharing uses the most recently loaded goods. shopId and prices come
     * from the first SKU, and the store fields come from getStore().
     */
    private void setupShareMessage(GoodsDetailsBean goodsDetails) {
        shareMessage = new ShareMessage();
        shareMessage.setTitle(goodsDetails.getGoodsName());
        shareMessage.setContent(getString(R.string.share_message_goods));
        shareMessage.setImageUrl(goodsDetails.getCoverImage());
        shareMessage.setShopId(goodsDetails.getSkus().get(0).getShopId() + "");
        shareMessage.setUrl("https://mall.example/m/html/" + getString(R.string.share_url_goods_world, goodsDetails.getGoodsId()));
        // The proId of the first promotion on the first SKU, if any, is passed as linkProId in
        // the mini program path; otherwise linkProId is empty.
        List<PromotionBean> sharePromotions = goodsDetails.getSkus().get(0).getPromotionList();
        String linkProId = "";
        if (sharePromotions != null && !sharePromotions.isEmpty()) {
            linkProId = "" + sharePromotions.get(0).getProId();
        }
        // With goodsId 123 and a first promotion proId 45, the path is
        // pages/goods/detail/detail?formType=0&goodsId=123&linkProId=45; without a promotion it
        // ends in linkProId=.
        shareMessage.setMiniProgramPath("pages/goods/detail/detail?formType=0&goodsId=" + goodsDetails.getGoodsId() + "&linkProId=" + linkProId);
        // A single share parameter is offered, pairing ShareConfig.WEIXIN with ShareConfig.UMMIN.
        shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});

        shareMessage.setGoodsId(goodsDetails.getGoodsId());
        shareMessage.setGoodsName(goodsDetails.getGoodsName());
        shareMessage.setStoreId(goodsDetails.getStore().getStoreId());
        shareMessage.setStoreName(goodsDetails.getStore().getStoreName());
        shareMessage.setStoreType(goodsDetails.getStore().getStoreType());
        shareMessage.setPrimePrice(goodsDetails.getSkus().get(0).getPrimePrice() + "");
        shareMessage.setSalePrice(goodsDetails.getSkus().get(0).getSalePrice());
        // The extra tracking fields are set to empty strings rather than left unset.
        shareMessage.setExtraInfo("");
        shareMessage.setExtraTag("");
        shareMessage.setExtraRemark("");

    }

    private ShareDialogFragment shareDialog;

    private boolean unusedFlag;

    /**
     * Zero until showGoodsDetail sets it. onClick reads it to choose between opening the existing
     * group order and calling presenter.selectSpec.
     */
    private int myGroupCount;

}
