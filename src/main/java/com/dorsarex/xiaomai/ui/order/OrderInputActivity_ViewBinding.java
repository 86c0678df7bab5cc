/*
 * Binds the views of an OrderInputActivity layout to the activity's fields, wires their click and
 * text-change callbacks, and undoes all of it in unbind. The constructor finds each view by
 * resource id under source and casts it to the field's type. Interactive views get a
 * DebouncingOnClickListener that forwards to target.onClick, or a TextWatcher that forwards to
 * target.onCheckIdCardTextChanged. Views that carry listeners are also kept in private fields so
 * that unbind can detach them. unbind nulls each bound target field, clears the listeners and
 * drops target, so it runs only once per binding.
 */
package com.dorsarex.xiaomai.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.AlwaysMarqueeTextView;
import com.dorsarex.xiaomai.internal.widget.ErrorPage;
import com.dorsarex.xiaomai.internal.widget.ListViewForScrollView;
import com.dorsarex.xiaomai.internal.widget.TitleBar;

/**
 * T allows a subclass of OrderInputActivity to use this binding. The fields are assigned directly
 * as target.x, so they must be visible from this package.
 */
public class OrderInputActivity_ViewBinding<T extends OrderInputActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; unbind treats null as already
     * unbound.
     */
    protected T target;
    /**
     * Each of these private fields keeps the raw view that received a listener. unbind nulls the
     * target's own fields first, so these references are the only way it can still reach the views
     * to remove their listeners.
     */
    private View llDeliveryTimeView;
    private View llCouponView;
    private View llOverlayCouponView;
    private View llCardView;
    private View llScoreView;
    private View llAddressView;
    /**
     * The exact watcher instance is kept because removeTextChangedListener removes by instance; a
     * new watcher would not match the one added in the constructor.
     */
    private TextWatcher idCardWatcher;
    private View etIdCardView;
    private View llStoragecardView;
    private View tvTaxfeeLabelView;
    private View tvSubmitView;
    private View ivAgreementView;
    private View tvAgreementView;
    private View llInvoiceView;
    private View ivTipsCloseView;
    private View llActuallyFeeView;

    @UiThread
    public OrderInputActivity_ViewBinding(final T target, View source) {
        // Stored so that unbind later clears the fields of this same object.
        this.target = target;

        // Scratch holder reused for each view that gets both a field and a listener.
        View view;
        // findRequiredViewAsType finds the view and checks it against the given class, so a wrong
        // widget type in the layout fails here with the field name rather than later in the
        // activity.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.llAddrContent = Utils.findRequiredViewAsType(source, R.id.ll_address_content, "field 'llAddrContent'", LinearLayout.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        target.tvIdCheckedTag = Utils.findRequiredViewAsType(source, R.id.tv_id_checked_tag, "field 'tvIdCheckedTag'", TextView.class);
        target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
        target.ivAddressRight = Utils.findRequiredViewAsType(source, R.id.iv_address_right, "field 'ivAddressRight'", ImageView.class);
        target.tvDeliveryTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_label, "field 'tvDeliveryTimeLabel'", TextView.class);
        target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.ivDeliveryTime = Utils.findRequiredViewAsType(source, R.id.iv_delivery_time, "field 'ivDeliveryTime'", ImageView.class);
        // Views bound to both a field and a method are found once as a plain View. Each is cast
        // for the field, kept in a private field, and then given a listener. The same four steps
        // repeat for each clickable row below.
        view = Utils.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime' and method 'onClick'");
        // castView turns a failed cast into an error naming the field instead of a bare
        // ClassCastException.
        target.llDeliveryTime = Utils.castView(view, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
        llDeliveryTimeView = view;
        // The debouncing listener ignores repeated clicks in quick succession. doClick passes on
        // the tapped view, and since every row shares target.onClick, that method has to branch on
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewForScrollView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        // Coupon row: the whole LinearLayout is the tap target, while tvCoupon and ivCoupon above
        // are bound for display only.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        llCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOverlayCoupon = Utils.findRequiredViewAsType(source, R.id.tv_overlay_coupon, "field 'tvOverlayCoupon'", TextView.class);
        target.ivOverlayCoupon = Utils.findRequiredViewAsType(source, R.id.iv_overlay_coupon, "field 'ivOverlayCoupon'", ImageView.class);
        // The overlay coupon row follows the same pattern and has its own id, so onClick can tell
        // it apart from ll_coupon.
        view = Utils.findRequiredView(source, R.id.ll_overlay_coupon, "field 'llOverlayCoupon' and method 'onClick'");
        target.llOverlayCoupon = Utils.castView(view, R.id.ll_overlay_coupon, "field 'llOverlayCoupon'", LinearLayout.class);
        llOverlayCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View, so no type check applies to couponGap.
        target.couponGapView = Utils.findRequiredView(source, R.id.couponGap, "field 'couponGapView'");
        // The card and score rows are clickable containers; their select and divider images are
        // bound separately as fields only.
        view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
        target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        llCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCardSelect = Utils.findRequiredViewAsType(source, R.id.iv_card_select, "field 'ivCardSelect'", ImageView.class);
        target.ivCardDivider = Utils.findRequiredViewAsType(source, R.id.iv_card_divider, "field 'ivCardDivider'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onClick'");
        target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
        llScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivScoreSelect = Utils.findRequiredViewAsType(source, R.id.iv_score_select, "field 'ivScoreSelect'", ImageView.class);
        target.ivScoreDivider = Utils.findRequiredViewAsType(source, R.id.iv_score_divider, "field 'ivScoreDivider'", ImageView.class);
        // These money FrameLayouts and TextViews are bound as fields only, with no listener, so
        // unbind only has to null them.
        target.flPromotionMoney = Utils.findRequiredViewAsType(source, R.id.fl_promotion_money, "field 'flPromotionMoney'", FrameLayout.class);
        target.tvMoneyPromotion = Utils.findRequiredViewAsType(source, R.id.tv_money_promotion, "field 'tvMoneyPromotion'", TextView.class);
        target.flCouponMoney = Utils.findRequiredViewAsType(source, R.id.fl_coupon_money, "field 'flCouponMoney'", FrameLayout.class);
        target.tvMoneyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_money_coupon, "field 'tvMoneyCoupon'", TextView.class);
        target.flOverlayCouponMoney = Utils.findRequiredViewAsType(source, R.id.fl_overlay_coupon_money, "field 'flOverlayCouponMoney'", FrameLayout.class);
        target.tvOverlayMoneyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_overlay_money_coupon, "field 'tvOverlayMoneyCoupon'", TextView.class);
        target.flStoragecardMoney = Utils.findRequiredViewAsType(source, R.id.fl_storagecard_money, "field 'flStoragecardMoney'", FrameLayout.class);
        target.tvStoragecardMoney = Utils.findRequiredViewAsType(source, R.id.tv_storagecard_money, "field 'tvStoragecardMoney'", TextView.class);
        target.tvMoneyCard = Utils.findRequiredViewAsType(source, R.id.tv_money_card, "field 'tvMoneyCard'", TextView.class);
        target.tvMoneyScore = Utils.findRequiredViewAsType(source, R.id.tv_money_score, "field 'tvMoneyScore'", TextView.class);
        target.tvMoneyPacking = Utils.findRequiredViewAsType(source, R.id.tv_money_packing, "field 'tvMoneyPacking'", TextView.class);
        // The field name and the id are spelled differently; the binding goes by
        // R.id.tv_money_freight, so renaming the field means editing this line and its nulling in
        // unbind.
        target.tvMoenyFreight = Utils.findRequiredViewAsType(source, R.id.tv_money_freight, "field 'tvMoenyFreight'", TextView.class);
        target.tvProFreight = Utils.findRequiredViewAsType(source, R.id.tv_pro_freight, "field 'tvProFreight'", TextView.class);
        target.tvMoneyProd = Utils.findRequiredViewAsType(source, R.id.tv_money_prod, "field 'tvMoneyProd'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvScoreMoney = Utils.findRequiredViewAsType(source, R.id.tv_score_money, "field 'tvScoreMoney'", TextView.class);
        target.tvActuallyFee = Utils.findRequiredViewAsType(source, R.id.tv_actually_fee, "field 'tvActuallyFee'", TextView.class);
        target.tvPromotionAdd = Utils.findRequiredViewAsType(source, R.id.tv_promotion_add, "field 'tvPromotionAdd'", TextView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.flValueCard = Utils.findRequiredViewAsType(source, R.id.fl_value_card, "field 'flValueCard'", FrameLayout.class);
        target.flScoreUsed = Utils.findRequiredViewAsType(source, R.id.fl_score_used, "field 'flScoreUsed'", FrameLayout.class);
        target.flFreight = Utils.findRequiredViewAsType(source, R.id.fl_freight, "field 'flFreight'", FrameLayout.class);
        target.flProFreight = Utils.findRequiredViewAsType(source, R.id.fl_pro_freight, "field 'flProFreight'", FrameLayout.class);
        target.flMoneyPacking = Utils.findRequiredViewAsType(source, R.id.fl_money_packing, "field 'flMoneyPacking'", FrameLayout.class);
        // The address row forwards taps to onClick, while the address text views bound earlier are
        // display-only.
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ID-card field gets a text watcher instead of a click listener. Only onTextChanged
        // forwards, passing Android's (text, start, before, count), so the target sees every edit
        // while the text is changing.
        view = Utils.findRequiredView(source, R.id.et_id_card, "field 'etIdCard' and method 'onCheckIdCardTextChanged'");
        target.etIdCard = Utils.castView(view, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        etIdCardView = view;
        // Kept in a field so that unbind can remove this same instance from the ID-card view.
        idCardWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCheckIdCardTextChanged(p0, p1, p2, p3);
            }

            // The before and after callbacks are left empty, so onCheckIdCardTextChanged is the
            // only hook the target gets.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(idCardWatcher);
        target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
        target.tvCheckIdSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_id_submit, "field 'tvCheckIdSubmit'", TextView.class);
        target.viewIdCheckDivider = Utils.findRequiredView(source, R.id.view_id_check_divider, "field 'viewIdCheckDivider'");
        target.tvIdCardTips = Utils.findRequiredViewAsType(source, R.id.tv_id_card_tips, "field 'tvIdCardTips'", TextView.class);
        target.tvStoragecard = Utils.findRequiredViewAsType(source, R.id.tv_storagecard, "field 'tvStoragecard'", TextView.class);
        // The storage-card row follows the same click pattern and is listed in the same order in
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_storagecard, "field 'llStoragecard' and method 'onClick'");
        target.llStoragecard = Utils.castView(view, R.id.ll_storagecard, "field 'llStoragecard'", LinearLayout.class);
        llStoragecardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tax-fee label itself is clickable; the tvTaxFee amount and its flTaxFee container
        // below are not.
        view = Utils.findRequiredView(source, R.id.tv_taxfee_label, "field 'tvTaxfeeLabel' and method 'onClick'");
        target.tvTaxfeeLabel = Utils.castView(view, R.id.tv_taxfee_label, "field 'tvTaxfeeLabel'", TextView.class);
        tvTaxfeeLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTaxFee = Utils.findRequiredViewAsType(source, R.id.tv_taxFee, "field 'tvTaxFee'", TextView.class);
        target.flTaxFee = Utils.findRequiredViewAsType(source, R.id.fl_taxFee, "field 'flTaxFee'", FrameLayout.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        // The submit button goes through the same shared onClick and debounce, so a fast double
        // tap reaches onClick only once.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AlwaysMarqueeTextView.class);
        target.llTopTips = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'llTopTips'", LinearLayout.class);
        // The agreement icon and the agreement text each forward to onClick with their own id, so
        // both can be handled, together or apart, by the target.
        view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onClick'");
        target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
        ivAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flAgreement = Utils.findRequiredViewAsType(source, R.id.fl_agreement, "field 'flAgreement'", FrameLayout.class);
        target.tvTopFreightTips = Utils.findRequiredViewAsType(source, R.id.tv_top_freight_tips, "field 'tvTopFreightTips'", AlwaysMarqueeTextView.class);
        target.tvTopPromptDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_prompt_desc, "field 'tvTopPromptDesc'", TextView.class);
        target.llTopFreightTips = Utils.findRequiredViewAsType(source, R.id.ll_top_freight_tips, "field 'llTopFreightTips'", LinearLayout.class);
        // The invoice row is bound from ll_invoice_view, while its label and arrow use
        // tv_o2o_invoice and iv_o2o_invoice_arrow; the code links them only through these ids.
        view = Utils.findRequiredView(source, R.id.ll_invoice_view, "field 'llInvoice' and method 'onClick'");
        target.llInvoice = Utils.castView(view, R.id.ll_invoice_view, "field 'llInvoice'", LinearLayout.class);
        llInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_o2o_invoice, "field 'tvInvoice'", TextView.class);
        target.ivInvoiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_o2o_invoice_arrow, "field 'ivInvoiceArrow'", ImageView.class);
        target.tvRealPayHead = Utils.findRequiredViewAsType(source, R.id.real_pay_head, "field 'tvRealPayHead'", TextView.class);
        target.tvMemberPromotion = Utils.findRequiredViewAsType(source, R.id.tv_member_promotion, "field 'tvMemberPromotion'", TextView.class);
        target.flMemberMoney = Utils.findRequiredViewAsType(source, R.id.fl_member_money, "field 'flMemberMoney'", FrameLayout.class);
        target.tvDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.tv_discount_promotion, "field 'tvDiscountPromotion'", TextView.class);
        target.flDiscountMoney = Utils.findRequiredViewAsType(source, R.id.fl_discount_money, "field 'flDiscountMoney'", FrameLayout.class);
        // iv_tips_close and ll_actually_fee bind a method but no target field, so the private
        // field is their only reference and the only way to clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_tips_close, "method 'onClick'");
        ivTipsCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same method-only binding as the tips close button; the target never sees this view
        // except as the argument to onClick.
        view = Utils.findRequiredView(source, R.id.ll_actually_fee, "method 'onClick'");
        llActuallyFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the nulling below work on one reference; this.target
        // itself is cleared only at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears every field the constructor set so the activity holds no view references after
        // unbinding. A field added to the constructor needs a matching line here.
        target.titleBar = null;
        target.llAddrContent = null;
        target.tvAddressTitle = null;
        target.tvIdCheckedTag = null;
        target.tvAddressDetails = null;
        target.ivAddressRight = null;
        target.tvDeliveryTimeLabel = null;
        target.ivFlash = null;
        target.tvDeliveryTime = null;
        target.ivDeliveryTime = null;
        target.llDeliveryTime = null;
        target.lvList = null;
        target.tvCoupon = null;
        target.ivCoupon = null;
        target.llCoupon = null;
        target.tvOverlayCoupon = null;
        target.ivOverlayCoupon = null;
        target.llOverlayCoupon = null;
        target.couponGapView = null;
        target.llCard = null;
        target.ivCardSelect = null;
        target.ivCardDivider = null;
        target.llScore = null;
        target.ivScoreSelect = null;
        target.ivScoreDivider = null;
        target.flPromotionMoney = null;
        target.tvMoneyPromotion = null;
        target.flCouponMoney = null;
        target.tvMoneyCoupon = null;
        target.flOverlayCouponMoney = null;
        target.tvOverlayMoneyCoupon = null;
        target.flStoragecardMoney = null;
        target.tvStoragecardMoney = null;
        target.tvMoneyCard = null;
        target.tvMoneyScore = null;
        target.tvMoneyPacking = null;
        target.tvMoenyFreight = null;
        target.tvProFreight = null;
        target.tvMoneyProd = null;
        target.tvCard = null;
        target.tvScore = null;
        target.tvScoreMoney = null;
        target.tvActuallyFee = null;
        target.tvPromotionAdd = null;
        target.errorPage = null;
        target.flValueCard = null;
        target.flScoreUsed = null;
        target.flFreight = null;
        target.flProFreight = null;
        target.flMoneyPacking = null;
        target.llAddress = null;
        target.etIdCard = null;
        target.llIdCard = null;
        target.tvCheckIdSubmit = null;
        target.viewIdCheckDivider = null;
        target.tvIdCardTips = null;
        target.tvStoragecard = null;
        target.llStoragecard = null;
        target.tvTaxfeeLabel = null;
        target.tvTaxFee = null;
        target.flTaxFee = null;
        target.svContent = null;
        target.tvSubmit = null;
        target.tvTips = null;
        target.llTopTips = null;
        target.ivAgreement = null;
        target.tvAgreement = null;
        target.flAgreement = null;
        target.tvTopFreightTips = null;
        target.tvTopPromptDesc = null;
        target.llTopFreightTips = null;
        target.llInvoice = null;
        target.tvInvoice = null;
        target.ivInvoiceArrow = null;
        target.tvRealPayHead = null;
        target.tvMemberPromotion = null;
        target.flMemberMoney = null;
        target.tvDiscountPromotion = null;
        target.flDiscountMoney = null;

        // Listeners are removed through the private view references because the target fields are
        // already null. Clearing each listener drops the anonymous object that captured target.
        llDeliveryTimeView.setOnClickListener(null);
        llDeliveryTimeView = null;
        llCouponView.setOnClickListener(null);
        llCouponView = null;
        llOverlayCouponView.setOnClickListener(null);
        llOverlayCouponView = null;
        llCardView.setOnClickListener(null);
        llCardView = null;
        llScoreView.setOnClickListener(null);
        llScoreView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        ((TextView) etIdCardView).removeTextChangedListener(idCardWatcher);
        // The watcher was detached from the ID-card view on the line above, so the watcher and its
        // view reference can now be dropped without leaving it attached.
        idCardWatcher = null;
        etIdCardView = null;
        // The remaining clickable views are cleared in the same order they were bound, each one's
        // listener before its reference.
        llStoragecardView.setOnClickListener(null);
        llStoragecardView = null;
        tvTaxfeeLabelView.setOnClickListener(null);
        tvTaxfeeLabelView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        ivAgreementView.setOnClickListener(null);
        ivAgreementView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        llInvoiceView.setOnClickListener(null);
        llInvoiceView = null;
        // Both method-only views need explicit clearing here, because no target field was ever set
        // for them above.
        ivTipsCloseView.setOnClickListener(null);
        ivTipsCloseView = null;
        llActuallyFeeView.setOnClickListener(null);
        llActuallyFeeView = null;

        // Clearing target last marks the binding as spent, which the null check at the top of
        // unbind relies on.
        this.target = null;
    }
}
