/*
 * Connects the goods list fragment to its inflated layout. The constructor finds the list, the
 * pull frame and the error page by id and stores them in the fragment's fields, failing if a view
 * is missing or has another type. unbind sets those fields back to null.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodsListFragment_new_ViewBinding<T extends GoodsListFragment_new> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListFragment_new_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
