/*
 * Connects New_StorageBuyCardFragment's errorPage, rvComments and btTrue fields to their views by
 * id, failing with the quoted description if any is missing or has another type. It routes
 * debounced bt_true clicks to onViewClicked, and unbind clears the fields and the listener,
 * throwing if it is called a second time.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;

public class New_StorageBuyCardFragment_ViewBinding<T extends New_StorageBuyCardFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the bt_true view so that unbind can remove its click listener.
     */
    private View view2131296358;

    @UiThread
    public New_StorageBuyCardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
        view2131296358 = Utils.findRequiredView(source, R.id.bt_true, "field 'btTrue' and method 'onViewClicked'");
        target.btTrue = Utils.castView(view2131296358, R.id.bt_true, "field 'btTrue'", Button.class);
        ((View) view2131296358).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.errorPage = null;
        target.rvComments = null;
        target.btTrue = null;

        ((View) view2131296358).setOnClickListener(null);
        view2131296358 = null;

        // Nulled last; a later unbind then fails the check above.
        this.target = null;
    }
}
