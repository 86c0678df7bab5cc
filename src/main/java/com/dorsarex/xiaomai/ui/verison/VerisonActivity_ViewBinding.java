/*
 * ButterKnife binding for VerisonActivity. The constructor looks up the four TextViews in source
 * and assigns them to the activity's fields, failing if an id is missing or has the wrong type.
 * unbind clears those fields again and drops the target.
 */
package com.dorsarex.xiaomai.ui.verison;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class VerisonActivity_ViewBinding<T extends VerisonActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VerisonActivity_ViewBinding(T target, View source) {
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
        // unbind may run only once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle1 = null;
        target.tvContent = null;
        target.tvLeft = null;
        target.tvRight = null;

        this.target = null;
    }
}
