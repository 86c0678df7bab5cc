/*
 * Loads one coupon's detail by its code id and template id, keeps it, and on tap opens the screen
 * that the coupon's forward type points to. The kept coupon is set only in the success callback of
 * loadCoupon, so jumpToTarget does nothing until a load has succeeded. Navigation starts
 * activities from the view's Context. The goods detail paths cast that Context to Activity.
 * destroy releases the CouponModel.
 */
package com.dorsarex.xiaomai.ui.mine.coupons;

import android.app.Activity;
import android.content.Intent;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.ui.goods.CouponsGoodsListActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;

public class CouponsPresenter implements CouponsContract.Presenter {
    private CouponsContract.View2 view;
    private CouponModel couponModel;
    /**
     * Null until loadCoupon succeeds, and replaced on each later success.
     */
    private CouponBean coupon;
    private int codeId;
    private int templateId;

    public CouponsPresenter(CouponsContract.View2 view, int codeId, int templateId) {
        this.view = view;
        this.codeId = codeId;
        this.templateId = templateId;
        this.couponModel = new CouponModel();
    }

    @Override
    public void loadCoupon() {
        view.showLoadingView(true);
        couponModel.getCouponDetail(codeId, templateId, new ResultCallback<CouponBean>() {

            @Override
            public void onSuccess(CouponBean result) {
                view.showLoadingView(false);
                // Stored before it is shown, so a tap right after display already sees it.
                coupon = result;
                view.showCoupon(coupon);
            }

            @Override
            public void onError(String errcode, String message, Throwable t) {
                view.showLoadingView(false);
                view.showError(errcode, message);
            }
        });
    }

    @Override
    public void jumpToTarget() {
        // Taps before the detail has loaded are ignored.
        if (coupon == null) return;
        // Forward types other than 1 to 5 fall through and do nothing.
        switch (coupon.getForwardType()) {
            case 1://TO_HOME
                New_MainActivity.start(view.getContext());
                // The home screen is started first and this screen is then closed, so Back does
                // not return to the coupon.
                view.finish();
                break;
            case 2://TO_GOODS_DETAIL
                long sid = coupon.getSingleGoods();
                // The cast throws ClassCastException if the view's Context is not an Activity. sid
                // + "" turns the goods id into the String the navigator takes.
                IntentNavigator.openGoodsDetailsTracked((Activity) view.getContext()
                        , sid + "", "", 0, DqgApplication.getShopId(view.getContext()),false);
                break;
            case 3://TO_GOODS_LIST
                Intent intent = new Intent(view.getContext(), CouponsGoodsListActivity.class);
                // CouponsGoodsListActivity reads the coupon through these two extra keys.
                intent.putExtra("coupon_code_id", coupon.getCodeId());
                intent.putExtra("coupon_template_id", coupon.getTemplateId());
                view.getContext().startActivity(intent);
                break;
            case 4://TO_H5_DETAIL
                // An empty forward URL falls back to the home screen, just like type 1.
                if (StringUtils2.isEmpty((CharSequence) coupon.getForwardUrl())) {
                    New_MainActivity.start(view.getContext());
                    view.finish();
                } else WebActivity.start(view.getContext(), "", coupon.getForwardUrl());
                break;
            case 5://TO_BOOKING
                long sid1 = coupon.getSingleGoods();
                // The same call as type 2, except that the fourth argument is 380 instead of 0.
                IntentNavigator.openGoodsDetailsTracked((Activity) view.getContext()
                        , sid1 + "", "", 380, DqgApplication.getShopId(view.getContext()),false);
                break;
        }
    }

    @Override
    public void destroy() {
        couponModel.dispose();
    }
}
