/*
 * Wires the seven views of one address row into an OrderAddrInnerListAdapter.ViewHolder and later
 * clears them again. The constructor looks up each view by id inside the row's root view and
 * stores it in the matching holder field. unbind nulls those same fields and drops the holder
 * reference, so it can succeed only once for each binding.
 */
package com.dorsarex.xiaomai.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class OrderAddrInnerListAdapter$ViewHolder_ViewBinding<T extends OrderAddrInnerListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderAddrInnerListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from the row or the view
        // has another class; the quoted field name is only used in that error message.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        // The background field is declared as a plain View, so the untyped lookup is enough here.
        target.vAddressBg = Utils.findRequiredView(source, R.id.v_address_bg, "field 'vAddressBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSelect = null;
        target.tvName = null;
        target.tvApprove = null;
        target.tvAddr = null;
        target.ivEdit = null;
        target.rlEdit = null;
        target.vAddressBg = null;

        this.target = null;
    }
}
