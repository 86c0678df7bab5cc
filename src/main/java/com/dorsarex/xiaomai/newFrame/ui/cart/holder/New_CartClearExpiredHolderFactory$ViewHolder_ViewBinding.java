/*
 * Finds the clear button of the expired-goods row by id and stores it in the holder's field.
 * unbind sets that field back to null and throws if it is called a second time.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_CartClearExpiredHolderFactory$ViewHolder_ViewBinding<T extends New_CartClearExpiredHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_CartClearExpiredHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClear = null;

    this.target = null;
  }
}
