/*
 * Wires the four share-sheet controls (Weibo, WeChat Moments, WeChat friends and close) to the
 * fragment's OnClick through debouncing listeners, and removes them on unbind. No view fields are
 * assigned; the controls are kept only so unbind can clear their listeners. A missing id fails at
 * construction with a message naming the OnClick method.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class GroupInviteDialogFragment_ViewBinding<T extends GroupInviteDialogFragment> implements Unbinder {
  protected T target;

  private View weiboView;

  private View wxCircleView;

  private View wxFriendView;

  private View closeView;

  @UiThread
  public GroupInviteDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each result is then saved into its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_share_weibo, "method 'OnClick'");
    weiboView = view;
    // Debouncing means a quick double tap on a share option triggers only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wx_circle, "method 'OnClick'");
    wxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wx_friend, "method 'OnClick'");
    wxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners releases the anonymous classes' hold on the fragment.
    weiboView.setOnClickListener(null);
    weiboView = null;
    wxCircleView.setOnClickListener(null);
    wxCircleView = null;
    wxFriendView.setOnClickListener(null);
    wxFriendView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
