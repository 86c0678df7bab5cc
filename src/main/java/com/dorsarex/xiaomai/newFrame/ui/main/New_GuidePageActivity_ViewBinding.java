/*
 * Binds the guide screen's four views and connects the go and next buttons to onClick and
 * onClickNext; unbind clears the fields and both listeners. Both listeners are
 * DebouncingOnClickListener, which ignores a click arriving before the previous one has been
 * handled, so a fast double tap does not start the main screen twice.
 */
package com.dorsarex.xiaomai.newFrame.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_GuidePageActivity_ViewBinding<T extends New_GuidePageActivity> implements Unbinder {
  protected T target;

  /**
   * The raw views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View goView;

  private View nextView;

  @UiThread
  public New_GuidePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    // One lookup serves both the field and the click binding; castView throws if the view is not a
    // TextView.
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_next, "field 'vNext' and method 'onClickNext'");
    target.vNext = Utils.castView(view, R.id.v_next, "field 'vNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.llPoint = null;
    target.tvGo = null;
    target.vNext = null;

    goView.setOnClickListener(null);
    goView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
