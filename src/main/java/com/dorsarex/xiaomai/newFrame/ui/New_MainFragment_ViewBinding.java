/*
 * Connects New_MainFragment to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches click listeners that forward to the five tab
 * handlers. The clickable tab containers are also kept here so unbind can detach their listeners;
 * unbind then nulls every field it set and may run only once per binding.
 */
package com.dorsarex.xiaomai.newFrame.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_MainFragment_ViewBinding<T extends New_MainFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The five tab container views are held only so unbind can remove their click listeners.
   */
  private View viewMainShop;

  private View viewMainClassify;

  private View viewMainFind;

  private View viewMainShopcar;

  private View viewMainSelf;

  @UiThread
  public New_MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivMainShop = Utils.findRequiredViewAsType(source, R.id.iv_main_shop, "field 'ivMainShop'", ImageView.class);
    target.tvMainShop = Utils.findRequiredViewAsType(source, R.id.tv_main_shop, "field 'tvMainShop'", TextView.class);
    target.ivMainClassify = Utils.findRequiredViewAsType(source, R.id.iv_main_classify, "field 'ivMainClassify'", ImageView.class);
    target.tvMainClassify = Utils.findRequiredViewAsType(source, R.id.tv_main_classify, "field 'tvMainClassify'", TextView.class);
    target.ivMainFind = Utils.findRequiredViewAsType(source, R.id.iv_main_find, "field 'ivMainFind'", ImageView.class);
    target.tvMainFind = Utils.findRequiredViewAsType(source, R.id.tv_main_find, "field 'tvMainFind'", TextView.class);
    target.ivMainShopcar = Utils.findRequiredViewAsType(source, R.id.iv_main_shopcar, "field 'ivMainShopcar'", ImageView.class);
    target.tvMainShopcar = Utils.findRequiredViewAsType(source, R.id.tv_main_shopcar, "field 'tvMainShopcar'", TextView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
    target.ivSelf = Utils.findRequiredViewAsType(source, R.id.iv_main_self, "field 'ivSelf'", ImageView.class);
    target.tvSelf = Utils.findRequiredViewAsType(source, R.id.tv_main_self, "field 'tvSelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_shop, "method 'onClickShop'");
    viewMainShop = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps on a
    // tab reach onClickShop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_classify, "method 'onClickClassify'");
    viewMainClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClassify();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_find, "method 'onClickFind'");
    viewMainFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFind();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_shopcar, "method 'onClickShopcar'");
    viewMainShopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShopcar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_self, "method 'onClickSelf'");
    viewMainSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMainShop = null;
    target.tvMainShop = null;
    target.ivMainClassify = null;
    target.tvMainClassify = null;
    target.ivMainFind = null;
    target.tvMainFind = null;
    target.ivMainShopcar = null;
    target.tvMainShopcar = null;
    target.tvBadge = null;
    target.ivSelf = null;
    target.tvSelf = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewMainShop.setOnClickListener(null);
    viewMainShop = null;
    viewMainClassify.setOnClickListener(null);
    viewMainClassify = null;
    viewMainFind.setOnClickListener(null);
    viewMainFind = null;
    viewMainShopcar.setOnClickListener(null);
    viewMainShopcar = null;
    viewMainSelf.setOnClickListener(null);
    viewMainSelf = null;

    // Clearing target last marks this binding as released for the check at the top.
    this.target = null;
  }
}
