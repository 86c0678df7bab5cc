/*
 * Drives the order detail screen: it fetches an order through MyOrderManager, stores it in
 * orderInfo, derives display rows from its store goods groups, and turns user actions into
 * navigation, server calls or view callbacks. loadOrderDetail is the entry point. Cancel, confirm
 * and delay-receipt calls reload the order on success with cache set to true, so the view also
 * redraws its action buttons. Most action paths read orderInfo and so need a prior successful load
 * or handleOrderAction call. The constructor registers with EventBus and destroy unregisters it,
 * so destroy has to run when the view goes away.
 */
package com.dorsarex.xiaomai.ui.myorder;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.base.BaseMvpActivity;
import com.dorsarex.xiaomai.model.OrderRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CancleOrderSucessBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderShippingTypeBean;
import com.dorsarex.xiaomai.model.data.entity.OnlyMessageBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDetailInfoBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDrawBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.RequestCancelOrderBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.model.data.entity.StoreGoodsListBean;
import com.dorsarex.xiaomai.model.data.entity.WeightNoticeBean;
import com.dorsarex.xiaomai.network.callback.HttpCallback;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {
    private OrderDetailContract.OrderDetailView view;

    /**
     * Holds the order last loaded or passed to handleOrderAction. It is null until one of those
     * happens, yet the listener, payOrder, delayReceive, showWeightNotice and showOrderDraw all
     * read it.
     */
    private OrderInfoBean orderInfo;
    /**
     * Created on the first buildOrderDetails call and later cleared and refilled in place, so a
     * caller holding the list returned by getOrderDetails sees each rebuild.
     */
    private List<OrderDetailInfoBean> orderDetails;

    /**
     * Receives the action chosen by doSomethingsByOrderStatus and maps it to navigation, a view
     * callback or a presenter method. The callbacks that open screens read orderInfo.
     */
    private MyOrderManager.OrderStatusListener orderActionListener;
    private OrderRepository orderRepository;

    public OrderDetailPresenterImpl(OrderDetailContract.OrderDetailView view) {
        this.view = view;
        // This registration is undone only in destroy. Until then, EventMsg posts reach onEvent.
        EventBus.getDefault().register(this);
        orderRepository = new OrderRepository();

        orderActionListener = new MyOrderManager.OrderStatusListener() {
            @Override
            public void onCancelOrder() {
                // A cancel is routed to the refund flow only when isB2C is 0 and
                // beforeJD2CancelFlag is 1. In every other case the view is told through
                // onUnfavoriteChanged.
                if (orderInfo.getIsB2C() == 0 && orderInfo.getBeforeJD2CancelFlag() == 1) {
                    onApplyRefund();
                } else {
                    view.onUnfavoriteChanged();
                }
            }

            @Override
            public void onPayNow() {
                payOrder();
            }

            @Override
            public void onUploadIdCard() {
                // The navigation calls cast view to BaseActivity or BaseMvpActivity, so the view
                // has to be such an activity or they throw ClassCastException.
                MyOrderManager.MANAGER.UploadIDCard((BaseActivity) view, orderInfo.getCustomsDocId());
            }

            @Override
            public void onCheckLogistics() {
            }

            @Override
            public void onEvaluate() {
                MyOrderManager.MANAGER.goOrderCommentDetail((BaseActivity) view, orderInfo.getOrderId()
                        , orderInfo.getOrderStoreId(), orderInfo.getStoreID(), orderInfo.getTaskType()
                        , orderInfo.getTaskID(), orderInfo.getIsEvaluate(), orderInfo.getIsB2C());
            }

            @Override
            public void onContactService() {
                dialPhone(orderInfo.getServicePhone());
            }

            @Override
            public void onGroupInvite() {
                IntentNavigator.openFormO2OJoint((BaseMvpActivity) view, orderInfo.getGroupId(), orderInfo.getOrderId());
            }

            @Override
            public void onGroupInviteWithCard() {
                IntentNavigator.openFormGroup((BaseMvpActivity) view, orderInfo.getGroupId(), orderInfo.getOrderId());
            }

            @Override
            public void onGroupDetail() {
                IntentNavigator.openFormGroup((BaseMvpActivity) view, orderInfo.getGroupId(), orderInfo.getOrderId());
            }

            @Override
            public void onGroupDetailWithCard() {
                IntentNavigator.openFormO2OJoint((BaseMvpActivity) view, orderInfo.getGroupId(), orderInfo.getOrderId());
            }

            @Override
            public void onOrderCheck() {
                MyOrderManager.MANAGER.goCheck((BaseMvpActivity) view);
            }

            @Override
            public void onApplyRefund() {
                RequestCancelOrderBean bean = new RequestCancelOrderBean();
                // Only the goods of the first store group go into the request, so
                // getStoreGoodsList must be non-empty. The goods and shipping types are copied
                // into new lists instead of sharing orderInfo's lists.
                bean.setGoods(new
                        ArrayList<>(orderInfo.getStoreGoodsList().get(0).getGoodsList()));
                bean.setOrderId(orderInfo.getOrderId());
                bean.setOrderStoreId(orderInfo.getOrderStoreId());
                bean.setOrderStatus(orderInfo.getOrderStatus());
                bean.setUserName(orderInfo.getAddrName());
                bean.setUserPhone(orderInfo.getAddrMobile());
                bean.setIsB2C(orderInfo.getIsB2C());
                bean.setOfflineOrderType(orderInfo.getOfflineOrderType());
                bean.setShippingTypes(new ArrayList<>(orderInfo.getShippingTypes()));
                // Approval is set only when getAddrStete equals 1020, and the request type is
                // fixed at 1011.
                bean.setApproval(orderInfo.getAddrStete() == 1020);
                bean.setType(1011);
                IntentNavigator.openCancelOrder((BaseMvpActivity) view, bean);
            }

            @Override
            public void onConfirmGoods() {
                view.onFavoriteChanged();
            }

            @Override
            public void onDelayReceive() {
                view.onRefreshRequired();
            }

            @Override
            public void onGrabRedBag() {

            }

            @Override
            public void onViewOrder() {

            }

            @Override
            public void onViewCard() {
                MyOrderManager.MANAGER.seeCardDetail(view, orderInfo.getOrderStoreId());
            }
        };
    }

    @Override
    public void destroy() {
        // Disposes repository work, tears down the shared MyOrderManager.MANAGER, and unregisters
        // from EventBus so events stop reaching this presenter.
        orderRepository.dispose();
        MyOrderManager.MANAGER.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadOrderDetail(String orderId, String storeId, final boolean cache) {
        view.showLoadingView(true);
        MyOrderManager.MANAGER.getOrderModel().getOrderInfo(orderId, storeId, new HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean bean) {
                view.showLoadingView(false);
                List<StoreGoodsListBean> goodList = bean.getStoreGoodsList();
                if (goodList != null && !goodList.isEmpty()) {
                    // isB2C and isCardFlag are copied from the order onto each store group before
                    // the order is stored, so every group carries the order's values.
                    for (StoreGoodsListBean goods : goodList) {
                        goods.setIsB2C(bean.getIsB2C());
                        goods.setIsCardFlag(bean.getIsCardFlag());
                    }
                }
                orderInfo = bean;

                // The rows are rebuilt before showOrderInfo, so the view can read getOrderDetails
                // while it renders.
                buildOrderDetails(bean);

                view.showOrderInfo(bean);
                // The reloads after cancel, confirm and delay receipt all pass true here.
                if (cache) {
                    view.showOrderActions(bean);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                // A failed load both toasts the message and reports the code through showError.
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public boolean hasShippingCompany(OrderInfoBean bean) {
        // Returns true only when isB2C is 1 and the shipping company is non-empty. Any other isB2C
        // value gives false even when a company is set.
        return bean.getIsB2C() == 1 && !StringUtils2.isEmpty((CharSequence) bean.getShippingCompany());
    }

    @Override
    public void dialPhone(String phone) {
        // No call is placed here. The number goes to the view as the message of showActionSuccess,
        // with a null status.
        view.showActionSuccess(null, phone);
    }

    @Override
    public void handleOrderAction(OrderInfoBean bean, String action) {
        // The bean is stored first, so the listener callbacks triggered by the manager act on this
        // order.
        this.orderInfo = bean;
        MyOrderManager.MANAGER.doSomethingsByOrderStatus(bean,
                OrderConfig.getOrderConfig(bean.getOrderStatus()), action, orderActionListener);
    }

    @Override
    public List<MyOrderShippingTypeBean> buildShippingTypes(List<StoreGoodsListBean> goodList) {
        // Null, not an empty list, signals no goods, and buildOrderDetails relies on that.
        if (goodList == null || goodList.isEmpty()) {
            return null;
        }
        ArrayList<MyOrderShippingTypeBean> shippingTypes = new ArrayList<>();
        // The two flags keep at most one entry per kind: the first foods-type group and the first
        // other group, in list order. For groups [A non-foods, B foods, C foods] the result is [A,
        // B], and C is skipped.
        boolean pickType = false;
        boolean distributionType = false;
        for (StoreGoodsListBean goods : goodList) {
            if (!pickType && OrderConfig.isFoodsOrder(goods.getOrderType())) {
                pickType = true;
                shippingTypes.add(new MyOrderShippingTypeBean(goods.getOrderType()
                        , goods.getShippingType()));
            }
            if (!distributionType && !OrderConfig.isFoodsOrder(goods.getOrderType())) {
                distributionType = true;
                shippingTypes.add(new MyOrderShippingTypeBean(goods.getOrderType()
                        , goods.getShippingType()));
            }
        }
        return shippingTypes;
    }

    @Override
    public void buildOrderDetails(final OrderInfoBean bean) {
        List<MyOrderShippingTypeBean> shippingTypes = buildShippingTypes(bean.getStoreGoodsList());
        int orderStatus = bean.getOrderStatus();

        // The same list instance is reused across loads, so it is emptied before any early return.
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        } else {
            orderDetails.clear();
        }

        // no goods, so no shipping types to show
        if (shippingTypes == null) {
            return;
        }

        // One shipping type yields a single row, and two yield one row each in buildShippingTypes
        // order. Foods types get one fixed label with getDiningValue, other types another label
        // with getDistributionValue, and every row carries the config for the order status.
        if (shippingTypes.size() == 1) {
            if (OrderConfig.isFoodsOrder(shippingTypes.get(0).getOrderType())) {
                orderDetails.add(new OrderDetailInfoBean("\u7528\u9910\u65b9\u5f0f", OrderConfig.getDiningValue(shippingTypes.get(0).getShappingType()), OrderConfig.getOrderConfig(orderStatus)));
            } else {
                orderDetails.add(new OrderDetailInfoBean("\u914d\u9001\u65b9\u5f0f", OrderConfig.getDistributionValue(shippingTypes.get(0).getShappingType()), OrderConfig.getOrderConfig(orderStatus)));
            }
        } else {
            for (MyOrderShippingTypeBean type : shippingTypes) {
                if (OrderConfig.isFoodsOrder(type.getOrderType())) {
                    orderDetails.add(new OrderDetailInfoBean("\u7528\u9910\u65b9\u5f0f", OrderConfig.getDiningValue(type.getShappingType()), OrderConfig.getOrderConfig(orderStatus)));
                } else {
                    orderDetails.add(new OrderDetailInfoBean("\u914d\u9001\u65b9\u5f0f", OrderConfig.getDistributionValue(type.getShappingType()), OrderConfig.getOrderConfig(orderStatus)));
                }
            }
        }
    }

    @Override
    public List<OrderDetailInfoBean> getOrderDetails() {
        // Returns the live list, or null before the first buildOrderDetails call.
        return orderDetails;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        // Runs on the main thread per the Subscribe annotation. Only PAY_SUCCEED is handled: it
        // opens the order list on the ALL status and finishes this screen, and all other event
        // types are ignored.
        switch (eventMsg.type) {
            case PAY_SUCCEED:
                MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true);
                view.finish();
                break;
        }
    }

    private void payOrder() {
        String orderId = this.orderInfo.getOrderId();
        // The pay amount is multiplied by "100" through NumberUtils on strings and then converted
        // to int before it goes to the manager.
        int actualPrice = NumberUtils.toInt(NumberUtils.multiply(this.orderInfo.getPayAmountStr() + "", "100"));
        // Booking is decided by the first store group alone, so the goods list must be non-empty
        // here as well.
        boolean isBooking = this.orderInfo.getStoreGoodsList().get(0).getStoreType() == StoreBean.TYPE_INNER_B2C;

        MyOrderManager.MANAGER.payOrder(view.getContext(), orderId, actualPrice, this.orderInfo.getPayTimeLeft(), isBooking);
    }

    @Override
    public void cancelOrderRequest(final String orderId, final String storeOrderId, boolean isAgreed) {
        view.showLoadingView(true);

        // On success the server message is toasted and the order is reloaded with cache true. On
        // failure only a toast is shown, and the loaded order stays as it was.
        MyOrderManager.MANAGER.cancleOrder(orderId, storeOrderId, isAgreed, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.showLoadingView(false);
                view.showToast(message);
                loadOrderDetail(orderId, storeOrderId, true);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public boolean isCancelableStatus(List<Integer> orderStatus) {
        // Returns true when any one of these status codes is in the list. An empty list gives
        // false.
        return orderStatus.contains(110)
                || orderStatus.contains(109)
                || orderStatus.contains(112)
                || orderStatus.contains(540)
                || orderStatus.contains(1022)
                || orderStatus.contains(1023)
                || orderStatus.contains(1024);
    }

    @Override
    public void cancelOrder(final int type, final String orderId, final String storeId, String lable, String remark) {
        view.showLoadingView(true);

        // Only type, storeId, lable and remark are passed, with null and false in the other slots.
        // On success a fixed toast is shown and the order is reloaded with orderId and storeId.
        orderRepository.cancelOrder(type, null, storeId, null, lable, remark, false, new ResultCallback<CancleOrderSucessBean>() {
            @Override
            public void onSuccess(CancleOrderSucessBean bean) {
                view.showLoadingView(false);
                view.showToast("\u53d6\u6d88\u8ba2\u5355\u6210\u529f");
                loadOrderDetail(orderId, storeId, true);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public boolean isPendingDelivery(OrderInfoBean bean) {
        // Returns true only when the status is PENDING_DELIVERY and isB2C passes either
        // isGlobaChoose or isDeemedChoose.
        return bean.getOrderStatus() == OrderConfig.PENDING_DELIVERY.getStatus()
                && (OrderConfig.isGlobaChoose(bean.getIsB2C()) || OrderConfig.isDeemedChoose(bean.getIsB2C()));
    }

    @Override
    public void delayReceive() {
        view.showLoadingView(true);
        // Uses the stored order's store order id, so a load must have succeeded first. The server
        // message is toasted only when non-empty, and then the same order is reloaded.
        MyOrderManager.MANAGER.deplayReceive(orderInfo.getOrderStoreId(), new ResultCallback<OnlyMessageBean>() {
            @Override
            public void onSuccess(OnlyMessageBean bean) {
                view.showLoadingView(false);
                if (!StringUtils2.isEmpty((CharSequence) bean.getMessage())) {
                    view.showToast(bean.getMessage());
                }
                loadOrderDetail(orderInfo.getOrderId(), orderInfo.getOrderStoreId(), true);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void confirmGoods(final String orderId, final String storeOrderId) {
        // Both outcomes hide the loading view. Success toasts the message and reloads with cache
        // true, so the action buttons are refreshed.
        MyOrderManager.MANAGER.confirmGoods(orderId, storeOrderId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.showLoadingView(false);
                view.showToast(message);
                loadOrderDetail(orderId, storeOrderId, true);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * show order weight notice
     */
    @Override
    public void showWeightNotice() {
        // Does nothing when the order has no weight notice. When contentList is null, the title is
        // still passed and content stays null rather than empty.
        if (orderInfo.getWeightNotice() != null) {
            List<String> content = null;
            if (orderInfo.getWeightNotice().contentList != null) {
                content = new ArrayList<>();
                for (WeightNoticeBean.WeightNoticeContentItem item : orderInfo.getWeightNotice().contentList) {
                    content.add(item.getContent());
                }
            }
            view.showWeightNotice(orderInfo.getWeightNotice().title, content);
        }
    }

    /**
     * get orderDrawBean dialog
     */
    @Override
    public void showOrderDraw(String orderId) {
        view.showLoadingView(true);
        // The request combines the given orderId with shopId and warehouseId from the stored
        // orderInfo. On success the view shows the returned red bag, and on failure only a toast
        // appears.
        OrderDrawBean orderDrawBean = new OrderDrawBean();
        orderDrawBean.setOrderId(orderId);
        orderDrawBean.setShopId(orderInfo.getShopId());
        orderDrawBean.setWarehouseId(orderInfo.getWarehouseId());
        MyOrderManager.MANAGER.orderDrawDialog(orderDrawBean, new ResultCallback<ShareRedBagBean>() {
            @Override
            public void onSuccess(ShareRedBagBean shareRedBagBean) {
                view.showLoadingView(false);
                view.showOrderDraw(shareRedBagBean);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }
}
