/*
 * Drives the order list screen: it loads pages of orders through MANAGER's order model, routes
 * each per-order button action to payment, refund, logistics, group or detail screens, and runs
 * the cancel, confirm and delayed-receipt requests, whose success asks the view to refresh.
 * doOrderAction must run before any listener callback, because it sets currentOrder, which the
 * callbacks read. After a list load, a red bag stored by queryOrders or coupons stored by
 * updateOrderStatus are shown once and then cleared. The constructor registers the presenter on
 * the default EventBus, so destroy() must be called to unregister it and dispose the models.
 */
package com.dorsarex.xiaomai.ui.myorder;

import static com.dorsarex.xiaomai.ui.myorder.MyOrderManager.MANAGER;

import android.content.Intent;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CancleOrderSucessBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.model.data.entity.OnlyMessageBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDrawBean;
import com.dorsarex.xiaomai.model.data.entity.RequestCancelOrderBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.network.callback.HttpCallback;
import com.dorsarex.xiaomai.ui.mine.scorestore.ScoreOrderInfoActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardOrderInfoActivity;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderPresenter implements MyOrderListContract.MyOrderListPresenter {


    private MyOrderListContract.MyOrderListView view;
    private OrderRepository orderService;
    private CouponModel couponService;
    /**
     * Set only by doOrderAction and null until then; payOrder, loadMoreOrders and most listener
     * callbacks dereference it, so they need an action to have been dispatched first.
     */
    private MyOrderBean currentOrder;
    private MyOrderManager.OrderStatusListener orderActionListener;
    /**
     * Red bag held from a successful queryOrders until a list load or a non-query draw shows it;
     * it is set back to null once shown.
     */
    private ShareRedBagBean shareRedBag;
    /**
     * Coupons stored by a successful updateOrderStatus fetch; showCoupons displays them once after
     * the next list load and then sets this to null.
     */
    private List<CouponBean> coupons;

    public MyOrderPresenter(MyOrderListContract.MyOrderListView view) {
        this.view = view;
        this.orderService = new OrderRepository();
        this.couponService = new CouponModel();
        // Paired with the unregister call in destroy(); while registered, the default bus keeps a
        // reference to this presenter.
        EventBus.getDefault().register(this);
        orderActionListener = new MyOrderManager.OrderStatusListener() {
            @Override
            public void onCancelOrder() {
                // An order with isB2C 0 and beforeJD2CancelFlag 1 goes through the refund flow
                // instead of being removed from the list directly.
                if (currentOrder.getIsB2C() == 0 && currentOrder.getBeforeJD2CancelFlag() == 1) {
                    onApplyRefund();
                } else {
                    view.showOrderRemoved(currentOrder);
                }
            }
            @Override
            public void onPayNow() { //去付款
                payOrder();
            }
            @Override
            public void onUploadIdCard() {
                // These casts require the view to be an activity of the cast type; any other view
                // throws ClassCastException.
                MANAGER.UploadIDCard((BaseActivity) view, currentOrder.getCustomsDocId());
            }
            @Override
            public void onEvaluate() {//去评价
                MANAGER.goOrderCommentDetail((BaseActivity) view, currentOrder.getOrderId(), currentOrder.getOrderStoreId(), currentOrder.getStoreId(), currentOrder.getTaskType(), currentOrder.getTaskID(), currentOrder.getIsEvaluate(), currentOrder.getIsB2C());
            }

            @Override
            public void onContactService() {//联系客服
                // The service phone is only passed to refreshOrder, which shows it as a message on
                // the view.
                refreshOrder(currentOrder.getServicePhone());
            }

            @Override
            public void onConfirmGoods() {
                view.showOrderUpdated(currentOrder);
            }

            @Override
            public void onCheckLogistics() {//查看物流
                // A null or empty region list gives a toast; otherwise deliverType 0 opens the
                // single-package view with the first region id turned into a string, and any other
                // type opens the package list.
                if (null == currentOrder.getDeliverRegionIdList() || currentOrder.getDeliverRegionIdList().size() == 0) {
                    view.showToast("当前订单没有物流信息");
                } else {
                    if (currentOrder.getDeliverType() == 0) {
                        IntentNavigator.openLogisticsInformation((BaseMvpActivity) view, currentOrder.getOrderStoreId(), currentOrder.getDeliverRegionIdList().get(0) + "", currentOrder.getDeveliyNo());
                    } else {
                        IntentNavigator.openLogisticsInforList((BaseMvpActivity) view, currentOrder.getOrderStoreId());
                    }

                }

            }

            @Override
            public void onGroupInvite() {
                // onGroupInvite and onGroupDetailWithCard open the O2O joint screen, while
                // onGroupInviteWithCard and onGroupDetail open the group screen, all with the same
                // group and order ids.
                IntentNavigator.openFormO2OJoint((BaseMvpActivity) view, currentOrder.getGroupId(), currentOrder.getOrderId());
            }

            @Override
            public void onGroupInviteWithCard() {
                IntentNavigator.openFormGroup((BaseMvpActivity) view, currentOrder.getGroupId(), currentOrder.getOrderId());
            }

            @Override
            public void onGroupDetail() {
                IntentNavigator.openFormGroup((BaseMvpActivity) view, currentOrder.getGroupId(), currentOrder.getOrderId());
            }

            @Override
            public void onGroupDetailWithCard() {
                IntentNavigator.openFormO2OJoint((BaseMvpActivity) view, currentOrder.getGroupId(), currentOrder.getOrderId());
            }

            @Override
            public void onOrderCheck() {//对账
                MANAGER.goCheck((BaseMvpActivity) view);
            }

            @Override
            public void onApplyRefund() {//退款、退货
                RequestCancelOrderBean cancelBean = new RequestCancelOrderBean();
                cancelBean.setOrderId(currentOrder.getOrderId());
                cancelBean.setOrderStoreId(currentOrder.getOrderStoreId());
                cancelBean.setOrderStatus(currentOrder.getOrderStatus());
                cancelBean.setUserName(currentOrder.getAddrName());
                cancelBean.setUserPhone(currentOrder.getAddrMobile());
                cancelBean.setOfflineOrderType(currentOrder.getOfflineOrderType());
                // Approval is true only when addrStete equals 1020; the request type is always set
                // to 1011.
                cancelBean.setApproval(currentOrder.getAddrStete() == 1020);
                cancelBean.setType(1011);
                IntentNavigator.openCancelOrder((BaseMvpActivity) view, cancelBean);
            }

            @Override
            public void onDelayReceive() {
                view.onBuySuccess();
            }

            @Override
            public void onGrabRedBag() {//抢红包
                // isQuery is false here, so on success the drawn red bag is shown at once instead
                // of reloading the list.
                queryOrders(currentOrder.getOrderId(), false, currentOrder.getOrderStatus());
            }

            @Override
            public void onViewOrder() {//查看订单
                // Passes a null task type and task id 0, which replaceOrderItem also writes back
                // onto the order.
                replaceOrderItem(null, 0, currentOrder);
            }

            @Override
            public void onViewCard() {//查看卡券
                MANAGER.seeCardDetail(view, currentOrder.getOrderStoreId());
            }
        };

    }

    @Override
    public void destroy() {
        // Releases both models and the manager and unregisters from the bus; the presenter should
        // not be used after this.
        couponService.dispose();
        MANAGER.destroy();
        EventBus.getDefault().unregister(this);
        orderService.dispose();
    }

    @Override
    public void refreshOrder(String message) {
        view.showMessage(message);
    }

    @Override
    public void loadOrderList(int offSet, int orderStatus, int limit, boolean isRefresh, boolean isLoadMore, boolean showLoading) {
        if (showLoading) {
            view.showLoadingView(true);
        }
        MANAGER.getOrderModel().getMyOrders(orderStatus, offSet, limit, new ResultCallback<List<MyOrderBean>>() {
            @Override
            public void onSuccess(List<MyOrderBean> data) {
                if (null != data && data.size() != 0) {
                    // The threshold is fixed at 10 and does not depend on limit. A page of 1 to 9
                    // orders passes false as the second flag, while 10 or more passes true. A null
                    // or empty result is handled like a short page.
                    if (data.size() < 10) {
                        view.showEmptyState(true, false);
                    } else {
                        view.showEmptyState(true, true);
                    }

                } else {
                    view.showEmptyState(true, false);
                }
                if (isRefresh) {
                    view.onUnfavoriteChanged();
                }
                // isLoadMore appends the page, otherwise the list is replaced; a null data value
                // is passed through unchanged in both cases.
                if (isLoadMore) {
                    view.showMoreOrders(data);
                } else {
                    view.showOrderList(data);
                }
                view.showLoadingView(false);
                // A stored red bag takes precedence over coupons. The bag is cleared once shown,
                // so later loads fall back to coupons.
                if (null != getShareRedBag()) {
                    view.showShareRedBag(getShareRedBag());
                    shareRedBag = null;
                } else {
                    showCoupons();
                }

            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                // On failure the empty state is shown with the second flag true, and the message
                // is both sent to the view and toasted.
                view.showError(code, msg, error);
                view.showLoadingView(false);
                view.showEmptyState(true, true);
                ToastUtils.show(msg);
            }
        });
    }


    @Override
    public void doOrderAction(MyOrderBean orderBean, String actionName) {
        // Stored before dispatch because the listener callbacks take no order argument and read
        // currentOrder instead.
        currentOrder = orderBean;
        MANAGER.doSomethingsByOrderStatus(orderBean, OrderConfig.getOrderConfig(orderBean
        .getOrderStatus()), actionName, orderActionListener);
    }

    private void payOrder() {
        String orderId = currentOrder.getOrderId();
        // Converts the pay amount string to an integer in hundredths, for example "12.34" times
        // "100" gives 1234.
        int actualAmount = NumberUtils.toInt(NumberUtils.multiply(currentOrder.getPayAmountStr() + "", "100"));
        // The offline flag is true only for stores of type TYPE_INNER_B2C.
        boolean isOfflineStore = currentOrder.getStoreType() == StoreBean.TYPE_INNER_B2C;
        MANAGER.payOrder(view.getContext(), orderId, actualAmount, Integer.valueOf(currentOrder.getPayTimeLeft()), isOfflineStore);
    }

    @Override
    public void confirmGoods(String orderId, String orderStoreId) {
        // On success the server's response text is toasted and the view is asked to refresh; on
        // error only the message is toasted.
        MANAGER.confirmGoods(orderId, orderStoreId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {

                view.showLoadingView(false);
                view.showToast(response);
                view.onRefreshRequired();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void updateOrderStatus(String orderId, final int orderStatus) {
        view.showLoadingView(true);
        // The list is reloaded from offset 1 with limit 10 whether or not the coupon fetch
        // succeeds. Only a success stores the coupons, so they show after that reload.
        couponService.getCouponsByOrder(orderId, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                view.showLoadingView(false);
                coupons = data;
                loadOrderList(1, orderStatus, 10, true, false, true);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                loadOrderList(1, orderStatus, 10, true, false, true);
            }
        });

    }

    private void showCoupons() {
        if (null != coupons && !coupons.isEmpty()) {
            List<CouponBean> filterCoupons = coupons;
            view.showCoupons(filterCoupons);
            // Cleared after display so later list loads do not show the same coupons again.
            coupons = null;
        }
    }


    @Override
    public void reloadOrders(String orderId, String orderStoreId, boolean first) {
        view.showLoadingView(true);
        // Sends the cancel request for this order through MANAGER, passing the first flag through
        // unchanged; success toasts the response and requests a refresh.
        MANAGER.cancleOrder(orderId, orderStoreId, first, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.showLoadingView(false);
                view.showToast(response);
                view.onRefreshRequired();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void drawShareBag(ShareRedBagBean bean) {
        this.shareRedBag = bean;
    }

    @Override
    public ShareRedBagBean getShareRedBag() {
        return shareRedBag;
    }

    @Override
    public void cancelOrder(int type, String reason, String orderStoreId, String message, String remark) {
        view.showLoadingView(true);
        // Only type, orderStoreId, message and remark are forwarded; the second and fourth
        // arguments are sent as null and the flag as false.
        orderService.cancelOrder(type, null, orderStoreId, null, message, remark, false, new ResultCallback<CancleOrderSucessBean>() {
            @Override
            public void onSuccess(CancleOrderSucessBean data) {
                view.showLoadingView(false);
                view.showToast("取消订单成功");
                view.onRefreshRequired();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public boolean canCancelOrder(MyOrderBean orderBean) {
        // True only for orders in PENDING_DELIVERY whose store type passes isGlobaChoose or
        // isDeemedChoose; every other status returns false.
        return (
                (orderBean.getOrderStatus() == OrderConfig.PENDING_DELIVERY.getStatus() && (OrderConfig.isGlobaChoose(orderBean.getStoreType()) || OrderConfig.isDeemedChoose(orderBean.getStoreType())))
        );
    }

    @Override
    public void loadMoreOrders() {
        view.showLoadingView(true);
        // Sends the delayed-receipt request for currentOrder's store order, so doOrderAction must
        // have set currentOrder first. A non-empty server message is toasted before the refresh.
        MANAGER.deplayReceive(currentOrder.getOrderStoreId(), new ResultCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess(OnlyMessageBean data) {
                view.showLoadingView(false);
                if (!StringUtils2.isEmpty((CharSequence) data.getMessage())) {
                    view.showToast(data.getMessage());
                }
                view.onRefreshRequired();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void replaceOrderItem(String taskType, int taskId, MyOrderBean myOrderBean) {
        myOrderBean.setTaskType(taskType);
        myOrderBean.setTaskID(taskId);
        // Flag 2 opens the score order page, and any unlisted value falls to default, the regular
        // detail page, which alone receives the task type and id.
        switch (myOrderBean.getIsCardFlag()) {
            default: {
                MyOrderDetailActivity.startWithExtras(view.getContext(), myOrderBean.getOrderId(), myOrderBean.getOrderStoreId() + "", myOrderBean.getOrderStatus(), myOrderBean.getStoreId(), taskType, taskId);
                break;
            }
            // flags 1 and 1479 both open the card order page
            case 1:
            case 1479: {
                // Both special pages get the order ids under the same two extra keys, and starting
                // them requires the view to be a MyOrderListActivity.
                Intent intent = new Intent(view.getContext(), CardOrderInfoActivity.class);
                intent.putExtra("oreder_id", myOrderBean.getOrderId());
                intent.putExtra("order_store_id", myOrderBean.getOrderStoreId());
                ((MyOrderListActivity) view).startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(view.getContext(), ScoreOrderInfoActivity.class);
                intent.putExtra("oreder_id", myOrderBean.getOrderId());
                intent.putExtra("order_store_id", myOrderBean.getOrderStoreId());
                ((MyOrderListActivity) view).startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void queryOrders(final String orderId, final boolean isQuery, final int orderStatus) {
        view.showLoadingView(true);
        // Shop and warehouse ids are filled in from currentOrder only when it is set; otherwise
        // the request carries just the order id.
        OrderDrawBean orderDrawBean = new OrderDrawBean();
        orderDrawBean.setOrderId(orderId);
        if (null != currentOrder) {
            orderDrawBean.setShopId(currentOrder.getShopId());
            orderDrawBean.setWarehouseId(currentOrder.getWarehouseId());
        }
        MANAGER.orderDrawDialog(orderDrawBean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess(ShareRedBagBean data) {
                view.showLoadingView(false);
                drawShareBag(data);
                // When querying, the drawn bag stays stored and the list reload that follows shows
                // and clears it; otherwise it is shown now and cleared here.
                if (isQuery) {
                    loadOrderList(1, orderStatus, 10, true, false, true);
                } else {
                    view.showShareRedBag(getShareRedBag());
                    shareRedBag = null;
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                // A failed query falls back to updateOrderStatus, which fetches coupons and then
                // reloads the list; a failed non-query draw only toasts the message.
                if (isQuery) {
                    updateOrderStatus(orderId, orderStatus);
                } else {
                    view.showToast(msg);
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it touches the view; only PAY_SUCCEED triggers a
     * refresh, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {

        switch (eventMsg.type) {
            case PAY_SUCCEED:
                view.onRefreshRequired();
                break;
        }
    }
}
