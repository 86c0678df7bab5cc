/*
 * Binds the arrow image and content text of the out-of-delivery title row into its holder by id
 * and sets both to null on unbind. A missing view fails at construction, with the field name in
 * the message.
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

public class CartOutDeliveryTitleHolderFactory$ViewHolder_ViewBinding<T extends CartOutDeliveryTitleHolderFactory.ViewHolder> implements Unbinder {
  /**
   * Stays set until unbind; once it is null, a further unbind throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public CartOutDeliveryTitleHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivArrow = null;
    target.tvContent = null;

    this.target = null;
  }
}
