/*
 * Binds the seven views of one open-group row to the fields of a GroupItemViewHolder and later
 * releases them. The constructor looks each view up by id inside the given row and assigns it to
 * the holder. unbind clears those fields and the stored holder, and must be called at most once.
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

public class GroupGoodsDetailsActivity$GroupItemViewHolder_ViewBinding<T extends GroupGoodsDetailsActivity.GroupItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupGoodsDetailsActivity$GroupItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view is not of the requested type.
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
    // A second unbind finds the stored holder already null and throws instead of silently clearing
    // it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivAvatar = null;
    target.tvMemberName = null;
    target.tvGroupLeftMember = null;
    target.tvHour = null;
    target.tvMinus = null;
    target.tvSecond = null;
    target.tvJoinGroup = null;

    // Clearing the stored holder last is what makes a later unbind call detectable.
    this.target = null;
  }
}
