/*
 * Connects a PromotionLongHolder to the views of one inflated child row. The constructor looks up
 * three required views by id and stores them in the holder's fields, and unbind sets those fields
 * back to null. Call unbind once after construction.
 */
package com.dorsarex.xiaomai.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class MessageListAdapter$PromotionLongHolder_ViewBinding<T extends MessageListAdapter.PromotionLongHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListAdapter$PromotionLongHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.tvDesc = null;
    target.ivIcon = null;

    this.target = null;
  }
}
