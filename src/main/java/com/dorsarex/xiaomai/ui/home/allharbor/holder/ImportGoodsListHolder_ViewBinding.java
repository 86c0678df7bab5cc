/*
 * Binds ImportGoodsListHolder's nested RecyclerView from id rv_goods as a required view of that
 * type. unbind releases it and the target, and rejects a second call.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class ImportGoodsListHolder_ViewBinding<T extends ImportGoodsListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImportGoodsListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGoods = null;

    this.target = null;
  }
}
