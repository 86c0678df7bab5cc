/*
 * Binds the popup's list, buy-count label, confirm button and title fields from its root view, and
 * connects the close frame to the popup's onClick. The click goes through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind nulls the four fields,
 * detaches the close listener and forgets the target, so calling it a second time throws.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class RedemptionPopupWindow_ViewBinding<T extends RedemptionPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, which holds the target.
   */
  private View viewFlClose;

  @UiThread
  public RedemptionPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onClick'");
    viewFlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.tvBuyNum = null;
    target.tvEnsure = null;
    target.tvTitle = null;

    // Clearing the listener drops the last reference from the close view to the target.
    viewFlClose.setOnClickListener(null);
    viewFlClose = null;

    this.target = null;
  }
}
