/*
 * Binds the fragment's views from the inflated layout into the target's fields and routes clicks
 * on the back-to-top image to the target's onClick through a debouncing listener. unbind reverses
 * this by nulling those fields and detaching the listener, and it may run only once.
 */
package com.dorsarex.xiaomai.ui.home.allharbor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.HomeShopListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AllHarborFragment_ViewBinding<T extends AllHarborFragment> implements Unbinder {
  protected T target;

  private View backTopView;

  @UiThread
  public AllHarborFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here rather than leaving
    // a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.shopListView = Utils.findRequiredViewAsType(source, R.id.shop_list_view, "field 'shopListView'", HomeShopListView.class);
    // The raw view is kept in a field so unbind can later detach its click listener; the same view
    // is then cast to ImageView for ivBackTop.
    backTopView = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = Utils.castView(backTopView, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    backTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.shopListView = null;
    target.ivBackTop = null;

    backTopView.setOnClickListener(null);
    backTopView = null;

    // Dropping the target reference is what marks these bindings as cleared for the check above.
    this.target = null;
  }
}
