/*
 * Finds the ViewPager and the indicator row in a TopCategoryListHolder's item view and stores them
 * in its viewPager and llIndicator fields. The quoted field names only label the exception raised
 * when a view is missing or has the wrong type. unbind nulls both fields and then the target.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class TopCategoryListHolder_ViewBinding<T extends TopCategoryListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopCategoryListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds no target and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.llIndicator = null;

    this.target = null;
  }
}
