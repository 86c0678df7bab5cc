/*
 * Binds the banner page holder's image field to the view with id iv_banner inside a page view.
 * unbind clears that field and drops the target, so the holder no longer refers to the view.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class GoodsListFragment_new$ImageHolderView_ViewBinding<T extends GoodsListFragment_new.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListFragment_new$ImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
