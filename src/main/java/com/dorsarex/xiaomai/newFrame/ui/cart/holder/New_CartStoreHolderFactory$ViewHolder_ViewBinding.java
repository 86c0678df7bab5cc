/*
 * Attaches the store row holder's seven view fields to views found by ID in the inflated row, and
 * releases them on unbind. The constructor is marked for the UI thread.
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

public class New_CartStoreHolderFactory$ViewHolder_ViewBinding<T extends New_CartStoreHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_CartStoreHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llStoreContent = Utils.findRequiredViewAsType(source, R.id.ll_store_content, "field 'llStoreContent'", LinearLayout.class);
    // ivSelect is fetched without a type cast because its field is a plain View. The other lookups
    // cast to the field's type and throw if the view has another type or the ID is missing.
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
    // unbind works once per binding; after the first call target is null and any later call
    // throws.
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
