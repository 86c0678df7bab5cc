/*
 * Links the out-of-delivery title holder's arrow and text fields to views found by ID in its row,
 * and clears them again on unbind.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_CartOutDeliveryTitleHolderFactory$ViewHolder_ViewBinding<T extends New_CartOutDeliveryTitleHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_CartOutDeliveryTitleHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the ID is missing or the view is not of
    // the requested type.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivArrow = null;
    target.tvContent = null;

    this.target = null;
  }
}
