/*
 * Binds the banner page holder's views for ButterKnife: the constructor finds the required
 * iv_banner view in the inflated page and stores it on the holder, and unbind clears it and drops
 * the target.
 */
package com.dorsarex.xiaomai.ui.home.allworld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class AllWorldAdapter$ImageHolderView_ViewBinding<T extends AllWorldAdapter.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public AllWorldAdapter$ImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
