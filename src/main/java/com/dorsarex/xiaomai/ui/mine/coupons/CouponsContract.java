/*
 * Declares the roles for a single coupon detail screen: the presenter loads one coupon and
 * navigates when it is tapped, and the view shows that coupon or an error.
 */
package com.dorsarex.xiaomai.ui.mine.coupons;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;

public interface CouponsContract {
    interface View2 extends BaseView {
        void showCoupon(CouponBean coupon);

        void showError(String errcode, String message);
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        /**
         * Loads the coupon once per call.
         */
        void loadCoupon();

        /**
         * 点击之后跳转
         */
        void jumpToTarget();
    }
}
