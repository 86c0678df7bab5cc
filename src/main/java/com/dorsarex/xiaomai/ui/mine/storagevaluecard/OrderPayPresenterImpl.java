/*
 * Presents an order payment screen using OrderModel and MyOrderManager. Each network call shows
 * the loading view, then hides it and either updates the view or toasts the error message. The
 * request-payment and cancel actions reload the order info on success so the screen shows the new
 * state. Payment itself is handed to MyOrderManager, and an EventBus subscription for pay success
 * jumps to the order list. The subscription is registered in the constructor and removed in
 * destroy(), so each instance must be destroyed.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import android.content.Intent;
import android.net.Uri;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.OrderDrawBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.network.callback.HttpCallback;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.OrderPayContract.OrderPayPresenter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.OrderPayContract.OrderPayView;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderManager;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayPresenterImpl implements OrderPayPresenter {

    private OrderPayView view;
    private OrderModel orderModel;

    public OrderPayPresenterImpl(OrderPayView view) {
        this.view = view;
        orderModel = new OrderModel();
        // Registered at construction so PAY_SUCCEED events reach onEvent; EventBus holds the
        // subscriber until destroy() unregisters it, which keeps this presenter and its view
        // reachable until then.
        EventBus.getDefault().register(this);

    }

    @Override
    public void loadOrderInfo(final String orderManageId, final String orderStoreId, boolean isFreshOrder) {
        view.showLoadingView(true);
        orderModel.getOrderInfo(orderManageId, orderStoreId, new HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean response) {
                view.showLoadingView(false);
                view.showOrderInfo(response);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void requestPayment(final String orderManageId, final String orderStoreId, boolean isFreshOrder) {
        view.showLoadingView(true);
        // Sends the model's cancelOrder call with isFreshOrder, toasts the returned string, then
        // reloads the order info.
        orderModel.cancelOrder(orderManageId, orderStoreId, isFreshOrder, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.showLoadingView(false);
                view.showToast(response);
                // The reload shows the loading view again and hides it when the order info
                // arrives.
                loadOrderInfo(orderManageId, orderStoreId, true);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void payOrder(OrderInfoBean orderInfo) {
        String orderId = orderInfo.getOrderId();
        // The pay amount is turned into a string, multiplied by "100" with NumberUtils and
        // converted to int, so an amount of "12.34" is passed on as 1234.
        int payPrice = NumberUtils.toInt(NumberUtils.multiply(orderInfo.getPayAmountStr() + "", "100"));
        // Only the first store-goods entry's store type is read, so the list must not be empty; a
        // TYPE_INNER_B2C store marks the order as a card order.
        boolean isCardOrder = orderInfo.getStoreGoodsList().get(0).getStoreType() == StoreBean.TYPE_INNER_B2C;
        MyOrderManager.MANAGER.payOrder(view.getContext(), orderId, payPrice, orderInfo.getPayTimeLeft(), isCardOrder);
    }

    @Override
    public void cancelOrder(final String orderManageId, final String orderStoreId) {
        view.showLoadingView(true);
        // Goes through the model's confirmOrder; on success the loading view is not hidden here
        // because loadOrderInfo shows it again and hides it when its own response comes back.
        orderModel.confirmOrder(orderManageId, orderStoreId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.showToast(response);
                loadOrderInfo(orderManageId, orderStoreId, true);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }


    /**
     * EventBus delivers this on the main thread, where starting an activity and finishing the view
     * belong. Only PAY_SUCCEED is handled: it opens the order list with the ALL status and closes
     * this screen. Every other event type passes through the switch with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        switch (eventMsg.type) {
            case PAY_SUCCEED:
                MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true);
                view.finish();
                break;
        }
    }

    @Override
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    @Override
    public void drawShareRedBag(String orderId) {
        view.showLoadingView(true);
        // Only the order id is set on the draw request.
        OrderDrawBean orderDrawBean = new OrderDrawBean();
        orderDrawBean.setOrderId(orderId);
        MyOrderManager.MANAGER.orderDrawDialog(orderDrawBean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess(ShareRedBagBean response) {
                view.showLoadingView(false);
                view.showShareRedBag(response);

            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);

            }
        });
    }

    @Override
    public void destroy() {
        // Undoes the registration made in the constructor, then disposes the model.
        EventBus.getDefault().unregister(this);
        orderModel.dispose();
    }
}
