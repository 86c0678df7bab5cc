/*
 * Connects the four view fields of OverlayCouponListFragment to the views with matching ids in a
 * source view. The constructor looks each view up by id and type, and findRequiredViewAsType
 * throws if one is missing or has the wrong class. unbind clears the fields and the target.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class OverlayCouponListFragment_ViewBinding<T extends com.dorsarex.xiaomai.newFrame.widget.dialog.OverlayCouponListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OverlayCouponListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlNoneCoupon = Utils.findRequiredViewAsType(source, R.id.rl_none_coupon, "field 'rlNoneCoupon'", RelativeLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rlNoneCoupon = null;
        target.ivSelect = null;
        target.recyclerView = null;

        // Dropping the target makes the binding single-use.
        this.target = null;
    }
}
