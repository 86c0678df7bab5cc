/*
 * Binds the views of a goods detail layout to fields of the activity and sends taps on nine of
 * those views to the activity's single onClick method. The constructor looks up each view by id
 * inside the given source view and stores it in the matching target field. For each clickable view
 * it also keeps a private reference and attaches a debouncing click listener. unbind later
 * reverses all of this: it nulls the target's fields, detaches the listeners and drops the target.
 * It may be called only once per binding, and the source must already contain every id looked up
 * here.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class New_GoodsDetailsActivity_ViewBinding<T extends New_GoodsDetailsActivity> implements Unbinder {
    /**
     * Activity whose fields are filled here; it stays non-null until unbind runs and is the flag
     * that unbind checks to refuse a second call.
     */
    protected T target;
    /**
     * The nine private View references below exist only so unbind can remove the click listeners
     * later; the activity fields alone would not cover iv_service, which has no field.
     */
    private View ivBackView;
    private View ivCartView;
    private View ivCollectView;
    private View tvAddCartView;
    private View tvToBuyView;
    private View ivShareView;
    private View llCommentView;
    private View llPanicPriceView;
    private View ivServiceView;

    /**
     * Must run on the main thread, after the activity's content is inflated, because every lookup
     * below is required: a missing id or a view of the wrong class throws IllegalStateException at
     * once instead of leaving a null field.
     */
    @UiThread
    public New_GoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class; the quoted text only names the field in the error message if either step fails.
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minprice, "field 'tvMinPrice'", TextView.class);
        target.tvPanicMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_minprice, "field 'tvPanicMinPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // Plain View lookup with no cast, because the field only needs View operations such as
        // visibility.
        target.gapOptions = Utils.findRequiredView(source, R.id.gap_options, "field 'gapOptions'");
        target.tvProductionPlace = Utils.findRequiredViewAsType(source, R.id.tv_production_place, "field 'tvProductionPlace'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
        // Reused scratch variable for the clickable views, each of which needs both a field
        // assignment and a listener.
        View view;
        // For clickable views the lookup and the cast are split so that the same found View can be
        // cast for the field, saved privately, and given a listener; the message names both the
        // field and the handler that depend on this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can call setOnClickListener(null) on this exact view even after the
        // activity field is nulled.
        ivBackView = view;
        // DebouncingOnClickListener swallows a further click that arrives before the previous one
        // has been handled, so a fast double tap reaches onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls the same handler with the clicked view, so the
                // activity must tell the sources apart, for example by the view's id.
                target.onClick(clickedView);
            }
        });
        // Same find, cast, keep and listen pattern as the back button, repeated for the cart icon.
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        ivCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        ivCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The add-to-cart and buy buttons are TextViews, so their cast uses TextView rather than
        // ImageView, but they still go through the shared onClick.
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        tvAddCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onClick'");
        target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
        tvToBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Further non-clickable lookups; these only fill fields and need no stored reference or
        // listener.
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
        target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
        target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.gapPromotion = Utils.findRequiredView(source, R.id.gap_promotion, "field 'gapPromotion'");
        // The share icon is bound with the same clickable pattern, placed between other lookups;
        // lookup order has no effect because each id is found independently under source.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
        target.dividerPlace = Utils.findRequiredView(source, R.id.divider_place, "field 'dividerPlace'");
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        target.dividerBrand = Utils.findRequiredView(source, R.id.divider_brand, "field 'dividerBrand'");
        // A whole LinearLayout row is clickable here, so taps anywhere in the comment row reach
        // onClick, and it is cast to LinearLayout for its field.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
        target.ivGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_options_help, "field 'ivGoodsOptionsHelp'", ImageView.class);
        target.ivMemberGoodsTag = Utils.findRequiredViewAsType(source, R.id.iv_member_goods_tag, "field 'ivMemberGoodsTag'", ImageView.class);
        target.ivMemberPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_member_price_tag, "field 'ivMemberPriceTag'", ImageView.class);
        target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
        target.llPanicTime = Utils.findRequiredViewAsType(source, R.id.ll_panic_time, "field 'llPanicTime'", LinearLayout.class);
        target.tvPanicOver = Utils.findRequiredViewAsType(source, R.id.tv_panic_over, "field 'tvPanicOver'", TextView.class);
        // The panic price row is clickable the same way; its listener is stored in
        // llPanicPriceView so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ll_panic_price, "field 'llPanicPrice' and method 'onClick'");
        target.llPanicPrice = Utils.castView(view, R.id.ll_panic_price, "field 'llPanicPrice'", LinearLayout.class);
        llPanicPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // llPrice is found without a type cast, so the activity holds it as a plain View even
        // though its neighbours are typed.
        target.llPrice = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
        target.tvPanicPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_price, "field 'tvPanicPrice'", TextView.class);
        target.tvPanicDesc = Utils.findRequiredViewAsType(source, R.id.tv_panic_desc, "field 'tvPanicDesc'", TextView.class);
        target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tv_transportation, "field 'tvTransportation'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.llTransportation = Utils.findRequiredViewAsType(source, R.id.ll_transportation, "field 'llTransportation'", LinearLayout.class);
        target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
        target.llMaker = Utils.findRequiredViewAsType(source, R.id.ll_maker, "field 'llMaker'", LinearLayout.class);
        target.dividerMaker = Utils.findRequiredView(source, R.id.divider_maker, "field 'dividerMaker'");
        target.tvGroupPromotion = Utils.findRequiredViewAsType(source, R.id.tv_group_promotion, "field 'tvGroupPromotion'", TextView.class);
        // The web view, indicator and pager are library or app-specific widget classes, so a
        // layout that used a different class at these ids fails the cast here.
        target.wvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.wv_goods_details, "field 'wvGoodsDetails'", GoodsDetailsWebView.class);
        target.llWebDetailsFaqs = Utils.findRequiredViewAsType(source, R.id.ll_web_details_faqs, "field 'llWebDetailsFaqs'", LinearLayout.class);
        target.faqIndicator = Utils.findRequiredViewAsType(source, R.id.faq_indicator, "field 'faqIndicator'", MagicIndicator.class);
        target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", MyViewPager.class);
        target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
        target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
        target.gapStore = Utils.findRequiredView(source, R.id.gap_store, "field 'gapStore'");
        target.tvFirstBuyWeight = Utils.findRequiredViewAsType(source, R.id.tv_first_buy_weight, "field 'tvFirstBuyWeight'", TextView.class);
        // The countdown widget is bound like any other typed view; nothing here starts or stops
        // it.
        target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
        // iv_service has only a click handler and no field on the activity, so there is no cast
        // and ivServiceView is the only reference to it that this class keeps.
        view = Utils.findRequiredView(source, R.id.iv_service, "method 'onClick'");
        ivServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and all the clearing below use one consistent
        // reference.
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be garbage collected with the layout and makes
        // later use of a field fail fast with a NullPointerException instead of touching a dead
        // view.
        target.cbBanner = null;
        target.tvGoodsName = null;
        target.tvGoodsDesc = null;
        target.tvPrice = null;
        target.tvPriceOrigin = null;
        target.tvMinPrice = null;
        target.tvPanicMinPrice = null;
        target.tvUnit = null;
        target.gapOptions = null;
        target.tvProductionPlace = null;
        target.tvBrand = null;
        target.tvGoodsIntro = null;
        target.ivBack = null;
        target.ivCart = null;
        target.ivCollect = null;
        target.tvAddCart = null;
        target.tvToBuy = null;
        target.svContent = null;
        target.llDetails = null;
        target.tvCartBadge = null;
        target.flBadge = null;
        target.tvCommentCount = null;
        target.llPromotion = null;
        target.gapPromotion = null;
        target.ivShare = null;
        target.errorPage = null;
        target.llBottom = null;
        target.llIndicator = null;
        target.llPlace = null;
        target.dividerPlace = null;
        target.llBrand = null;
        target.dividerBrand = null;
        target.llComment = null;
        target.lineBottom = null;
        target.flTitle = null;
        target.tvTitle = null;
        target.tflOptions = null;
        target.ivGoodsOptionsHelp = null;
        target.ivMemberGoodsTag = null;
        target.ivMemberPriceTag = null;
        target.tvTimeDesc = null;
        target.llPanicTime = null;
        target.tvPanicOver = null;
        target.llPanicPrice = null;
        target.llPrice = null;
        target.tvPanicPrice = null;
        target.tvPanicDesc = null;
        target.tvTransportation = null;
        target.tvDeliveryTime = null;
        target.tvFreight = null;
        target.llTransportation = null;
        target.tvMaker = null;
        target.llMaker = null;
        target.dividerMaker = null;
        target.tvGroupPromotion = null;
        target.wvGoodsDetails = null;
        target.llWebDetailsFaqs = null;
        target.faqIndicator = null;
        target.vpDetails = null;
        target.llStoreInfo = null;
        target.tvStoreInfo = null;
        target.ivStore = null;
        target.tvStoreName = null;
        target.llStore = null;
        target.gapStore = null;
        target.tvFirstBuyWeight = null;
        target.cvTime = null;

        // Removing each listener releases the anonymous listener, which captures target, so the
        // view no longer keeps the activity reachable; each stored view is then nulled.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCartView.setOnClickListener(null);
        ivCartView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        tvAddCartView.setOnClickListener(null);
        tvAddCartView = null;
        tvToBuyView.setOnClickListener(null);
        tvToBuyView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llPanicPriceView.setOnClickListener(null);
        llPanicPriceView = null;
        // iv_service is detached through its stored reference because the activity holds no field
        // for it.
        ivServiceView.setOnClickListener(null);
        ivServiceView = null;

        // Cleared last, only after every field and listener is released, so the null check at the
        // top marks a completed unbind.
        this.target = null;
    }
}
