/*
 * Connects a CouponsActivity to its layout with Butter Knife. The constructor looks up the title
 * bar, the two coupon RecyclerViews and the error page in the source view and stores them in the
 * activity's fields. unbind later nulls the same fields, so it must be called once, after
 * construction.
 */
package com.dorsarex.xiaomai.ui.mine.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class CouponsActivity_ViewBinding<T extends CouponsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name appears in that error message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
        target.rvCouponsOverdue = Utils.findRequiredViewAsType(source, R.id.rv_coupons_overdue, "field 'rvCouponsOverdue'", RecyclerView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.rvCoupons = null;
        target.rvCouponsOverdue = null;
        target.errorPage = null;

        // Dropping the reference stops this binding from keeping the activity alive.
        this.target = null;
    }
}
