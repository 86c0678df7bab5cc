/*
 * Binds the views of a goods item holder to its fields and releases them again. The constructor
 * looks up each view in the source view by id through ButterKnife, which throws an exception
 * naming the field if a view is missing or has another type. unbind later clears those same fields
 * and the target. One binding serves one holder, and unbind may succeed only once per
 * construction.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class SubjectGoodsListAdapter$SubjectGoodsItemHolder_ViewBinding<T extends SubjectGoodsListAdapter.SubjectGoodsItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubjectGoodsListAdapter$SubjectGoodsItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivCartAdd = Utils.findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
        target.ivLeftTag = Utils.findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
        target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);

        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvPrice = null;
        target.ivCover = null;
        target.ivCartAdd = null;
        target.ivLeftTag = null;
        target.ivRightTag = null;

        target.tvOriginPrice = null;

        // Clearing target last is what makes a repeat call hit the check above.
        this.target = null;
    }
}
