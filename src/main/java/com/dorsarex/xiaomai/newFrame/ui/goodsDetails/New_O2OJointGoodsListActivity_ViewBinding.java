/*
 * Binds the views of a New_O2OJointGoodsListActivity layout to the activity's fields. It routes
 * clicks on back, share and the two group rows to the activity's single onClick. The constructor
 * runs once with the inflated root as source, and unbind reverses it by clearing every bound field
 * and listener. The four private view fields are kept so unbind can reach the views it gave
 * listeners to.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class New_O2OJointGoodsListActivity_ViewBinding<T extends New_O2OJointGoodsListActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; that null is how a second unbind is detected.
   */
  protected T target;

  private View viewIvBack;

  private View viewIvShare;

  private View viewRlWorldGroup;

  private View viewRlMineGroup;

  @UiThread
  public New_O2OJointGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup searches under source by id and casts to the given class. ButterKnife fails with
    // the quoted description if the view is absent or of another type, so the layout and the
    // activity's fields must agree.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    // Views with a listener are fetched untyped first, then cast for the activity's field. The raw
    // view is also stored here, so unbind can still detach its listener after it nulls the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that follows another too quickly. All four clickable
    // views call the same onClick, so that method has to tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lineBottom is bound as a plain View, so no cast is done.
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tvWorldGrop = Utils.findRequiredViewAsType(source, R.id.tv_world_grop, "field 'tvWorldGrop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_world_group, "field 'rlWorldGroup' and method 'onClick'");
    target.rlWorldGroup = Utils.castView(view, R.id.rl_world_group, "field 'rlWorldGroup'", RelativeLayout.class);
    viewRlWorldGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineGrop = Utils.findRequiredViewAsType(source, R.id.tv_mine_grop, "field 'tvMineGrop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_group, "field 'rlMineGroup' and method 'onClick'");
    target.rlMineGroup = Utils.castView(view, R.id.rl_mine_group, "field 'rlMineGroup'", RelativeLayout.class);
    viewRlMineGroup = view;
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
    // Fails on any call after the first, because target only becomes null on the last line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.lineBottom = null;
    target.flTitle = null;
    target.tvWorldGrop = null;
    target.rlWorldGroup = null;
    target.tvMineGrop = null;
    target.rlMineGroup = null;

    // Removing the listeners stops a retained view from calling onClick on an activity whose
    // bindings are gone.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlWorldGroup.setOnClickListener(null);
    viewRlWorldGroup = null;
    viewRlMineGroup.setOnClickListener(null);
    viewRlMineGroup = null;

    this.target = null;
  }
}
