/*
 * Binds and releases the five view fields of GroupItemViewHolder. The constructor looks up each
 * view by id in the row's source view and stores it in the matching field with the declared type.
 * unbind clears those fields and the stored target. ButterKnife.bind in the holder's constructor
 * creates this binding. A second unbind finds target null and throws IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.widget.countdowntimer.CountdownView;

public class New_O2OJointGoodsDetailsActivity$GroupItemViewHolder_ViewBinding<T extends New_O2OJointGoodsDetailsActivity.GroupItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_O2OJointGoodsDetailsActivity$GroupItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another class, so every
    // id here must exist in the row layout with the listed type.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvGroupLeftMember = Utils.findRequiredViewAsType(source, R.id.tv_group_left_member, "field 'tvGroupLeftMember'", TextView.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'countdown'", CountdownView.class);
    target.tvJoinGroup = Utils.findRequiredViewAsType(source, R.id.tv_join_group, "field 'tvJoinGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivAvatar = null;
    target.tvMemberName = null;
    target.tvGroupLeftMember = null;
    target.countdown = null;
    target.tvJoinGroup = null;

    this.target = null;
  }
}
