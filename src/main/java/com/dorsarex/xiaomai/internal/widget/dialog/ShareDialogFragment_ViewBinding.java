/*
 * Binds the share sheet's views to ShareDialogFragment. It looks up the required RecyclerView and
 * routes clicks on the cancel button and the space view to the fragment's onClick through
 * debouncing listeners. unbind undoes both and may run only once.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
  protected T target;

  private View cancelBtnView;

  private View spaceView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the bound view, so the layout must contain
    // all three ids.
    target.rvShareMenu = Utils.findRequiredViewAsType(source, R.id.rv_share_menu, "field 'rvShareMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle_btn, "method 'onClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.space, "method 'onClick'");
    spaceView = view;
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
    // A second call throws. Removing the listeners stops the views from reaching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShareMenu = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
