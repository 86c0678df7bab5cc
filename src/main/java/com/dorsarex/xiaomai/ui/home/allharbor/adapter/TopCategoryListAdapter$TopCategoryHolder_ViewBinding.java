/*
 * Binds the category image and name views of a top category holder to its fields by id through
 * ButterKnife, throwing if either view is missing or has another type. unbind clears both fields
 * and then the target, so a second unbind throws IllegalStateException.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class TopCategoryListAdapter$TopCategoryHolder_ViewBinding<T extends TopCategoryListAdapter.TopCategoryHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopCategoryListAdapter$TopCategoryHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCategory = null;
        target.tvName = null;

        // Clearing target last is what makes a repeat call hit the check above.
        this.target = null;
    }
}
