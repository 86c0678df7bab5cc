/*
 * Declares the contract between the order detail screen and its presenter. The presenter loads one
 * order, derives shipping-type and detail rows from it, and runs cancel, confirm, delay-receipt,
 * draw and phone actions. The view receives the order, its action buttons, draw data, weight
 * notices, errors and outcome callbacks. OrderDetailPresenterImpl implements the presenter side.
 */
package com.dorsarex.xiaomai.ui.myorder;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.MyOrderShippingTypeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.model.data.entity.StoreGoodsListBean;

import java.util.List;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView {

        void showOrderInfo(OrderInfoBean bean);

        void showOrderActions(OrderInfoBean bean);

        void showOrderDraw(ShareRedBagBean bean);

        void showWeightNotice(String title, List<String> content);

        void showError(String code, String msg);

        void onBuySuccess();

        void onFavoriteChanged();

        void showActionSuccess(String status, String msg);

        void onUnfavoriteChanged();

        void onRefreshRequired();

    }

    interface OrderDetailPresenter extends Presenter {
        /**
         * In OrderDetailPresenterImpl, cache decides whether showOrderActions is also called after
         * a successful load.
         */
        void loadOrderDetail(String orderId, String storeId, boolean cache);

        List<MyOrderShippingTypeBean> buildShippingTypes(List<StoreGoodsListBean> goodList);

        List<OrderDetailInfoBean> getOrderDetails();

        /**
         * buildOrderDetails fills the list that getOrderDetails returns, so it has to run before
         * that list is read.
         */
        void buildOrderDetails(OrderInfoBean bean);

        void showWeightNotice();

        void cancelOrderRequest(String orderId, String storeOrderId, boolean isApproval);

        void handleOrderAction(OrderInfoBean bean, String action);

        void dialPhone(String phone);

        boolean hasShippingCompany(OrderInfoBean bean);

        boolean isCancelableStatus(List<Integer> orderStatus);

        void cancelOrder(int reason, String orderId, String storeOrderId, String lable, String remark);

        boolean isPendingDelivery(OrderInfoBean bean);

        void delayReceive();

        void confirmGoods(String orderId, String storeOrderId);

        void showOrderDraw(String orderId);

    }
}
