/*
 * Connects CommunityFragment's annotated view fields to views found in a root view, and clears
 * them again. The constructor looks up each id and casts it to the field's type, failing if a view
 * is missing or has the wrong type. unbind nulls every field and the stored target, so a second
 * call throws.
 */
package com.dorsarex.xiaomai.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CommunityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is missing or the view
    // cannot be cast.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rbTabFindMostin = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_mostin, "field 'rbTabFindMostin'", RadioButton.class);
    target.rbTabFindRecipe = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_recipe, "field 'rbTabFindRecipe'", RadioButton.class);
    target.rbTabFindGastronome = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_gastronome, "field 'rbTabFindGastronome'", RadioButton.class);
    target.rbTabFindSubscibe = Utils.findRequiredViewAsType(source, R.id.rb_tab_find_subscibe, "field 'rbTabFindSubscibe'", RadioButton.class);
    target.rgFind = Utils.findRequiredViewAsType(source, R.id.rg_find, "field 'rgFind'", RadioGroup.class);
    target.vpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vpFind'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rbTabFindMostin = null;
    target.rbTabFindRecipe = null;
    target.rbTabFindGastronome = null;
    target.rbTabFindSubscibe = null;
    target.rgFind = null;
    target.vpFind = null;

    this.target = null;
  }
}
