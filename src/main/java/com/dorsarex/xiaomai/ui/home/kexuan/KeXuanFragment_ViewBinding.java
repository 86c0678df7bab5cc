/*
 * Fills the fragment's four view fields from the inflated layout and forwards back-to-top clicks
 * to its onClick; unbind undoes both. The constructor looks each view up by id and fails with an
 * exception when a required view is missing or has the wrong type. unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KeXuanFragment_ViewBinding<T extends KeXuanFragment> implements Unbinder {
    protected T target;

    private View ivBackTopView;

    @UiThread
    public KeXuanFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
        target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        ivBackTopView = view;
        // The debouncing listener suppresses rapid repeated clicks before calling the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rvList = null;
        target.ptrFrame = null;
        target.errorPage = null;
        target.ivBackTop = null;

        // Clearing the listener and both references stops the view and the fragment from keeping
        // each other alive after unbind.
        ivBackTopView.setOnClickListener(null);
        ivBackTopView = null;

        this.target = null;
    }
}
