/*
 * Declares the view and presenter roles for a paged coupon list screen: the presenter loads
 * current and overdue coupons, claims a coupon by template id and slices lists into pages, while
 * the view receives pages, errors and the claim result.
 */
package com.dorsarex.xiaomai.ui.mine.coupons;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;

import java.util.List;

public interface CouponListContract {
    interface View2 extends BaseView {
        /**
         * In CouponListPresenter, isMyRequest is true only when the loaded page number is 1.
         */
        void showPage(List<CouponBean> coupons, boolean isMyRequest);

        void showCoupons(List<CouponBean> coupons);

        void showPageError(String errcode, String message, boolean isMyRequest);

        void showError(String errcode, String message);

        void showOverdueError(String errCode, String message);

        void onReceiveSuccess();
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadPage(int page);

        void loadOverdue(int page);

        void receiveCoupon(String templateId);

        /**
         * Returns null when the requested page holds nothing.
         */
        List<CouponBean> paginate(int page, List<CouponBean> coupons);
    }
}
