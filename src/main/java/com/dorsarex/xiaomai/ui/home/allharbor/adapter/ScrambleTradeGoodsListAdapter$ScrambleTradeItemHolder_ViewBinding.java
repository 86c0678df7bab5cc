/*
 * Binds a goods row holder's twelve view fields (images, texts, a seek bar and two layouts) to
 * views found by id in the row, and clears them on unbind. Every id must be present in source with
 * the expected class when the constructor runs. Unbind nulls each field and the target, so it
 * cannot run twice.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class ScrambleTradeGoodsListAdapter$ScrambleTradeItemHolder_ViewBinding<T extends ScrambleTradeGoodsListAdapter.ScrambleTradeItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScrambleTradeGoodsListAdapter$ScrambleTradeItemHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is absent
    // or the view has another class, so the binding stops at the first mismatch.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llBottmo = Utils.findRequiredViewAsType(source, R.id.ll_bottmo, "field 'llBottmo'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.ivCountry = null;
    target.tvTitle = null;
    target.tvPromotion = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.tvSaleCount = null;
    target.seekbar = null;
    target.tvBuy = null;
    target.llBottmo = null;
    target.rlContent = null;
    target.ivCover = null;

    // Clearing target releases the holder. Because of @CallSuper, a subclass that overrides unbind
    // must call this version.
    this.target = null;
  }
}
