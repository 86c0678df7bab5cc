/*
 * Connects New_MyCardPackageFragment's @BindView fields to views in the inflated layout. Each
 * field is found by its id in the source view and cast to its declared type, and a missing or
 * wrongly typed view fails with the quoted field description. The rl_bind_card view also gets a
 * DebouncingOnClickListener that forwards clicks to the fragment's OnClick. unbind reverses all of
 * this and may be called only once.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;

public class New_MyCardPackageFragment_ViewBinding<T extends New_MyCardPackageFragment> implements Unbinder {
    /**
     * Holds the fragment while bound; unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * Keeps the clickable rl_bind_card view so that unbind can detach its listener after the
     * fragment field has been cleared.
     */
    private View view2131297390;

    @UiThread
    public New_MyCardPackageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        target.tvExchangeBtn = Utils.findRequiredViewAsType(source, R.id.tv_exchange_btn, "field 'tvExchangeBtn'", TextView.class);
        // findRequiredView plus castView is used, rather than the typed lookup, because the same
        // view is needed both as the field and as the click target.
        view2131297390 = Utils.findRequiredView(source, R.id.rl_bind_card, "field 'rlBindCard' and method 'OnClick'");
        target.rlBindCard = Utils.castView(view2131297390, R.id.rl_bind_card, "field 'rlBindCard'", RelativeLayout.class);
        ((View) view2131297390).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.rvCardPackageCanUse = Utils.findRequiredViewAsType(source, R.id.rv_card_package_can_use, "field 'rvCardPackageCanUse'", RecyclerView.class);
        target.errorPageCardPackageCanUse = Utils.findRequiredViewAsType(source, R.id.error_page_card_package_can_use, "field 'errorPageCardPackageCanUse'", TextView.class);
        target.tvTipsBottom = Utils.findRequiredViewAsType(source, R.id.tv_tips_bottom, "field 'tvTipsBottom'", TextView.class);
        target.rlBottomTips = Utils.findRequiredViewAsType(source, R.id.rl_bottom_tips, "field 'rlBottomTips'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.pageOne = Utils.findRequiredViewAsType(source, R.id.pageOne, "field 'pageOne'", NestedScrollView.class);
        target.tvTipsHead = Utils.findRequiredViewAsType(source, R.id.tv_tips_head, "field 'tvTipsHead'", TextView.class);
        target.rlHeadTips = Utils.findRequiredViewAsType(source, R.id.rl_head_tips, "field 'rlHeadTips'", RelativeLayout.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.rvCardPackageHistory = Utils.findRequiredViewAsType(source, R.id.rv_card_package_history, "field 'rvCardPackageHistory'", RecyclerView.class);
        target.errorCardPackageHistory = Utils.findRequiredViewAsType(source, R.id.error_card_package_history, "field 'errorCardPackageHistory'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.pageTwo = Utils.findRequiredViewAsType(source, R.id.pageTwo, "field 'pageTwo'", NestedScrollView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled so that the fragment holds no views after its view is
        // destroyed.
        target.ivLine = null;
        target.tvExchangeBtn = null;
        target.rlBindCard = null;
        target.rvCardPackageCanUse = null;
        target.errorPageCardPackageCanUse = null;
        target.tvTipsBottom = null;
        target.rlBottomTips = null;
        target.rlBottom = null;
        target.pageOne = null;
        target.tvTipsHead = null;
        target.rlHeadTips = null;
        target.rlHead = null;
        target.rvCardPackageHistory = null;
        target.errorCardPackageHistory = null;
        target.ll = null;
        target.pageTwo = null;
        target.clContent = null;

        ((View) view2131297390).setOnClickListener(null);
        // The listener is removed before the reference is dropped; otherwise the view would keep
        // calling into the fragment.
        view2131297390 = null;

        // Cleared last, so that the null check above only trips once every other reference has
        // been released.
        this.target = null;
    }
}
