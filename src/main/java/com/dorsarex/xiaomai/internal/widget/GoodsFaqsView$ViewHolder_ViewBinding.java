/*
 * Binds one FAQ row holder's title container, title text, arrow image and content text by id. Each
 * view is required and type-checked. `unbind()` nulls these four fields and the target, and throws
 * if called again.
 */
package com.dorsarex.xiaomai.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class GoodsFaqsView$ViewHolder_ViewBinding<T extends GoodsFaqsView.ViewHolder> implements Unbinder {
  /**
   * Holds the row holder until `unbind()`. A null value signals that bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public GoodsFaqsView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated `unbind()` fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitle = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvContent = null;

    // Set to null last so the guard recognises a later call.
    this.target = null;
  }
}
