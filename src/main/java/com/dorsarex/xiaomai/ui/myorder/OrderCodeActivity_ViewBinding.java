/*
 * Puts the order code screen's views into the fields of an OrderCodeActivity and clears them
 * again. The constructor looks up each view by id inside source and assigns it to its field, and
 * unbind sets those same fields back to null. unbind may run only once per binding.
 */
package com.dorsarex.xiaomai.ui.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class OrderCodeActivity_ViewBinding<T extends OrderCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_code_tips, "field 'tvCodeTips'", TextView.class);
    target.iv1dBarcode = Utils.findRequiredViewAsType(source, R.id.iv_1d_barcode, "field 'iv1dBarcode'", ImageView.class);
    target.tvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'tvOrderCodeValue'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.iv2dBarcode = Utils.findRequiredViewAsType(source, R.id.iv_2d_barcode, "field 'iv2dBarcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvCodeTips = null;
    target.iv1dBarcode = null;
    target.tvOrderCodeValue = null;
    target.rlCode = null;
    target.iv2dBarcode = null;

    // Dropping the reference stops this object from keeping the activity reachable after
    // unbinding.
    this.target = null;
  }
}
