/*
 * Connects the views of the card order entry layout to fields of a CardOrderInputActivity and
 * sends clicks on the submit text and the invoice row to its onClick. The constructor finds, casts
 * and assigns each required view, keeping the two clickable views in private fields; unbind
 * removes their listeners and clears every field, and may succeed only once.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class CardOrderInputActivity_ViewBinding<T extends CardOrderInputActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind is detected and rejected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it; the same applies to viewFlTip.
   */
  private View viewTvSubmit;

  private View viewFlTip;

  @UiThread
  public CardOrderInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivCardCover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'ivCardCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrise = Utils.findRequiredViewAsType(source, R.id.tv_goods_prise, "field 'tvGoodsPrise'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvActuallyFee = Utils.findRequiredViewAsType(source, R.id.tv_actually_fee, "field 'tvActuallyFee'", TextView.class);
    // Both clickable views call target.onClick, which switches on the view id, so submit and the
    // invoice row reach different cases of one method.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Debouncing drops a repeat tap arriving before the main thread has run the re-enable step, so
    // a double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    // btnCount is bound but gets no listener here; its count listener is set by the activity
    // itself.
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", ShopAddButton.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvSalePrise = Utils.findRequiredViewAsType(source, R.id.tv_sale_prise, "field 'tvSalePrise'", TextView.class);
    target.tvCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_amount, "field 'tvCountAmount'", TextView.class);
    target.tvCountAmountHead = Utils.findRequiredViewAsType(source, R.id.tv_count_amount_head, "field 'tvCountAmountHead'", TextView.class);
    target.tvIsNeedTip = Utils.findRequiredViewAsType(source, R.id.tv_is_need_tip, "field 'tvIsNeedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tip, "field 'flTip' and method 'onClick'");
    target.flTip = Utils.castView(view, R.id.fl_tip, "field 'flTip'", FrameLayout.class);
    viewFlTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoneyProd = Utils.findRequiredViewAsType(source, R.id.tv_money_prod, "field 'tvMoneyProd'", TextView.class);
    target.tvMoneyPromotion = Utils.findRequiredViewAsType(source, R.id.tv_money_promotion, "field 'tvMoneyPromotion'", TextView.class);
    target.flPromotionMoney = Utils.findRequiredViewAsType(source, R.id.fl_promotion_money, "field 'flPromotionMoney'", FrameLayout.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, after the previous one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivCardCover = null;
    target.tvGoodsName = null;
    target.tvGoodsPrise = null;
    target.svContent = null;
    target.tvActuallyFee = null;
    target.tvSubmit = null;
    target.tvSpec = null;
    target.btnCount = null;
    target.tvGoodsCount = null;
    target.tvSalePrise = null;
    target.tvCountAmount = null;
    target.tvCountAmountHead = null;
    target.tvIsNeedTip = null;
    target.flTip = null;
    target.tvMoneyProd = null;
    target.tvMoneyPromotion = null;
    target.flPromotionMoney = null;
    target.llPromotion = null;

    // Listeners are removed through the stored views so those views no longer reference the
    // activity through the anonymous classes.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewFlTip.setOnClickListener(null);
    viewFlTip = null;

    this.target = null;
  }
}
