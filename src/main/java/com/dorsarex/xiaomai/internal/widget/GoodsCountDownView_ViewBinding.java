/*
 * Binds the countdown view's five text views by id, each required to exist and to be a `TextView`.
 * `unbind()` nulls those fields and the target, and rejects a second call.
 */
package com.dorsarex.xiaomai.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class GoodsCountDownView_ViewBinding<T extends GoodsCountDownView> implements Unbinder {
  /**
   * Non-null between construction and `unbind()`. Null means the bindings are cleared.
   */
  protected T target;

  @UiThread
  public GoodsCountDownView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a `TextView`. The description
    // string names the field in that error.
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
    target.tvSeparator1 = Utils.findRequiredViewAsType(source, R.id.tv_separator_1, "field 'tvSeparator1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue2'", TextView.class);
    target.tvSeparator2 = Utils.findRequiredViewAsType(source, R.id.tv_separator_2, "field 'tvSeparator2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'tvValue3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvValue1 = null;
    target.tvSeparator1 = null;
    target.tvValue2 = null;
    target.tvSeparator2 = null;
    target.tvValue3 = null;

    // Clearing the target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
