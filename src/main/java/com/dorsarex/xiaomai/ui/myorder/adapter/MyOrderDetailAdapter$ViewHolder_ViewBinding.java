/*
 * Binds the view fields of the holder for one store section of the order detail list, and clears
 * them again. It follows the same lifecycle as the goods row binding: the constructor fills every
 * field from the source view by id, and unbind nulls the fields and drops the target. A second
 * unbind throws, and a missing or mistyped view throws when the holder is created.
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

public class MyOrderDetailAdapter$ViewHolder_ViewBinding<T extends MyOrderDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rlStoreTop = Utils.findRequiredViewAsType(source, R.id.rl_store_top, "field 'rlStoreTop'", RelativeLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The two divider fields are typed as plain View, so they use findRequiredView without a type
    // check, and any view class in the layout satisfies them.
    target.dividerHorView = Utils.findRequiredView(source, R.id.divider_hor_view, "field 'dividerHorView'");
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
    target.ivGlobalChoose = Utils.findRequiredViewAsType(source, R.id.iv_global_choose, "field 'ivGlobalChoose'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTimeHead = Utils.findRequiredViewAsType(source, R.id.tv_time_head, "field 'tvTimeHead'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is set to null at the end of unbind, so this throws on any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlStoreTop = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.dividerHorView = null;
    target.llGoods = null;
    target.tvNote = null;
    target.dividerView = null;
    target.tvMessageType = null;
    target.ivGlobalChoose = null;
    target.ivGroup = null;
    target.llRemark = null;
    target.rlTime = null;
    target.tvTimeHead = null;
    target.tvTimeValue = null;
    target.tvOrderCode = null;

    this.target = null;
  }
}
