/*
 * Binds WorkDetailActivity's eight view fields to their layout ids and connects the cancel, save
 * and share views to the activity's onClick through debouncing listeners. unbind nulls every bound
 * field, removes the three click listeners and clears the target, so bindings can be released only
 * once.
 */
package com.dorsarex.xiaomai.ui.community.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;

public class WorkDetailActivity_ViewBinding<T extends WorkDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the three clickable views so unbind can remove their listeners after the target
   * fields have been nulled.
   */
  private View cancleView;

  private View saveView;

  private View shareView;

  @UiThread
  public WorkDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.ivWorksCover = Utils.findRequiredViewAsType(source, R.id.iv_works_cover, "field 'ivWorksCover'", ImageView.class);
    target.rivAuthor = Utils.findRequiredViewAsType(source, R.id.riv_author, "field 'rivAuthor'", RoundedImageView.class);
    target.ivRecipeQrcode = Utils.findRequiredViewAsType(source, R.id.iv_recipe_qrcode, "field 'ivRecipeQrcode'", ImageView.class);
    // The cancel, save and share views are found once, cast to the field type and kept, so a
    // single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap on save or share reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name and description are display-only and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWorksCover = null;
    target.rivAuthor = null;
    target.ivRecipeQrcode = null;
    target.tvCancle = null;
    target.tvSave = null;
    target.tvShare = null;
    target.tvName = null;
    target.tvDesc = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    cancleView.setOnClickListener(null);
    cancleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Clearing target releases the activity and marks these bindings as used.
    this.target = null;
  }
}
