/*
 * Connects the views of the card order detail layout to fields of a CardOrderInfoActivity and
 * routes their clicks back to that activity. The constructor looks up each required view in source
 * by id, casts it to the field's type and assigns it to the target. For the five clickable views
 * it also installs a DebouncingOnClickListener that forwards to target.OnClick, and keeps the view
 * in a private field. unbind detaches those listeners and clears every target field, so
 * construction must come first and unbind may succeed only once per instance.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class CardOrderInfoActivity_ViewBinding<T extends CardOrderInfoActivity> implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null and uses that as the sign that the
   * bindings are already cleared, so a second unbind throws.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view; the same applies to the other
   * four view fields below.
   */
  private View viewTvBtnCancleOrder;

  private View viewTvContactService;

  private View viewTvBtnPay;

  private View viewIvFloatingWindow;

  private View viewRlTitleLeft;

  @UiThread
  public CardOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.ivCardCover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'ivCardCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrise = Utils.findRequiredViewAsType(source, R.id.tv_goods_prise, "field 'tvGoodsPrise'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvMethodPay = Utils.findRequiredViewAsType(source, R.id.tv_method_pay, "field 'tvMethodPay'", TextView.class);
    target.tvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'tvOrderCodeValue'", TextView.class);
    target.tvMethodPayValue = Utils.findRequiredViewAsType(source, R.id.tv_method_pay_value, "field 'tvMethodPayValue'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // Clickable views are fetched untyped first so the same View can be cast for the field, stored
    // for unbind and given a listener; the description names both the field and the method, so a
    // missing view's error points at both.
    view = Utils.findRequiredView(source, R.id.tv_btn_cancle_order, "field 'tvBtnCancleOrder' and method 'OnClick'");
    target.tvBtnCancleOrder = Utils.castView(view, R.id.tv_btn_cancle_order, "field 'tvBtnCancleOrder'", TextView.class);
    viewTvBtnCancleOrder = view;
    // The debouncing listener ignores clicks that arrive, on this or any other debouncing
    // listener, before the re-enable step it posts to the main thread has run, so a rapid double
    // tap on cancel reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTimeTitle = Utils.findRequiredViewAsType(source, R.id.rl_time_title, "field 'rlTimeTitle'", RelativeLayout.class);
    target.tvTipsTime = Utils.findRequiredViewAsType(source, R.id.tv_tips_time, "field 'tvTipsTime'", TextView.class);
    target.tvOrderTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_time_value, "field 'tvOrderTimeValue'", TextView.class);
    // OnClick receives only the clicked view, so all five listeners reach the same method with the
    // view as their only distinction.
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'tvContactService' and method 'OnClick'");
    target.tvContactService = Utils.castView(view, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
    viewTvContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'OnClick'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    viewTvBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // timeView is fetched without a type cast, so it is a plain View and its lookup can fail only
    // when the id is missing.
    target.timeView = Utils.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvSalePrise = Utils.findRequiredViewAsType(source, R.id.tv_sale_prise, "field 'tvSalePrise'", TextView.class);
    target.tvMoneyProd = Utils.findRequiredViewAsType(source, R.id.tv_money_prod, "field 'tvMoneyProd'", TextView.class);
    target.tvMoneyPromotion = Utils.findRequiredViewAsType(source, R.id.tv_money_promotion, "field 'tvMoneyPromotion'", TextView.class);
    target.flPromotionMoney = Utils.findRequiredViewAsType(source, R.id.fl_promotion_money, "field 'flPromotionMoney'", FrameLayout.class);
    target.tvCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_amount, "field 'tvCountAmount'", TextView.class);
    target.tvCountAmountHead = Utils.findRequiredViewAsType(source, R.id.tv_count_amount_head, "field 'tvCountAmountHead'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.tvTipInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'tvTipInfo'", TextView.class);
    target.tvCardInvoice = Utils.findRequiredViewAsType(source, R.id.tv_card_invoice, "field 'tvCardInvoice'", TextView.class);
    target.ivInvoiceTips = Utils.findRequiredViewAsType(source, R.id.iv_invoice_tips, "field 'ivInvoiceTips'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.llCheckRight = Utils.findRequiredViewAsType(source, R.id.ll_check_right, "field 'llCheckRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_floating_window, "field 'ivFloatingWindow' and method 'OnClick'");
    target.ivFloatingWindow = Utils.castView(view, R.id.iv_floating_window, "field 'ivFloatingWindow'", ImageView.class);
    viewIvFloatingWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // rl_title_left gets a listener but no field, so the activity cannot reach this view directly;
    // it is bound only to call OnClick and to be detached in unbind.
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'OnClick'");
    viewRlTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind: target is null once a previous call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views of the old layout; any use
    // of these fields after unbinding sees null.
    target.titleBar = null;
    target.ivCardCover = null;
    target.tvGoodsName = null;
    target.tvGoodsPrise = null;
    target.tvOrderTime = null;
    target.tvOrderCode = null;
    target.tvMethodPay = null;
    target.tvOrderCodeValue = null;
    target.tvMethodPayValue = null;
    target.scrollview = null;
    target.tvBtnCancleOrder = null;
    target.tvTipsTitle = null;
    target.ivTime = null;
    target.rlTimeTitle = null;
    target.tvTipsTime = null;
    target.tvOrderTimeValue = null;
    target.tvContactService = null;
    target.tvBtnPay = null;
    target.timeView = null;
    target.tvSpec = null;
    target.tvGoodsCount = null;
    target.tvSalePrise = null;
    target.tvMoneyProd = null;
    target.tvMoneyPromotion = null;
    target.flPromotionMoney = null;
    target.tvCountAmount = null;
    target.tvCountAmountHead = null;
    target.llPromotion = null;
    target.tvTipInfo = null;
    target.tvCardInvoice = null;
    target.ivInvoiceTips = null;
    target.ivArrow = null;
    target.llRight = null;
    target.tvCheck = null;
    target.llCheckRight = null;
    target.ivFloatingWindow = null;

    // Listeners are removed before the view fields are cleared because each removal needs the
    // stored view; afterward the views no longer reach the target through the anonymous listeners.
    viewTvBtnCancleOrder.setOnClickListener(null);
    viewTvBtnCancleOrder = null;
    viewTvContactService.setOnClickListener(null);
    viewTvContactService = null;
    viewTvBtnPay.setOnClickListener(null);
    viewTvBtnPay = null;
    viewIvFloatingWindow.setOnClickListener(null);
    viewIvFloatingWindow = null;
    viewRlTitleLeft.setOnClickListener(null);
    viewRlTitleLeft = null;

    // Cleared last, so the guard above trips only after a whole teardown has run.
    this.target = null;
  }
}
