package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.RefundInfoBean;
import com.dorsarex.xiaomai.model.data.entity.RefundResonBean;
import com.dorsarex.xiaomai.model.data.entity.ReturnInfoBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The refund information page of a refund application (return way, contacts, return address,
 * return freight, goods) and its presenter.
 */
public interface RefundInfoContract {

    interface View2 extends BaseView {

        /** The return logistics were saved. */
        void onSubmitSuccess();
    }

    interface Presenter {

        /** Drops the requests still running; called when the page goes away. */
        void cancelRequest();

        List<RefundInfoBean> buildRefundInfo(RefundDetailsBean refundDetailsBean);

        List<RefundInfoBean> buildReceiverInfo(RefundDetailsBean refundDetailsBean);

        List<RefundInfoBean> buildFreightInfo(RefundDetailsBean refundDetailsBean);

        ReturnInfoBody buildReturnInfoBody(int selectedPosition, String logisticsOddNumber, String returnFreight,
                                           RefundDetailsBean refundDetailsBean);

        void submitReturn(ReturnInfoBody bean);

        void loadRefundReasons();

        ArrayList<RefundResonBean> getRefundReasons();

        /** The label of a refund reason code. */
        String getRefundReasonText(int refundCode);

        List<OrderInfoGoodsListBean> buildGoodsList(List<RefundDetailsBean.DetailOutputListBean> data);
    }
}
