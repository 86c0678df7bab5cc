/*
 * Drives the order confirmation screen for a single store: it loads the member's addresses, then
 * prices the cart on the server, merges the result into the local store and goods beans, and
 * submits the order. refreshCart leads to loadAddresses, which picks a delivery address, and then
 * to loadCart, whose reply becomes cartBean, is merged by mergeStoreInfo and is passed to the
 * view. Picking a coupon in loadCoupons reruns that whole chain, so the server reprices with the
 * coupon. The delivery address lives in the shared CartDeliveryManager.MANAGER, while cartBean and
 * storeList come from InvoicePresenter. submitOrder needs a loaded cartBean and then either opens
 * the order list or the cashier.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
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
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.myorder.MyOrderDetailActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Order-confirm presenter for a single store; the business type (inner B2C or
 * world B2C) is derived from the store type.
 */
public class OrderPresenter extends InvoicePresenter implements OrderConfirmContract.Presenter {

    /**
     * Store whose invoice screen was last opened by onStoreChanged; onInvoiceCleared writes onto
     * it, so it relies on onStoreChanged having run first.
     */
    private OrderStoreBean selectedInvoiceStore;
    /**
     * Set once the server has created the order; while non-null, submitOrder returns at once, so
     * this presenter creates at most one order. openOrderList reads it.
     */
    private OrderCreatedBean createdOrder;
    /**
     * Chosen coupon, or null for none; loadCart sends it for repricing and buildOrderParams sends
     * it with the order.
     */
    private CouponBean selectedCoupon;
    // Currently selected payment channel
    private int payType = 0;
    // Guards against submitting the same order twice
    private boolean submitting;

    /**
     * Each model below is released in destroy().
     */
    private OrderModel orderModel = new OrderModel();
    private AddressModel addressModel = new AddressModel();
    private CartOrderModel cartModel = new CartOrderModel();
    private CouponModel couponModel = new CouponModel();
    private MemberModel taxModel = new MemberModel();

    /**
     * The store is wrapped into storeList before initDefaults, and the coupon and invoice entries
     * start disabled until data arrives.
     */
    public OrderPresenter(OrderConfirmContract.View2 view, OrderStoreBean store) {
        super(view);
        setStores(store);
        initDefaults();
    }

    private void initDefaults() {
        this.view.setCouponTextViewEnabled(false);
        this.view.setInvoiceTextViewEnabled(false);
        this.view.showCoupon(null, false);
    }

    // Addresses are loaded first, then the cart
    @Override
    public void refreshCart(boolean showLoading, boolean inited) {
        // The loading view is hidden only in loadCart's callbacks, at the end of the
        // address-then-cart chain.
        view.showLoadingView(true);
        loadAddresses(showLoading, inited);
    }

    public void loadAddresses(final boolean showLoading, final boolean inited) {
        view.showLoadingView(true);
        // An empty shop id becomes store id 0; any other value is parsed as an integer.
        String storeIdStr = DqgApplication.getShop(view.getContext()).getShopId();
        int storeId = TextUtils.isEmpty(storeIdStr) ? 0 : Integer.valueOf(storeIdStr);
        addressModel.getAddressList(storeId, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> data) {
                selectDeliveryAddress(data);
                // Both branches go on to loadCart, so the cart is still priced when the address
                // request fails, and the previously held address is kept.
                loadCart(showLoading, inited);
            }

            @Override
            public void onError(String code, String message, Throwable tr) {
                loadCart(showLoading, inited);
            }
        });
    }

    /**
     * Keeps the held address when its id is still listed, swapping in the fresh object; otherwise
     * it takes the first entry. For example, with held id 7 and list ids [3, 7] the 7 entry is
     * kept, and with held id 9 the 3 entry is chosen. A null or empty list clears the address.
     */
    private void selectDeliveryAddress(List<AddressBean> data) {
        if (data == null || data.size() <= 0) {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
            return;
        }
        boolean matched = false;
        if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
            for (AddressBean addr : data) {
                if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addr.getAddrId()) {
                    matched = true;
                    CartDeliveryManager.MANAGER.setDeliveryAddress(addr);
                    break;
                }
            }
        }
        if (!matched) {
            CartDeliveryManager.MANAGER.setDeliveryAddress(data.get(0));
        }
    }

    private void refreshDeliveryView() {
        AddressBean addr = CartDeliveryManager.MANAGER.getDeliveryAddress();
        // The second flag is true when no address is held, and the last one tells the view whether
        // an ID card is needed.
        view.showAddress(addr, addr == null, false, hasIdCardDelivery());
    }

    /**
     * Returns true when any store uses delivery way 1022 or 1023; canSubmit then demands an ID
     * card on the delivery address.
     */
    private boolean hasIdCardDelivery() {
        for (OrderStoreBean s : storeList) {
            if (s.getDeliveryWay() == 1022
                    || s.getDeliveryWay() == 1023) {
                return true;
            }
        }
        return false;
    }

    private void setStores(OrderStoreBean store) {
        storeList = new ArrayList<>();
        // The shipping type is fixed to "110" before loadCart sends this list to the server.
        store.setShippingType("110");
        storeList.add(store);
    }

    @Override
    public void destroy() {
        addressModel.dispose();
        cartModel.dispose();
        couponModel.dispose();
        taxModel.dispose();
        orderModel.dispose();
    }

    private void loadCart(final boolean showLoading, final boolean inited) {
        // Coupon id and value stay null when no coupon is chosen.
        String couponCodeId = null;
        String couponCodeValue = null;
        if (selectedCoupon != null) {
            couponCodeId = String.valueOf(selectedCoupon.getCodeId());
            couponCodeValue = String.valueOf(selectedCoupon.getCodeValue());
        }
        cartModel.submitPromoOrder(couponCodeId, couponCodeValue, getProId(), getProType(),
                storeList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean data) {
                view.showLoadingView(false);
                cartBean = data;
                // The merge runs before showCart so that the view and hasIdCardDelivery see the
                // server's names, prices and delivery way.
                mergeStoreInfo();
                view.showCart(data, storeList, true);
                refreshDeliveryView();
            }

            @Override
            public void onError(String code, String message, Throwable tr) {
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    @Override
    public boolean isEditable() {
        // getBizType returns only one of two types, so exactly one of isEditable and isCheckable
        // is true.
        return getBizType() == CartBizType.INNER_B2C;
    }

    @Override
    public boolean isCheckable() {
        return getBizType() == CartBizType.WORLD_B2C;
    }

    @Override
    public boolean isGiftAllowed() {
        return false;
    }

    @Override
    public void onMessageShown(String id, String code) {
        view.showLoadingView(true);
        // After the ID card is saved, the addresses are reloaded; selectDeliveryAddress matches on
        // the address id and picks up the updated copy, and the cart is then reloaded too.
        addressModel.updateIdCard(id, code, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                loadAddresses(false, false);
            }

            @Override
            public void onError(String code, String message, Throwable tr) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void onCartChanged() {
        // Collects goods with a positive tax across all stores; cartBean must already be loaded
        // for the tax total.
        List<CartGoodsBean> taxGoods = new ArrayList<>();
        for (OrderStoreBean store : storeList) {
            for (CartGoodsBean g : store.getGoodsList()) {
                if (g.getGoodsTax() > 0) {
                    taxGoods.add(g);
                }
            }
        }
        view.showGoods(taxGoods, PriceUtils.formatPrice(cartBean.getTaxPrice()));
    }

    @Override
    public void onAddressSelected(AddressBean address) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(address);
        refreshDeliveryView();
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean times) {
    }

    // Invoices are only offered for stores with delivery way 1024
    @Override
    public void onStoreChanged(OrderStoreBean store) {
        // Example: a store whose type is neither global nor deemed gets page type 3, and otherwise
        // 2.
        if (store.getDeliveryWay() != 1024) {
            return;
        }
        selectedInvoiceStore = store;
        int pageType = !OrderConfig.isGlobaChoose(store.getStoreType())
                && !OrderConfig.isDeemedChoose(store.getStoreType()) ? 3 : 2;
        IntentNavigator.openInvoice((Activity) view.getContext(),
                selectedInvoiceStore.getSelectedInvoiceBean(),
                store.getStoreType(), false, store.getShopName(), pageType, 0);
    }

    @Override
    public void onInvoiceCleared(InvoiceBean invoiceBean) {
        // Stores the invoice on the store picked in onStoreChanged and redraws the cart with it.
        selectedInvoiceStore.setSelectedInvoiceBean(invoiceBean);
        view.showCart(cartBean, storeList, true);
    }

    @Override
    public void onOrderJsonLoaded(JSONArray jsonArray) {
    }

    /**
     * Builds the order request body from the priced cartBean; amounts are strings converted by
     * NumberUtils.toCents.
     */
    private Map<String, Object> buildOrderParams() {
        HashMap<String, Object> body = new HashMap<>();
        String thirdPayAmount = "" + NumberUtils.toCents(cartBean.getRealPayPrice());
        String freight = cartBean.getFreight();
        String shippingAmount = "" + NumberUtils.toCents(freight);
        String totalSrcPrice = cartBean.getTotalSrcPrice();
        String couponPrice = cartBean.getCouponPrice();
        // With totalSrcPrice 100.00, couponPrice 10.00, totalProPrice 5.00 and freight 8.00, the
        // sum below is 100 - 10 - 5 + 8 + 0 = 93.00 before toCents.
        String totalProPrice = cartBean.getTotalProPrice();
        // payAmount = totalSrcPrice - couponPrice - totalProPrice + freight
        String payAmount = "" + NumberUtils.toCents(
                NumberUtils.add(
                        NumberUtils.add(
                                NumberUtils.subtract(
                                        NumberUtils.subtract(totalSrcPrice, couponPrice), totalProPrice),
                                freight),
                        "0"));
        String taxPrice = "" + NumberUtils.toCents(cartBean.getTaxPrice());
        body.put("payAmount", payAmount);
        body.put("shippingAmount", shippingAmount);
        body.put("thirdPayAmount", thirdPayAmount);
        body.put("groupId", getGroupId());
        // payType is sent only when the converted third-party amount parses to 0 and the channel
        // is 498, 497 or 496; getCouponIndex returns payType itself.
        if (Integer.valueOf(thirdPayAmount).intValue() == 0
                && (payType == 498
                || payType == 497
                || payType == 496)) {
            body.put("payType", "" + getCouponIndex());
        }
        // orderType and the promotion type are both read from the first goods' pro type.
        body.put("orderType", getOrderType());
        body.put("memberAddrId", deliveryAddrIdText());
        body.put("taxPrice", taxPrice);
        body.put("", getProId());
        body.put("", getProType());
        body.put("shopId", shopIdText());
        // Coupon fields are sent only when a coupon is chosen.
        if (selectedCoupon != null) {
            body.put("couponId", "" + selectedCoupon.getCodeId());
            body.put("couponSn", "" + selectedCoupon.getCodeValue());
        }
        return body;
    }

    // Copies the server's store data onto the matching local stores
    private void mergeStoreInfo() {
        // Local and server stores are paired when both the store id and the store type are equal;
        // a local store with no match keeps its own values, and totalFee takes the server's
        // totalSrcPrice.
        List<ResCartStoreBean> cartStores = cartBean.getStoreList();
        for (OrderStoreBean local : storeList) {
            for (ResCartStoreBean server : cartStores) {
                if (local.getStoreId().equals(server.getStoreId())
                        && local.getStoreType() == server.getStoreType()) {
                    local.setStoreId(server.getStoreId());
                    local.setShopId(server.getShopId());
                    local.setShopName(server.getShopName());
                    local.setStoreName(server.getStoreName());
                    local.setStoreType(server.getStoreType());
                    local.setStoreCover(server.getStoreIcon());
                    local.setDeliveryWay(server.getDeliveryWay());
                    local.setCrossBorderFreight(server.getCrossBorderFreight());
                    local.setInvoiceList(server.getInvoiceList());
                    local.setTotalFee("" + server.getTotalSrcPrice());
                    mergeGoodsInfo(local, server);
                }
            }
        }
    }

    // Copies the server's goods data onto the matching local goods
    private void mergeGoodsInfo(OrderStoreBean local, ResCartStoreBean server) {
        // Goods are paired on goods id and SKU id, with the server's numbers compared as strings,
        // and on the add-price flag, so the same SKU as a normal item and as an add-price item
        // stay separate entries.
        for (CartGoodsBean goods : local.getGoodsList()) {
            for (ResCartGoodsBean serverGoods : server.getGoodsList()) {
                if (String.valueOf(serverGoods.getGoodsId()).equals(goods.getGoodsId())
                        && String.valueOf(serverGoods.getSkuId()).equals(goods.getSkuId())
                        && serverGoods.isAddPriceGoods() == goods.isAddPriceGoods()) {
                    goods.setStoreType(server.getStoreType());
                    goods.setGoodsName(serverGoods.getGoodsName());
                    goods.setSpecDesc(serverGoods.getSpecName());
                    goods.setSaleUnit(serverGoods.getSalesUnit());
                    goods.setGoodsPrice(serverGoods.getGoodsPrice());
                    goods.setGoodsTotalPrice(serverGoods.getGoodsTotalPrice());
                    goods.setGoodsTotalSrcPrice(serverGoods.getGoodsTotalSrcPrice());
                    goods.setGoodsTotalProPrice(serverGoods.getGoodsTotalProPrice());
                    goods.setGoodsStock(serverGoods.getGoodsStock());
                    goods.setGoodsCover(serverGoods.getCoverImage());
                    goods.setMember(serverGoods.isMember());
                    goods.setDeliveryLighting(serverGoods.isDeliveryLighting());
                    goods.setPricingMethod(serverGoods.getPricingMethod());
                    goods.setWeightValue(serverGoods.getWeightValue());
                    goods.setGoodsLabels(serverGoods.getGoodsLabels());
                    goods.setGoodsPrimePrice(serverGoods.getGoodsPrimePrice());
                    goods.setGoodsTax(serverGoods.getGoodsTax());
                    goods.setGoodsTaxRate(serverGoods.getGoodsTaxRate());
                    goods.setCrossBorder(serverGoods.isCrossBorder());
                    goods.setFreeMail(serverGoods.isFreeMail());
                    goods.setFreeTax(serverGoods.isFreeTax());
                    goods.setMailPrice(serverGoods.getMailPrice());
                    goods.setNoReasonReturn(serverGoods.isNoReasonReturn());
                    goods.setProduceIcon(serverGoods.getProduceIcon());
                    goods.setPromotionList(serverGoods.getPromotionList());
                    goods.setProId(serverGoods.getProId());
                    goods.setProType(serverGoods.getProType());
                    goods.setAndroidProType(serverGoods.getAndroidProType());
                    goods.setProName(serverGoods.getProName());
                }
            }
        }
    }

    @Override
    public void setPayMode(int type, boolean expand) {
        // Records the channel read later by buildOrderParams.
        payType = type;
    }

    @Override
    public int getCouponIndex() {
        return payType;
    }

    @Override
    public void submitOrder() {
        // Guards run in order: no priced cart, a request already in flight, an order already
        // created, then the address and ID card checks.
        if (cartBean == null) {
            return;
        }
        if (submitting) {
            return;
        }
        if (createdOrder != null) {
            return;
        }
        if (!canSubmit()) {
            return;
        }

        // Set before the request and cleared in every callback, so a second tap during the request
        // is ignored.
        submitting = true;
        view.showLoadingView(true);
        // The inner B2C path checks the out-of-stock flag before recording createdOrder, so an
        // out-of-stock reply leaves createdOrder null and allows resubmission; the other path
        // records it at once.
        if (isEditable()) {
            orderModel.submitOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean data) {
                    submitting = false;
                    // Expects an order id of digits only; a non-digit character makes parseInt
                    // throw. Example: "307" becomes "DAH".
                    char[] chars = data.getOrderId().toCharArray();
                    StringBuilder orderId = new StringBuilder();
                    // Each digit of the order id is mapped to a letter ('0' -> 'A')
                    for (char s : chars) {
                        int tag = Integer.parseInt(String.valueOf(s));
                        orderId.append(String.valueOf((char) (tag + 65)));
                    }
                    BiReporter.reportClickEvent("", orderId.toString(), System.currentTimeMillis());
                    view.showLoadingView(false);
                    if (data.isOutStockFlag()) {
                        view.showStockLessGoods(data.getOutStockSkuName(), false);
                        return;
                    }
                    createdOrder = data;
                    // An order already marked paid goes straight to the order list, and otherwise
                    // the cashier opens for the remaining amount.
                    if (data.isPay()) {
                        openOrderList();
                    } else {
                        payOrder(data, true);
                    }
                    view.showLoading();
                }

                @Override
                public void onError(String code, String message, Throwable tr) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(message);
                }
            });
        } else {
            orderModel.submitOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean data) {
                    submitting = false;
                    // createdOrder is set before payment, so later submitOrder calls return early.
                    createdOrder = data;
                    char[] chars = data.getOrderId().toCharArray();
                    StringBuilder orderId = new StringBuilder();
                    // Each digit of the order id is mapped to a letter ('0' -> 'A')
                    for (char s : chars) {
                        int tag = Integer.parseInt(String.valueOf(s));
                        orderId.append(String.valueOf((char) (tag + 65)));
                    }
                    BiReporter.reportClickEvent("", orderId.toString(), System.currentTimeMillis());
                    view.showLoadingView(false);
                    if (data.isPay()) {
                        openOrderList();
                    } else {
                        payOrder(data, false);
                    }
                    view.showLoading();
                }

                @Override
                public void onError(String code, String message, Throwable tr) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(message);
                }
            });
        }
    }

    /**
     * The flag tells the cashier whether the order is inner B2C, as chosen by the submitOrder
     * branch.
     */
    private void payOrder(OrderCreatedBean orderBean, boolean isInnerB2c) {
        IntentNavigator.openCashierInnerB2c(
                (Activity) view.getContext(),
                orderBean.getOrderId(),
                orderBean.getThirdPayAmount(),
                false, 0,
                orderBean.getPayTimeLeft(),
                isInnerB2c);
    }

    /**
     * These helpers read the first store and, apart from the group id, its first goods; they
     * assume storeList holds a store with at least one goods, since get(0) throws on an empty
     * list.
     */
    private String getGroupId() {
        return "" + storeList.get(0).getGroupId();
    }

    private String getProType() {
        return "" + storeList.get(0).getGoodsList().get(0).getProType();
    }

    private String getProId() {
        return "" + storeList.get(0).getGoodsList().get(0).getProId();
    }

    private String getOrderType() {
        return "" + storeList.get(0).getGoodsList().get(0).getProType();
    }

    private void openOrderDetail(OrderCreatedBean data) {
        Intent intent = new Intent(view.getContext(), MyOrderDetailActivity.class);
        intent.putExtra("oreder_id", data.getOrderId());
        view.getContext().startActivity(intent);
    }

    private void openOrderList() {
        // Reads createdOrder, so it may only run after a successful submission has set it.
        MyOrderListActivity.start(
                view.getContext(),
                OrderConfig.ALL.getStatus(),
                null, true,
                createdOrder.isGiftIssue(),
                createdOrder.getOrderId(),
                createdOrder.getIsShareFlag());
    }

    // Requires a delivery address and, for ID-card deliveries, a saved ID card
    private boolean canSubmit() {
        // Blocks submission when the delivery address id text is empty.
        if (TextUtils.isEmpty(deliveryAddrIdText())) {
            view.showToast("");
            return false;
        }
        // The ID card check applies only to stores with delivery way 1022 or 1023 and a held
        // address whose ID card is empty.
        if (hasIdCardDelivery() && CartDeliveryManager.MANAGER.getDeliveryAddress() != null
                && TextUtils.isEmpty(CartDeliveryManager.MANAGER.getDeliveryAddress().getIdCard())) {
            view.showToast("请先填写并保存收货人的身份证信息");
            return false;
        }
        return true;
    }

    @Override
    public void onPriceRefreshed(boolean success) { }

    // Loads the coupons usable for this order; falls back to the plain coupon list when none apply
    @Override
    public void loadCoupons(boolean showLoading) {
        // When called without the loading view, the coupon list is updated quietly.
        if (showLoading) {
            view.showLoadingView(true);
        }
        DqgApplication.getUser(view.getContext());
        couponModel.getUsableCoupons(
                String.valueOf(cartBean.getFreight()),
                String.valueOf(cartBean.getProFreight()),
                0,
                cartBean.isProOrder(),
                false,
                storeList,
                new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> data) {
                        // With no usable coupon the loading view stays up until the fallback
                        // request returns, and its list is shown flagged as not usable.
                        if (data == null || data.size() == 0) {
                            loadCouponsFallback(showLoading);
                        } else {
                            view.showLoadingView(false);
                            view.showCouponList(showLoading, true, data);
                            // Select the first coupon if none is chosen or the chosen one is no longer offered
                            if (getSelectedCoupon() == null) {
                                setCoupon(data.get(0));
                                refreshCart(false, false);
                            } else if (!data.contains(getSelectedCoupon())) {
                                setCoupon(data.get(0));
                                refreshCart(false, false);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable tr) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        view.showCouponList(showLoading, false, null);
                    }
                });
    }

    /**
     * Loads the plain coupon list and always shows it with the usable flag false, or null on
     * error.
     */
    private void loadCouponsFallback(final boolean showLoading) {
        couponModel.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                view.showLoadingView(false);
                view.showCouponList(showLoading, false, data);
            }

            @Override
            public void onError(String code, String message, Throwable tr) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCouponList(showLoading, false, null);
            }
        });
    }

    @Override
    public void onShowInvoice() { }

    @Override
    public void onHideInvoice() { }

    @Override
    public void setCoupon(CouponBean coupon) {
        // Only stores the coupon and updates its label; the price changes when loadCart next runs.
        selectedCoupon = coupon;
        view.showCoupon(coupon, true);
    }

    @Override
    public void onCouponCleared(CouponBean cleared) { }

    @Override
    public CouponBean getSelectedCoupon() {
        return selectedCoupon;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        // No coupon is preselected by default.
        return null;
    }

    @Override
    public void setInvoice3(InvoiceBean invoice) { }

    @Override
    public InvoiceBean getInvoice() { return null; }

    @Override
    public void loadStorePickupTimes(OrderStoreBean store) { }

    @Override
    public void applyPickupTime(OrderStoreBean store, OrderBookTimeBean pickup) { }

    @Override
    public void onStoreSelected(OrderStoreBean store) { }

    @Override
    public void onStoreBookTimeCleared(OrderStoreBean store, OrderBookTimeBean time) { }

    @Override
    public void setStorePackage(OrderStoreBean store, boolean packaging) { }

    /**
     * A null or empty storeList, or a first store that is not of the inner B2C type, yields
     * WORLD_B2C.
     */
    private CartBizType getBizType() {
        if (this.storeList != null && !this.storeList.isEmpty()
                && this.storeList.get(0).getStoreType() == StoreBean.TYPE_INNER_B2C) {
            return CartBizType.INNER_B2C;
        }
        return CartBizType.WORLD_B2C;
    }
}
