/*
 * ButterKnife binding for SearchRecordAdapter.ViewHolder. The constructor finds the content text
 * and delete icon in the item view and assigns them to the holder's fields. unbind nulls those
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class SearchRecordAdapter$ViewHolder_ViewBinding<T extends SearchRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivDelete = null;

    this.target = null;
  }
}
