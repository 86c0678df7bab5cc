/*
 * Binds views for the banner page holder. The constructor finds the required iv_banner ImageView
 * in the inflated page and stores it in the holder's imageView field. unbind clears that field and
 * the target. A second unbind call throws IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_TopBannerHolder$ImageHolderView_ViewBinding<T extends New_TopBannerHolder.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public New_TopBannerHolder$ImageHolderView_ViewBinding(T target, View source) {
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
