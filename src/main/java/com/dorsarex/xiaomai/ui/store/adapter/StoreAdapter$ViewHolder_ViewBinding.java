/*
 * Finds the fifteen views of one store row by id inside a source view, assigns them to a
 * StoreAdapter.ViewHolder, and clears them on unbind. The binding keeps the target between the two
 * calls. unbind nulls every field it set and then its own reference, so the row's views are no
 * longer reachable through the holder.
 */
package com.dorsarex.xiaomai.ui.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class StoreAdapter$ViewHolder_ViewBinding<T extends StoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the field
    // named, so the row layout must carry all fifteen ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag_1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag_2, "field 'ivTag2'", ImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag_3, "field 'ivTag3'", ImageView.class);
    target.ivNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'ivNewUser'", ImageView.class);
    target.tvCouponNew = Utils.findRequiredViewAsType(source, R.id.tv_coupon_new, "field 'tvCouponNew'", TextView.class);
    target.llNewUser = Utils.findRequiredViewAsType(source, R.id.ll_new_user, "field 'llNewUser'", LinearLayout.class);
    target.ivCouponCommon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_common, "field 'ivCouponCommon'", ImageView.class);
    target.tvCouponCommon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_common, "field 'tvCouponCommon'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // ButterKnife.bind in the holder's constructor runs this binding, so llGoods is set before
    // that constructor goes on to read the container's children and build the goods slots.
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.rbRating = null;
    target.tvRating = null;
    target.tvType = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.ivTag3 = null;
    target.ivNewUser = null;
    target.tvCouponNew = null;
    target.llNewUser = null;
    target.ivCouponCommon = null;
    target.tvCouponCommon = null;
    target.llCoupon = null;
    target.llGoods = null;

    this.target = null;
  }
}
