/*
 * Wires HotGoodsHolder's seven view fields, three ImageViews and four TextViews, to their ids in
 * the row layout. Each lookup is required and typed, so the layout must contain every id with a
 * matching view class. unbind nulls all seven fields and then drops the target, so it can run only
 * once per binding.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

/**
 * Generic over T so that subclasses of HotGoodsHolder can be bound through the same lookups.
 */
public class HotGoodsHolder_ViewBinding<T extends HotGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivNoTop = Utils.findRequiredViewAsType(source, R.id.iv_no_top, "field 'ivNoTop'", ImageView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: once target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivNoTop = null;
    target.ivCartAdd = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvSpec = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}
