/*
 * Fills the activity's title bar, list, pull frame and error page fields from its layout by view
 * id, and each lookup fails if the view is absent or has another type. unbind reverses this by
 * nulling all four fields and dropping the target.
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
import com.dorsarex.xiaomai.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodsListMoreActivity_ViewBinding<T extends GoodsListMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears the target at its end, so a repeated call reaches this line and throws instead
    // of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;

    this.target = null;
  }
}
