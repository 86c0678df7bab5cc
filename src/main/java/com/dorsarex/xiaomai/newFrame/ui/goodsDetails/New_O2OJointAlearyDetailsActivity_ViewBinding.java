/*
 * Connects the activity's view fields and click handlers to the inflated layout and undoes that
 * later. The constructor looks up each required view by id in source, casts it, and assigns it to
 * a field of the target. Three of those views also get debounced click listeners that forward to
 * target.onClick, and they are kept in private fields. unbind nulls every bound field, removes
 * those three listeners, and clears target, so a second call throws.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.flowlayout.TagFlowLayout;
import com.dorsarex.xiaomai.newFrame.widget.countdowntimer.CountdownView;

public class New_O2OJointAlearyDetailsActivity_ViewBinding<T extends New_O2OJointAlearyDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept, like the two fields below, only so unbind can remove its click listener.
   */
  private View viewWantJoin;

  private View viewMoreGrop;

  private View viewIntroduce;

  @UiThread
  public New_O2OJointAlearyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvAlreadySale = Utils.findRequiredViewAsType(source, R.id.tv_already_sale, "field 'tvAlreadySale'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
    // Looked up and cast in two steps because the same view is both a bound field and a click
    // source, and it is also saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce' and method 'onClick'");
    target.rlIntroduce = Utils.castView(view, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    viewIntroduce = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_grop, "field 'tvMoreGrop' and method 'onClick'");
    target.tvMoreGrop = Utils.castView(view, R.id.tv_more_grop, "field 'tvMoreGrop'", TextView.class);
    viewMoreGrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_want_join, "field 'tvWantJoin' and method 'onClick'");
    target.tvWantJoin = Utils.castView(view, R.id.tv_want_join, "field 'tvWantJoin'", TextView.class);
    viewWantJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
    target.llGroupNumber = Utils.findRequiredViewAsType(source, R.id.ll_group_number, "field 'llGroupNumber'", LinearLayout.class);
    target.llGroupNotFill = Utils.findRequiredViewAsType(source, R.id.ll_group_not_fill, "field 'llGroupNotFill'", LinearLayout.class);
    target.tvGroupFill = Utils.findRequiredViewAsType(source, R.id.tv_group_fill, "field 'tvGroupFill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views once unbound.
    target.cvTime = null;
    target.titleBar = null;
    target.ivIcon = null;
    target.ivCountry = null;
    target.tvTitle = null;
    target.tvGroupCount = null;
    target.tvAlreadySale = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.rlContent = null;
    target.tflOptions = null;
    target.rlIntroduce = null;
    target.svContent = null;
    target.tvMoreGrop = null;
    target.tvWantJoin = null;
    target.errorPage = null;
    target.tvDiffCount = null;
    target.llGroupNumber = null;
    target.llGroupNotFill = null;
    target.tvGroupFill = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference
    // target.
    viewIntroduce.setOnClickListener(null);
    viewIntroduce = null;
    viewMoreGrop.setOnClickListener(null);
    viewMoreGrop = null;
    viewWantJoin.setOnClickListener(null);
    viewWantJoin = null;

    // Cleared last so the check at the top trips on any later call.
    this.target = null;
  }
}
