/*
 * Drives an order confirmation screen built around one offline store. It loads the member's
 * addresses, prices the cart with the chosen coupons and delivery time, merges the priced result
 * into the local store and goods objects, and hands them to the view. Calls chain as refreshCart,
 * then loadAddresses, then loadCart, and only the cart callback here sets cartBean, which coupon
 * loading, tax display, time lists and submission all read. The selected coupon, platform coupon
 * and booked time persist between refreshes and are resent with each cart request. Submission
 * checks the address, ID card and times, then posts through one of three order calls chosen by the
 * business type, and on success opens either the order list or the cashier.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.AddressModel;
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
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.myorder.MyOrderDetailActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * 提交订单
 */
public class OrderConfirmPresenter extends InvoicePresenter implements OrderConfirmContract.Presenter {

    /**
     * Data sources for cart pricing, order submission, addresses, coupons and the member model;
     * each is created in the constructor and disposed in destroy.
     */
    private CartOrderModel cartRepository;
    private OrderModel submitRepository;
    private AddressModel addressRepository;
    private CouponModel couponRepository;
    private MemberModel cleanupRepository;

    /**
     * Coupon applied to pricing and to the order; its code id and value go into both loadCart and
     * buildOrderParams, and onBookTimeSelected resets it to null.
     */
    private CouponBean selectedCoupon;
    /**
     * Platform coupon whose code id and value are added to the cart request only when it is
     * non-null.
     */
    private CouponBean platformCoupon;
    /**
     * Delivery time the user picked; its distribute type overrides distributeType in the cart
     * request, and validateOrder requires it for shipping types 110 and 112.
     */
    private OrderBookTimeBean selectedBookTime;
    /**
     * Set once an order is created; while it is non-null, submitOrder returns at once, so the same
     * cart cannot be ordered twice.
     */
    private OrderCreatedBean submittedOrder;

    /**
     * Store whose invoice screen was last opened by onStoreChanged; onInvoiceCleared writes into
     * it, so that call must come after onStoreChanged.
     */
    private OrderStoreBean invoiceStore;
    private final CartBizType bizType;
    /**
     * True while an order request is in flight; it is reset on errors and on out-of-stock replies
     * so the user can submit again.
     */
    private boolean submitting;

    /**
     * Pay mode stored by setPayMode; when it is 496, 497 or 498 and the third-party amount is
     * zero, buildOrderParams adds it as payType.
     */
    private int payType = 0;
    /**
     * Delivery-mode flags sent with every cart request; none is reassigned in the class, so only
     * o2oFlag is ever 1.
     */
    private int pickupFlag = -1;
    private int o2oFlag = 1;
    private int b2cFlag = -1;
    private int distributeType = -1;

    /**
     * The offline store becomes the first entry of the inherited storeList, and the view starts
     * with the coupon and invoice entries disabled.
     */
    public OrderConfirmPresenter(OrderConfirmContract.View2 view, OrderStoreBean offlineStore, CartBizType bizType) {
        super(view);
        this.bizType = bizType;
        submitRepository = new OrderModel();
        addressRepository = new AddressModel();
        cartRepository = new CartOrderModel();
        couponRepository = new CouponModel();
        cleanupRepository = new MemberModel();
        initStores(offlineStore);
        initDefaults();
    }

    private void initDefaults() {
        view.setCouponTextViewEnabled(false);
        view.setInvoiceTextViewEnabled(false);
        view.showCoupon(null, false);
    }

    public void loadAddresses(final boolean showLoading, final boolean initDst) {
        view.showLoadingView(true);
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        // An empty shop id is sent as 0; any other value must be numeric, because Integer.valueOf
        // throws otherwise.
        int sid = 0;
        if (!TextUtils.isEmpty(shopId)) {
            sid = Integer.valueOf(shopId);
        }
        // Both callbacks continue to loadCart, so an address failure still prices the cart using
        // whatever delivery address is already cached.
        addressRepository.getAddressList(sid, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addrs) {
                selectDeliveryAddress(addrs);
                loadCart(showLoading, initDst);
            }

            @Override
            public void onError(String resultCode, String message, Throwable exception) {
                loadCart(showLoading, initDst);
            }
        });
    }

    /**
     * Keeps the cached delivery address if its id appears in the new list, swapping in the fresh
     * object so updates such as a saved ID card show; otherwise takes the first address. For
     * example, a cached id 7 with list ids 3 and 7 keeps 7, while a cached id 9 picks 3. A null or
     * empty list clears the cache.
     */
    private void selectDeliveryAddress(List<AddressBean> addrs) {
        if (addrs != null && addrs.size() > 0) {
            boolean hasCached = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean addressBean : addrs) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addressBean.getAddrId()) {
                        hasCached = true;
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
                        break;
                    }
                }
            }
            if (!hasCached) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(addrs.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    private void showDeliveryAddress() {
        AddressBean deliveryAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        // The second argument tells the view that no address exists, and the last says whether an
        // ID card is needed.
        view.showAddress(deliveryAddress, deliveryAddress == null, true, requiresIdCard());
    }

    /**
     * True when any store has delivery way 1022 or 1023; validateOrder then demands an ID card on
     * the delivery address.
     */
    private boolean requiresIdCard() {
        for (OrderStoreBean storeBean : storeList) {
            if (storeBean.getDeliveryWay() == 1022 ||
                    storeBean.getDeliveryWay() == 1023) {
                return true;
            }
        }
        return false;
    }

    private void initStores(OrderStoreBean offlineStore) {
        storeList = new ArrayList<>();
        // Shipping type 110 makes validateOrder require a booked time for the O2O and O2O_JOINT
        // business types.
        offlineStore.setShippingType("110");
        storeList.add(offlineStore);
    }

    @Override
    public void destroy() {
        // Disposes all five repositories created in the constructor.
        addressRepository.dispose();
        cartRepository.dispose();
        couponRepository.dispose();
        cleanupRepository.dispose();
        submitRepository.dispose();
    }

    @Override
    public void refreshCart(final boolean showLoading, final boolean initDst) {
        view.showLoadingView(true);
        // The cart is reached only through the address callbacks, so every refresh reloads
        // addresses first.
        loadAddresses(showLoading, initDst);
    }

    /**
     * Builds the pricing request from current state: coupon codes, the goods of the first store,
     * and a distribute type taken from the booked time when present. The disabled-goods map is
     * sent empty.
     */
    private void loadCart(final boolean showLoading, final boolean initDst) {
        view.showLoadingView(true);
        String ticket = null;
        String ticketCode = null;
        if (selectedCoupon != null) {
            ticket = String.valueOf(selectedCoupon.getCodeId());
            ticketCode = String.valueOf(selectedCoupon.getCodeValue());
        }

        String platformTicket = null;
        String platformTicketCode = null;
        if (platformCoupon != null) {
            platformTicket = String.valueOf(platformCoupon.getCodeId());
            platformTicketCode = String.valueOf(platformCoupon.getCodeValue());
        }

        Map<StoreBean, List<CartGoodsBean>> cartList = buildStoreGoodsMap();
        HashMap<Integer, List<CartGoodsBean>> disabledCartList = new HashMap<>();

        // With no booked time this sends "-1", the field's start value; after picking a time with
        // distribute type 80 it sends "80".
        String statusT = distributeType + "";
        if (selectedBookTime != null) {
            statusT = selectedBookTime.getDistributeType() + "";
        }
        cartRepository.submitCartWithCoupons(pickupFlag, o2oFlag, b2cFlag, shopIdText(), ticket, ticketCode, platformTicket, platformTicketCode, statusT, cartList, disabledCartList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cart) {
                view.showLoadingView(false);
                if (!TextUtils.isEmpty(cart.getCartMsg())) {
                    view.showToast(cart.getCartMsg());
                }
                // Order matters: cartBean is set and merged into storeList before showCart, and
                // the address is shown afterwards so requiresIdCard sees the delivery ways from
                // the response.
                cartBean = cart;
                mergeCartResponse();
                view.showCart(cart, storeList, true);
                showDeliveryAddress();
            }

            @Override
            public void onError(String resultCode, String message, Throwable exception) {
                view.showError(resultCode, message);
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * Saves one ID-card field on the address, then reloads addresses and cart so the updated
     * address replaces the cached one.
     */
    @Override
    public void onMessageShown(String field, String value) {
        view.showLoadingView(true);
        addressRepository.updateIdCard(field, value,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showLoadingView(false);
                        loadAddresses(false, false);
                    }

                    @Override
                    public void onError(String resultCode, String message, Throwable exception) {
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    @Override
    public void onAddressSelected(AddressBean selected) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(selected);
        showDeliveryAddress();
    }

    @Override
    public void onStoreChanged(OrderStoreBean selectedStoreBean) {
        // Only stores with delivery way 1024 open the invoice screen. The type is 2 when
        // isGlobaChoose or isDeemedChoose accepts the store type, else 3, and the view context
        // must be an Activity for the cast.
        if (selectedStoreBean.getDeliveryWay() == 1024) {
            this.invoiceStore = selectedStoreBean;
            int type = 3;
            if (OrderConfig.isGlobaChoose(selectedStoreBean.getStoreType()) || OrderConfig.isDeemedChoose(selectedStoreBean.getStoreType())) {
                type = 2;
            }
            IntentNavigator.openInvoice((Activity) view.getContext(), this.invoiceStore.getSelectedInvoiceBean(), selectedStoreBean.getStoreType(), false, selectedStoreBean.getShopName(), type, 0);
        }
    }

    @Override
    public void onInvoiceCleared(InvoiceBean invoiceBean) {
        invoiceStore.setSelectedInvoiceBean(invoiceBean);
        view.showCart(cartBean, storeList, true);
    }

    /**
     * Collects goods with tax above zero from every store and shows them with the cart's formatted
     * total tax; needs cartBean loaded.
     */
    @Override
    public void onCartChanged() {
        List<CartGoodsBean> cartGoodsBeanList = new ArrayList<>();

        for (OrderStoreBean orderStoreBean : storeList) {
            for (CartGoodsBean cartGoodsBean : orderStoreBean.getGoodsList()) {
                if (cartGoodsBean.getGoodsTax() > 0) {
                    cartGoodsBeanList.add(cartGoodsBean);
                }
            }
        }
        view.showGoods(cartGoodsBeanList, PriceUtils.format(cartBean.getTaxPrice()));

    }

    @Override
    public void setInvoice3(InvoiceBean invoice) {
        this.invoice = invoice;
        view.showCart(cartBean, storeList, requiresBookTime());
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    /**
     * payAmount is computed locally as total source price minus coupon price minus promotion price
     * plus freight, e.g. 100 − 10 − 5 + 8 gives 93 before NumberUtils.toCents. thirdPayAmount
     * comes straight from the response's real pay price.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new HashMap<>();
        String thirdPayAmount = NumberUtils.toCents(cartBean.getRealPayPrice()) + "";
        String freight = cartBean.getFreight();
        String shippingAmount = NumberUtils.toCents(freight) + "";

        String totalSrcPrice = cartBean.getTotalSrcPrice();
        String couponPrice = cartBean.getCouponPrice();
        String totalProPrice = cartBean.getTotalProPrice();
        String total = NumberUtils.subtract(totalSrcPrice, couponPrice);
        total = NumberUtils.subtract(total, totalProPrice);
        total = NumberUtils.add(total, freight);
        total = NumberUtils.add(total, "0");

        String payAmount = NumberUtils.toCents(total) + "";
        String taxPrice = NumberUtils.toCents(cartBean.getTaxPrice()) + "";
        params.put("payAmount", payAmount);
        params.put("shippingAmount", shippingAmount);
        params.put("thirdPayAmount", thirdPayAmount);
        params.put("groupId", getGroupId() + "");

        // Integer.valueOf parses the toCents text, so the pay mode is added only when that amount
        // is zero and the mode is one of 496, 497 or 498.
        if (Integer.valueOf(thirdPayAmount) == 0 && (payType == 498 || payType == 497 || payType == 496)) {
            params.put("payType", getCouponIndex() + "");
        }

        params.put("orderType", getOrderType());
        params.put("memberAddrId", deliveryAddrIdText());
        params.put("taxPrice", taxPrice);
        params.put("", getProId());
        params.put("", getProTypeText());
        params.put("shopId", shopIdText());
        // The coupon id and code value are added only when a coupon is selected, matching what
        // loadCart sent for pricing.
        if (selectedCoupon != null) {
            params.put("couponId", selectedCoupon.getCodeId() + "");
            params.put("couponSn", selectedCoupon.getCodeValue() + "");
        }
        return params;
    }

    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> buildStoreGoodsMap() {
        // Only the first store is sent, so storeList must not be empty; its identity fields are
        // copied into a fresh StoreBean used as the map key.
        OrderStoreBean offlineStore = storeList.get(0);
        Map<StoreBean, List<CartGoodsBean>> allCartList = new ConcurrentHashMap<>();
        StoreBean storeInfo = new StoreBean();
        storeInfo.setStoreName(offlineStore.getStoreName());
        storeInfo.setStoreId(offlineStore.getStoreId());
        storeInfo.setStoreType(offlineStore.getStoreType());
        storeInfo.setStoreCover(offlineStore.getStoreCover());
        storeInfo.setShopName(offlineStore.getShopName());
        storeInfo.setShopId(offlineStore.getShopId());
        allCartList.put(storeInfo, offlineStore.getGoodsList());
        return allCartList;
    }

    /**
     * Matches local stores to response stores on both store id and store type, then overwrites
     * local fields with server values and merges goods. Stores with no match keep their old data,
     * and each local store id must be non-null because equals is called on it.
     */
    private void mergeCartResponse() {
        List<ResCartStoreBean> resCartStores = cartBean.getStoreList();
        for (OrderStoreBean store : storeList) {
            // find store info in response
            for (ResCartStoreBean resStore : resCartStores) {
                if (store.getStoreId().equals(resStore.getStoreId()) && store.getStoreType() == resStore.getStoreType()) {
                    store.setStoreId(resStore.getStoreId());
                    store.setShopId(resStore.getShopId());
                    store.setShopName(resStore.getShopName());
                    store.setStoreName(resStore.getStoreName());
                    store.setStoreType(resStore.getStoreType());
                    store.setStoreCover(resStore.getStoreIcon());
                    store.setDeliveryWay(resStore.getDeliveryWay());
                    store.setCrossBorderFreight(resStore.getCrossBorderFreight());
                    store.setInvoiceList(resStore.getInvoiceList());
                    store.setTotalFee(resStore.getTotalSrcPrice() + "");

                    mergeGoodsInfo(store, resStore);
                }
            }
        }
    }

    /**
     * Goods match on goods id and sku id compared as strings, and on the add-price flag, so a
     * regular item and an add-price item of the same sku stay separate. For example, response
     * goods id 123 becomes "123" and matches a local id "123".
     */
    private void mergeGoodsInfo(OrderStoreBean store, ResCartStoreBean resStore) {
        for (CartGoodsBean goods : store.getGoodsList()) {
            for (ResCartGoodsBean resGoods : resStore.getGoodsList()) {
                if (String.valueOf(resGoods.getGoodsId()).equals(goods.getGoodsId()) && String.valueOf(resGoods.getSkuId()).equals(goods.getSkuId()) && resGoods.isAddPriceGoods() == goods.isAddPriceGoods()) {
                    goods.setStoreType(resStore.getStoreType());
                    goods.setGoodsName(resGoods.getGoodsName());
                    goods.setSpecDesc(resGoods.getSpecName());
                    goods.setSaleUnit(resGoods.getSalesUnit());
                    goods.setGoodsPrice(resGoods.getGoodsPrice());
                    goods.setGoodsTotalPrice(resGoods.getGoodsTotalPrice());
                    goods.setGoodsTotalSrcPrice(resGoods.getGoodsTotalSrcPrice());
                    goods.setGoodsTotalProPrice(resGoods.getGoodsTotalProPrice());
                    goods.setGoodsStock(resGoods.getGoodsStock());
                    goods.setGoodsCover(resGoods.getCoverImage());
                    goods.setMember(resGoods.isMember());
                    goods.setDeliveryLighting(resGoods.isDeliveryLighting());
                    goods.setPricingMethod(resGoods.getPricingMethod());
                    goods.setWeightValue(resGoods.getWeightValue());
                    goods.setGoodsLabels(resGoods.getGoodsLabels());

                    goods.setGoodsPrimePrice(resGoods.getGoodsPrimePrice());
                    goods.setGoodsTax(resGoods.getGoodsTax());
                    goods.setGoodsTaxRate(resGoods.getGoodsTaxRate());
                    goods.setCrossBorder(resGoods.isCrossBorder());
                    goods.setFreeMail(resGoods.isFreeMail());
                    goods.setFreeTax(resGoods.isFreeTax());
                    goods.setMailPrice(resGoods.getMailPrice());
                    goods.setNoReasonReturn(resGoods.isNoReasonReturn());
                    goods.setProduceIcon(resGoods.getProduceIcon());
                    goods.setPromotionList(resGoods.getPromotionList());
                    goods.setProId(resGoods.getProId());
                    goods.setProType(resGoods.getProType());
                    goods.setAndroidProType(resGoods.getAndroidProType());
                    goods.setProName(resGoods.getProName());
                }
            }
        }
    }

    @Override
    public void loadCoupons(final boolean showLoading) {
        if (showLoading) {
            view.showLoadingView(true);
        }
        DqgApplication.getShopId(view.getContext());

        couponRepository.getUsableCoupons(String.valueOf(cartBean.getFreight()),
                String.valueOf(cartBean.getProFreight()),
                0,
                cartBean.isProOrder(),
                false,
                storeList,
                new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> coupons) {
                        if (coupons != null && coupons.size() != 0) {
                            view.showLoadingView(false);
                            view.showCouponList(showLoading, true, coupons);

                            // When no coupon is selected, or the selected one is absent from the
                            // usable list, the first coupon is applied and the cart repriced;
                            // contains relies on CouponBean equality.
                            if (getSelectedCoupon() == null) {
                                setCoupon(coupons.get(0));
                                refreshCart(false, false);
                            } else if (!coupons.contains(getSelectedCoupon())) {
                                // Coupon is not in available coupons
                                setCoupon(coupons.get(0));
                                refreshCart(false, false);
                            }
                        } else {
                            // A null or empty usable list falls back to the general coupon list.
                            loadCouponsFallback(showLoading);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message, Throwable exception) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        view.showCouponList(showLoading, false, null);
                    }
                });
    }

    /**
     * Shows the general coupon list with the second flag false, unlike the usable-coupon branch,
     * which passes true.
     */
    private void loadCouponsFallback(final boolean showLoading) {
        couponRepository.getCoupons(
                0,
                new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> coupons) {
                        view.showLoadingView(false);
                        view.showCouponList(showLoading, false, coupons);
                    }

                    @Override
                    public void onError(String resultCode, String message, Throwable exception) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        view.showCouponList(showLoading, false, null);
                    }
                });
    }

    @Override
    public void setCoupon(CouponBean couponBean) {
        this.selectedCoupon = couponBean;
        view.showCoupon(couponBean, true);
    }

    @Override
    public CouponBean getSelectedCoupon() {
        return selectedCoupon;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        return null;
    }

    @Override
    public void setPayMode(int type, boolean checkInsufficientBalance) {
        payType = type;
    }

    @Override
    public int getCouponIndex() {
        return payType;
    }

    /**
     * Guards run in order. A missing priced cart, a request already in flight, an existing order
     * or failed validation each end the call with no request. After that, O2O_JOINT uses
     * submitOfflineOrder, INNER_B2C uses submitGroupOrder, and every other type uses
     * submitLightningOrder.
     */
    @Override
    public void submitOrder() {
        if (cartBean == null) {
            return;
        }
        if (submitting) {
            return;
        }
        if (submittedOrder != null) {
            return;
        }
        if (!validateOrder()) {
            return;
        }
        view.showLoadingView(true);
        submitting = true;
        if (bizType == CartBizType.O2O_JOINT) {
            submitRepository.submitOfflineOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean orderCreatedBean) {
                    view.showLoadingView(false);
                    // An out-of-stock reply clears submitting and leaves submittedOrder null, so
                    // the user can adjust the cart and submit again.
                    if (orderCreatedBean.isOutStockFlag()) {
                        submitting = false;
                        view.showStockLessGoods(orderCreatedBean.getOutStockSkuName(), false);
                        return;
                    }
                    submittedOrder = orderCreatedBean;
                    // A paid order goes to the order list; otherwise the cashier opens with the
                    // B2C flag true.
                    if (orderCreatedBean.isPay()) {
                        openOrderList();
                    } else {
                        goToPayment(orderCreatedBean, true);
                    }
                    view.showLoading();
                }

                @Override
                public void onError(String resultCode, String message, Throwable exception) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(message);
                }
            });
        } else {
            if (isEditable()) {
                submitRepository.submitGroupOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean orderCreatedBean) {
                        // The order id must contain only digits, because parseInt throws on any
                        // other character. For example, "3052" yields D, A, F, C and is reported
                        // as "DAFC".
                        String letters = "";
                        String orderId = orderCreatedBean.getOrderId();
                        char[] arr = orderId.toCharArray();
                        // each digit of the order id becomes a letter starting at 'A'
                        for (char anArr : arr) {
                            int digit = Integer.parseInt(String.valueOf(anArr));
                            int letter = digit + 65;
                            orderId = String.valueOf((char) letter);
                            letters += orderId;
                        }
                        // The report is sent before the out-of-stock check, so it also fires for
                        // out-of-stock replies.
                        BiReporter.reportClickEvent("", letters, System.currentTimeMillis());
                        view.showLoadingView(false);
                        if (orderCreatedBean.isOutStockFlag()) {
                            submitting = false;
                            view.showStockLessGoods(orderCreatedBean.getOutStockSkuName(), false);
                            return;
                        }
                        submittedOrder = orderCreatedBean;
                        if (orderCreatedBean.isPay()) {
                            openOrderList();
                        } else {
                            goToPayment(orderCreatedBean, true);
                        }
                        view.showLoading();
                    }

                    @Override
                    public void onError(String resultCode, String message, Throwable exception) {
                        submitting = false;
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
            } else {
                // Unlike the other two paths, submittedOrder is set first, there is no
                // out-of-stock branch, and the cashier opens with the B2C flag false.
                submitRepository.submitLightningOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean orderCreatedBean) {
                        submittedOrder = orderCreatedBean;
                        String letters = "";
                        String orderId = orderCreatedBean.getOrderId();
                        char[] arr = orderId.toCharArray();
                        // each digit of the order id becomes a letter starting at 'A'
                        for (char anArr : arr) {
                            int digit = Integer.parseInt(String.valueOf(anArr));
                            int letter = digit + 65;
                            orderId = String.valueOf((char) letter);
                            letters += orderId;
                        }
                        BiReporter.reportClickEvent("", letters, System.currentTimeMillis());
                        view.showLoadingView(false);
                        if (orderCreatedBean.isPay()) {
                            openOrderList();
                        } else {
                            goToPayment(orderCreatedBean, false);
                        }
                        view.showLoading();
                    }

                    @Override
                    public void onError(String resultCode, String message, Throwable exception) {
                        submitting = false;
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
            }
        }
    }

    /**
     * The view context must be an Activity. The call passes the order id, the third-party amount
     * and the time left to pay.
     */
    private void goToPayment(OrderCreatedBean orderCreatedBean, boolean isB2C) {
        IntentNavigator.openCashierInnerB2c((Activity) view.getContext(),
                orderCreatedBean.getOrderId(),
                orderCreatedBean.getThirdPayAmount(),
                false,
                0,
                orderCreatedBean.getPayTimeLeft(), isB2C);
    }

    /**
     * Reads only the first store, so storeList must not be empty.
     */
    private String getGroupId() {
        return storeList.get(0).getGroupId() + "";
    }

    /**
     * This and getOrderType both return the first goods' pro type, and getProId reads the same
     * goods, so the first store's goods list must not be empty.
     */
    private String getProTypeText() {
        return storeList.get(0).getGoodsList().get(0).getProType() + "";
    }

    private String getOrderType() {
        return storeList.get(0).getGoodsList().get(0).getProType() + "";
    }

    private String getProId() {
        return storeList.get(0).getGoodsList().get(0).getProId() + "";
    }

    private void openOrderDetail(OrderCreatedBean orderCreatedBean) {
        Intent intent = new Intent(view.getContext(), MyOrderDetailActivity.class);
        intent.putExtra("oreder_id", orderCreatedBean.getOrderId());
        view.getContext().startActivity(intent);
    }

    /**
     * Reads submittedOrder, so it must be set before this call, as both submit paths that reach it
     * do.
     */
    private void openOrderList() {
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true, submittedOrder.isGiftIssue(), submittedOrder.getOrderId(), submittedOrder.getIsShareFlag());
    }

    private boolean validateOrder() {
        if (TextUtils.isEmpty(deliveryAddrIdText())) {
            view.showToast("");
            return false;
        }
        // The ID-card check applies only when a delivery address is cached and a store's delivery
        // way needs one.
        if (requiresIdCard() && CartDeliveryManager.MANAGER.getDeliveryAddress() != null && TextUtils.isEmpty(CartDeliveryManager.MANAGER.getDeliveryAddress().getIdCard())) {
            view.showToast("请先填写并保存收货人的身份证信息");
            return false;
        }
        // For O2O and O2O_JOINT, each store's shipping type picks the rule: 110 and 112 need a
        // booked time, 111 and 113 need a shipping end time, and other types pass. The shipping
        // type must be numeric for Integer.valueOf.
        if (bizType == CartBizType.O2O || bizType == CartBizType.O2O_JOINT) {
            for (OrderStoreBean store : storeList) {
                switch (Integer.valueOf(store.getShippingType())) {
                    case 110:
                    case 112:
                        if (selectedBookTime == null) {
                            ToastUtils.show("不在配送时间范围内~");
                            return false;
                        }
                        break;
                    case 111:
                        if (TextUtils.isEmpty(store.getShippingEndTime())) {
                            view.showToast(view.getContext().getString(R.string.please_select_take_time));
                            return false;
                        }
                        break;
                    case 113:
                        if (TextUtils.isEmpty(store.getShippingEndTime())) {
                            ToastUtils.show(R.string.expect_meal_time_tips);
                            return false;
                        }
                }
            }
        }
        return true;
    }

    /**
     * The time must be non-null. It is stored with its distribute type, then copied into each
     * store whose kind has its flag at 1; with the flags as set, only stores passing isO2OStore
     * receive it.
     */
    public void selectBookTime(OrderBookTimeBean bookTime) {
        selectedBookTime = bookTime;
        distributeType = bookTime.getDistributeType();
        for (OrderStoreBean store : storeList) {
            if (StoreBean.isO2OStore(store.getStoreType()) && o2oFlag == 1) {
                applyBookTime(bookTime, store);
            }
            if (store.getStoreType() == StoreBean.TYPE_FOOD && pickupFlag == 1) {
                applyBookTime(bookTime, store);
            }
            if (StoreBean.isB2cStore(store.getStoreType()) && b2cFlag == 1) {
                applyBookTime(bookTime, store);
            }
        }
        view.showBookTime(selectedBookTime);
    }

    private void applyBookTime(OrderBookTimeBean bookTime, OrderStoreBean store) {
        store.setDistributeType(bookTime.getDistributeType());
        // Distribute type 80 updates only the type and leaves earlier start and end times in
        // place, and validateOrder's end-time check then sees those older values.
        if (bookTime.getDistributeType() != 80) {
            store.setShippingStartTime(bookTime.getStartTime());
            store.setShippingEndTime(bookTime.getEndTime());
        }
    }

    /**
     * Builds the delivery time picker from the O2O times when o2oFlag or pickupFlag is 1, else
     * from the B2C times. It marks the entry whose timeInfo equals the selected one and shows the
     * list only when a non-empty title exists.
     */
    @Override
    public void onHideInvoice() {
        List<OrderBookTimeBean> timeList = null;
        String timeTitle = "";
        if (o2oFlag == 1 || pickupFlag == 1) {
            if (cartBean != null && cartBean.getOrderTimes() != null && cartBean.getOrderTimes().getTimeList() != null) {
                timeList = cartBean.getOrderTimes().getTimeList();
                timeTitle = cartBean.getOrderTimes().getTimeTitle();
            }
        } else {
            if (cartBean != null && cartBean.getOrderB2CTimes() != null && cartBean.getOrderB2CTimes().getTimeList() != null) {
                timeList = cartBean.getOrderB2CTimes().getTimeList();
                timeTitle = cartBean.getOrderB2CTimes().getTimeTitle();
            }
        }
        if (timeList != null && !TextUtils.isEmpty(timeTitle)) {
            for (OrderBookTimeBean time : timeList) {
                if (selectedBookTime != null && time.getTimeInfo().equals(selectedBookTime.getTimeInfo())) {
                    time.setSelected(true);
                } else {
                    time.setSelected(false);
                }
            }
            view.showTimeList(timeTitle, timeList);
        }
    }

    @Override
    public void onShowInvoice() {

    }

    @Override
    public void onStoreSelected(OrderStoreBean store) {

    }

    @Override
    public void loadStorePickupTimes(OrderStoreBean store) {

    }

    @Override
    public void setStorePackage(OrderStoreBean store, boolean isO2OStore) {

    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean time) {
        selectBookTime(time);
        setCoupon(null);
        refreshCart(false, false);
    }

    @Override
    public void applyPickupTime(OrderStoreBean store, OrderBookTimeBean time) {

    }

    @Override
    public void onCouponCleared(CouponBean coupon) {

    }

    @Override
    public void onPriceRefreshed(boolean hasPlatformCoupon) {

    }

    @Override
    public void onStoreBookTimeCleared(OrderStoreBean store, OrderBookTimeBean time) {

    }

    @Override
    public void onOrderJsonLoaded(JSONArray orderJson) {

    }

    /**
     * Each of these three checks is true for exactly one business type: WORLD_B2C, O2O_JOINT and
     * INNER_B2C respectively. isEditable also routes submitOrder to the group-order call.
     */
    @Override
    public boolean isCheckable() {
        return bizType == CartBizType.WORLD_B2C;
    }

    @Override
    public boolean isGiftAllowed() {
        return bizType == CartBizType.O2O_JOINT;
    }

    @Override
    public boolean isEditable() {
        return bizType == CartBizType.INNER_B2C;
    }

    /**
     * Because o2oFlag is always 1 in this class, this returns true for every business type.
     */
    public boolean requiresBookTime() {
        return isCheckable() || isEditable() || pickupFlag == 1 || o2oFlag == 1 || o2oFlag == 2 || b2cFlag == 1;
    }
}
