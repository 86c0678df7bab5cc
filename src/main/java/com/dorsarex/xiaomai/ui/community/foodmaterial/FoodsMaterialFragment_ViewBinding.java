/*
 * Wires FoodsMaterialFragment's view fields and click handler to a root view, and undoes it. The
 * constructor finds each required id, stores the commit button and select-all box in the target's
 * fields, and points the three clickable views at the target's onClick. The clickable views are
 * also kept here so unbind can remove their listeners. unbind clears the fields and listeners, so
 * a second call throws.
 */
package com.dorsarex.xiaomai.ui.community.foodmaterial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class FoodsMaterialFragment_ViewBinding<T extends FoodsMaterialFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the space view has no field on the
   * target.
   */
  private View spaceView;
  private View selectAllView;
  private View commitView;

  @UiThread
  public FoodsMaterialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled on
    // the main thread, so a fast double tap on commit runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", FrameLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view is looked up for its click only, so it must exist in the layout even though no
    // field holds it.
    view = Utils.findRequiredView(source, R.id.view_space, "method 'onClick'");
    spaceView = view;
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommit = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.recyclerview = null;

    // Removing the listeners drops their references to the target before the stored views are
    // released.
    commitView.setOnClickListener(null);
    commitView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;

    this.target = null;
  }
}
