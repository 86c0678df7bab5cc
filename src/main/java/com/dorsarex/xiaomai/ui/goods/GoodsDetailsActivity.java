package com.dorsarex.xiaomai.ui.goods;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ErrorPageUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.GoodsCountDownView;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The older goods details screen (its views are bound by GoodsDetailsActivity_ViewBinding): the
 * goods' pictures, name, price, origin, brand, store and picture-and-text detail, with favourite,
 * add-to-cart and buy-now. It is opened with "GOODS_ID", "STORE_ID" and "SHOP_ID" and works through
 * {@link GoodsDetailsPresenter2}.
 */
public class GoodsDetailsActivity extends BaseMvpActivity implements GoodsDetailsContract3.View2 {

    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";

    /** Favourite type of a goods sku (as the other details screens send it). */
    private static final String FAVORITE_TYPE_SKU = "236";

    ConvenientBanner cbBanner;
    TextView tvGoodsName;
    TextView tvGoodsDesc;
    TextView tvPrice;
    TextView tvPriceUnit;
    TextView tvPriceOrigin;
    TextView tvUnit;
    View gapOptions;
    TextView tvProductionPlace;
    TextView tvBrand;
    TextView tvGoodsIntro;
    ImageView ivBack;
    ImageView ivCart;
    ImageView ivCollect;
    TextView tvAddCart;
    TextView tvToBuy;
    NestedScrollView svContent;
    LinearLayout llDetails;
    TextView tvCartBadge;
    FrameLayout flBadge;
    TextView tvCommentCount;
    LinearLayout llPromotion;
    View gapPromotion;
    ImageView ivShare;
    ErrorPage errorPage;
    LinearLayout llBottom;
    LinearLayout llIndicator;
    LinearLayout llPlace;
    View dividerPlace;
    LinearLayout llBrand;
    View dividerBrand;
    LinearLayout llComment;
    View lineBottom;
    FrameLayout flTitle;
    TextView tvTitle;
    TagFlowLayout tflOptions;
    ImageView ivGoodsOptionsHelp;
    ImageView ivMemberGoodsTag;
    ImageView ivMemberPriceTag;
    TextView tvTimeDesc;
    GoodsCountDownView countDownView;
    LinearLayout llPanicTime;
    TextView tvPanicOver;
    LinearLayout llPanicPrice;
    View llPrice;
    TextView tvPanicPrice;
    TextView tvPanicUnit;
    TextView tvPanicDesc;
    TextView tvTransportation;
    TextView tvDeliveryTime;
    TextView tvFreight;
    LinearLayout llTransportation;
    TextView tvMaker;
    LinearLayout llMaker;
    View dividerMaker;
    TextView tvGroupPromotion;
    GoodsDetailsWebView wvGoodsDetails;
    LinearLayout llWebDetailsFaqs;
    MagicIndicator faqIndicator;
    MyViewPager vpDetails;
    LinearLayout llStoreInfo;
    TextView tvStoreInfo;
    ImageView ivStore;
    TextView tvStoreName;
    LinearLayout llStore;
    View gapStore;
    TextView tvFirstBuyWeight;

    private GoodsDetailsContract3.Presenter presenter;
    private GoodsDetailsBean goodsDetails;
    private String storeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        String shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        presenter = new GoodsDetailsPresenter2(this, goodsId, storeId, shopId);
        presenter.loadDetails();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_cart) {
            New_CartActivity.start(this);
        } else if (goodsDetails == null) {
            return;
        } else if (id == R.id.iv_collect) {
            if (!IntentNavigator.isLoggedIn(this)) {
                IntentNavigator.startOneKeyLogin(this);
                return;
            }
            List<GoodsSkuBean> skus = goodsDetails.getSkus();
            if (skus == null || skus.isEmpty()) {
                return;
            }
            String skuId = skus.get(0).getSkuId();
            if (ivCollect.isSelected()) {
                presenter.removeFavorite(skuId, FAVORITE_TYPE_SKU);
            } else {
                presenter.addFavorite(skuId, FAVORITE_TYPE_SKU);
            }
        } else if (id == R.id.tv_add_cart) {
            presenter.addToCart(1);
        } else if (id == R.id.tv_to_buy) {
            if (!IntentNavigator.isLoggedIn(this)) {
                IntentNavigator.startOneKeyLogin(this);
                return;
            }
            presenter.buyNow();
        } else if (id == R.id.ll_comment) {
            presenter.showSpec();
        }
    }

    @Override
    public void showGoodsDetails(GoodsDetailsBean details) {
        goodsDetails = details;
        errorPage.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        tvGoodsName.setText(details.getGoodsName());
        tvGoodsDesc.setText(details.getGoodsDesc());
        tvGoodsDesc.setVisibility(TextUtils.isEmpty(details.getGoodsDesc()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(details.getGoodsName());
        showPictures(details.getGoodsImages());

        GoodsSkuBean sku = details.getSkus() == null || details.getSkus().isEmpty() ? null : details.getSkus().get(0);
        if (sku != null) {
            tvPrice.setText(sku.getSalePrice());
            tvPriceUnit.setText(details.getSaleUnit());
            tvUnit.setText(sku.getSpecName());
            tvPriceOrigin.setText(getString(R.string.money_head2, String.valueOf(sku.getPrimePrice())));
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ivCollect.setSelected(IntentNavigator.isLoggedIn(this) && sku.getIsCollect() == 1);
        }
        llPanicTime.setVisibility(View.GONE);
        llPanicPrice.setVisibility(View.GONE);

        showRow(llPlace, dividerPlace, tvProductionPlace, details.getProduceArea());
        showRow(llBrand, dividerBrand, tvBrand, details.getBrandName());
        showRow(llMaker, dividerMaker, tvMaker, details.getManufacturer());

        if (details.getStore() != null) {
            llStore.setVisibility(View.VISIBLE);
            tvStoreName.setText(details.getStore().getStoreName());
            ImageLoader.loadPlaceholderImage(this, details.getStore().getStoreIcon(), R.drawable.ic_default, ivStore);
        } else {
            llStore.setVisibility(View.GONE);
        }
        wvGoodsDetails.loadContent(details.getImageTextDetail());
    }

    private void showRow(View row, View divider, TextView textView, String text) {
        boolean show = !TextUtils.isEmpty(text);
        row.setVisibility(show ? View.VISIBLE : View.GONE);
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
        textView.setText(text);
    }

    private void showPictures(List<String> images) {
        if (images == null || images.isEmpty()) {
            cbBanner.setVisibility(View.GONE);
            return;
        }
        cbBanner.setVisibility(View.VISIBLE);
        cbBanner.setPages(new CBViewHolderCreator<PictureHolder>() {
            @Override
            public PictureHolder createHolder() {
                return new PictureHolder();
            }
        }, images);
    }

    @Override
    public void showSkuSelection(String storeId, String skuId) {
        IntentNavigator.openGoodsComment(this, skuId, storeId);
    }

    @Override
    public void onLoadError(String code, String message) {
        llBottom.setVisibility(View.GONE);
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryListener() {
            @Override
            public void onRetry(int which) {
                presenter.loadDetails();
            }
        });
    }

    @Override
    public void updateCartCount(int cartCount) {
        flBadge.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        tvCartBadge.setText(String.valueOf(cartCount));
    }

    @Override
    public void onFavoriteChanged() {
        ivCollect.setSelected(true);
        showToast(R.string.collect_success);
    }

    @Override
    public void onUnfavoriteChanged() {
        ivCollect.setSelected(false);
        showToast(R.string.cancel_collect_ok);
    }

    @Override
    public void onBuySuccess() {
        presenter.loadDetails();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    /** One picture of the goods in the banner. */
    static class PictureHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.loadPlaceholderImage(context, data, R.drawable.ic_default, imageView);
        }
    }
}
