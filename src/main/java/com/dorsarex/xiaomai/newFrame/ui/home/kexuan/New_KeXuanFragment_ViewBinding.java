/*
 * ButterKnife binding for New_KeXuanFragment: the constructor finds rv_list and error_page in the
 * source view and assigns them to the fragment's fields, failing if either is missing or of the
 * wrong type. unbind clears those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.kexuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

public class New_KeXuanFragment_ViewBinding<T extends New_KeXuanFragment> implements Unbinder {
    protected T target;

    @UiThread
    public New_KeXuanFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.errorPage = null;

        this.target = null;
    }
}
