/*
 * Looks up each of the seven views of the cart address row by id in the row view and stores it in
 * the matching field of the holder. The holder's fields can be read only after the constructor has
 * run. unbind sets the same fields back to null and can run only once per binding.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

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

public class New_CartAddressFactory$ViewHolder_ViewBinding<T extends New_CartAddressFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_CartAddressFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the row layout or
    // the view is of another class; the quoted field name goes into that error message.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvIdCheckedTag = Utils.findRequiredViewAsType(source, R.id.tv_id_checked_tag, "field 'tvIdCheckedTag'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRight = null;
    target.tvAddressTitle = null;
    target.tvIdCheckedTag = null;
    target.tvAddressDetails = null;
    target.tvLocation = null;
    target.llAddress = null;
    target.rlAddress = null;

    // Dropping the holder reference is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
