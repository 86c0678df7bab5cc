/*
 * Fills the banner page holder's imageView field with the ImageView found under the iv_banner id
 * in an inflated page view. unbind clears that field and then the stored target.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class TopBannerHolder$ImageHolderView_ViewBinding<T extends TopBannerHolder.ImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public TopBannerHolder$ImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
