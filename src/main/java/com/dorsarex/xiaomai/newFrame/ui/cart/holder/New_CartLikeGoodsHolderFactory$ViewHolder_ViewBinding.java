/*
 * Finds the thirteen views of a recommended-goods card in the cart by id and stores them in the
 * holder's fields. The constructor must run before the holder reads any of those fields. unbind
 * sets all of them back to null and can be called only once per binding.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.SquareImageView;

public class New_CartLikeGoodsHolderFactory$ViewHolder_ViewBinding<T extends New_CartLikeGoodsHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_CartLikeGoodsHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The cover is looked up as a SquareImageView, so the layout must declare that exact widget
    // class under this id or the lookup fails.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SquareImageView.class);
    target.ivLeftTag = Utils.findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
    target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.tvCartDesc = Utils.findRequiredViewAsType(source, R.id.tv_cart_desc, "field 'tvCartDesc'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    // Each lookup is required, so a layout missing any of these ids fails when the holder is
    // created rather than when it is later bound.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared after the first unbind, a repeated unbind throws here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.ivLeftTag = null;
    target.ivRightTag = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.ivCartAdd = null;
    target.tvCartDesc = null;
    target.llContent = null;
    target.tvTag = null;
    target.tvSpec = null;
    target.tvOriginPrice = null;

    // After this the binding holds no reference to the holder.
    this.target = null;
  }
}
