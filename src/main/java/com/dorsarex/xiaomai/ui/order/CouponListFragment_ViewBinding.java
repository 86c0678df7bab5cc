/*
 * Finds the three views used by CouponListFragment in the given view and assigns them to its
 * fields. Each lookup throws if an id is missing or the view has the wrong type. unbind nulls
 * those fields and may run only once.
 */
package com.dorsarex.xiaomai.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class CouponListFragment_ViewBinding<T extends CouponListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlNoneCoupon = Utils.findRequiredViewAsType(source, R.id.rl_none_coupon, "field 'rlNoneCoupon'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNoneCoupon = null;
    target.ivSelect = null;
    target.recyclerView = null;

    this.target = null;
  }
}
