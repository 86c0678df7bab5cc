/*
 * Connects a CitySelectorPopupWindow to its inflated layout: the constructor stores both wheels in
 * the popup's fields and routes cancel and confirm taps to its onClick, and unbind undoes each
 * link so the views stop referring to the popup.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.WheelView;

public class CitySelectorPopupWindow_ViewBinding<T extends CitySelectorPopupWindow> implements Unbinder {
    protected T target;

    private View view1;
    private View view2;

    @UiThread
    public CitySelectorPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a WheelView; the quoted text
        // names the field in that error.
        target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", WheelView.class);
        target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", WheelView.class);

        // view1 and view2 are kept only so unbind can remove their listeners;
        // DebouncingOnClickListener drops a tap that closely follows another.
        view1 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind call fails here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wvProvince = null;
        target.wvCity = null;

        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;

        this.target = null;
    }
}
