/*
 * Gathers the order actions used by order screens. Order calls (cancel, confirm, delete, red-bag
 * drawing) go to an OrderModel, card lookups go to a CardPackageModel, and screen changes go
 * through IntentNavigator. It also turns an order's status and flags into ordered lists of button
 * string resources, passed to listener interfaces; for list rows it adds matching color resources
 * and a status text. It maps a tapped button's label text back to one OrderStatusListener
 * callback. Each enum constant owns its own two model instances, and destroy disposes both models
 * of the constant it is called on.
 */
package com.dorsarex.xiaomai.ui.myorder;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.CardPackageModel;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CardDetailBody;
import com.dorsarex.xiaomai.model.data.entity.CardInfoBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.model.data.entity.OnlyMessageBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDrawBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    订单管理类
 */
public enum MyOrderManager {

    /**
     * Used as the shared instance; seeCardDetail routes its card lookup through MANAGER by name
     * rather than through the constant it was called on.
     */
    MANAGER,
    MeasureSpec;

/**
 * Created once per enum constant and never reassigned, so every order call through a constant
 * shares this instance, including after destroy.
 */
private OrderModel orderModel = new OrderModel();
    /**
     * Used by getCardDetail and returned by getCardPackageModel; like orderModel it is never
     * replaced.
     */
    private CardPackageModel cardPackageModel = new CardPackageModel();


    /**
     * Forwards straight to OrderModel.cancelOrder; the outcome, success or error, arrives only
     * through the given callback.
     */
    public void cancleOrder(String orderId, String orderCode, boolean cardFlag, HttpCallback<String> callback) {
        orderModel.cancelOrder(orderId, orderCode, cardFlag, callback);
    }

    public void payOrder(Context context, String orderCode, int orderType, int mantissaCode, boolean isCard) {

        // The context must be an Activity, because the cast throws ClassCastException otherwise;
        // the true and 0 arguments are fixed for every call from here, and the other values pass
        // through unchanged.
        IntentNavigator.openCashierInnerB2c(((Activity) context), orderCode, orderType, true, 0, mantissaCode, isCard);
    }

    public void UploadIDCard(BaseActivity activity, int orderId) {
        IntentNavigator.openAddCertificate(activity, orderId);
    }

    public void goCheck(BaseActivity activity) {
        IntentNavigator.openMemberCode(activity);
        // The member-code screen is launched first, then a GO_TO_VIP_CODE_VIE event is posted on
        // the default EventBus so any registered subscriber can react; if openMemberCode throws,
        // nothing is posted.
        EventMsg msg = EventMsg.create().setType(EventMsg.EventType.GO_TO_VIP_CODE_VIE);
        EventBus.getDefault().post(msg);
    }

    /**
     * Delegates to OrderModel.confirmOrder with the same id and code pair that cancelOrder takes;
     * results arrive only through the callback.
     */
    public void confirmGoods(String orderId, String orderCode, final HttpCallback<String> callback) {
        orderModel.confirmOrder(orderId, orderCode, callback);
    }

    public void goOrderCommentDetail(BaseActivity activity, String goodsUrl, String goodsRuleName, String goodsSKUId, String orderId, int isSSYX, int orderStatus, int serviceType) {
        // Only an orderStatus of exactly 364 takes the extended notice, which also receives the
        // SKU id, order id, isSSYX and service type; any other value, e.g. 365, passes just the
        // goods URL and rule name.
        if (orderStatus == 364) {
            IntentNavigator.showUnavailableNoticeExtended(activity, goodsUrl, goodsRuleName, goodsSKUId, orderId, isSSYX, serviceType);
        } else {
            IntentNavigator.showUnavailableNotice(activity, goodsUrl, goodsRuleName);
        }

    }

    /**
     * Passes the order id to OrderModel.deleteOrder; the outcome arrives as an OnlyMessageBean
     * through the callback.
     */
    public void deplayReceive(final String orderId, final ResultCallback<OnlyMessageBean> callback) {
        orderModel.deleteOrder(orderId, callback);
    }

    /**
     * The request body is built by the caller; this only hands it and the callback to
     * OrderModel.drawShareRedBag.
     */
    public void orderDrawDialog(OrderDrawBean body,final ResultCallback<ShareRedBagBean> rb){
        orderModel.drawShareRedBag(body,rb);
    }

    public void seeCardDetail(final BaseView view, String orderStoreId) {
        // The loading view is hidden again on both the success and the error path, so it cannot
        // stay on screen after a reply.
        view.showLoadingView(true);
        MANAGER.getCardDetail(orderStoreId, new ResultCallback<List<CardInfoBean>>() {
            @Override
            public void onSuccess(List<CardInfoBean> list) {
                view.showLoadingView(false);
                // A null or empty list only hides the loading view, with no navigation and no
                // message; from a longer list only the first card is used.
                if (null != list && list.size() > 0) {
                    CardInfoBean cardInfoBean = list.get(0);
                    // States 1721 opens the valid-card screen; any other value, including 0, opens
                    // the invalid-card screen.
                    if (cardInfoBean.getStates() == 1721) {
                        IntentNavigator.openCardValidDetails(view.getContext(), cardInfoBean);
                    } else {
                        IntentNavigator.openCardInvalidDetails(view.getContext(), cardInfoBean);
                    }
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // The error path shows the supplied message as a toast; the code and the throwable
                // are not used.
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * Callers get the very model this manager uses, so calls made on it share its state and its
     * disposal.
     */
    public OrderModel getOrderModel() {
        return orderModel;
    }

    public CardPackageModel getCardPackageModel() {
        return cardPackageModel;
    }

    // 资源销毁
    public void destroy() {
        // Disposes both models without recreating them, so later calls on this constant reach the
        // same, already-disposed instances.
        orderModel.dispose();
        cardPackageModel.dispose();
    }

    /**
     * The store order id is the only field set on the CardDetailBody; CardPackageModel performs
     * the fetch and hands the card list to the callback.
     */
    public void getCardDetail(String orderStoreId, ResultCallback<List<CardInfoBean>> callback) {
        CardDetailBody cardDetailBody = new CardDetailBody();
        cardDetailBody.setOrderStoreId(orderStoreId);
        cardPackageModel.fetchCardDetail(cardDetailBody, callback);

    }

    /**
     * 通过订单的状态和订单详情的bean 去判断并处理对应的点击事件（按钮的文字提示）
     */
    public void doSomethingsByOrderStatus(Object orderBean, OrderConfig orderconfig, String name, OrderStatusListener listener) {

        // type starts at 0, which is also the cancel code, but the first switch always overwrites
        // it: every case and the default assign a value.
        int type = 0;
        int isCardFlag = 0;
        // isCardFlag is read from either bean kind; any other object, or null, leaves it at 0, so
        // the group invite and detail codes then call no callback.
        if (orderBean instanceof OrderInfoBean) {
            isCardFlag = ((OrderInfoBean) orderBean).getIsCardFlag();
        }
        if (orderBean instanceof MyOrderBean) {
            isCardFlag = ((MyOrderBean) orderBean).getIsCardFlag();
        }
        // A null name throws NullPointerException, as switching on a String requires a non-null
        // value; matching is by exact text, so a label with extra spaces falls to default.
        switch (name) {
            case "立即支付":
                type = 1;
                break;
            case "查看评价":
                type = 2;
                break;
            case "立即评价":
                type = 3;
                break;
            case "上传身份证":
                type = 4;
                break;
            case "联系客服":
                type = 5;
                break;
            case "确认收货":
                type = 6;
                break;
            case "查看物流":
                type = 7;
                break;
            case "邀请参团":
                type = 8;
                break;
            case "拼团详情":
                type = 9;
                break;
            case "去核验":
                type = 10;
                break;
            case "申请退款":
                type = 11;
                break;
            case "延迟收货":
                type = 12;
                break;
            case "抢红包":
                type = 13;
                break;
            case "查看订单":
                type = 14;
                break;
            case "查看消费卡":
                type = 15;
                break;
            case "取消订单":
                type = 0;
                break;
            // Unknown labels get -1, which no case in the second switch handles, so no listener
            // method runs.
            default:
                type = -1;
        }
        // Turns the code into at most one listener call; codes 2 and 3, the two evaluation labels,
        // both reach onEvaluate.
        switch (type) {
            case 1:
                listener.onPayNow();
                break;
            case 2:
                listener.onEvaluate();
                break;
            case 3:
                listener.onEvaluate();
                break;
            case 4:
                listener.onUploadIdCard();
                break;
            case 5:
                listener.onContactService();
                break;
            case 6:
                listener.onConfirmGoods();
                break;
            case 7:
                listener.onCheckLogistics();
                break;
            case 8:
                // isCardFlag 999 gives onGroupInviteWithCard and 1821 gives onGroupInvite; any
                // other value calls nothing.
                if (isCardFlag == 999) {
                    listener.onGroupInviteWithCard();
                } else if (isCardFlag == 1821) {
                    listener.onGroupInvite();
                }
                break;
            case 9:
                // For the detail label, 999 maps to onGroupDetail and 1821 to
                // onGroupDetailWithCard; other values call nothing.
                if (isCardFlag == 999) {
                    listener.onGroupDetail();
                } else if (isCardFlag == 1821) {
                    listener.onGroupDetailWithCard();
                }
                break;
            case 10:
                listener.onOrderCheck();
                break;
            case 11:
                listener.onApplyRefund();
                break;
            case 12:
                listener.onDelayReceive();
                break;
            case 13:
                listener.onGrabRedBag();
                break;
            case 14:
                listener.onViewOrder();
                break;
            case 15:
                listener.onViewCard();
                break;
            case 0:
                listener.onCancelOrder();
                break;
        }

    }

    /**
     * 设置订单详情的底部按钮展示
     */

    public void setDetailBtnRes(OrderInfoBean orderBean, DetailButtonsListener listener) {
        // The status becomes an OrderConfig, and each case appends string resource ids in display
        // order; the listener receives the list once, after the card-package check at the end.
        OrderConfig config = OrderConfig.getOrderConfig(orderBean.getOrderStatus());
        List<Integer> types = new ArrayList<>();
        switch (config) {
            case TO_BE_PAID:
                types.add(R.string.cancle_order);
                types.add(R.string.pay_now);
                break;
            case PENDING_DELIVERY:
                types.add(R.string.contact_customer_service);
                // For store kinds accepted by either OrderConfig check on getIsB2C, cancel is
                // offered only while getBeforeSendGoods2CancelFlag is 1.
                if ((OrderConfig.isGlobaChoose(orderBean.getIsB2C())
                        || OrderConfig.isDeemedChoose(orderBean.getIsB2C())) && orderBean.getBeforeSendGoods2CancelFlag() == 1)
                    types.add(R.string.cancle_order);
                if (orderBean.getIsCardFlag() == 999 || 1821 == orderBean.getIsCardFlag())
                    types.add(R.string.group_detail);
                // The second cancel path needs getIsB2C 0 and the JD cancel flag 1, and it is
                // still withheld when isCardFlag is 1821.
                if (orderBean.getIsB2C() == 0 && orderBean.getBeforeJD2CancelFlag() == 1) {
                    if (orderBean.getIsCardFlag() != 1821)
                        types.add(R.string.cancle_order);
                }
                break;
            case IN_DISTRIBUTION:
                if (OrderConfig.isGlobaChoose(orderBean.getIsB2C())
                        || OrderConfig.isDeemedChoose(orderBean.getIsB2C())) {
                    types.add(R.string.contact_customer_service);
                    if (orderBean.getDelayDeliveryState() == 1) {
                        types.add(R.string.delay_delivery);
                    } else {
                        if (orderBean.getIsCardFlag() == 999) {
                            types.add(R.string.group_detail);
                        }
                    }
                    types.add(R.string.confirm_goods);
                } else {
                    types.add(R.string.contact_customer_service);
                    if (orderBean.getIsCardFlag() == 999 || 1821 == orderBean.getIsCardFlag())
                        types.add(R.string.group_detail);
                    // The confirm button appears only when the first shipping type is 109 or 540;
                    // the list must not be empty when this case is reached.
                    if (orderBean.getShippingTypes().get(0) == 109 || orderBean.getShippingTypes().get(0) == 540)
                        types.add(R.string.confirm_goods);
                }

                break;
            case TAKE_MEAL:
                types.add(R.string.contact_customer_service);
                if (orderBean.getOfflineOrderType() == 1182 && orderBean.getCheckFlag() == 0)
                    types.add(R.string.order_check);
                break;
            case WAIT_TAKE_BY_SELF:
                types.add(R.string.contact_customer_service);
                if (orderBean.getIsB2C() == 0 && orderBean.getBeforeJD2CancelFlag() == 1)
                    types.add(R.string.cancle_order);
                break;
            case TRANSACTION_COMPLETED:
            case HAVE_REACHED:
                // Offline type 1182 with checkFlag 0 replaces the normal completed buttons with
                // contact plus order check, so evaluation buttons never appear then.
                if (orderBean.getOfflineOrderType() == 1182 && orderBean.getCheckFlag() == 0) {
                    types.add(R.string.contact_customer_service);
                    types.add(R.string.order_check);
                } else {
                    // Offline type 1184 is the only case in this branch without the contact
                    // button.
                    if (orderBean.getOfflineOrderType() != 1184) {
                        types.add(R.string.contact_customer_service);

                    }
                    if (orderBean.getIsCardFlag() == 999 || 1821 == orderBean.getIsCardFlag()) {
                        types.add(R.string.group_detail);
                    }
                    // getIsEvaluate 365 shows the see-evaluation button; 364 shows immediate
                    // evaluation only when getIsReturnFlag is above 0; any other value shows
                    // neither.
                    if (orderBean.getIsEvaluate() == 365) {
                        types.add(R.string.see_evaluation);
                    } else if (orderBean.getIsEvaluate() == 364 && orderBean.getIsReturnFlag() > 0) {
                        types.add(R.string.immediate_evaluation);
                    }
                }
                break;
            case REJECTION_ORDER:
            case CUSTOMER_SERVICE_ORDER:
                types.add(R.string.contact_customer_service);
                if (orderBean.getIsCardFlag() == 999 || orderBean.getIsCardFlag() == 1821) {
                    types.add(R.string.group_detail);
                }
                break;
            case CANCLED:
            case CANCLE_BY_USER:
            case CANCLE_BY_SELLER:
            case CLOSED:
            case TRANSACTION_CLOSED:
            case HAS_PAID:
                types.add(R.string.contact_customer_service);
                break;
            case UNKNOW_TYPE:
                types.add(R.string.contact_customer_service);
                break;
            case JDD_PAY_TYPE:
                types.add(R.string.contact_customer_service);
                break;
            case IN_THE_GROUP:
                types.add(R.string.contact_customer_service);
                types.add(R.string.group_invite);
                break;
            // With isCardFlag 999 or 1821, getIsGroupOkFlag 1 adds cancel and group detail, and
            // any other value adds only invite. All other orders get cancel, and every path ends
            // with the upload button.
            case IDENTITY_CARD:
            case VALIDATE_AGAINST:
                types.add(R.string.contact_customer_service);
                if (orderBean.getIsCardFlag() == 999 || orderBean.getIsCardFlag() == 1821) {
                    if (orderBean.getIsGroupOkFlag() == 1) {
                        types.add(R.string.cancle_order);
                        types.add(R.string.group_detail);
                    } else {
                        types.add(R.string.group_invite);
                    }
                } else {
                    types.add(R.string.cancle_order);
                }
                types.add(R.string.upload_certificate);

                break;
            // Same rule as the identity-card case above, but without the upload button.
            case WAIT_FOR_VERIFICATION:
                types.add(R.string.contact_customer_service);
                if (orderBean.getIsCardFlag() == 999 || orderBean.getIsCardFlag() == 1821) {
                    if (orderBean.getIsGroupOkFlag() == 1) {
                        types.add(R.string.cancle_order);
                        types.add(R.string.group_detail);
                    } else {
                        types.add(R.string.group_invite);
                    }
                } else {
                    types.add(R.string.cancle_order);
                }
                break;

        }
        // Appended after the status switch, so for every status the card button comes last
        // whenever it is present.
        if (orderBean.getIsViewCardPackageFlag() == 1) {
            types.add(R.string.see_card);
        }
        listener.showDetailButtons(types);
    }

    /**
     * Builds an order list row. types holds string resource ids; colors holds color resource ids
     * or -1, matched to types by index; orderStatus is the status text color. colors may be
     * shorter than types, leaving trailing buttons without an entry.
     */
    public void setListBtnRes(MyOrderBean orderBean, ListButtonsListener listener) {
        OrderConfig config = OrderConfig.getOrderConfig(orderBean.getOrderStatus());
        List<Integer> types = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Default status color; the switch overrides it for some states and sets -1 for states it
        // does not list.
        int orderStatus = R.color.color_7dc825;
        // Unlike the detail version, no case here adds the contact-customer-service button.
        // Store-kind checks read getStoreType, and group-detail buttons depend on isCardFlag 999
        // alone.
        switch (config) {
            case PENDING_DELIVERY:
                if ((OrderConfig.isGlobaChoose(orderBean.getStoreType())
                        || OrderConfig.isDeemedChoose(orderBean.getStoreType())) && orderBean.getBeforeSendGoods2CancelFlag() == 1)
                    types.add(R.string.cancle_order);
                if (orderBean.getIsCardFlag() == 999)
                    types.add(R.string.group_detail);
                if (orderBean.getIsB2C() == 0 && orderBean.getBeforeJD2CancelFlag() == 1) {
                    if (orderBean.getIsCardFlag() != 1821) {
                        types.add(R.string.cancle_order);
                    }
                }
                break;
            case IN_DISTRIBUTION:
                types.add(R.string.check_logistics);
                if (orderBean.getDelayDeliveryState() == 1) {
                    types.add(R.string.delay_delivery);
                } else {
                    if (orderBean.getIsCardFlag() == 999) {
                        types.add(R.string.group_detail);
                    }
                }
                if (orderBean.getShippingType() == 109 || orderBean.getShippingType() == 540)
                    types.add(R.string.confirm_goods);

                break;
            case TAKE_MEAL:
                if (orderBean.getOfflineOrderType() == 1182 && orderBean.getCheckFlag() == 0)
                    types.add(R.string.order_check);
                break;
            case WAIT_TAKE_BY_SELF:
                if (orderBean.getIsB2C() == 0 && orderBean.getBeforeJD2CancelFlag() == 1)
                    types.add(R.string.cancle_order);
                break;
            case TRANSACTION_COMPLETED:
            case HAVE_REACHED:
                if (orderBean.getOfflineOrderType() == 1182 && orderBean.getCheckFlag() == 0) {
                    types.add(R.string.order_check);
                    // Order check is the first type, so its theme color at index 0 lines up with
                    // it.
                    colors.add(R.color.color_theme);
                } else {
                    if (orderBean.getIsCardFlag() == 999)
                        types.add(R.string.group_detail);
                    if (orderBean.getIsEvaluate() == 365) {
                        // An isCardFlag of 1 or 1479 suppresses both evaluation buttons.
                        if (orderBean.getIsCardFlag() != 1 && orderBean.getIsCardFlag() != 1479) {
                            types.add(R.string.see_evaluation);
                        }
                    } else if (orderBean.getIsEvaluate() == 364) {
                        if (orderBean.getIsCardFlag() != 1 && orderBean.getIsCardFlag() != 1479) {
                            if (orderBean.getIsReturnFlag() > 0) {
                                types.add(R.string.immediate_evaluation);
                            }
                        }
                    }
                }
                break;
            case REJECTION_ORDER:
            case CUSTOMER_SERVICE_ORDER:
                if (orderBean.getIsCardFlag() == 999)
                    types.add(R.string.group_detail);
                orderStatus = R.color.text_color_current;
                break;
            case CANCLED:
            case CANCLE_BY_USER:
            case CANCLE_BY_SELLER:
            case CLOSED:
            case TRANSACTION_CLOSED:
            case HAS_PAID:
                orderStatus = R.color.orange;
                break;
            case TO_BE_PAID:
                types.add(R.string.cancle_order);
                types.add(R.string.pay_now);
                // -1 pairs with cancel (no highlight) and the theme color pairs with pay, keeping
                // colors index-aligned with types.
                colors.add(-1);
                colors.add(R.color.color_theme);
            case UNKNOW_TYPE:
                orderStatus = R.color.orange;
                break;
            case IN_THE_GROUP:
                types.add(R.string.group_invite);
                break;
            case IDENTITY_CARD:
            case VALIDATE_AGAINST:
                if (orderBean.getIsCardFlag() == 999) {
                    if (orderBean.getIsGroupOkFlag() == 1) {
                        types.add(R.string.cancle_order);
                        types.add(R.string.group_detail);
                    } else {
                        types.add(R.string.group_invite);
                    }
                } else {
                    types.add(R.string.cancle_order);
                }
                types.add(R.string.upload_certificate);
                break;
            case WAIT_FOR_VERIFICATION:
                if (orderBean.getIsCardFlag() == 999) {
                    if (orderBean.getIsGroupOkFlag() == 1) {
                        types.add(R.string.cancle_order);
                        types.add(R.string.group_detail);
                    } else {
                        types.add(R.string.group_invite);
                    }
                } else {
                    types.add(R.string.cancle_order);
                }
                break;
            default:
                // States not listed above get -1 as the status color, which setOrderStatusStr
                // passes on unchanged.
                orderStatus = -1;
        }
        // The status is reported before the card and share buttons are appended, so those extras
        // never affect it.
        setOrderStatusStr(listener, config, orderBean, orderStatus);
        if (orderBean.getIsViewCardPackageFlag() == 1) {
            types.add(R.string.see_card);

            // The card button gets the theme color only when no share button will follow, so the
            // highlight goes to whichever of the two ends the list.
            if (orderBean.getIsShareFlag() != 1) {
                // Example: IN_DISTRIBUTION with delay and confirm gives types [logistics, delay,
                // confirm, card] and empty colors. Padding is 4 - 0 - 1 = 3, giving [-1, -1, -1],
                // so the theme color lands at index 3, the card button.
                if(types.size() - colors.size() != 1) {
                    // pad colors so the highlighted color lines up with the last button
                    int padding = types.size() - colors.size() - 1;
                    for (int i = 0; i < padding; i++) {
                        colors.add(-1);
                    }
                }
                colors.add(R.color.color_theme);
            }
        }
        // With the share flag set, the red-bag button is appended last and takes the theme color;
        // a card button added above was left without a color entry.
        if (orderBean.getIsShareFlag() == 1) {
            types.add(R.string.qiang_hong_bao);
            if(types.size() - colors.size() != 1) {
                // Example: TO_BE_PAID with card and share gives four types and two colors. Padding
                // 1 makes colors [-1, theme, -1] before the red-bag button's theme color.
                int padding = types.size() - colors.size() - 1;
                for (int i = 0; i < padding; i++) {
                    colors.add(-1);
                }
            }
            colors.add(R.color.color_theme);
        }
        // This fallback runs last, so the order-detail button appears only when no status, card or
        // share button was added; colors is then empty as well.
        if (types.size() == 0) {
            types.add(R.string.see_order_detail);
        }
        listener.showButtons(types, colors);
    }

    /**
     * Takes the first match: the shipped resource for IN_DISTRIBUTION, the waiting resource for
     * PENDING_DELIVERY (both only for store types OrderConfig accepts), a fixed literal for
     * offline type 1182 with checkFlag 0, else config's own text. The color passes through
     * unchanged.
     */
    private void setOrderStatusStr(ListButtonsListener listener, OrderConfig config, MyOrderBean orderBean, int orderStatus) {
        if (OrderConfig.IN_DISTRIBUTION == config && (OrderConfig.isGlobaChoose(orderBean.getStoreType()) || OrderConfig.isDeemedChoose(orderBean.getStoreType())))
            listener.showStatus(DqgApplication.getAppContext().getString(R.string.has_been_shipped), orderStatus);
        else if (OrderConfig.PENDING_DELIVERY == config && (OrderConfig.isGlobaChoose(orderBean.getStoreType()) || OrderConfig.isDeemedChoose(orderBean.getStoreType())))
            listener.showStatus(DqgApplication.getAppContext().getString(R.string.waite_to_shipped), orderStatus);
        else if (orderBean.getOfflineOrderType() == 1182 && orderBean.getCheckFlag() == 0) {
            listener.showStatus("待核验", orderStatus);
        } else
            listener.showStatus(config.getStatusStr(), orderStatus);
    }

    /**
     * Receives list-row output: showStatus once with the text and the status color resource (or
     * -1), then showButtons with the two index-aligned lists.
     */
    public interface ListButtonsListener {
        void showStatus(String status, int colors);

        void showButtons(List<Integer> types, List<Integer> colors);
    }

    /**
     * Receives the detail screen's button resource ids, in display order, once per setDetailBtnRes
     * call.
     */
    public interface DetailButtonsListener {
        void showDetailButtons(List<Integer> types);
    }

    /**
     * Holds one callback per button action; each doSomethingsByOrderStatus call invokes at most
     * one of them, and none for unknown labels or unmatched isCardFlag values.
     */
    public interface OrderStatusListener {
        void onPayNow();

        void onEvaluate();

        void onUploadIdCard();

        void onContactService();

        void onConfirmGoods();

        void onCheckLogistics();

        void onGroupInvite();

        void onGroupInviteWithCard();

        void onGroupDetail();

        void onGroupDetailWithCard();

        void onOrderCheck();

        void onApplyRefund();

        void onDelayReceive();

        void onGrabRedBag();

        void onViewOrder();

        void onCancelOrder();

        void onViewCard();
    }
}
