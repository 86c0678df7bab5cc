/*
 * Butter Knife binding for New_CardHorizontalAdtapter. The constructor finds the title,
 * description and balance text views and the background image view in source by id, writes each
 * into the holder, and throws when one is missing or of another type. unbind clears those four
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_CardHorizontalAdtapter_ViewBinding<T extends New_CardHorizontalAdtapter> implements Unbinder {
  protected T target;

  @UiThread
  public New_CardHorizontalAdtapter_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tvCardDes'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCardDes = null;
    target.tvBalance = null;
    target.ivCardBg = null;

    this.target = null;
  }
}
