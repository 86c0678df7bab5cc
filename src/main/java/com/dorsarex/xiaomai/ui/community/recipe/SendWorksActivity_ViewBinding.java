/*
 * Binds SendWorksActivity's view fields to their layout ids and routes clicks on the cover, cancel
 * and send views to the activity's onClick; unbind clears both the fields and the listeners.
 */
package com.dorsarex.xiaomai.ui.community.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class SendWorksActivity_ViewBinding<T extends SendWorksActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so unbind can detach their listeners after the target fields
   * have been nulled.
   */
  private View worksCoverView;

  private View cancleView;

  private View sendView;

  @UiThread
  public SendWorksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_works_cover, "field 'ivWorksCover' and method 'onClick'");
    target.ivWorksCover = Utils.castView(view, R.id.iv_works_cover, "field 'ivWorksCover'", ImageView.class);
    worksCoverView = view;
    // The debouncing listener drops rapid repeated clicks, which adds to canSubmit's guard against
    // double sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only need field binding, since no click handler is attached to them.
    target.etFeel = Utils.findRequiredViewAsType(source, R.id.et_feel, "field 'etFeel'", EditText.class);
    target.tvTltle = Utils.findRequiredViewAsType(source, R.id.tv_tltle, "field 'tvTltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWorksCover = null;
    target.tvCancle = null;
    target.tvSend = null;
    target.etFeel = null;
    target.tvTltle = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    worksCoverView.setOnClickListener(null);
    worksCoverView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
