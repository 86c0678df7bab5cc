/*
 * Fills each view field of a RedemptionPopupWindow.ViewHolder from its item view, and clears those
 * fields again on unbind. The constructor looks up twelve ids in the given source view. Each
 * lookup is required and cast to the field's type, so a row layout that lacks one of these ids
 * fails when the binding is built. unbind nulls the same fields and the stored target, so calling
 * it a second time throws.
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
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;

public class RedemptionPopupWindow$ViewHolder_ViewBinding<T extends RedemptionPopupWindow.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, where null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public RedemptionPopupWindow$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description only names the field in the error raised when the id is absent or the
    // view has another class.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvExpiredTag = Utils.findRequiredViewAsType(source, R.id.tv_expired_tag, "field 'tvExpiredTag'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.tvExpiredTag = null;
    target.ivCover = null;
    target.ivTag = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.llContent = null;
    target.btnShop = null;
    target.tvExplain = null;

    this.target = null;
  }
}
