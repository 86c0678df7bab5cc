/*
 * Shows an event goods details screen. onCreate reads goods, store and shop ids from the intent,
 * builds a presenter from them, sets up the title bar and indicator colours, then asks the
 * presenter to load. The presenter answers through one of two methods. showGoodsDetails fills the
 * banner, prices, labels, web detail, store notice and buy button, and builds the share message.
 * showError swaps in an error page whose retry loads again. Back, share, comments and buy clicks
 * all go through onClick, and share only acts once a load has built shareMessage.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.ShareConfig;
import com.dorsarex.xiaomai.global.utils.BarUtils;
import com.dorsarex.xiaomai.global.utils.ColorEvaluator;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SensorsTracker;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.internal.base.BaseShareActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.BannerHolderView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.internal.widget.flowlayout.FlowLayout;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagAdapter;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.internal.widget.photopicker.PhotoPicker;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.goods.adapter.PagerViewAdapter;
import com.dorsarex.xiaomai.ui.goods.adapter.PanicIndicatorTitleAdapter;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;
import com.dorsarex.xiaomai.wxapi.ShareMessage;
import com.dorsarex.xiaomai.wxapi.ShareParameter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class EventGoodsDetailsActivity extends BaseShareActivity implements GoodsDetailsContract2.GoodsDetailsView {

    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.wv_goods_details)
    GoodsDetailsWebView wvGoodsDetails;

    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_store_info)
    TextView tvStoreInfo;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_member_price_tag)
    ImageView ivMemberPriceTag;
    @BindView(R.id.iv_member_goods_tag)
    ImageView ivMemberGoodsTag;


    private PagerViewAdapter specAdapter;
    private List<RelativeLayout> indicatorViews;
    int bannerCount;
    int bannerPosition;
    /**
     * Filled from the banner colour array in onUnfavoriteChanged before any load starts.
     * showIndicators cycles through it by index modulo its length, so it must be filled and
     * non-empty before details arrive.
     */
    private int[] indicatorColors;
    private PanicIndicatorTitleAdapter promotionAdapter;
    /**
     * Created in onCreate from the intent ids and also handed out by getPresenter.
     */
    private GoodsDetailsContract2.GoodsDetailsPresenter presenter;
    private String goodsId, storeId;
    /**
     * Stays null until setupShare runs on a successful load, and the share click checks for that
     * before opening the dialog.
     */
    private ShareMessage shareMessage;
     GoodsDetailsWebView webView, webViewBackup;

    private String shopId;

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_goods_details);
        StatusBarUtils.setTransparent(this);
        ButterKnife.bind(this);
        // Missing extras leave these fields null, and they reach the presenter as they are.
        goodsId = getIntent().getStringExtra("GOODS_ID");
        storeId = getIntent().getStringExtra("STORE_ID");
        shopId = getIntent().getStringExtra("SHOP_ID");

        // The presenter must exist before onRefreshRequired calls it. The setup calls come first
        // so the scroll listener and colours are ready whenever data returns.
        presenter = new GoodsDetailsPresenterImpl(this, goodsId, storeId, shopId);

        onBuySuccess();
        onUnfavoriteChanged();
        onRefreshRequired();
    }

    private void onBuySuccess() {
        //隐藏评论
        onFavoriteChanged();
        // The comment row and the gap above the promotion are hidden for event goods.
        llComment.setVisibility(View.GONE);
        gapPromotion.setVisibility(View.GONE);

    }


    private void onFavoriteChanged() {

        tvTitle.setText("活动详情");
        // From KitKat on, the title bar is padded down by the status bar height so its content
        // starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        final int mHeight = ScreenUtils.getScreenHeight();
        final ColorEvaluator evaluator = new ColorEvaluator();
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the bar returns to fixed starting colours and the bottom divider
                // is hidden.
                if (scrollY == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    lineBottom.setVisibility(View.GONE);
                    flTitle.setBackgroundColor(0x119908);
                    tvTitle.setTextColor(0x464646);
                } else if (scrollY <= mHeight / 3) {
                    // progress grows to 1 across the first third of the screen height. With
                    // mHeight 1920, scrollY 320 gives 960/1920 = 0.5 and scrollY 640 gives 1.0.
                    // Each colour pair differs only in the top byte, which Android reads as alpha,
                    // so background and title fade in as the page scrolls.
                    float progress = (scrollY * 3 + 0.0f) / (float) mHeight;
                    int bgColor = (int) evaluator.evaluate(progress, 0xFFFFFF, 0xFFFFFFFF);
                    int txtColor = (int) evaluator.evaluate(progress, 0x464646, 0xFF464646);
                    tvTitle.setTextColor(txtColor);
                    flTitle.setBackgroundColor(bgColor);
                    if (lineBottom.isShown()) {
                        lineBottom.setVisibility(View.GONE);
                    }
                } else {
                    // Past the first third, the bar stays on the white resource and the divider is
                    // shown. The isShown checks only skip visibility calls that would change
                    // nothing.
                    flTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    tvTitle.setTextColor(0xFF464646);
                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void onUnfavoriteChanged() {
        // Color.parseColor throws on a malformed entry. The array length sets how many distinct
        // colours the indicators cycle through.
        String[] arrayColors = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        indicatorColors = new int[arrayColors.length];
        for (int i = 0; i < arrayColors.length; i++) {
            indicatorColors[i] = Color.parseColor(arrayColors[i]);
        }
    }

    private void onRefreshRequired() {
        presenter.loadGoodsDetails();
    }

    private void setupShare(GoodsDetailsBean goodsDetail) {
        //将商品转换位分享bean
        int formType = goodsDetail.getGoodsBizType() == 2 ? 1 : 0;
        shareMessage = new ShareMessage();
        // linkProId stays 0 unless the first sku has at least one promotion, in which case the
        // first promotion's id is used.
        int linkProId = 0;
        if (goodsDetail.getSkus() != null && goodsDetail.getSkus().size() > 0) {
            if (goodsDetail.getSkus().get(0).getPromotionList() != null && goodsDetail.getSkus().get(0).getPromotionList().size() > 0) {
                linkProId = goodsDetail.getSkus().get(0).getPromotionList().get(0).getProId();
            }
        }
        shareMessage.setTitle(goodsDetail.getGoodsName());
        shareMessage.setDescription(getString(R.string.share_message_goods));
        shareMessage.setImageUrl(goodsDetail.getCoverImage());
        // Both the web and mini-program links embed the goods id. The web link fills it into the
        // share_url_goods string resource.
        shareMessage.setWebUrl("https://port-mobile.store.example/port-mobile/m/html/" + getString(R.string.share_url_goods, goodsDetail.getGoodsId()));
        shareMessage.setMiniProgramPath("pages/goods/detail/detail?" + "formType=" + (formType == 0 ? "0" : "2") + "&goodsId=" + goodsDetail.getGoodsId() + "&linkProId=" + linkProId);
        shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});
        //cb统计
        shareMessage.setGoodsId(goodsDetail.getGoodsId());
        shareMessage.setGoodsName(goodsDetail.getGoodsName());
        // The store fields are only filled when the details carry a store, as in showStoreInfo.
        if (goodsDetail.getStore() != null) {
            shareMessage.setStoreId(goodsDetail.getStore().getStoreId());
            shareMessage.setStoreName(goodsDetail.getStore().getStoreName());
            shareMessage.setStoreType(goodsDetail.getStore().getStoreType());
        }
        // The first sku is read here without a size check, so the details must carry at least one
        // sku. The prime price is turned into a string, while the sale price is passed as it is.
        shareMessage.setPrimePrice(goodsDetail.getSkus().get(0).getPrimePrice() + "");
        shareMessage.setSalePrice(goodsDetail.getSkus().get(0).getSalePrice());
        shareMessage.setExtra1("");
        shareMessage.setExtra2("");
        shareMessage.setExtra3("");
    }


    @Override
    public void showGoodsDetails(final GoodsDetailsBean goodsDetail) {
        // Undoes what showError hides, so a successful retry brings the normal screen back.
        errorPage.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        svContent.setVisibility(View.VISIBLE);
        // The banner height and placeholder are set before any pages, so the placeholder still
        // shows when the sku has no images.
        adjustBannerHeight(goodsDetail);

        // The first sku drives the banner, comment count, prices and stock, and get(0) needs a
        // non-empty sku list.
        final GoodsSkuBean sku = goodsDetail.getSkus().get(0);
        if (sku != null) {
            if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
                // 图片数量为0, 不显示ViewPager
                cbBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolderView(false);
                    }
                }, sku.getSkuImages()).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap copies the sku's image list into a new ArrayList for the photo
                        // viewer and opens it at the tapped position.
                        if (sku.getSkuImages() != null) {
                            ArrayList<String> selectedImgs = new ArrayList<>();
                            for (String image : sku.getSkuImages()) {
                                selectedImgs.add(image);
                            }
                            PhotoPicker.builder().setPhotos(selectedImgs)
                                    .setCurrentItem(position)
                                    .start(EventGoodsDetailsActivity.this);
                        }
                    }
                }).setCanLoop(false);
                // Looping is turned off just before this, so page positions equal indicator
                // indices 0..count-1 in onPageSelected.
                showIndicators(sku.getSkuImages().size());
            }
            // A null or empty count string falls back to the zero resource, as does a null first
            // sku below.
            if (TextUtils.isEmpty(sku.getCommentCount())) {
                tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
            } else {
                tvCommentCount.setText(getString(R.string.comment_count, sku.getCommentCount()));
            }
        } else {
            tvCommentCount.setText(getString(R.string.comment_count, getString(R.string.zero)));
        }

        tvGoodsName.setText(goodsDetail.getGoodsName());//商品名称
        tvGoodsDesc.setText(goodsDetail.getGoodsTag());
        tvGoodsIntro.setText(goodsDetail.getGoodsDesc());
        showLabels(goodsDetail);
        if (goodsDetail.getSkus() != null && goodsDetail.getSkus().size() > 0) {
            GoodsSkuBean mainSku = goodsDetail.getSkus().get(0);
            // The formatted sale price goes into money_head2, then money_head is appended at the
            // smaller app_text_snormal size.
            SpannableStringBuilder sb = SpanUtils2.createBuilder(getString(R.string.money_head2, PriceFormatter.formatPrice(mainSku.getSalePrice()))).appendText(getString(R.string.money_head)).setTextSize((int) getResources().getDimension(R.dimen.app_text_snormal)).build();
            tvPrice.setText(sb);
            tvPriceUnit.setText(GoodsPriceUtils.getPriceUnit(goodsDetail));
            // The original price is shown struck through only when it is positive and differs from
            // the rounded sale price. A prime price of 0, or one equal to the rounded sale price,
            // hides it.
            if (mainSku.getPrimePrice() > 0 && PriceUtils.roundPrice(mainSku.getSalePrice()) != mainSku.getPrimePrice()) {
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText(getString(R.string.money_head2, PriceFormatter.formatPrice(mainSku.getPrimePrice())));
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tvPriceOrigin.getPaint().setAntiAlias(true);//去除锯齿
            } else {
                tvPriceOrigin.setVisibility(View.GONE);
            }
            tvUnit.setText(mainSku.getSpecName());
            // The member tag is only ever made visible here and never hidden, so the layout
            // default decides the non-member case.
            if (mainSku.isMember()) {
                ivMemberPriceTag.setVisibility(View.VISIBLE);
            }
        }
        showImageTextDetail(goodsDetail);
        // Share data is built after the views are filled, and the share click stays inert until
        // this line has run once.
        setupShare(goodsDetail);
        showStoreInfo(goodsDetail.getStore());
        updateAddCartButton(goodsDetail);
        // Tracking runs only when a store is present, because it reads the store's id, name and
        // type.
        if (goodsDetail.getStore() != null)
            SensorsTracker.trackCommodityDetail(goodsDetail.getGoodsId(), goodsDetail.getGoodsName(), goodsDetail.getStore().getStoreId(), goodsDetail.getStore().getStoreName(), goodsDetail.getStore().getStoreType(), goodsDetail.getSkus().get(0).getPrimePrice(), goodsDetail.getSkus().get(0).getSalePrice(), 0, "");

    }



    private void showLabels(final GoodsDetailsBean goodsDetail) {
        List<String> labels = goodsDetail.getGoodsLabels();
        // Null or empty labels hide both the tag row and its help icon. Otherwise each label
        // inflates item_goods_details_tag with attachToRoot false, leaving the flow layout to add
        // the view itself.
        if (labels == null || labels.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
            ivGoodsOptionsHelp.setVisibility(View.GONE);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(this);
            tflOptions.setAdapter(new TagAdapter<String>(goodsDetail.getGoodsLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tvTag = (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions, false);
                    tvTag.setText(s);
                    return tvTag;
                }
            });
        }
    }

    private void updateAddCartButton(GoodsDetailsBean goodsDetail) {
        // The button is first reset to its enabled theme state, so a reload after restocking does
        // not keep an earlier sold-out look. Stock of zero or below then switches it to grey,
        // disabled and the sold-out text.
        tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_theme));
        tvAddCart.setEnabled(true);
        tvAddCart.setText("立即购买");
        if (goodsDetail.getSkus().get(0).getGoodsStock() <= 0) {
            tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvAddCart.setEnabled(false);
            tvAddCart.setText(getString(R.string.sell_details_out));
        }
    }

    private void showImageTextDetail(GoodsDetailsBean goodsDetail) {
        // A null or empty detail string skips loading, so the web view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(goodsDetail.getImageTextDetail()))
            return;
        wvGoodsDetails.loadDetail(goodsDetail.getImageTextDetail());
    }

    private void showStoreInfo(final StoreBean store) {
        // A null store changes nothing. Business state 1 hides the store notice, and any other
        // value shows the state message and makes the price row visible.
        if (store == null)
            return;
        if (store.getBusinessState() == 1) {
            llStoreInfo.setVisibility(View.GONE);
        } else {
            llStoreInfo.setVisibility(View.VISIBLE);
            tvStoreInfo.setText(store.getBusinessStateMsg());
            llPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 调整bannerHeight
     *
     * @param goodsDetail 门店类型为1634时为正方形, 否则高度为宽度的2/3
     */
    private void adjustBannerHeight(GoodsDetailsBean goodsDetail) {
        // The inner B2C store type gets a square banner, with height equal to the screen width,
        // and the square placeholder. Other stores get two thirds of the width with the wide
        // placeholder: a 1080 px wide screen gives 720 px.
        if (goodsDetail != null && goodsDetail.getStore() != null && goodsDetail.getStore().getStoreType() == StoreBean.TYPE_INNER_B2C) {
            cbBanner.getLayoutParams().height = ScreenUtils.getScreenWidth();
            cbBanner.requestLayout();
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big_square);
        } else {
            ViewGroup.LayoutParams params = cbBanner.getLayoutParams();
            params.height = ScreenUtils.getScreenWidth() * 2 / 3;
            cbBanner.setLayoutParams(params);
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
        }
    }


    public void showIndicators(int count) {
        // A single image hides the indicator row. Zero images leave an empty, cleared row and
        // return before a page listener is set.
        if (count == 1) {
            llIndicator.setVisibility(View.GONE);
            return;
        }
        llIndicator.setVisibility(View.VISIBLE);
        llIndicator.removeAllViews();
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
        }
        if (count == 0) {
            return;
        }
        // 添加底部指示器
        for (int i = 0; i < count; i++) {
            // Colours repeat by modulo: five images over three colours use indices 0, 1, 2, 0, 1.
            int color = indicatorColors[i % indicatorColors.length];
            // The unselected colour keeps the RGB bits and scales alpha to 30 percent. An opaque
            // colour's alpha 255 becomes (int) 76.5 = 76 in the top byte.
            int unselectedColor = (((int) (Color.alpha(color) * 0.3f)) << 24) | (0x00ffffff & color);
            IndicatorView indicatorView = new IndicatorView(this);
            indicatorView.setColors(unselectedColor, color);
            // Only the first dot starts selected, matching the banner's first page.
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

                // Every child is revisited on each page change, so only the dot at position stays
                // selected.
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

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_comment, R.id.tv_add_cart})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share dialog and its report both wait until a load has built shareMessage.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                    BiReporter.reportClickEvent("77", "share", System.currentTimeMillis());
                }
                break;
            case R.id.ll_comment:
                // The presenter decides what choosing a sku leads to, and it may come back through
                // showSkuDialog.
                presenter.chooseSku();
                BiReporter.reportClickEvent("78", "viewcomments", System.currentTimeMillis());
                break;
            case R.id.tv_add_cart:
                presenter.buyNow();
                break;
            default:
                break;
        }
        // Auto-track runs after every branch, including back and the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showError(String message, String code) {
        // Share and the bottom bar are hidden so neither can act on a failed screen. Retry reruns
        // onRefreshRequired on the same presenter and ids.
        ivShare.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showErrorPage(errorPage, message, code, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int code) {
                onRefreshRequired();
            }
        });
    }

    @Override
    public void showSkuDialog(String storeId, String storeName) {
        // The storeId argument, not the field read from the intent, goes to the comment screen
        // along with goodsId.
        IntentNavigator.openGoodsComment(this, goodsId, storeId);
    }
}
