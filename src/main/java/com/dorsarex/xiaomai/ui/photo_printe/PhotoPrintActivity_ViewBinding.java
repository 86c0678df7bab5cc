/*
 * Looks up the activity's views by ID, assigns them to its fields, and routes clicks on the frame
 * image and the send button to the activity's onClick through debouncing listeners. unbind
 * reverses this: it clears the fields and listeners and drops the target, so a second unbind fails
 * with an exception.
 */
package com.dorsarex.xiaomai.ui.photo_printe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class PhotoPrintActivity_ViewBinding<T extends PhotoPrintActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps references to the clickable views so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View photoPrintBgView;
  private View sendView;

  @UiThread
  public PhotoPrintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivPrintImg = Utils.findRequiredViewAsType(source, R.id.iv_print_img, "field 'ivPrintImg'", ImageView.class);
    View view;
    // Binds the view as a plain View first so the click listener can be attached, then casts it to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_photo_print_bg, "field 'ivPhotoPrintBg' and method 'onClick'");
    target.ivPhotoPrintBg = Utils.castView(view, R.id.iv_photo_print_bg, "field 'ivPhotoPrintBg'", ImageView.class);
    photoPrintBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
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
    // A null target means the bindings were already cleared, so calling unbind twice throws
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivPrintImg = null;
    target.ivPhotoPrintBg = null;
    target.rlImg = null;
    target.llImg = null;
    target.tvSend = null;

    photoPrintBgView.setOnClickListener(null);
    photoPrintBgView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
