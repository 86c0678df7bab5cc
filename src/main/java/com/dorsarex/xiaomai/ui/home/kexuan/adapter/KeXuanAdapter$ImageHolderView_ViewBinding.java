/*
 * Binds and clears the imageView field of KeXuanAdapter.ImageHolderView. The constructor looks up
 * R.id.iv_banner inside the given source view and assigns it, failing if the view is missing or
 * not an ImageView. unbind() nulls that field and the stored target, so a second unbind throws.
 */
package com.dorsarex.xiaomai.ui.home.kexuan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class KeXuanAdapter$ImageHolderView_ViewBinding<T extends KeXuanAdapter.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public KeXuanAdapter$ImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
