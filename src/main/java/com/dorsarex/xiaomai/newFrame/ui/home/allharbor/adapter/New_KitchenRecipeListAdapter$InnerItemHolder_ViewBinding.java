/*
 * Connects the views of a New_KitchenRecipeListAdapter.InnerItemHolder to the ids in its item
 * view, and clears them again. The constructor looks up seven views and assigns them to the
 * holder's fields. unbind nulls those same fields and then the stored target, so it can succeed
 * only once per binding instance.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;

public class New_KitchenRecipeListAdapter$InnerItemHolder_ViewBinding<T extends New_KitchenRecipeListAdapter.InnerItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_KitchenRecipeListAdapter$InnerItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here with the field
    // name in the message, rather than leaving a null field on the holder.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCookTime = Utils.findRequiredViewAsType(source, R.id.tv_cook_time, "field 'tvCookTime'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivCover = null;
    target.tvContent = null;
    target.tvCookTime = null;
    target.tvLabel = null;
    target.ivCollect = null;
    target.ivBackground = null;

    // Dropping the target last lets the check above detect repeat calls.
    this.target = null;
  }
}
