/*
 * Binds views for the top news marquee row holder. The constructor finds the required tv_title and
 * tv_desc TextViews in the row view and assigns them to the holder's fields. unbind sets both
 * fields and the target to null. Because the target is then null, a second unbind call throws
 * IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_TopNewsHolder$TopNewsFactory$ViewHolder_ViewBinding<T extends New_TopNewsHolder.TopNewsFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_TopNewsHolder$TopNewsFactory$ViewHolder_ViewBinding(T target, View source) {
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
