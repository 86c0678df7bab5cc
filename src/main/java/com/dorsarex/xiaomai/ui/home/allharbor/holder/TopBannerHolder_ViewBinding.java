/*
 * Finds the banner widget and the indicator row in a TopBannerHolder's item view and stores them
 * in its banner and llIndicator fields. The quoted field names only label the exception raised
 * when a view is missing or has the wrong type. unbind nulls both fields and then drops the
 * target.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorsarex.xiaomai.R;

public class TopBannerHolder_ViewBinding<T extends TopBannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopBannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind was already called, so a binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.llIndicator = null;

    this.target = null;
  }
}
