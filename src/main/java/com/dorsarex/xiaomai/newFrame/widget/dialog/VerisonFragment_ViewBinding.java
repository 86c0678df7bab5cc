/*
 * Connects the four view fields of VerisonFragment to the views with matching ids in a source
 * view. findRequiredViewAsType throws if a view is missing or has the wrong class. unbind clears
 * the fields and then the target.
 */
package com.dorsarex.xiaomai.newFrame.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class VerisonFragment_ViewBinding<T extends com.dorsarex.xiaomai.newFrame.widget.dialog.VerisonFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VerisonFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle1 = null;
        target.tvContent = null;
        target.tvLeft = null;
        target.tvRight = null;

        this.target = null;
    }
}
