/*
 * ButterKnife binding for ArPlayActivity that assigns eight views by id and routes clicks on the
 * back and cart images to the activity's onClick. On unbind it sets the fields to null and
 * detaches both listeners. The two clicked views are kept in their own fields because unbind still
 * needs them after the target's fields are cleared.
 */
package com.dorsarex.xiaomai.ui.ar;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class ArPlayActivity_ViewBinding<T extends ArPlayActivity> implements Unbinder {
  private View backView;
  private View cartView;
  protected T target;

  @UiThread
  public ArPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlAr = Utils.findRequiredViewAsType(source, R.id.rl_ar, "field 'rlAr'", RelativeLayout.class);
    // The back view is looked up and cast in two steps so the same View can also take the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite'");
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that come in quick succession and forwards the view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbCode = Utils.findRequiredViewAsType(source, R.id.rb_code, "field 'rbCode'", RadioButton.class);
    target.rbAr = Utils.findRequiredViewAsType(source, R.id.rb_ar, "field 'rbAr'", RadioButton.class);
    target.rgCodeAr = Utils.findRequiredViewAsType(source, R.id.rg_code_ar, "field 'rgCodeAr'", RadioGroup.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvTitleBadge = Utils.findRequiredViewAsType(source, R.id.tv_title_badge, "field 'tvTitleBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAr = null;
    target.ivBackWhite = null;
    target.rbCode = null;
    target.rbAr = null;
    target.rgCodeAr = null;
    target.ivLoading = null;
    target.tvTitleBadge = null;
    target.ivCart = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    backView.setOnClickListener(null);
    backView = null;
    cartView.setOnClickListener(null);
    cartView = null;

    this.target = null;
  }
}
