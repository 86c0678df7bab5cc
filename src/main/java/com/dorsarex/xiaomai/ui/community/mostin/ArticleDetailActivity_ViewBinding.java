/*
 * Binds the ArticleDetailActivity layout into the activity's fields with ButterKnife helpers, and
 * sends clicks on fast buy, back and share to the activity's single onClick. The constructor looks
 * up each view in the source view and fails on one that is missing or has the wrong type. unbind
 * clears the nine fields first and then the three click listeners, and it throws if called again.
 */
package com.dorsarex.xiaomai.ui.community.mostin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields hold the clickable views so that unbind can detach their listeners
   * after the target's own fields are nulled.
   */
  private View viewIvFastBuy;

  private View viewIvBack;

  private View viewIvShare;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvArticleDetail = Utils.findRequiredViewAsType(source, R.id.rv_article_detail, "field 'rvArticleDetail'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    // The error page is bound as a field only and gets no listener here.
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    view = Utils.findRequiredView(source, R.id.iv_fast_buy, "field 'ivFastBuy' and method 'onClick'");
    target.ivFastBuy = Utils.castView(view, R.id.iv_fast_buy, "field 'ivFastBuy'", ImageView.class);
    viewIvFastBuy = view;
    // Each listener is a separate DebouncingOnClickListener, but all three call target.onClick, so
    // the activity must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this layout tvTitleName is bound to R.id.tv_title, not tv_name as in the gastronome
    // details binding.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvArticleDetail = null;
    target.ptrFrame = null;
    target.errorPage = null;
    target.ivFastBuy = null;
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivShare = null;
    target.lineBottom = null;
    target.flTitle = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture
    // target.
    viewIvFastBuy.setOnClickListener(null);
    viewIvFastBuy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    this.target = null;
  }
}
