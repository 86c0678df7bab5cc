/*
 * Connects a RecommendGoodsHolder's view fields to views in its layout and disconnects them again.
 * The constructor looks up each view by id in the given source view and stores it in the target's
 * fields; unbind nulls those fields and drops the holder, after which a second unbind throws.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class RecommendGoodsHolder_ViewBinding<T extends RecommendGoodsHolder> implements Unbinder {

    protected T target;

    @UiThread
    public RecommendGoodsHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has a different type; the field string is used only in that
        // message.
        target.tvTitle = Utils
            .findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTag = Utils
            .findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvPrice = Utils
            .findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvUnit = Utils
            .findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvOriginPrice = Utils
            .findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'",
                TextView.class);
        target.ivCartAdd = Utils
            .findRequiredViewAsType(source, R.id.iv_cart_add, "field 'ivCartAdd'", ImageView.class);
        target.ivCover = Utils
            .findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvSpec = Utils
            .findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.ivLeftTag = Utils
            .findRequiredViewAsType(source, R.id.iv_left_tag, "field 'ivLeftTag'", ImageView.class);
        target.ivRightTag = Utils
            .findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.tvTag = null;
        target.tvPrice = null;
        target.tvUnit = null;
        target.tvOriginPrice = null;
        target.ivCartAdd = null;
        target.ivCover = null;
        target.tvSpec = null;
        target.ivLeftTag = null;
        target.ivRightTag = null;

        // Marks the binding as cleared; the null check above then rejects any further unbind.
        this.target = null;
    }
}
