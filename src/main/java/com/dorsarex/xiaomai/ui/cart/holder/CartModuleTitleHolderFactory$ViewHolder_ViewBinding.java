/*
 * Looks up the four views of a cart module title row by id through Butter Knife's Utils, stores
 * them in the holder's fields, and clears them again in unbind. Each lookup throws at construction
 * if its view is missing or has the wrong type, naming the field in the message.
 */
package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.CartDeliveryButton;

public class CartModuleTitleHolderFactory$ViewHolder_ViewBinding<T extends CartModuleTitleHolderFactory.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which marks the binding
   * as cleared.
   */
  protected T target;

  @UiThread
  public CartModuleTitleHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bntDelivery = Utils.findRequiredViewAsType(source, R.id.bnt_delivery, "field 'bntDelivery'", CartDeliveryButton.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here rather than clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.bntDelivery = null;
    target.dividerView = null;
    target.ivIcon = null;

    this.target = null;
  }
}
