/*
 * Connects CouponGoodsHolder to its layout. The constructor finds the required image view by id
 * and stores it on the holder, and unbind clears that field and the target reference.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class CouponGoodsHolder_ViewBinding<T extends CouponGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContent = null;

    this.target = null;
  }
}
