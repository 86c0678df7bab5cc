/*
 * Binds each view field of a goods row holder to its view in the inflated row, and later clears
 * those fields. The constructor looks up every field by resource id in the source view and keeps
 * the target so that unbind can null the same fields. unbind works once: it drops the target at
 * the end, so a second call throws. Each field set here must match a field of compatible type
 * declared on the holder.
 */
package com.dorsarex.xiaomai.ui.myorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class MyOrderDetailAdapter$ChildViewHolder_ViewBinding<T extends MyOrderDetailAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderDetailAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view is not of the given class, so a layout mismatch surfaces when the row is bound
    // rather than as a later null.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverMask = Utils.findRequiredViewAsType(source, R.id.tv_cover_mask, "field 'tvCoverMask'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivGoodsTips = Utils.findRequiredViewAsType(source, R.id.iv_goods_tips, "field 'ivGoodsTips'", ImageView.class);
    target.tvRefundBtn = Utils.findRequiredViewAsType(source, R.id.tv_refund_btn, "field 'tvRefundBtn'", TextView.class);
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
    target.tvRefundCover = Utils.findRequiredViewAsType(source, R.id.tv_refund_cover, "field 'tvRefundCover'", TextView.class);
    target.rlWeightRefund = Utils.findRequiredViewAsType(source, R.id.rl_weight_refund, "field 'rlWeightRefund'", RelativeLayout.class);
    target.tvWeightRB = Utils.findRequiredViewAsType(source, R.id.tv_weight_refund_btn, "field 'tvWeightRB'", TextView.class);
    // rlWeightPrice is bound as a LinearLayout, so the view with this id in the row layout must be
    // a LinearLayout.
    target.rlWeightPrice = Utils.findRequiredViewAsType(source, R.id.rl_weight_price, "field 'rlWeightPrice'", LinearLayout.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.rlGoodsContent = Utils.findRequiredViewAsType(source, R.id.rl_goods_content, "field 'rlGoodsContent'", RelativeLayout.class);
    target.tvPrecioOriginal = Utils.findRequiredViewAsType(source, R.id.tv_precio_original, "field 'tvPrecioOriginal'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeated call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.ivCover = null;
    target.tvCoverMask = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvNum = null;
    target.ivTag = null;
    target.tvTag = null;
    target.ivGoodsTips = null;
    target.tvRefundBtn = null;
    target.tvVipTag = null;
    target.tvRefundCover = null;
    target.rlWeightRefund = null;
    target.tvWeightRB = null;
    target.rlWeightPrice = null;
    target.tvBuyPrice = null;
    target.tvOriginalPrice = null;
    target.rlGoodsContent = null;
    target.tvPrecioOriginal = null;

    // Dropping the reference marks this binding as spent, and the binding no longer holds the
    // holder.
    this.target = null;
  }
}
