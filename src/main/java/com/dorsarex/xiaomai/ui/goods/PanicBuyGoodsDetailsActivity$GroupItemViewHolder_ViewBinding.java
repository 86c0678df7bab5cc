/*
 * Connects the views of one opened-group row to the fields of a
 * PanicBuyGoodsDetailsActivity.GroupItemViewHolder, and later releases them. The constructor looks
 * up each of the seven ids inside the row's root view and assigns the typed view to the holder.
 * unbind then nulls those same fields and drops the target. Construct before unbinding, and unbind
 * only once per instance.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;

public class PanicBuyGoodsDetailsActivity$GroupItemViewHolder_ViewBinding<T extends PanicBuyGoodsDetailsActivity.GroupItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PanicBuyGoodsDetailsActivity$GroupItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row layout or the view is not of
    // the requested class; the quoted field name is used in that failure message.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvGroupLeftMember = Utils.findRequiredViewAsType(source, R.id.tv_group_left_member, "field 'tvGroupLeftMember'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvJoinGroup = Utils.findRequiredViewAsType(source, R.id.tv_join_group, "field 'tvJoinGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivAvatar = null;
    target.tvMemberName = null;
    target.tvGroupLeftMember = null;
    target.tvHour = null;
    target.tvMinus = null;
    target.tvSecond = null;
    target.tvJoinGroup = null;

    this.target = null;
  }
}
