/*
 * Connects OrderGoodsListActivity's title bar and goods RecyclerView fields to the views in its
 * layout, requiring both ids to exist; unbind clears them and the stored target, and a second
 * unbind throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class OrderGoodsListActivity_ViewBinding<T extends OrderGoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderGoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled last, so this check makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.rvGoodsList = null;

    this.target = null;
  }
}
