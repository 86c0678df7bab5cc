/*
 * Connects CashierActivity's annotated fields to views in the given layout. Each lookup fails with
 * an exception when a required id is missing or the view has the wrong type. The four clickable
 * views get debouncing listeners that forward to target.onClick. unbind reverses all of this and
 * may run only once.
 */
package com.dorsarex.xiaomai.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class CashierActivity_ViewBinding<T extends CashierActivity> implements Unbinder {
  /**
   * Cleared by unbind. Its null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View weixinView;

  private View aliView;

  private View jddView;

  private View submitView;

  @UiThread
  public CashierActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // One lookup covers both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    weixinView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has handled, then
    // forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onClick'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jdd, "field 'llJdd' and method 'onClick'");
    target.llJdd = Utils.castView(view, R.id.ll_jdd, "field 'llJdd'", LinearLayout.class);
    jddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTime = null;
    target.llWeixin = null;
    target.llAli = null;
    target.llJdd = null;
    target.tvSubmit = null;
    target.titleBar = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields are now
    // null.
    weixinView.setOnClickListener(null);
    weixinView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    jddView.setOnClickListener(null);
    jddView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
