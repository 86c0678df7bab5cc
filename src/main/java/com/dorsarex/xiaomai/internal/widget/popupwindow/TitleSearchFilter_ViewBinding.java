/*
 * Fills the six view fields of a TitleSearchFilter from the given root view, and clears them on
 * unbind. Each lookup is required and typed, so a layout that lacks an id or uses another view
 * class fails when the binding is built. unbind nulls the fields and the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class TitleSearchFilter_ViewBinding<T extends TitleSearchFilter> implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  protected T target;

  @UiThread
  public TitleSearchFilter_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMarkets = Utils.findRequiredViewAsType(source, R.id.tv_markets, "field 'tvMarkets'", TextView.class);
    target.ivMarkets = Utils.findRequiredViewAsType(source, R.id.iv_markets, "field 'ivMarkets'", ImageView.class);
    target.llMarkets = Utils.findRequiredViewAsType(source, R.id.ll_markets, "field 'llMarkets'", LinearLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMarkets = null;
    target.ivMarkets = null;
    target.llMarkets = null;
    target.tvGoods = null;
    target.ivGoods = null;
    target.llGoods = null;

    this.target = null;
  }
}
