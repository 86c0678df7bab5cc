/*
 * Looks up the goods-details screen's views inside a source view and assigns them to the matching
 * fields of a GoodsDetailsActivity, so the activity can use them as plain fields. Nine of the
 * views, the back, cart, collect, add-to-cart, buy, share, comment, panic-price and service
 * controls, also get click listeners that all forward to the activity's single onClick(View). The
 * constructor does all the binding in one pass. unbind() reverses it by clearing every field,
 * detaching every listener and dropping the target. After that, the binding instance cannot be
 * used again.
 */
package com.dorsarex.xiaomai.ui.goods;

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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.GoodsCountDownView;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.ui.goods.webview.GoodsDetailsWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * Points at the bound activity from construction until unbind(). Null here marks the binding as
   * already cleared, and unbind() checks it for exactly that reason.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view so that unbind() can detach its listener.
   * Without these references the views would still hold the listeners, and through them the
   * activity, after the binding is released.
   */
  private View backView;

  private View cartView;

  private View collectView;

  private View addCartView;

  private View toBuyView;

  private View shareView;

  private View commentView;

  private View panicPriceView;

  /**
   * iv_service has no field on the target, so this field is the only place the binding keeps that
   * view.
   */
  private View serviceView;

  /**
   * Must run on the UI thread. The source must contain every id listed below: any missing view, or
   * a view of the wrong class, makes the lookup throw, and the constructor then stops partway
   * through.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the result to the given class.
    // The quoted text only appears in the exception message when the id is absent, which points at
    // the field that failed.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // Bound without a class argument, so the target field only needs to be a View. Only its
    // presence in the layout is required.
    target.gapOptions = Utils.findRequiredView(source, R.id.gap_options, "field 'gapOptions'");
    target.tvProductionPlace = Utils.findRequiredViewAsType(source, R.id.tv_production_place, "field 'tvProductionPlace'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    // One local variable is reused for every clickable view. Each view is first found as a plain
    // View so the same reference can be cast for the field and also get a listener.
    View view;
    // The message names both the field and the onClick method, because this one lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the class of a view that was already found. A mismatch throws with the id
    // and field name in the message.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick. The activity must tell
        // the sources apart by the view it receives, for example by v.getId(). A new clickable id
        // needs its own case there, or the click does nothing.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onClick'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    toBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The plain lookups below have no listener, so these views are only made reachable for the
    // activity's own code.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.gapPromotion = Utils.findRequiredView(source, R.id.gap_promotion, "field 'gapPromotion'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
    target.dividerPlace = Utils.findRequiredView(source, R.id.divider_place, "field 'dividerPlace'");
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.dividerBrand = Utils.findRequiredView(source, R.id.divider_brand, "field 'dividerBrand'");
    // A whole LinearLayout row is clickable here, not a single icon. The click therefore arrives
    // with the row as v, not with a view inside it.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", GoodsCountDownView.class);
    target.llPanicTime = Utils.findRequiredViewAsType(source, R.id.ll_panic_time, "field 'llPanicTime'", LinearLayout.class);
    target.tvPanicOver = Utils.findRequiredViewAsType(source, R.id.tv_panic_over, "field 'tvPanicOver'", TextView.class);
    // The panic-price container is clickable as a whole, while its inner price, unit and
    // description text views further down are bound only as fields.
    view = Utils.findRequiredView(source, R.id.ll_panic_price, "field 'llPanicPrice' and method 'onClick'");
    target.llPanicPrice = Utils.castView(view, R.id.ll_panic_price, "field 'llPanicPrice'", LinearLayout.class);
    panicPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as an untyped View, so the activity can only use View methods on llPrice unless it
    // casts it.
    target.llPrice = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.tvPanicPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_price, "field 'tvPanicPrice'", TextView.class);
    target.tvPanicUnit = Utils.findRequiredViewAsType(source, R.id.tv_panic_unit, "field 'tvPanicUnit'", TextView.class);
    target.tvPanicDesc = Utils.findRequiredViewAsType(source, R.id.tv_panic_desc, "field 'tvPanicDesc'", TextView.class);
    target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tv_transportation, "field 'tvTransportation'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llTransportation = Utils.findRequiredViewAsType(source, R.id.ll_transportation, "field 'llTransportation'", LinearLayout.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.llMaker = Utils.findRequiredViewAsType(source, R.id.ll_maker, "field 'llMaker'", LinearLayout.class);
    target.dividerMaker = Utils.findRequiredView(source, R.id.divider_maker, "field 'dividerMaker'");
    target.tvGroupPromotion = Utils.findRequiredViewAsType(source, R.id.tv_group_promotion, "field 'tvGroupPromotion'", TextView.class);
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
    // Bound for its click only. The activity gets no field for this view, and serviceView is what
    // later lets unbind() detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The value is read into a local first so the null check and the field clearing below all use
    // the same reference.
    T target = this.target;
    // A second unbind() call fails here instead of quietly clearing again. Callers must unbind at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each view field to null lets the activity's view hierarchy be garbage-collected once
    // the binding is released. Any code in the activity that touches these fields afterwards will
    // see null.
    target.cbBanner = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPriceOrigin = null;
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
    target.countDownView = null;
    target.llPanicTime = null;
    target.tvPanicOver = null;
    target.llPanicPrice = null;
    target.llPrice = null;
    target.tvPanicPrice = null;
    target.tvPanicUnit = null;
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

    // Each anonymous listener captured the constructor's final target parameter, not this.target.
    // Nulling the field alone would not release the activity, so each listener is detached from
    // its view before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    toBuyView.setOnClickListener(null);
    toBuyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    panicPriceView.setOnClickListener(null);
    panicPriceView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    // Cleared last so the check at the top of unbind() rejects any later call.
    this.target = null;
  }
}
