/*
 * Wires a FoodsFilterPopupWindow to its inflated panel: the constructor looks up eight clickable
 * TextViews, stores each in the popup's field and in one of view1 to view8, and sends their taps
 * to the popup's onClick, then binds the title view with no listener. unbind reverses this,
 * nulling the popup's nine view fields and removing the eight listeners so the views no longer
 * reach the popup.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class FoodsFilterPopupWindow_ViewBinding<T extends FoodsFilterPopupWindow> implements Unbinder {
    /**
     * Set by the constructor and cleared as the last step of unbind; null here marks the binding
     * as already released.
     */
    protected T target;

    /**
     * Each holds one clicked view only so unbind can remove its listener; view1 to view3 are the
     * time options, view4 to view7 the delivery options and view8 the confirm button.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;

    @UiThread
    public FoodsFilterPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not a TextView; the quoted text names the field and method in that error.
        View time_all = Utils.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll' and method 'onClick'");
        target.tvTimeAll = Utils.castView(time_all, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
        view1 = time_all;
        // All eight listeners call the same target.onClick, which tells the options apart by view
        // id; DebouncingOnClickListener drops a tap that arrives too soon after another.
        time_all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View time_fast = Utils.findRequiredView(source, R.id.tv_time_fast, "field 'tvTimeFast' and method 'onClick'");
        target.tvTimeFast = Utils.castView(time_fast, R.id.tv_time_fast, "field 'tvTimeFast'", TextView.class);
        view2 = time_fast;
        time_fast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View time_flash = Utils.findRequiredView(source, R.id.tv_time_flash, "field 'tvTimeFlash' and method 'onClick'");
        target.tvTimeFlash = Utils.castView(time_flash, R.id.tv_time_flash, "field 'tvTimeFlash'", TextView.class);
        view3 = time_flash;
        time_flash.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View delivery_all = Utils.findRequiredView(source, R.id.tv_delivery_all, "field 'tvDeliveryAll' and method 'onClick'");
        target.tvDeliveryAll = Utils.castView(delivery_all, R.id.tv_delivery_all, "field 'tvDeliveryAll'", TextView.class);
        view4 = delivery_all;
        delivery_all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View delivery_eat = Utils.findRequiredView(source, R.id.tv_delivery_eat, "field 'tvDeliveryEat' and method 'onClick'");
        target.tvDeliveryEat = Utils.castView(delivery_eat, R.id.tv_delivery_eat, "field 'tvDeliveryEat'", TextView.class);
        view5 = delivery_eat;
        delivery_eat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View delivery_send = Utils.findRequiredView(source, R.id.tv_delivery_send, "field 'tvDeliverySend' and method 'onClick'");
        target.tvDeliverySend = Utils.castView(delivery_send, R.id.tv_delivery_send, "field 'tvDeliverySend'", TextView.class);
        view6 = delivery_send;
        delivery_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View delivery_pick = Utils.findRequiredView(source, R.id.tv_delivery_pick, "field 'tvDeliveryPick' and method 'onClick'");
        target.tvDeliveryPick = Utils.castView(delivery_pick, R.id.tv_delivery_pick, "field 'tvDeliveryPick'", TextView.class);
        view7 = delivery_pick;
        delivery_pick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The confirm button is both a field and a click target; its tap ends in onConfirm and
        // dismiss inside onClick.
        View ensure = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
        target.tvEnsure = Utils.castView(ensure, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        view8 = ensure;
        ensure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is only a field, set through setFilterTitles, so it gets no listener and no
        // viewN slot.
        target.tvSecondFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_filter_title, "field 'tvSecondFilterTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first one ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the popup's references to the views; a refreshSelection or
        // onClick after this would hit null fields.
        target.tvTimeAll = null;
        target.tvTimeFast = null;
        target.tvTimeFlash = null;
        target.tvDeliveryAll = null;
        target.tvDeliveryEat = null;
        target.tvDeliverySend = null;
        target.tvDeliveryPick = null;
        target.tvEnsure = null;
        target.tvSecondFilterTitle = null;
        // Removing each listener breaks the link from the view back to target, which the anonymous
        // listeners hold through the final constructor parameter.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;

        // Cleared last so the check at the top catches any later call.
        this.target = null;
    }
}
