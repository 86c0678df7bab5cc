/*
 * Binds the eight views that GoodsItemHolderFactory.ViewHolder uses, looking each up by id under
 * the source view with Butter Knife's required, type-checked lookup. A missing id or a wrong
 * widget class therefore fails while the holder is being built, not later during binding. unbind
 * clears all eight fields and the stored target, so the holder no longer refers to its views.
 */
package com.dorsarex.xiaomai.ui.goods.remove.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class GoodsItemHolderFactory$ViewHolder_ViewBinding<T extends GoodsItemHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsItemHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.ivTag = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.ivCartAdd = null;
    target.tvPrompt = null;

    this.target = null;
  }
}
