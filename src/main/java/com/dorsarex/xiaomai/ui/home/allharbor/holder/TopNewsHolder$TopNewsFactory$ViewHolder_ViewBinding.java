/*
 * Fills a TopNewsFactory.ViewHolder's tvTitle and tvDesc fields from the tv_title and tv_desc
 * views of one inflated news item. The quoted field names only label the exception raised when a
 * view is missing or is not a TextView. unbind nulls both fields and drops the target, and a
 * second call throws.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class TopNewsHolder$TopNewsFactory$ViewHolder_ViewBinding<T extends TopNewsHolder.TopNewsFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopNewsHolder$TopNewsFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDesc = null;

    this.target = null;
  }
}
