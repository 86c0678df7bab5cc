/*
 * Looks up the five view fields of an ImportGoodsItemHolder by id in its item layout and clears
 * them again on unbind. The holder's call to ButterKnife.bind(this, view) is what creates this
 * binding, and unbind can succeed only once per binding.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_GoodsListHolder$ImportGoodsListAdapter$ImportGoodsItemHolder_ViewBinding<T extends New_GoodsListHolder.ImportGoodsListAdapter.ImportGoodsItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_GoodsListHolder$ImportGoodsListAdapter$ImportGoodsItemHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout has no view with that id or the view is not of the
    // named class, so the holder is never built with one of these fields null.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivCartAdd = null;
    target.llLabels = null;

    // After this the binding holds no reference to the holder.
    this.target = null;
  }
}
