/*
 * Binds New_StorageCardShopActivity's title bar, recycler view, pull-to-refresh frame and error
 * page from source by id into the target's fields. findRequiredViewAsType throws when any of them
 * is missing or of another type. The activity uses these fields from initData on, so binding has
 * to come first. unbind nulls all four and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class New_StorageCardShopActivity_ViewBinding<T extends New_StorageCardShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public New_StorageCardShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rvRecycler'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rvRecycler = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
