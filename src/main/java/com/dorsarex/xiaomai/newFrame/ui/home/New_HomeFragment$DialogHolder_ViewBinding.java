/*
 * Wires the four option rows of the home popup layout onto a DialogHolder and clears them again.
 * The constructor finds each row by id in the given view and casts it to LinearLayout, failing if
 * a row is missing. unbind sets those fields and the stored target to null.
 */
package com.dorsarex.xiaomai.newFrame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_HomeFragment$DialogHolder_ViewBinding<T extends New_HomeFragment.DialogHolder> implements Unbinder {
    protected T target;

    @UiThread
    public New_HomeFragment$DialogHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
        target.llLightning = Utils.findRequiredViewAsType(source, R.id.ll_lightning, "field 'llLightning'", LinearLayout.class);
        target.llAR = Utils.findRequiredViewAsType(source, R.id.ll_ar, "field 'llAR'", LinearLayout.class);
        target.llMemberCode = Utils.findRequiredViewAsType(source, R.id.ll_member_code, "field 'llMemberCode'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws here rather than
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llScan = null;
        target.llLightning = null;
        target.llAR = null;
        target.llMemberCode = null;

        this.target = null;
    }
}
