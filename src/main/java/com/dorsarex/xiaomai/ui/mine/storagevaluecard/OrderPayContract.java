/*
 * Declares the view and presenter pair for an order payment screen. The presenter loads order
 * info, pays, cancels, requests payment, dials a phone number and draws a share red bag. It
 * reports back through showOrderInfo, showShareRedBag and the base view methods.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;

public interface OrderPayContract {

    public interface OrderPayView extends BaseView {

        void showOrderInfo(OrderInfoBean orderInfo);

        void showShareRedBag(ShareRedBagBean shareRedBagBean);
    }

    public interface OrderPayPresenter extends Presenter {

        void loadOrderInfo(String orderManageId, String orderStoreId, boolean isFreshOrder);

        void payOrder(OrderInfoBean orderInfo);

        void cancelOrder(String orderManageId, String orderStoreId);

        void callPhone(String phone);

        void drawShareRedBag(String orderId);

        void requestPayment(String orderManageId, String orderStoreId, boolean isFreshOrder);
    }
}
