/*
 * Connects the purchase dialog's seven view fields and its two button clicks to the inflated
 * layout, and undoes all of it on unbind. The constructor looks up each view by id and fails with
 * a message naming the field when the view is missing or has the wrong type. Cancel and confirm
 * clicks go to the fragment's onClick through debouncing listeners. unbind clears the fields, then
 * the listeners, then the target, so a second unbind throws.
 */
package com.dorsarex.xiaomai.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;

public class FlashGoodsBuyDialogFragment_ViewBinding<T extends FlashGoodsBuyDialogFragment> implements Unbinder {
    /**
     * Fragment being bound; once this is null the binding is cleared.
     */
    protected T target;

    /**
     * Click views kept only so that unbind can remove their listeners.
     */
    private View cancelView;
    private View ensureView;

    @UiThread
    public FlashGoodsBuyDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivFoodsTag = Utils.findRequiredViewAsType(source, R.id.iv_foods_tag, "field 'ivFoodsTag'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread's next loop, so a
        // fast double tap calls onClick once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ensureView = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        ensureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        // The target is nulled at the end of unbind, so a repeated call fails here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.ivCover = null;
        t.ivFoodsTag = null;
        t.tvName = null;
        t.tvPrice = null;
        t.tvDesc = null;
        t.btnShop = null;
        t.tvDiscount = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;

        this.target = null;
    }
}
