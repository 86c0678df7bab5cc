/*
 * Connects AllWorldFragment's view fields to views in the inflated layout and forwards taps on the
 * back-to-top button to its onClick. The constructor looks up each required view by id and fails
 * with a message naming the field if a view is missing or has the wrong type. unbind reverses this
 * by setting the fields to null, removing the click listener and clearing target, so a second call
 * throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.home.allworld;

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

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AllWorldFragment_ViewBinding<T extends AllWorldFragment> implements Unbinder {
  protected T target;

  private View backTopView;

  @UiThread
  public AllWorldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.ivBackTop = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'"), R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    // Kept so that unbind can remove the listener from it.
    backTopView = view;
    // The debouncing listener passes a tap on to onClick only when no other tap is already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.ivBackTop = null;

    backTopView.setOnClickListener(null);
    backTopView = null;

    this.target = null;
  }
}
