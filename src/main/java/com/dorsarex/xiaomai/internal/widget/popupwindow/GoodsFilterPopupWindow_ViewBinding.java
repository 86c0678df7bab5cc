/*
 * Binds the popup's inflated views to its fields and routes clicks on the six options and the
 * ensure button to its onClick. The constructor finds each required view, casts it, stores it on
 * the target and attaches a listener. The row and the title are bound without listeners. unbind
 * clears those fields, detaches the seven listeners and marks the binding spent, so it may run
 * only once.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

/**
 * The type parameter lets the same binding serve the popup class and any subclass of it.
 */
public class GoodsFilterPopupWindow_ViewBinding<T extends GoodsFilterPopupWindow> implements Unbinder {
  protected T target;

  /**
   * These references are kept apart from the target's fields so unbind can still detach each
   * listener after it has nulled those fields.
   */
  private View timeAllView;
  private View timeFastView;
  private View timeFlashView;
  private View deliveryAllView;
  private View deliverySendView;
  private View deliveryPickView;
  private View ensureView;

  @UiThread
  public GoodsFilterPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll' and method 'onClick'");
    target.tvTimeAll = Utils.castView(view, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
    timeAllView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // posted re-enable runs on the main thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_fast, "field 'tvTimeFast' and method 'onClick'");
    target.tvTimeFast = Utils.castView(view, R.id.tv_time_fast, "field 'tvTimeFast'", TextView.class);
    timeFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_flash, "field 'tvTimeFlash' and method 'onClick'");
    target.tvTimeFlash = Utils.castView(view, R.id.tv_time_flash, "field 'tvTimeFlash'", TextView.class);
    timeFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_all, "field 'tvDeliveryAll' and method 'onClick'");
    target.tvDeliveryAll = Utils.castView(view, R.id.tv_delivery_all, "field 'tvDeliveryAll'", TextView.class);
    deliveryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_send, "field 'tvDeliverySend' and method 'onClick'");
    target.tvDeliverySend = Utils.castView(view, R.id.tv_delivery_send, "field 'tvDeliverySend'", TextView.class);
    deliverySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_pick, "field 'tvDeliveryPick' and method 'onClick'");
    target.tvDeliveryPick = Utils.castView(view, R.id.tv_delivery_pick, "field 'tvDeliveryPick'", TextView.class);
    deliveryPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. These two views get no click
    // listener, so unbind only nulls their fields.
    target.llDeliveryTime = Utils.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime'");
    target.tvSecondFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_filter_title, "field 'tvSecondFilterTitle'", TextView.class);
  }

  /**
   * A second call finds target null and throws. After unbind, popup methods that touch the bound
   * views would meet null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimeAll = null;
    target.tvTimeFast = null;
    target.tvTimeFlash = null;
    target.tvDeliveryAll = null;
    target.tvDeliverySend = null;
    target.tvDeliveryPick = null;
    target.tvEnsure = null;
    target.llDeliveryTime = null;
    target.tvSecondFilterTitle = null;

    timeAllView.setOnClickListener(null);
    timeAllView = null;
    timeFastView.setOnClickListener(null);
    timeFastView = null;
    timeFlashView.setOnClickListener(null);
    timeFlashView = null;
    deliveryAllView.setOnClickListener(null);
    deliveryAllView = null;
    deliverySendView.setOnClickListener(null);
    deliverySendView = null;
    deliveryPickView.setOnClickListener(null);
    deliveryPickView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    // Clearing target is what makes a repeated unbind throw rather than detach listeners twice.
    this.target = null;
  }
}
