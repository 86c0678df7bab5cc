/*
 * Looks up the seven views of a cart store row by id, casts all but the select view to their
 * widget types, and assigns them to the holder; unbind sets each field to null. A missing or
 * wrongly typed view throws at construction with the field name in the message.
 */
package com.dorsarex.xiaomai.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class CartStoreHolderFactory$ViewHolder_ViewBinding<T extends CartStoreHolderFactory.ViewHolder> implements Unbinder {
  /**
   * Kept until unbind. Once it is null, a further unbind throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public CartStoreHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llStoreContent = Utils.findRequiredViewAsType(source, R.id.ll_store_content, "field 'llStoreContent'", LinearLayout.class);
    // ivSelect is looked up as a plain View, so no widget type is checked for it.
    target.ivSelect = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.iv_store_type, "field 'ivStoreType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llStoreContent = null;
    target.ivSelect = null;
    target.ivCover = null;
    target.tvStoreName = null;
    target.ivArrow = null;
    target.tvStoreStatus = null;
    target.ivStoreType = null;

    this.target = null;
  }
}
