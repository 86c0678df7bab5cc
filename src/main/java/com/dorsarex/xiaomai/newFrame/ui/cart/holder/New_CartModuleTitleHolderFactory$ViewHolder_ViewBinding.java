/*
 * Connects the module title holder's four view fields to views in its inflated row, then clears
 * them again. The constructor looks each one up by ID inside source. unbind sets the fields back
 * to null so the holder stops pointing at those views.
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
import com.dorsarex.xiaomai.internal.widget.CartDeliveryButton;

public class New_CartModuleTitleHolderFactory$ViewHolder_ViewBinding<T extends New_CartModuleTitleHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_CartModuleTitleHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the ID is missing from source or the
    // view has another type, so the layout must contain all four IDs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bntDelivery = Utils.findRequiredViewAsType(source, R.id.bnt_delivery, "field 'bntDelivery'", CartDeliveryButton.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.bntDelivery = null;
    target.dividerView = null;
    target.ivIcon = null;

    this.target = null;
  }
}
