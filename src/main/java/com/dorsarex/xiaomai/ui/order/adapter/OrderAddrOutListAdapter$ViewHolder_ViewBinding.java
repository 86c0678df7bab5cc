/*
 * Wires the five views of an address row into an OrderAddrOutListAdapter.ViewHolder and clears
 * them again on unbind. The constructor stores each view found by id in the row, and unbind nulls
 * those fields and the holder reference, so it works only once.
 */
package com.dorsarex.xiaomai.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class OrderAddrOutListAdapter$ViewHolder_ViewBinding<T extends OrderAddrOutListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderAddrOutListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the row or the view has an unexpected
        // class, naming the field in the error.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached on a repeated unbind, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSelect = null;
        target.tvName = null;
        target.tvApprove = null;
        target.tvAddr = null;
        target.ivEdit = null;

        this.target = null;
    }
}
