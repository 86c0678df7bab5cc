/*
 * Finds the title ImageView by id in the given source view and stores it in a
 * SubjectGoodsTitleHolder; unbind nulls the field and drops the holder, and a second unbind
 * throws.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class SubjectGoodsTitleHolder_ViewBinding<T extends SubjectGoodsTitleHolder> implements Unbinder {

    protected T target;

    @UiThread
    public SubjectGoodsTitleHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when iv_title is missing or is not an ImageView.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivTitle = null;

        this.target = null;
    }
}
