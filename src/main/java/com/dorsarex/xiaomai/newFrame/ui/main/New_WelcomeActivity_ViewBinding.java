/*
 * Binds the welcome screen's single image field when constructed and nulls it in unbind. The
 * lookup throws if the image view is missing from source, and a second unbind throws because
 * target has already been cleared.
 */
package com.dorsarex.xiaomai.newFrame.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_WelcomeActivity_ViewBinding<T extends New_WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public New_WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContent = null;

    this.target = null;
  }
}
