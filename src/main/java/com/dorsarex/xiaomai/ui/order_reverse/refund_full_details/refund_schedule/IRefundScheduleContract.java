package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_schedule;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;

/**
 * The refund progress page (RefundScheduleFragment) and its presenter.
 */
public interface IRefundScheduleContract {

    interface IRefundScheduleView extends BaseView {

        /** The refund application was withdrawn. */
        void onRefundCancelled();
    }

    interface IRefundSchedulePresenter extends Presenter {

        /** Withdraws the refund application refundId of the member userName. */
        void cancelRefund(String userName, String refundId, boolean isOverseas);

        /**
         * Whether the buyer bears the return freight of a picked-up refund for this reason: the
         * seven-day no-reason returns.
         */
        boolean isPickupReason(int reason);
    }
}
