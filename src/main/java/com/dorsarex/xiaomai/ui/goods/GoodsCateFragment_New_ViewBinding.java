/*
 * Connects GoodsCateFragment_New's @BindView fields to views in the inflated layout and routes
 * taps on ll_filtrate and ll_sales to the fragment's onClick. The constructor fills the fields and
 * attaches the listeners. unbind later clears the fields and removes both listeners, and it may
 * run only once.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsCateFragment_New_ViewBinding<T extends GoodsCateFragment_New> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here only so unbind can detach their listeners; ll_sales
     * has no field on the fragment.
     */
    private View viewFiltrate;

    private View viewSales;

    @UiThread
    public GoodsCateFragment_New_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has another type, so a layout
        // change fails at bind time instead of later with a null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
        viewFiltrate = Utils.findRequiredView(source, R.id.ll_filtrate, "field 'llFiltrate' and method 'onClick'");
        target.llFiltrate = Utils.castView(viewFiltrate, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
        // The debounced listener ignores further clicks until it re-enables on a later main-thread
        // pass, so a quick double tap does not run onClick twice.
        viewFiltrate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.rlSecondCate = Utils.findRequiredViewAsType(source, R.id.rl_secondCate, "field 'rlSecondCate'", RecyclerView.class);
        viewSales = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
        viewSales.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.ivPriceSort = null;
        target.llFiltrate = null;
        target.ivFilter = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.errorPage = null;
        target.rlSecondCate = null;

        // Removing the listeners drops their references to target, so the fragment is not kept
        // reachable through its old views.
        viewFiltrate.setOnClickListener(null);
        viewFiltrate = null;
        viewSales.setOnClickListener(null);
        viewSales = null;

        this.target = null;
    }
}
