/*
 * Declares the contract between the order list screen and its presenter. The view side receives
 * whole lists, extra pages, single updated or removed orders, empty-state flags, coupons, share
 * red bag data, messages and errors. The presenter side loads, pages, queries and refreshes orders
 * and runs order actions such as cancel and confirm goods. Results flow from presenter to view
 * through the view methods.
 */
package com.dorsarex.xiaomai.ui.myorder;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;

import java.util.List;

public interface MyOrderListContract {

    interface MyOrderListView extends BaseView {

        void showOrderList(List<MyOrderBean> orderList);

        void showMoreOrders(List<MyOrderBean> moreOrders);

        void showOrderUpdated(MyOrderBean updatedOrder);

        void showOrderRemoved(MyOrderBean removedOrder);

        void showEmptyState(boolean isShow, boolean showButton);

        void showShareRedBag(ShareRedBagBean redBag);

        void showMessage(String message);

        void showCoupons(List<CouponBean> couponList);

        void showError(String errorCode, String errorMsg, Throwable t);

        void onBuySuccess();

        void onFavoriteChanged();

        void onUnfavoriteChanged();

        void onRefreshRequired();

    }

    interface MyOrderListPresenter extends Presenter {
        /**
         * noPaging and showLoadingView are chosen per call, while loadMoreOrders takes no
         * arguments, so paging can only continue from state held inside the presenter.
         */
        void loadOrderList(int orderStatus, int shopId, int warehouseId, boolean isJDSelf, boolean noPaging, boolean showLoadingView);

        void reloadOrders(String orderNo, String shopId, boolean isJDSelf);

        ShareRedBagBean getShareRedBag();

        void queryOrders(String mobiles, boolean isJDSelf, int status);

        void drawShareBag(ShareRedBagBean shareRedBag);

        void loadMoreOrders();

        void replaceOrderItem(String orderNo, int actionClicked, MyOrderBean orderUpdated);

        void updateOrderStatus(String orderNo, int status);

        void refreshOrder(String orderNo);

        void cancelOrder(int isApproval, String orderNo, String storeOrderId, String paymentWay, String remark);

        void confirmGoods(String orderNo, String storeOrderId);

        void doOrderAction(MyOrderBean orderInfoBean, String action);

        boolean canCancelOrder(MyOrderBean myOrderBean);
    }
}
