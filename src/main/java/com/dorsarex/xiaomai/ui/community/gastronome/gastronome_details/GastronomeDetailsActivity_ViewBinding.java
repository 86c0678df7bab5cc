/*
 * Binds the views of a GastronomeDetailsActivity layout into the activity's fields with
 * ButterKnife helpers, and sends clicks on iv_more and rl_back to the activity's onClick. The
 * constructor looks up each view in the given source view and fails if a required one is missing
 * or has the wrong type. unbind later clears those fields and both click listeners, and it can run
 * only once.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details;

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

public class GastronomeDetailsActivity_ViewBinding<T extends GastronomeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * This view is kept apart from target.ivMore so that unbind can still reach it and remove its
   * listener after the target field has been cleared.
   */
  private View viewIvMore;

  private View viewRlBack;

  @UiThread
  public GastronomeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one. Both
    // listeners here call the same target.onClick, so the activity must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitleName'", TextView.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    // rl_back has no field on the target, only a click binding, so viewRlBack is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvList = null;
    target.ptrFrame = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitleName = null;
    target.lineBottom = null;
    target.flTitle = null;

    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;

    this.target = null;
  }
}
