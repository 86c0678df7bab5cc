/*
 * Confirms an order of type 3 for a fixed set of stores, each forced to shipping type 111.
 * refreshCart asks CartOrderModel to price the stores, then merges the returned store data, goods,
 * gifts and pickup-slot gaps into the shared storeList before the view redraws it. Pickup times
 * are offered with loadStorePickupTimes and written back with applyPickupTime. submitOrder needs a
 * loaded cart, checks every store has an end time, attaches the invoice and posts the order
 * through OrderModel. It then caches the created order, reports it and opens the cashier or the
 * order list. Coupon, address, pay-mode and packaging actions are accepted but have no effect.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.CartOrderModel;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeListBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * The view, storeList, cartBean and invoice fields and shopIdText() are not declared here and so
 * come from InvoicePresenter, as do the contract methods this class does not define, such as
 * getInvoiceTypeList.
 */
public class OrderConfirmPresenter3 extends InvoicePresenter implements OrderConfirmContract.Presenter {
    /**
     * Set by the first successful submit; from then on submitOrder skips the request and only
     * navigates with this order.
     */
    private OrderCreatedBean createdOrder;
    private OrderModel orderModel;
    private CartOrderModel cartModel;
    private CouponModel couponModel;
    private MemberModel invoiceModel;

    /**
     * True only while a submit request is pending; it blocks repeat submits and is cleared in both
     * callbacks.
     */
    private boolean submitting;

    public OrderConfirmPresenter3(OrderConfirmContract.View2 view, List<OrderStoreBean> list) {
        super(view);
        orderModel = new OrderModel();
        cartModel = new CartOrderModel();
        couponModel = new CouponModel();
        invoiceModel = new MemberModel();

        // storeList must exist before any other method reads it, so the stores are set before the
        // view is reset.
        setOrderStores(list);
        resetSelections();
    }

    private void resetSelections() {
        // Coupon and invoice entry start disabled, matching the coupon getters below that report
        // no coupon.
        view.setCouponTextViewEnabled(false);
        view.setInvoiceTextViewEnabled(false);
        view.showCoupon(null, false);
    }

    private void setOrderStores(List<OrderStoreBean> list) {
        // storeList becomes a new list, but it holds the caller's own store objects, which are
        // changed in place. Each is given shipping type 111, the only type applyPickupTime writes
        // to and one that validatePickupTimes checks.
        storeList = new ArrayList<>();
        for (OrderStoreBean store : list) {
            store.setShippingType("111");
        }
        storeList.addAll(list);
    }

    @Override
    public void destroy() {
        // Releases the inherited resources first, then each model this presenter created.
        super.destroy();
        cartModel.dispose();
        couponModel.dispose();
        invoiceModel.dispose();
        orderModel.dispose();
    }

    @Override
    public void refreshCart(boolean showLoadingView, boolean isFirst) {
        // The loading view is shown whatever the flags are; fetchCart hides it again in both
        // callbacks.
        view.showLoadingView(true);
        fetchCart(showLoadingView, isFirst);
    }

    private void fetchCart(final boolean isRefresh, final boolean isFirst) {
        int orderType = getOrderType();
        // Prices the stores as order type 3 with empty leading arguments; getOrderType also feeds
        // the submit parameters, so the quote and the order use the same type.
        cartModel.submitTypedOrder("", "", orderType, storeList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean result) {
                // Stock shortages take precedence: the cart message is toasted only when no goods
                // are short.
                if (result.getStockLessGoodsList() != null && !result.getStockLessGoodsList().isEmpty()) {
                    List<String> goods = new ArrayList<>();
                    for (ResCartGoodsBean item : result.getStockLessGoodsList()) {
                        goods.add(item.getGoodsName());
                    }
                    view.showStockLessGoods(goods, false);
                } else if (!TextUtils.isEmpty(result.getCartMsg())) {
                    view.showToast(result.getCartMsg());
                }
                view.showLoadingView(false);
                // cartBean must be stored first, because applyCartStores and applyPickupTimes read
                // it rather than the callback argument.
                cartBean = result;
                // Server store and goods data are merged and gifts placed, then stores without
                // pickup slots get a placeholder time, and only after that does the view render
                // storeList.
                applyCartStores();
                applyPickupTimes();
                view.showCart(result, storeList, false);
            }

            @Override
            public void onError(String errorCode, String error, Throwable t) {
                view.showLoadingView(false);
                view.showError(errorCode, error);
            }
        });
    }

    private int getOrderType() {
        // Single source of the order type for both the cart quote and the order parameters.
        return 3;
    }

    /**
     * The empty overrides below leave these contract actions without effect for this order type.
     */
    @Override
    public void onCartChanged() {
    }

    @Override
    public void loadCoupons(boolean b) {
    }

    @Override
    public void setInvoice3(InvoiceBean bean) {
        // The invoice is only held and redrawn here; applyInvoiceToStores copies it onto the
        // stores at submit time.
        invoice = bean;
        view.showCart(cartBean, storeList, false);
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    @Override
    public void onShowInvoice() {
    }

    @Override
    public void onHideInvoice() {
    }

    @Override
    public void onAddressSelected(AddressBean data) {
    }

    @Override
    public void setCoupon(CouponBean item) {
    }

    @Override
    public void setPayMode(int payMode, boolean isChecked) {
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean obj) {
    }

    @Override
    public void onStoreSelected(OrderStoreBean store) {
    }

    @Override
    public void onCouponCleared(CouponBean value) {
    }

    @Override
    public void onInvoiceCleared(InvoiceBean item) {
    }

    @Override
    public void onOrderJsonLoaded(JSONArray orderArray) {
    }

    @Override
    public void onPriceRefreshed(boolean b) {
    }

    @Override
    public void onStoreChanged(OrderStoreBean store) {
    }

    /**
     * No coupon is ever chosen here, so both coupon getters return null and the index is -1.
     */
    @Override
    public CouponBean getSelectedCoupon() {
        return null;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        return null;
    }

    @Override
    public int getCouponIndex() {
        return -1;
    }

    /**
     * Gives every store the same invoice object; with no invoice nothing is touched, so any
     * invoice a store already holds stays.
     */
    private void applyInvoiceToStores() {
        if (getInvoice() != null) {
            for (OrderStoreBean orderStoreBean : storeList) {
                orderStoreBean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * Needs a loaded cartBean. The same formatted real pay price is sent as both thirdPayAmount
     * and payAmount, along with the order type as text and the shop id.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new HashMap<>();
        String value = "" + NumberUtils.formatPrice(cartBean.getRealPayPrice());
        params.put("thirdPayAmount", value);
        params.put("payAmount", value);
        params.put("orderType", "" + getOrderType());
        params.put("shopId", shopIdText());
        return params;
    }

    @Override
    public void submitOrder() {
        // The guards run in order: no cart yet, a request in flight, an order already created
        // (reused without a second request), then missing pickup times.
        if (cartBean == null) {
            return;
        }
        if (submitting) {
            return;
        }
        if (createdOrder != null) {
            handleOrderCreated(createdOrder);
            return;
        }
        if (!validatePickupTimes()) {
            return;
        }


        view.showLoadingView(true);
        // The invoice must be on the stores before they are sent with the order.
        applyInvoiceToStores();

        Map<String, Object> headParams = buildOrderParams();
        // Set just before the request, so a second tap during the call returns early at the
        // submitting check.
        submitting = true;
        orderModel.submitOrder(headParams, storeList, new ResultCallback<OrderCreatedBean>() {
            @Override
            public void onSuccess(OrderCreatedBean ret) {
                submitting = false;
                // Cached before navigating, because openOrderList reads createdOrder rather than
                // its argument.
                createdOrder = ret;
                // 每位数字映射为大写字母（0 -> A）后上报
                String orderId = "";
                // Each character must be a decimal digit for parseInt; for example, an id of 305
                // gives 3+65, 0+65 and 5+65, which is DAF.
                for (char c : ret.getOrderId().toCharArray()) {
                    orderId = orderId + String.valueOf((char) (Integer.parseInt(String.valueOf(c)) + 65));
                }
                BiReporter.reportClickEvent("", orderId, System.currentTimeMillis());
                view.showLoadingView(false);
                // Other listeners learn of the created order through EventBus before navigation
                // starts.
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FLASH_ORDER_CREATED));
                handleOrderCreated(ret);
                view.showLoading();
            }

            @Override
            public void onError(String errorCode, String error, Throwable t) {
                submitting = false;
                view.showLoadingView(false);
                view.showToast(error);
            }
        });
    }

    private void handleOrderCreated(OrderCreatedBean data) {
        // A paid order goes straight to the order list; otherwise the cashier opens with the order
        // id, third-party amount and remaining pay time.
        if (data.isPay()) {
            openOrderList();
        } else {
            launchPayment(data);
        }
    }

    private void launchPayment(OrderCreatedBean ret) {
        // The view's context must be an Activity, or the cast throws.
        Activity context = (Activity) view.getContext();
        IntentNavigator.openCashier(context, ret.getOrderId(), ret.getThirdPayAmount(), false, 0, ret.getPayTimeLeft());
    }

    /**
     * Reached only through handleOrderCreated once createdOrder is set, so its fields are
     * available; opens the full-status order list with the order id and the gift and share flags.
     */
    private void openOrderList() {
        // 跳到主订单列表
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true, createdOrder.isGiftIssue(),
                createdOrder.getOrderId(), createdOrder.getIsShareFlag());
    }

    /**
     * Stops at the first store lacking an end time and toasts a message for its type; types 110,
     * 112, 111 and 113 need an end time, and any other type passes. For example, stores [111 with
     * no time, 110 with no time] return false with the pickup message, and the second store is
     * never checked.
     */
    private boolean validatePickupTimes() {
        for (OrderStoreBean shop : storeList) {
            // The shipping type must be numeric; setOrderStores gives every store 111 and nothing
            // here changes it.
            switch (Integer.valueOf(shop.getShippingType())) {
                case 110:
                case 112:
                    if (TextUtils.isEmpty(shop.getShippingEndTime())) {
                        ToastUtils.show("请您选择期望送达的时间");
                        return false;
                    }
                    break;
                case 111:
                    if (TextUtils.isEmpty(shop.getShippingEndTime())) {
                        view.showToast(view.getContext().getString(R.string.please_select_take_time));
                        return false;
                    }
                    break;
                case 113:
                    if (TextUtils.isEmpty(shop.getShippingEndTime())) {
                        ToastUtils.show(R.string.expect_meal_time_tips);
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void loadStorePickupTimes(OrderStoreBean store) {
        // Shows nothing unless the cart holds a non-empty slot list under the store's shop id.
        boolean containsType = cartBean != null && cartBean.getShopPickUpTimesMap() != null &&
                cartBean.getShopPickUpTimesMap().get(store.getShopId()) != null &&
                cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeList() != null &&
                !cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeList().isEmpty();
        if (!containsType) {
            return;
        }
        List<OrderBookTimeBean> orderBookTimeBeans = cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeList();
        // Marks only the slots equal to the store's current choice as selected and clears the
        // rest, so with no choice made all are unselected.
        for (OrderBookTimeBean value : orderBookTimeBeans) {
            if (value.equals(store.getSelectedPickupTimeBean())) {
                value.setSelected(true);
            } else
                value.setSelected(false);
        }
        String timeTitle = cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeTitle();
        view.showPickupTimes(store, timeTitle, orderBookTimeBeans);
    }

    @Override
    public void applyPickupTime(OrderStoreBean shop, OrderBookTimeBean value) {
        // Updates every store with the shop's id, not just the first. Only stores on shipping type
        // 111 take the slot, and an empty type counts as 0 and is skipped. All three store-type
        // branches apply the same rule.
        for (OrderStoreBean item : storeList) {
            if (item.getShopId() == shop.getShopId()) {
                int shippingType = TextUtils.isEmpty(item.getShippingType()) ? 0 : Integer.valueOf(item.getShippingType());
                switch (item.getStoreType()) {

                    case 383:
                    case 62: {
                        if (shippingType == 111) {
                            item.setSelectedPickupTimeBean(value);
                            item.setShippingStartTime(value.getStartTime());
                            item.setShippingEndTime(value.getEndTime());
                        }
                        break;
                    }
                    case StoreBean.TYPE_FOOD: {
                        if (shippingType == 111) {
                            item.setSelectedPickupTimeBean(value);
                            item.setShippingStartTime(value.getStartTime());
                            item.setShippingEndTime(value.getEndTime());
                        }
                        break;
                    }

                    default:
                        if (shippingType == 111) {
                            item.setSelectedPickupTimeBean(value);
                            item.setShippingStartTime(value.getStartTime());
                            item.setShippingEndTime(value.getEndTime());
                        }
                        break;
                }
            }
        }
        // Redraws even when no store matched.
        view.showCart(cartBean, storeList, false);
    }

    @Override
    public void onStoreBookTimeCleared(OrderStoreBean store, OrderBookTimeBean value) {
    }

    private void applyCartStores() {
        // Each local store is matched by both store id and store type; a store with no server
        // match keeps its previous data. The cart's store list must be non-null.
        List<ResCartStoreBean> cartStores = cartBean.getStoreList();
        for (OrderStoreBean value : storeList) {
            for (ResCartStoreBean cartStore : cartStores) {
                if (value.getStoreId().equals(cartStore.getStoreId()) && value.getStoreType() == cartStore.getStoreType()) {
                    value.setStoreId(cartStore.getStoreId());
                    value.setShopId(cartStore.getShopId());
                    value.setShopName(cartStore.getShopName());
                    value.setShopName(cartStore.getShopName());
                    value.setStoreName(cartStore.getStoreName());
                    value.setStoreType(cartStore.getStoreType());
                    value.setStoreCover(cartStore.getStoreIcon());
                    value.setDeliveryWay(cartStore.getDeliveryWay());
                    value.setCrossBorderFreight(cartStore.getCrossBorderFreight());
                    value.setTotalFee(cartStore.getTotalSrcPrice() + "");
                    value.setInvoiceList(cartStore.getInvoiceList());
                    // Goods are merged before gifts are placed, because applyGiftGoods matches on
                    // the promotion ids that applyStoreGoods has just refreshed.
                    applyStoreGoods(value, cartStore);
                    applyGiftGoods(value);
                }
            }
        }
    }

    // 将赠品插入到对应的促销商品之后，已存在则替换
    private void applyGiftGoods(OrderStoreBean store) {
        if (cartBean == null || cartBean.getGiftGoodsList() == null || cartBean.getGiftGoodsList().isEmpty()) {
            return;
        }
        List<CartGoodsBean> targetList = store.getGoodsList();
        // Iterating a snapshot lets gifts be inserted into the store's own list without disturbing
        // the loop.
        List<CartGoodsBean> cloneList = new ArrayList<>();
        cloneList.addAll(targetList);
        for (ResCartGoodsBean resGoods : cartBean.getGiftGoodsList()) {
            for (CartGoodsBean item : cloneList) {
                // A gift attaches only to goods of its own store with the same promotion id.
                if (!item.getStoreId().equals(resGoods.getStoreId())) {
                    continue;
                }
                if (Integer.valueOf(item.getProId()) != resGoods.getProId()) {
                    continue;
                }
                // after the promoted goods and the gifts already standing after it
                int offset = targetList.indexOf(item) + 1;
                // Example: with [A(pro 7), G1(203), B] and a new gift G2 for pro 7, offset starts
                // at 1, steps past G1 to 2, and G2 is inserted, giving [A, G1, G2, B].
                while (offset < targetList.size() && targetList.get(offset).getCanBuy() == 203) {
                    offset++;
                }
                CartGoodsBean cartGoodsBean = toCartGoods(resGoods);
                // Tagged 203, the value the offset scan steps over, so a later gift for the same
                // goods lands after this one.
                cartGoodsBean.setCanBuy(203);
                // Whether an existing entry counts as the same gift depends on
                // CartGoodsBean.equals; a match is overwritten in place and the list does not
                // grow.
                int nextIndex = targetList.indexOf(cartGoodsBean);
                if (nextIndex == -1) {
                    targetList.add(offset, cartGoodsBean);
                } else {
                    targetList.set(nextIndex, cartGoodsBean);
                }
            }
        }
    }

    private CartGoodsBean toCartGoods(ResCartGoodsBean data) {
        // Null in, null out; the canBuy copied here is overwritten by applyGiftGoods.
        if (data == null) {
            return null;
        }
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        cartGoodsBean.setStoreId(data.getStoreId());
        cartGoodsBean.setStoreType(data.getStoreType());
        cartGoodsBean.setGoodsId(data.getGoodsId());
        cartGoodsBean.setSkuId(data.getSkuId());
        cartGoodsBean.setProId(data.getProId());
        cartGoodsBean.setGoodsPrice(data.getGoodsPrice());
        cartGoodsBean.setGoodsCover(data.getCoverImage());
        cartGoodsBean.setGoodsName(data.getGoodsName());
        cartGoodsBean.setSpecDesc(data.getSpecName());
        cartGoodsBean.setSaleUnit(data.getSalesUnit());
        cartGoodsBean.setBuyNum(data.getNum());
        cartGoodsBean.setGoodsPrice(data.getGoodsPrice());
        cartGoodsBean.setGoodsPrimePrice(data.getGoodsPrimePrice());
        cartGoodsBean.setCanBuy(data.getCanBuy());
        return cartGoodsBean;
    }

    private boolean applyPickupTimes() {
        boolean changed = false;
        // Reports whether any store got a placeholder; fetchCart ignores the result.
        Map<Integer, OrderBookTimeListBean> bookTimes = cartBean.getShopPickUpTimesMap();
        if (bookTimes == null || cartBean.getShopPickUpTimesMap().isEmpty()) {
            return changed;
        }
        for (OrderStoreBean value : storeList) {
            // Only stores that StoreBean.isO2OStore accepts are considered.
            if (!StoreBean.isO2OStore(value.getStoreType())) {
                continue;
            }

            OrderBookTimeListBean timeListBean = cartBean.getShopPickUpTimesMap().get(value.getShopId());
            // A store whose shop has real slots, or no entry at all, is left untouched; only a
            // present but empty slot list triggers the placeholder.
            if (timeListBean == null || !isTimeListEmpty(timeListBean.getTimeList())) {
                continue;
            }

            changed = true;
            // With its end time cleared, the store fails validatePickupTimes until a time is
            // applied.
            value.setShippingStartTime("");
            value.setShippingEndTime("");
            // The placeholder carries the list's title as its reason and status -1 instead of a
            // real slot.
            OrderBookTimeBean defaultTime = new OrderBookTimeBean();
            defaultTime.setReason(timeListBean.getTimeTitle());
            defaultTime.setStatus(-1);
            value.setSelectedPickupTimeBean(defaultTime);
        }
        return changed;
    }

    private boolean isTimeListEmpty(List<OrderBookTimeBean> arrays) {
        if (arrays == null) {
            return true;
        }
        if (arrays.isEmpty()) {
            return true;
        }
        return false;
    }

    private void applyStoreGoods(OrderStoreBean store, ResCartStoreBean cartStore) {
        // Goods match on goods id and sku id, with the server ids compared as text, and on the
        // add-price flag. Unmatched local goods keep their values. Matched goods take the server
        // store's type.
        for (CartGoodsBean value : store.getGoodsList()) {
            for (ResCartGoodsBean item : cartStore.getGoodsList()) {
                if (!String.valueOf(item.getGoodsId()).equals(value.getGoodsId())) {
                    continue;
                }
                if (!String.valueOf(item.getSkuId()).equals(value.getSkuId())) {
                    continue;
                }
                if (item.isAddPriceGoods() != value.isAddPriceGoods()) {
                    continue;
                }
                value.setStoreType(cartStore.getStoreType());
                value.setGoodsName(item.getGoodsName());
                value.setSpecDesc(item.getSpecName());
                value.setSaleUnit(item.getSalesUnit());
                value.setGoodsPrice(item.getGoodsPrice());
                value.setGoodsTotalPrice(item.getGoodsTotalPrice());
                value.setGoodsTotalSrcPrice(item.getGoodsTotalSrcPrice());
                value.setGoodsTotalProPrice(item.getGoodsTotalProPrice());
                value.setGoodsStock(item.getGoodsStock());
                value.setGoodsCover(item.getCoverImage());
                value.setMember(item.isMember());
                value.setDeliveryLighting(item.isDeliveryLighting());
                value.setPricingMethod(item.getPricingMethod());
                value.setWeightValue(item.getWeightValue());
                value.setGoodsLabels(item.getGoodsLabels());
                value.setGoodsPrimePrice(item.getGoodsPrimePrice());
                value.setGoodsTax(item.getGoodsTax());
                value.setGoodsTaxRate(item.getGoodsTaxRate());
                value.setCrossBorder(item.isCrossBorder());
                value.setFreeMail(item.isFreeMail());
                value.setFreeTax(item.isFreeTax());
                value.setMailPrice(item.getMailPrice());
                value.setNoReasonReturn(item.isNoReasonReturn());
                value.setProduceIcon(item.getProduceIcon());
                value.setPromotionList(item.getPromotionList());
                value.setProId(item.getProId());
                value.setProType(item.getProType());
                value.setAndroidProType(item.getAndroidProType());
                value.setProName(item.getProName());
            }
        }
    }

    /**
     * Packaging, editing and gifts are not supported here: the setter does nothing and both checks
     * return false.
     */
    @Override
    public void setStorePackage(OrderStoreBean store, boolean isPackaged) {
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isGiftAllowed() {
        return false;
    }

    /**
     * Messages shown for a store need no handling in this presenter.
     */
    @Override
    public void onMessageShown(String storeId, String message) {

    }
}
