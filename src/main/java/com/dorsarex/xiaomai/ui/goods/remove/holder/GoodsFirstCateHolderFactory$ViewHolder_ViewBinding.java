/*
 * Binds the five views that GoodsFirstCateHolderFactory.ViewHolder uses, looking each up by id
 * under the source view and setting the holder's fields. Butter Knife's findRequiredViewAsType
 * checks every view's presence and type, so a missing id or a wrong widget class fails during
 * construction. unbind sets those fields and the stored target to null.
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

public class GoodsFirstCateHolderFactory$ViewHolder_ViewBinding<T extends GoodsFirstCateHolderFactory.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsFirstCateHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
    target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    target.llFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpinner = null;
    target.llSales = null;
    target.ivPriceSort = null;
    target.llFiltrate = null;
    target.ivFilter = null;

    this.target = null;
  }
}
