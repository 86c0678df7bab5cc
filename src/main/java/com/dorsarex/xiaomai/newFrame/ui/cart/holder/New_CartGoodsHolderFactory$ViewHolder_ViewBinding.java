/*
 * Connects each view field of the cart goods ViewHolder to its child view inside an item layout,
 * then clears those references again. The constructor looks up twenty-seven ids under the source
 * view and stores each result on the target. unbind nulls the same fields and drops the target. A
 * binding therefore goes through one bind and one unbind, in that order, and cannot be reused
 * after clearing.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;

public class New_CartGoodsHolderFactory$ViewHolder_ViewBinding<T extends New_CartGoodsHolderFactory.ViewHolder> implements Unbinder {
  /**
   * Held from construction until unbind. A null value here is the only marker that the bindings
   * have already been cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. The target's fields are usable
   * only after this constructor returns.
   */
  @UiThread
  public New_CartGoodsHolderFactory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the requested class. The
    // quoted field description goes into the error message, so a renamed or retyped layout view
    // fails when the holder is created rather than later as a null.
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverMask = Utils.findRequiredViewAsType(source, R.id.tv_cover_mask, "field 'tvCoverMask'", TextView.class);
    target.ivPanicTag = Utils.findRequiredViewAsType(source, R.id.iv_panic_tag, "field 'ivPanicTag'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPromptType = Utils.findRequiredViewAsType(source, R.id.tv_prompt_type, "field 'tvPromptType'", TextView.class);
    target.tvPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt_content, "field 'tvPromptContent'", TextView.class);
    target.tvPromptDesc = Utils.findRequiredViewAsType(source, R.id.tv_prompt_desc, "field 'tvPromptDesc'", TextView.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.tvExpiredTag = Utils.findRequiredViewAsType(source, R.id.tv_expired_tag, "field 'tvExpiredTag'", TextView.class);
    target.tvPromptBottomType = Utils.findRequiredViewAsType(source, R.id.tv_prompt_bottom_type, "field 'tvPromptBottomType'", TextView.class);
    target.tvPromptBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt_bottom_content, "field 'tvPromptBottomContent'", TextView.class);
    target.tvPromptOption = Utils.findRequiredViewAsType(source, R.id.tv_prompt_option, "field 'tvPromptOption'", TextView.class);
    target.llPromptModify = Utils.findRequiredViewAsType(source, R.id.ll_prompt_modify, "field 'llPromptModify'", LinearLayout.class);
    // topDivider is declared as a plain View, so this lookup checks only that the id exists and
    // does no type check.
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvSimiliarGoods = Utils.findRequiredViewAsType(source, R.id.tv_similiar_goods, "field 'tvSimiliarGoods'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvGoodsTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_taxPrice, "field 'tvGoodsTaxPrice'", TextView.class);
    target.tvStockLessTips = Utils.findRequiredViewAsType(source, R.id.tv_stock_less_tips, "field 'tvStockLessTips'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields below would keep their
   * view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the recycled item views be released even while the holder object
    // itself is still referenced.
    target.btnShop = null;
    target.tvExplain = null;
    target.ivSelect = null;
    target.ivCover = null;
    target.tvCoverMask = null;
    target.ivPanicTag = null;
    target.ivTag = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.llContent = null;
    target.tvPromptType = null;
    target.tvPromptContent = null;
    target.tvPromptDesc = null;
    target.llPrompt = null;
    target.tvExpiredTag = null;
    target.tvPromptBottomType = null;
    target.tvPromptBottomContent = null;
    target.tvPromptOption = null;
    target.llPromptModify = null;
    target.topDivider = null;
    target.tvTag = null;
    target.tvSimiliarGoods = null;
    target.tvOriginPrice = null;
    target.tvGoodsTaxPrice = null;
    target.tvStockLessTips = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
