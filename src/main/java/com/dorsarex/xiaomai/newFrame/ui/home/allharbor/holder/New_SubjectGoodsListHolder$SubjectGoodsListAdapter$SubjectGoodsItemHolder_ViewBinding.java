/*
 * Looks up the eight view fields of a SubjectGoodsItemHolder by id in its item layout, each with
 * the type the holder declares, and sets them back to null on unbind. The holder's call to
 * ButterKnife.bind(this, view) creates this binding. Each lookup fails if the id is missing or the
 * view has another type.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_SubjectGoodsListHolder$SubjectGoodsListAdapter$SubjectGoodsItemHolder_ViewBinding<T extends New_SubjectGoodsListHolder.SubjectGoodsListAdapter.SubjectGoodsItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public New_SubjectGoodsListHolder$SubjectGoodsListAdapter$SubjectGoodsItemHolder_ViewBinding(
      T target, View source) {
    this.target = target;

    // Every field the holder marks with BindView is set here before its constructor returns.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
    target.ivLeftTag = Utils.findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
    target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPrice = null;
    target.ivCover = null;
    target.ivCartAdd = null;
    target.ivLeftTag = null;
    target.ivRightTag = null;
    target.tvOriginPrice = null;
    target.llLabels = null;

    // From here on the binding keeps no reference to the holder.
    this.target = null;
  }
}
