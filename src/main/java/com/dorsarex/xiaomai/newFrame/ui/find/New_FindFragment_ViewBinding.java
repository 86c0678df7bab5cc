/*
 * Looks up the tab indicator and the pager in the root view and stores them in New_FindFragment's
 * fields; unbind sets them back to null. A missing id or a view of the wrong type fails in the
 * constructor. unbind may run only once.
 */
package com.dorsarex.xiaomai.newFrame.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class New_FindFragment_ViewBinding<T extends New_FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public New_FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", MagicIndicator.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabMain = null;
    target.vpContent = null;

    this.target = null;
  }
}
