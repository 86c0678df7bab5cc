/*
 * Fills LiveListActivity's title bar and list fields from the layout and clears them in unbind. No
 * click listeners are involved.
 */
package com.dorsarex.xiaomai.live.ui.livelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LiveListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the target is cleared at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.recyclerView = null;

        this.target = null;
    }
}
