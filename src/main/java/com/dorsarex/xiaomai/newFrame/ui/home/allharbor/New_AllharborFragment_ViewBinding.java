/*
 * Binds the fragment's rv_list and error_page views into its fields when it is constructed, and
 * clears them on unbind. Butter Knife's helper throws if either required view is missing or has
 * the wrong type.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

public class New_AllharborFragment_ViewBinding<T extends New_AllharborFragment> implements Unbinder {
  protected T target;

  @UiThread
  public New_AllharborFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.errorPage = null;

    this.target = null;
  }
}
