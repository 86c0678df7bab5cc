/*
 * Connects SubscibeDetailsActivity's annotated fields and click handler to views inside a given
 * source view. The constructor looks up each view as required and casts it to the field's type. It
 * wires iv_back and iv_share to target.onClick through debouncing listeners and keeps those two
 * views in fields so unbind can remove their listeners. unbind nulls every bound field and
 * listener and works only once; a second call throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SubscibeDetailsActivity_ViewBinding<T extends SubscibeDetailsActivity> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  private View view2131296663;

  private View view2131296892;

  @UiThread
  public SubscibeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the view is absent, and the quoted text names the binding
    // that could not be made.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296663 = view;
    // The debouncing listener swallows repeat clicks that arrive before it re-enables itself, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleName'", TextView.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ptrFrame = null;
    target.tvTitleName = null;
    target.lineBottom = null;
    target.flTitle = null;

    // Removing the listeners drops the references they hold to target.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;

    this.target = null;
  }
}
