package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_schedule;

import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;

/**
 * Withdraws a refund application through the after-sale service.
 */
public class RefundSchedulePresenter implements IRefundScheduleContract.IRefundSchedulePresenter {

    private final IRefundScheduleContract.IRefundScheduleView view;
    private final OrderRepository repository = new OrderRepository();

    public RefundSchedulePresenter(IRefundScheduleContract.IRefundScheduleView view) {
        this.view = view;
    }

    /**
     * Online and cross-border refunds are withdrawn through the same service call; isOverseas
     * only tells them apart for the caller.
     */
    @Override
    public void cancelRefund(String userName, String refundId, boolean isOverseas) {
        view.showLoadingView(true);
        repository.cancelRefund(userName, refundId, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                view.showLoadingView(false);
                if (data == null || data) {
                    view.showToast("已撤销退款申请");
                    view.onRefundCancelled();
                } else {
                    view.showToast("撤销失败");
                }
            }

            @Override
            public void onError(String httpCode, String errorCode, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorCode);
            }
        });
    }

    @Override
    public boolean isPickupReason(int reason) {
        return OrderConfig.is7Reason(reason);
    }

    @Override
    public void destroy() {
        repository.dispose();
    }
}
