/*
 * Connects LiveMainActivity to its layout. The constructor looks up each required view, fills the
 * activity's fields, and attaches click listeners that forward to the activity's onClick. unbind
 * reverses all of this. The views are also kept in fields here so that unbind can detach their
 * listeners, including the two buttons the activity has no field for. The constructor must run
 * before any click, and unbind can run only once.
 */
package com.dorsarex.xiaomai.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

public class LiveMainActivity_ViewBinding<T extends LiveMainActivity> implements Unbinder {
    protected T target;

    /**
     * These views are held only so that unbind can remove their listeners.
     */
    private View btnPushView;
    private View btnLiveListView;
    private View btnVodListView;
    private View btnLivePlayView;
    private View btnArView;

    @UiThread
    public LiveMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout or the view has a different
        // type. The quoted text names the member in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onClick'");
        target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", Button.class);
        btnPushView = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks before it calls the
        // shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_live_list, "field 'btnLiveList' and method 'onClick'");
        target.btnLiveList = Utils.castView(view, R.id.btn_live_list, "field 'btnLiveList'", Button.class);
        btnLiveListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_vod_list, "field 'btnVodList' and method 'onClick'");
        target.btnVodList = Utils.castView(view, R.id.btn_vod_list, "field 'btnVodList'", Button.class);
        btnVodListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The activity has no field for this button, so only the view is looked up and wired.
        view = Utils.findRequiredView(source, R.id.btn_live_play, "method 'onClick'");
        btnLivePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ar, "method 'onClick'");
        btnArView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of dereferencing the views that were nulled
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.btnPush = null;
        target.btnLiveList = null;
        target.btnVodList = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        btnPushView.setOnClickListener(null);
        btnPushView = null;
        btnLiveListView.setOnClickListener(null);
        btnLiveListView = null;
        btnVodListView.setOnClickListener(null);
        btnVodListView = null;
        btnLivePlayView.setOnClickListener(null);
        btnLivePlayView = null;
        btnArView.setOnClickListener(null);
        btnArView = null;

        // Clearing the target marks this binding as unbound.
        this.target = null;
    }
}
