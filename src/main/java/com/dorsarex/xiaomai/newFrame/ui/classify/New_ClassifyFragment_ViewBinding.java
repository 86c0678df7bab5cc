/*
 * Binds New_ClassifyFragment to its layout. The constructor looks up each required view in source,
 * assigns it to a fragment field, and routes clicks on three views to target.onClick. unbind later
 * clears those fields and listeners so the views no longer reference the fragment. It must be
 * called only once per binding.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * The type is generic over T, so subclasses of the fragment can reuse the binding.
 */
public class New_ClassifyFragment_ViewBinding<T extends New_ClassifyFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View filtrateClickView;

  private View salesClickView;

  private View searchClickView;

  @UiThread
  public New_ClassifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // In ButterKnife, findRequiredView throws when the id is missing from source. The quoted
    // description names the field in that error.
    target.viewtitleBar = Utils.findRequiredView(source, R.id.v_titleBar, "field 'viewtitleBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    View view;
    // ll_filtrate is both a field and a click target, so it is looked up once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.ll_filtrate, "field 'llFiltrate' and method 'onClick'");
    target.llFiltrate = Utils.castView(view, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
    filtrateClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other too quickly,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.rvFistCate = Utils.findRequiredViewAsType(source, R.id.rv_fist_cate, "field 'rvFistCate'", RecyclerView.class);

    target.llFistCate = Utils.findRequiredViewAsType(source, R.id.ll_fist_cate, "field 'llFistCate'", LinearLayout.class);

    target.rvSecondCate = Utils.findRequiredViewAsType(source, R.id.rv_secondCate, "field 'rvSecondCate'", RecyclerView.class);
    target.rvThirdCate = Utils.findRequiredViewAsType(source, R.id.rv_third_cate, "field 'rvThirdCate'", RecyclerView.class);
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
    // ll_sales and ll_search have only a click binding and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
    salesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewtitleBar = null;
    target.titleBar = null;
    target.ivPriceSort = null;
    target.llFiltrate = null;
    target.ivFilter = null;
    target.errorPage = null;
    target.rvFistCate = null;
    target.llFistCate = null;
    target.rvSecondCate = null;
    target.rvThirdCate = null;
    target.rvShopList = null;


    // Detaching the listeners drops the views' references to the fragment through the click
    // lambdas.
    filtrateClickView.setOnClickListener(null);
    filtrateClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;

    this.target = null;
  }
}
