/*
 * Binds New_StorageCardActivity's views for Butter Knife. The constructor looks up the title bar,
 * two radio buttons, their radio group and a view pager in source by id. It writes each into the
 * matching field of the target, and findRequiredViewAsType throws when a view is absent or of
 * another type. unbind nulls those fields and drops the target, so a second call throws.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class New_StorageCardActivity_ViewBinding<T extends New_StorageCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public New_StorageCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titlebar'", TitleBar.class);
    target.rbCardPackage = Utils.findRequiredViewAsType(source, R.id.rb_card_package, "field 'rbCardPackage'", RadioButton.class);
    target.rbBuyCard = Utils.findRequiredViewAsType(source, R.id.rb_buy_card, "field 'rbBuyCard'", RadioButton.class);
    target.rgCardTitles = Utils.findRequiredViewAsType(source, R.id.rg_card_titles, "field 'rgCardTitles'", RadioGroup.class);
    target.vpValueCard = Utils.findRequiredViewAsType(source, R.id.vp_value_card, "field 'vpValueCard'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.rbCardPackage = null;
    target.rbBuyCard = null;
    target.rgCardTitles = null;
    target.vpValueCard = null;

    // Clearing the target is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
