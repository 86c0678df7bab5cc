/*
 * Binds the activity's annotated view fields to the views of its inflated layout and routes clicks
 * to its onClick, in the ButterKnife binding form. The constructor looks up each id in source, and
 * ButterKnife's findRequired lookups throw when a view is missing or has the wrong type. Five
 * clickable views get DebouncingOnClickListener wrappers and are kept in private fields so that
 * unbind can detach them. unbind nulls every bound field on the target, then clears those
 * listeners, and refuses a second call.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.newFrame.widget.countdowntimer.CountdownView;

public class New_FormO2OJointActivity_ViewBinding<T extends New_FormO2OJointActivity> implements Unbinder {
  /**
   * Stays set until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View viewRlIntroduce;

  private View viewTvOtherGroup;

  private View viewTvMoreGrop;

  private View viewLlGroupNumber;

  private View viewTvShare;

  @UiThread
  public New_FormO2OJointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view, holding it between lookup, cast and listener setup.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    // The description string appears in the exception message if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_more_grop, "field 'tvMoreGrop' and method 'onClick'");
    target.tvMoreGrop = Utils.castView(view, R.id.tv_more_grop, "field 'tvMoreGrop'", TextView.class);
    viewTvMoreGrop = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // then forwards to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNotSuccess = Utils.findRequiredViewAsType(source, R.id.ll_not_success, "field 'llNotSuccess'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce' and method 'onClick'");
    target.rlIntroduce = Utils.castView(view, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    viewRlIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_group, "field 'tvOtherGroup' and method 'onClick'");
    target.tvOtherGroup = Utils.castView(view, R.id.tv_other_group, "field 'tvOtherGroup'", TextView.class);
    viewTvOtherGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_number, "field 'llGroupNumber' and method 'onClick'");
    target.llGroupNumber = Utils.castView(view, R.id.ll_group_number, "field 'llGroupNumber'", LinearLayout.class);
    viewLlGroupNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'countdown'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind makes a second call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.errorPage = null;
    target.tvDiffCount = null;
    target.tvGoodsName = null;
    target.tvConsignee = null;
    target.tvAddr = null;
    target.tvJoinTime = null;
    target.tvMoreGrop = null;
    target.llNotSuccess = null;
    target.llSuccess = null;
    target.rlIntroduce = null;
    target.tvShare = null;
    target.tvOtherGroup = null;
    target.llGroupNumber = null;
    target.llConsignee = null;
    target.llAddr = null;
    target.countdown = null;

    // Clearing the listeners drops the anonymous classes' references to target, along with the
    // saved view fields.
    viewTvMoreGrop.setOnClickListener(null);
    viewTvMoreGrop = null;
    viewRlIntroduce.setOnClickListener(null);
    viewRlIntroduce = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvOtherGroup.setOnClickListener(null);
    viewTvOtherGroup = null;
    viewLlGroupNumber.setOnClickListener(null);
    viewLlGroupNumber = null;

    // Done last, so the check at the top can detect a repeated call.
    this.target = null;
  }
}
