/*
 * Binds ModuleTitleHolder's ivTitle to the iv_img view as a required ImageView. unbind clears the
 * field and the target reference together.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class ModuleTitleHolder_ViewBinding<T extends ModuleTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModuleTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;

    this.target = null;
  }
}
