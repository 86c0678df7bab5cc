/*
 * Finds the goods RecyclerView by id in the given source view and stores it in a
 * SubjectGoodsListHolder; unbind nulls the field and drops the holder, and a second unbind throws.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class SubjectGoodsListHolder_ViewBinding<T extends SubjectGoodsListHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SubjectGoodsListHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when rv_goods is missing or is not a RecyclerView.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rvGoods = null;

        this.target = null;
    }
}
