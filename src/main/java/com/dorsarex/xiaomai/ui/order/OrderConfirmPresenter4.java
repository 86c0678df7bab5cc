/*
 * Runs the order confirmation screen. It builds per-store order groups from the shared cart, sends
 * the selected goods and coupons to the pricing service, and merges the returned prices and time
 * lists back into both the groups and the cart. A member-info call then works out the score
 * deduction and the payable summary, and may load store and platform coupons, which auto-select
 * their first entry and price the cart again. Pay mode, score, card and stored-card amounts are
 * fields that onShowInvoice derives and buildOrderParams reads. Submission needs a stored cart
 * response, picks one of three order endpoints by business type, then clears the purchased goods
 * and opens either the cashier or the order list.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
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
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeListBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.cart.cartitem.CartListBuilder;
import com.dorsarex.xiaomai.ui.myorder.MyOrderDetailActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderConfirmPresenter4 extends InvoicePresenter implements OrderConfirmContract.Presenter {
    /**
     * The distribute type passed in at construction, kept unchanged so every rebuild of the store
     * groups uses the same starting value while distributeType follows the user's chosen time.
     */
    private final int initialDistributeType;
    private int deliveryMode;
    private int bizSubMode;
    private int pickupMode;
    /**
     * True from the start of a submission until its error or out-of-stock reply, so repeated taps
     * in between return early from submitOrder.
     */
    private boolean submitting;
    /**
     * Set once any submission fails with a socket timeout and never reset here, so every later
     * submission sends isException as "1".
     */
    private boolean submitTimedOut;
    /**
     * Stored-value card balance from member info, read by onShowInvoice to decide how much of the
     * price the card covers.
     */
    private String cardBalance = "0";
    /**
     * Score deduction worked out in applyMemberScore, subtracted from the price by onShowInvoice
     * when the pay mode includes score.
     */
    private String scoreAmount;
    /**
     * Total order amount in cents, rewritten by each buildOrderParams call.
     */
    private String payAmount;
    /**
     * Part of the price paid by card, as set by onShowInvoice; buildOrderParams converts it to
     * cents for the card pay modes.
     */
    private String cardUsed = "0";
    /**
     * Score actually applied in the last onShowInvoice run, "0" when the pay mode does not use
     * score.
     */
    private String scoreUsed = "0";
    /**
     * Integer deduction from applyMemberScore, sent as the order's score for pay types 498 and
     * 496.
     */
    private int scoreDeduction;
    /**
     * Stored-card amount returned by the order preview; onShowInvoice divides it by 100 before
     * subtracting it from the price, and setPayMode resets it to 0.
     */
    private double storedCardValue = 0;
    /**
     * Holds a Gson JsonArray after setPayMode resets it, or an org.json JSONArray after
     * onOrderJsonLoaded, so it is typed as Object and passed as is into the order params.
     */
    private Object storageCardJson;
    /**
     * Store coupon and platform coupon; both go to the pricing call and to the order params
     * whenever non-null.
     */
    private CouponBean coupon, platformCoupon;
    /**
     * Delivery time chosen for the whole order; it is null until one is picked or after
     * applyPickupTimes finds the time list empty, and validateOrder rejects shipping types 110 and
     * 112 while it is null.
     */
    private OrderBookTimeBean pickupTime;
    private OrderModel orderRepository;
    private AddressModel addressRepository;
    private CouponModel couponRepository;
    private CartOrderModel priceRepository;
    private MemberModel memberRepository;
    private CartBizType bizType;
    private int distributeType;
    /**
     * Amount still due after score, card and stored-card deductions, as last worked out by
     * onShowInvoice; it feeds thirdPayAmount and the preview's payAmount through
     * NumberUtils.toCents.
     */
    private String payPrice;
    /**
     * Pay mode code. In this class 498 and 497 turn on the card deduction, 498 and 496 turn on the
     * score deduction, and any other value uses neither.
     */
    private int payType;

    /**
     * Set only after an order is created and not out of stock; once set, submitOrder returns early
     * and openOrderList reads its id and flags.
     */
    OrderCreatedBean createdOrder;

    /**
     * Store whose invoice screen onStoreChanged opened last; onInvoiceCleared writes the returned
     * invoice into it, so onStoreChanged must run first.
     */
    private OrderStoreBean invoiceStore;

    /**
     * Creates one repository of each kind, which destroy disposes, and builds the first store
     * groups from the local cart before any price response arrives.
     */
    public OrderConfirmPresenter4(OrderConfirmContract.View2 view, int deliveryMode, int bizSubMode, int pickupMode, int distributeType, CartBizType bizType) {
        super(view);
        this.deliveryMode = deliveryMode;
        this.bizSubMode = bizSubMode;
        this.pickupMode = pickupMode;
        this.distributeType = distributeType;
        this.initialDistributeType = distributeType;
        this.bizType = bizType;
        this.orderRepository = new OrderModel();
        this.addressRepository = new AddressModel();
        this.priceRepository = new CartOrderModel();
        this.couponRepository = new CouponModel();
        this.memberRepository = new MemberModel();
        refreshOrderData();
    }

    /**
     * Rebuilds storeList from the shared cart and its add-price promotion data using the current
     * cartBean. For non-O2O business types it disables the coupon and invoice entries and clears
     * the coupon display.
     */
    public void refreshOrderData() {
        Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
        Map<Integer, List<CartGoodsBean>> promotionPrice = CartManager.CART.getPromotionAddPriceData();
        storeList = CartListBuilder.buildOrderStores(data, deliveryMode, bizSubMode, pickupMode, initialDistributeType, bizType, cartBean, promotionPrice);
        if (needsTimeSelection()) refreshAddressView();
        if (bizType != CartBizType.O2O) {
            view.setCouponTextViewEnabled(false);
            view.setInvoiceTextViewEnabled(false);
            view.showCoupon((CouponBean) null, false);
        }
    }

    /**
     * The address counts as required only for O2O orders and only under the same mode rules as
     * needsDeliveryMode.
     */
    private boolean isO2OAddressRequired() {
        if (bizType != CartBizType.O2O) {
            return false;
        }
        return needsDeliveryMode();
    }

    /**
     * Disposes all five repositories after the parent clean-up, so no callback here should be
     * expected after destroy.
     */
    @Override
    public void destroy() {
        super.destroy();
        addressRepository.dispose();
        priceRepository.dispose();
        couponRepository.dispose();
        memberRepository.dispose();
        orderRepository.dispose();
    }

    /**
     * Prices the cart on the server with the current coupons, time choice and selected goods. On
     * success it stores the response, merges it into the groups and cart, shows the cart, then
     * chains into applyMemberScore, which ends the loading state. isLoadCoupon decides whether
     * that chain also reloads coupons; hideCouponInfo is not read here.
     */
    @Override
    public void refreshCart(boolean isLoadCoupon, boolean hideCouponInfo) {
        view.showLoadingView(true);
        String couponId = null;
        String couponValue = null;
        String platformCouponId = null;
        String platformCouponValue = null;
        if (coupon != null) {
            couponId = String.valueOf(coupon.getCodeId());
            couponValue = String.valueOf(coupon.getCodeValue());
        }
        if (platformCoupon != null) {
            platformCouponId = String.valueOf(platformCoupon.getCodeId());
            platformCouponValue = String.valueOf(platformCoupon.getCodeValue());
        }
        Map<StoreBean, List<CartGoodsBean>> storeGoodsMap = buildSelectedGoodsMap();
        // Starts from the current distributeType; a chosen delivery time overrides it with its own
        // distribute type.
        String distributeTypeStr = "" + distributeType;
        if (pickupTime != null) distributeTypeStr = String.valueOf(pickupTime.getDistributeType());
        priceRepository.submitCartWithCoupons(deliveryMode,
                bizSubMode,
                pickupMode,
                shopIdText(),
                couponId,
                couponValue,
                platformCouponId,
                platformCouponValue,
                distributeTypeStr,
                storeGoodsMap,
                CartManager.CART.getPromotionAddPriceData(),
                new ResultCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean cart) {
                        if (!TextUtils.isEmpty(cart.getCartMsg())) {
                            view.showToast(cart.getCartMsg());
                        }
                        // Rebuilds the groups only on the first response, because the groups built
                        // before it had no cart data; later responses are merged into the existing
                        // groups so per-store choices such as pickup times are kept.
                        boolean needRebuild = cartBean == null;
                        cartBean = cart;
                        if (needRebuild) {
                            Map<StoreBean, List<CartGoodsBean>> data = CartManager.CART.getData();
                            Map<Integer, List<CartGoodsBean>> promotionPrice = CartManager.CART.getPromotionAddPriceData();
                            storeList = CartListBuilder.buildOrderStores(data, deliveryMode, bizSubMode, pickupMode, initialDistributeType, bizType, cartBean, promotionPrice);
                        }
                        // Lists the names of goods the server reports as short of stock; they are
                        // shown as a notice and pricing carries on.
                        if (cart.getStockLessGoodsList() != null && !cart.getStockLessGoodsList().isEmpty()) {
                            List<String> goodsList = new ArrayList<>();
                            for (ResCartGoodsBean goods : cart.getStockLessGoodsList()) {
                                goodsList.add(goods.getGoodsName());
                            }
                            view.showStockLessGoods(goodsList, false);
                        }
                        // Merging must come before applyPickupTimes, because it copies each
                        // store's expected make-time list that the last check of applyPickupTimes
                        // reads.
                        mergeCartResponse(cart);
                        applyPickupTimes();
                        view.showCart(cart, storeList, needsTimeSelection());
                        if (needsTimeSelection()) refreshAddressView();
                        // The loading view stays on until the member-score step or the coupon
                        // calls it starts turn it off.
                        applyMemberScore(isLoadCoupon);
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showError(code, message);
                        view.showLoadingView(false);
                        view.showToast(message);
                    }
                });
    }

    /**
     * For O2O orders, checks each time list in the cart response and, where one is null or empty,
     * puts a placeholder time with status -1 whose reason is the list's title. It also clears the
     * shipping times so validation asks for a time. It returns true when any store was marked this
     * way.
     */
    private boolean applyPickupTimes() {
        if (bizType != CartBizType.O2O) {
            return false;
        }
        boolean needRefresh = false;
        // When the order-wide time list is empty, the chosen time is dropped and the placeholder
        // is shown instead.
        if (needsTimeSelection() && cartBean.getOrderTimes() != null && isTimeListEmpty(cartBean.getOrderTimes().getTimeList())) {
            OrderBookTimeBean timeBookTimeBean = new OrderBookTimeBean();
            timeBookTimeBean.setReason(cartBean.getOrderTimes().getTimeTitle());
            timeBookTimeBean.setStatus(-1);
            pickupTime = null;
            view.showBookTime(timeBookTimeBean);
        }
        // With deliveryMode 2 only food stores are checked, against the per-shop pickup time map
        // keyed by shop id.
        if (deliveryMode == 2 && cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap().isEmpty()) {
            for (OrderStoreBean orderStoreBean : storeList) {
                if (orderStoreBean.getStoreType() == StoreBean.TYPE_FOOD) {
                    OrderBookTimeListBean orderBookTimeListBean = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId());
                    if (orderBookTimeListBean != null && isTimeListEmpty(orderBookTimeListBean.getTimeList())) {
                        orderStoreBean.setShippingStartTime("");
                        orderStoreBean.setShippingEndTime("");
                        OrderBookTimeBean timeBookTimeBean = new OrderBookTimeBean();
                        timeBookTimeBean.setReason(orderBookTimeListBean.getTimeTitle());
                        timeBookTimeBean.setStatus(-1);
                        orderStoreBean.setSelectedPickupTimeBean(timeBookTimeBean);
                        needRefresh = true;
                    }
                }
            }
        }
        // With bizSubMode 0 the same per-shop check runs for O2O stores.
        if (bizSubMode == 0 && cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap().isEmpty()) {
            for (OrderStoreBean orderStoreBean : storeList) {
                if (StoreBean.isO2OStore(orderStoreBean.getStoreType())) {
                    OrderBookTimeListBean orderBookTimeListBean = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId());
                    if (orderBookTimeListBean != null && isTimeListEmpty(orderBookTimeListBean.getTimeList())) {
                        orderStoreBean.setShippingStartTime("");
                        orderStoreBean.setShippingEndTime("");
                        OrderBookTimeBean timeBookTimeBean = new OrderBookTimeBean();
                        timeBookTimeBean.setReason(orderBookTimeListBean.getTimeTitle());
                        timeBookTimeBean.setStatus(-1);
                        orderStoreBean.setSelectedPickupTimeBean(timeBookTimeBean);
                        needRefresh = true;
                    }
                }
            }
        }
        if (pickupMode == 0) {
            for (OrderStoreBean orderStoreBean : storeList) {
                if (StoreBean.isB2cStore(orderStoreBean.getStoreType())) {
                }
            }
        }
        // With deliveryMode 0 food stores are checked against the expected make-time list that
        // mergeCartResponse copied from the response; the placeholder goes into the
        // expected-make-time slot, not the pickup slot.
        if (deliveryMode == 0) {
            for (OrderStoreBean orderStoreBean : storeList) {
                if (orderStoreBean.getStoreType() == StoreBean.TYPE_FOOD && orderStoreBean.getExpectMakeTimeListBean() != null && isTimeListEmpty(orderStoreBean.getExpectMakeTimeListBean().getTimeList())) {
                    orderStoreBean.setShippingStartTime("");
                    orderStoreBean.setShippingEndTime("");
                    OrderBookTimeBean timeBookTimeBean = new OrderBookTimeBean();
                    timeBookTimeBean.setReason(orderStoreBean.getExpectMakeTimeListBean().getTimeTitle());
                    timeBookTimeBean.setStatus(-1);
                    orderStoreBean.setSelectedExpectMakeTimeBean(timeBookTimeBean);
                    needRefresh = true;
                }
            }
        }
        return needRefresh;
    }

    /**
     * Treats a null list and an empty list the same.
     */
    private boolean isTimeListEmpty(List timeList) {
        if (timeList == null) {
            return true;
        }
        if (timeList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Fetches member info and works out how much score can go against the real pay price, stores
     * the card balance and score figures, shows the order tip and summary, then either ends
     * loading or loads both coupon lists. O2O orders also load the card package.
     */
    private void applyMemberScore(boolean isLoadCoupon) {
        memberRepository.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean bean) {
                String realPayPrice = cartBean.getRealPayPrice();
                String userScore = bean.getBalanceScore();
                String exchangeRatio = bean.getScoreProportion();
                // Smallest usable score, expressed in the same measure as the price by multiplying
                // the member's minimum by the exchange ratio.
                String minScoreAmount = NumberUtils.multiply(bean.getScoreUseMin(), exchangeRatio);
                String scoreDeductionAmount;
                int scoreDeductionPrice = 0;
                String scoreDeductionScore = "0";
                // Worked case: real pay 20, scoreUseMin 100 and ratio 0.01 give a minimum of 1, so
                // deduction is allowed. A scoreUseMax of 0.5 caps it at 10, and a balance of 500
                // converts to 5. Because 5 is at least 1, 10 is at least 1 and 5 is under 10, the
                // score becomes "5" and the price 5 divided by 0.01 at scale 0, which is 500.
                if (NumberUtils.parseDouble(minScoreAmount) > NumberUtils.parseDouble(realPayPrice)) {
                    scoreDeductionScore = "0";
                    scoreDeductionPrice = 0;
                } else {
                    scoreDeductionAmount = NumberUtils.multiply(realPayPrice, bean.getScoreUseMax());
                    userScore = NumberUtils.multiply(userScore, exchangeRatio);
                    // No deduction when the converted balance or the cap is below the minimum;
                    // otherwise the smaller of the two is used.
                    if (NumberUtils.parseDouble(userScore) < NumberUtils.parseDouble(minScoreAmount)) {
                        scoreDeductionScore = "0";
                        scoreDeductionPrice = 0;
                    } else if (NumberUtils.parseDouble(scoreDeductionAmount) < NumberUtils.parseDouble(minScoreAmount)) {
                        scoreDeductionScore = "0";
                        scoreDeductionPrice = 0;
                    } else {
                        if (NumberUtils.parseDouble(userScore) < NumberUtils.parseDouble(scoreDeductionAmount)) {
                            scoreDeductionScore = String.valueOf(NumberUtils.toInt(userScore));
                        } else {
                            scoreDeductionScore = String.valueOf(NumberUtils.toInt(scoreDeductionAmount));
                        }
                        try {
                            // A zero ratio gives a price of "0" instead of dividing by zero, and
                            // an IllegalAccessException from the division also falls back to 0.
                            scoreDeductionPrice = NumberUtils.toInt(PriceUtils.toFloat(exchangeRatio) != 0
                                    ? NumberUtils.divide(scoreDeductionScore, exchangeRatio, 0) : "0");
                        } catch (IllegalAccessException e) {
                            scoreDeductionPrice = 0;
                        }
                    }
                }
                cardBalance = bean.getValueCard();
                scoreDeduction = scoreDeductionPrice;
                scoreAmount = scoreDeductionScore;
                view.showOrderTip(bean.getValueCard(), scoreDeductionPrice, scoreDeductionScore, realPayPrice);
                onShowInvoice();
                // Without coupon loading, or for WORLD_B2C, loading ends here; otherwise the two
                // coupon requests below end it in their callbacks.
                if (!isLoadCoupon || bizType == CartBizType.WORLD_B2C) {
                    view.showLoadingView(false);
                } else {
                    loadCoupons(false);
                    onPriceRefreshed(false);
                }
                if (bizType == CartBizType.O2O) {
                    loadCardPackage();
                }
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showError(code, message);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * Fetches usable store coupons (platform flag false) for the freight and store groups. For O2O
     * it shows them and auto-selects the first when nothing is selected or the selection is not in
     * the new list; that needs a reprice. The reprice passes isLoadCoupon false, so the chain does
     * not reload coupons again and loop.
     */
    @Override
    public void loadCoupons(final boolean isVisibleCouponDialog) {
        if (isVisibleCouponDialog) view.showLoadingView(true);
        // The store groups are rebuilt from the local cart with no cart response or promotion
        // data, separate from storeList.
        couponRepository.getUsableCoupons(String.valueOf(cartBean.getFreight()),
                String.valueOf(cartBean.getProFreight()),
                0,
                cartBean.isProOrder(),
                false,
                buildOrderStores(),
                new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> coupons) {
                        // Non-O2O replies are ignored apart from ending the loading state.
                        if (!isO2OBiz()) {
                            view.showLoadingView(false);
                            return;
                        }
                        // With no usable coupon, the full coupon list is fetched and shown as not
                        // usable.
                        if (coupons == null || coupons.size() == 0) {
                            showEmptyCoupons(isVisibleCouponDialog);
                        } else {
                            view.showLoadingView(false);
                            view.showCouponList(isVisibleCouponDialog, true, coupons);
                            if (getSelectedCoupon() == null) {
                                setCoupon(coupons.get(0));
                                refreshCart(false, false);
                            } else {
                                // Membership uses CouponBean equality, so a selected coupon that
                                // is no longer usable is replaced by the first usable one.
                                if (!coupons.contains(getSelectedCoupon())) {
                                    setCoupon(coupons.get(0));
                                    refreshCart(false, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        view.showCouponList(isVisibleCouponDialog, false, null);
                    }
                });
    }


    /**
     * Platform-coupon twin of loadCoupons: same request with the platform flag true,
     * auto-selecting through onCouponCleared and repricing without reloading coupons.
     */
    @Override
    public void onPriceRefreshed(final boolean isVisibleCouponDialog) {
        if (isVisibleCouponDialog) view.showLoadingView(true);
        couponRepository.getUsableCoupons(String.valueOf(cartBean.getFreight()),
                String.valueOf(cartBean.getProFreight()),
                0,
                cartBean.isProOrder(),
                true,
                buildOrderStores(),
                new ResultCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(List<CouponBean> platformCoupons) {
                        if (!isO2OBiz()) {
                            view.showLoadingView(false);
                            return;
                        }
                        if (platformCoupons == null || platformCoupons.size() == 0) {
                            showEmptyPlatformCoupons(isVisibleCouponDialog);
                        } else {
                            view.showLoadingView(false);
                            view.setCouponTextView(isVisibleCouponDialog, true, platformCoupons);
                            if (getDefaultCoupon() == null) {
                                onCouponCleared(platformCoupons.get(0));
                                refreshCart(false, false);
                            } else {
                                if (!platformCoupons.contains(getDefaultCoupon())) {
                                    onCouponCleared(platformCoupons.get(0));
                                    refreshCart(false, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        view.showLoadingView(false);
                        view.showToast(message);
                        view.setCouponTextView(isVisibleCouponDialog, false, null);
                    }
                });
    }

    /**
     * Shows the member's general coupon list marked not usable; on error it shows a null list.
     */
    private void showEmptyCoupons(final boolean isVisibleCouponDialog) {
        couponRepository.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> coupons) {
                view.showLoadingView(false);
                view.showCouponList(isVisibleCouponDialog, false, coupons);
            }

            @Override
            public void onError(String code, String message, Throwable exception) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCouponList(isVisibleCouponDialog, false, null);
            }
        });
    }

    /**
     * Platform-coupon version of showEmptyCoupons, shown through the platform coupon view.
     */
    private void showEmptyPlatformCoupons(final boolean isVisibleCouponDialog) {
        couponRepository.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> coupons) {
                view.showLoadingView(false);
                view.setCouponTextView(isVisibleCouponDialog, false, coupons);
            }

            @Override
            public void onError(String code, String message, Throwable exception) {
                view.showLoadingView(false);
                view.showToast(message);
                view.setCouponTextView(isVisibleCouponDialog, false, null);
            }
        });
    }

    private boolean isO2OBiz() {
        return bizType == CartBizType.O2O;
    }


    /**
     * Builds throw-away store groups from the local cart only, passing null for the cart response
     * and promotion data.
     */
    private List<OrderStoreBean> buildOrderStores() {
        return CartListBuilder.buildOrderStores(CartManager.CART.getData(),
                deliveryMode,
                bizSubMode,
                pickupMode,
                initialDistributeType,
                bizType,
                null,
                null);
    }

    /**
     * Collects, per store, the selected goods that can be bought (canBuy 1), for the pricing call.
     * Stores with none are left out. The keys are the cart's own StoreBean objects.
     */
    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> buildSelectedGoodsMap() {
        Map<StoreBean, List<CartGoodsBean>> cart = CartManager.CART.getData();
        Map<StoreBean, List<CartGoodsBean>> storeGoodsMap = new ConcurrentHashMap<>();

        // WORLD_B2C keeps only TYPE_WORLD stores and INNER_B2C only TYPE_INNER_B2C stores; any
        // other business type drops both kinds.
        for (StoreBean store : cart.keySet()) {
            // 只保留与当前业务类型相符的店铺
            if (isCheckable() != (store.getStoreType() == StoreBean.TYPE_WORLD))
                continue;
            if ((bizType == CartBizType.INNER_B2C) != (store.getStoreType() == StoreBean.TYPE_INNER_B2C))
                continue;
            List<CartGoodsBean> goodsList = cart.get(store);
            if (goodsList == null || goodsList.isEmpty()) continue;
            List<CartGoodsBean> selectedGoods = new ArrayList<>();
            for (CartGoodsBean goodsBean : goodsList) {
                if (goodsBean.isSelected() && goodsBean.getCanBuy() == 1) {
                    selectedGoods.add(goodsBean);
                }
            }
            if (!selectedGoods.isEmpty()) {
                storeGoodsMap.put(store, selectedGoods);
            }
        }
        return storeGoodsMap;
    }

    /**
     * Copies server prices and flags into the matching groups in storeList by store id. Each
     * returned goods item is matched by goods id, sku id, add-price flag and store id, and is
     * updated in both storeList and the shared cart, so later pricing calls and screens see the
     * server values.
     */
    private void mergeCartResponse(ResCartBean res) {
        List<ResCartStoreBean> storeBeanList = res.getStoreList();
        if (storeBeanList != null && storeBeanList.size() > 0) {
            for (ResCartStoreBean store : storeBeanList) {
                for (OrderStoreBean storeBean : storeList) {
                    if (storeBean.getStoreId().equals(store.getStoreId())) {
                        storeBean.setTotalFee("" + store.getTotalSrcPrice());
                        storeBean.setShopName(store.getShopName());
                        storeBean.setStoreType(store.getStoreType());
                        storeBean.setStoreCover(store.getStoreIcon());
                        storeBean.setDeliveryWay(store.getDeliveryWay());
                        storeBean.setCrossBorderFreight(store.getCrossBorderFreight());
                        storeBean.setFreightFee(store.getFreightFee());
                        storeBean.setExpectMakeTimeListBean(store.getExpectMakeTimeListBean());
                        storeBean.setInvoiceList(store.getInvoiceList());
                    }
                }

                List<ResCartGoodsBean> goodsList = store.getGoodsList();
                if (goodsList != null && goodsList.size() > 0) {
                    for (ResCartGoodsBean goods : goodsList) {
                        for (OrderStoreBean storeBean : storeList) {
                            for (CartGoodsBean goodsBean : storeBean.getGoodsList()) {
                                // Server goods and sku ids are turned into strings to compare with
                                // the local string ids; the add-price flag keeps the same item
                                // bought at normal and add-on price apart.
                                if (String.valueOf(goods.getGoodsId()).equals(goodsBean.getGoodsId())
                                        && String.valueOf(goods.getSkuId()).equals(goodsBean.getSkuId())
                                        && goodsBean.isAddPriceGoods() == goods.isAddPriceGoods()
                                        && TextUtils.equals(goodsBean.getStoreId(), goods.getStoreId())) {
                                    goodsBean.setCanBuy(goods.getCanBuy());
                                    goodsBean.setStoreType(storeBean.getStoreType());
                                    goodsBean.setGoodsTotalPrice(goods.getGoodsTotalPrice());
                                    goodsBean.setNoReasonReturn(goods.isNoReasonReturn());
                                    goodsBean.setGoodsPrice(goods.getGoodsPrice());
                                    goodsBean.setGoodsPrimePrice(goods.getGoodsPrimePrice());
                                    goodsBean.setGoodsTotalPrice(goods.getGoodsTotalPrice());
                                    goodsBean.setGoodsTotalSrcPrice(goods.getGoodsTotalSrcPrice());
                                    goodsBean.setGoodsTotalProPrice(goods.getGoodsTotalProPrice());
                                    goodsBean.setPricingMethod(goods.getPricingMethod());
                                    goodsBean.setWeightValue(goods.getWeightValue());
                                    goodsBean.setProId(goods.getProId());
                                    goodsBean.setProType(goods.getProType());
                                    goodsBean.setMember(goods.isMember());
                                }
                            }
                        }
                        // 同步更新购物车中的商品数据
                        for (List<CartGoodsBean> goodsList2 : CartManager.CART.getData().values()) {
                            // The shared cart gets a smaller set of fields than storeList: store
                            // type, prime price and no-reason-return are updated only in the order
                            // groups.
                            for (CartGoodsBean goodsBean : goodsList2) {
                                if (String.valueOf(goods.getGoodsId()).equals(goodsBean.getGoodsId())
                                        && String.valueOf(goods.getSkuId()).equals(goodsBean.getSkuId())
                                        && goodsBean.isAddPriceGoods() == goods.isAddPriceGoods()
                                        && TextUtils.equals(goodsBean.getStoreId(), goods.getStoreId())) {
                                    goodsBean.setCanBuy(goods.getCanBuy());
                                    goodsBean.setGoodsPrice(goods.getGoodsPrice());
                                    goodsBean.setGoodsTotalPrice(goods.getGoodsTotalPrice());
                                    goodsBean.setGoodsTotalSrcPrice(goods.getGoodsTotalSrcPrice());
                                    goodsBean.setGoodsTotalProPrice(goods.getGoodsTotalProPrice());
                                    goodsBean.setPricingMethod(goods.getPricingMethod());
                                    goodsBean.setWeightValue(goods.getWeightValue());
                                    goodsBean.setProId(goods.getProId());
                                    goodsBean.setProType(goods.getProType());
                                    goodsBean.setMember(goods.isMember());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the store coupon (null clears it) and shows it, with the coupon entry flagged off for
     * WORLD_B2C.
     */
    @Override
    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
        view.showCoupon(coupon, bizType != CartBizType.WORLD_B2C);
    }

    @Override
    public void onCouponCleared(CouponBean platformCoupon) {
        this.platformCoupon = platformCoupon;
        view.setCouponTextView(platformCoupon, bizType != CartBizType.WORLD_B2C);
    }

    @Override
    public CouponBean getSelectedCoupon() {
        return coupon;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        return platformCoupon;
    }

    /**
     * Records the pay mode even before a cart response exists. isCheck true resets the stored-card
     * choice to an empty array, zero value and a shown amount of 0.0; otherwise the payable
     * summary is worked out again.
     */
    @Override
    public void setPayMode(int payType, boolean isCheck) {
        this.payType = payType;
        if (cartBean == null) return;
        if (isCheck) {
            storageCardJson = new JsonArray();
            storedCardValue = 0;
            view.showPayAmount(0.0);
        } else {
            onShowInvoice();
        }
    }

    /**
     * Returns the current pay mode; buildOrderParams sends it as payType.
     */
    @Override
    public int getCouponIndex() {
        return payType;
    }

    /**
     * Checks run in order: a cart response exists, no submission is running, no order was made
     * yet, and validation passes; only then does loading start and submitting become true.
     * INNER_B2C uses the group endpoint, WORLD_B2C the lightning endpoint, and every other type
     * the plain endpoint.
     */
    @Override
    public void submitOrder() {
        if (cartBean == null) return;
        if (submitting) return;
        if (createdOrder != null) return;
        if (!validateOrder()) return;
        view.showLoadingView(true);
        submitting = true;
        if (bizType == CartBizType.INNER_B2C) {
            // Copies the order-wide invoice into every store before the params and groups are
            // sent; the lightning path skips this step.
            applyInvoiceToStores();
            orderRepository.submitGroupOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean bean) {
                    String orderSn = "";
                    // Turns each digit of the order id into a letter by adding 65, so "209"
                    // becomes "CAJ", before reporting the click. Integer.parseInt throws
                    // NumberFormatException on any non-digit character.
                    char[] orderSnChars = bean.getOrderId().toCharArray();
                    for (char c : orderSnChars) {
                        orderSn += String.valueOf((char) (Integer.parseInt(String.valueOf(c)) + 65));
                    }
                    BiReporter.reportClickEvent("", orderSn, System.currentTimeMillis());
                    view.showLoadingView(false);
                    // An out-of-stock reply releases submitting and leaves createdOrder null, so
                    // the user can change the cart and submit again.
                    if (bean.isOutStockFlag()) {
                        submitting = false;
                        view.showStockLessGoods(bean.getOutStockSkuName(), false);
                    } else {
                        createdOrder = bean;
                        // Purchased goods leave the cart before navigation. Orders already paid go
                        // to the order list; others open the cashier with the INNER_B2C flag true.
                        clearPurchasedCart();
                        if (bean.isPay()) {
                            openOrderList();
                        } else {
                            payOrder(bean, true);
                        }
                        view.showLoading();
                    }
                }

                @Override
                public void onError(String code, String message, Throwable e) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(message);
                    // Marks a timeout so the next submission carries isException "1".
                    if (e instanceof SocketTimeoutException) {
                        submitTimedOut = true;
                    }
                }
            });
        } else {
            if (isCheckable()) {
                // WORLD_B2C orders go through the lightning endpoint; the rest of the flow matches
                // the group path, with the cashier flag false.
                orderRepository.submitLightningOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean bean) {
                        String orderSn = "";
                        char[] orderSnChars = bean.getOrderId().toCharArray();
                        for (char c : orderSnChars) {
                            orderSn += String.valueOf((char) (Integer.parseInt(String.valueOf(c)) + 65));
                        }
                        BiReporter.reportClickEvent("", orderSn, System.currentTimeMillis());
                        view.showLoadingView(false);
                        if (bean.isOutStockFlag()) {
                            submitting = false;
                            view.showStockLessGoods(bean.getOutStockSkuName(), false);
                        } else {
                            createdOrder = bean;
                            clearPurchasedCart();
                            if (bean.isPay()) {
                                openOrderList();
                            } else {
                                payOrder(bean, false);
                            }
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        submitting = false;
                        view.showLoadingView(false);
                        view.showToast(message);
                        if (e instanceof SocketTimeoutException) {
                            submitTimedOut = true;
                        }
                    }
                });
            } else {
                applyInvoiceToStores();
                // Plain path for other business types; unlike the two paths above it does not
                // report the click.
                orderRepository.submitOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean bean) {
                        view.showLoadingView(false);
                        if (bean.isOutStockFlag()) {
                            submitting = false;
                            view.showStockLessGoods(bean.getOutStockSkuName(), false);
                        } else {
                            createdOrder = bean;
                            clearPurchasedCart();
                            if (bean.isPay()) {
                                openOrderList();
                            } else {
                                payOrder(bean, false);
                            }
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        submitting = false;
                        view.showLoadingView(false);
                        view.showToast(message);
                        if (e instanceof SocketTimeoutException) {
                            submitTimedOut = true;
                        }
                        // Only this path reprices after a failure, reloading coupons when the
                        // order is O2O.
                        refreshCart(isO2OBiz(), false);
                    }
                });
            }
        }
    }

    /**
     * Previews the order with the stored cards chosen in the given array. payAmount is overwritten
     * with the remaining payPrice in cents. The response's storedCardValue is kept and shown; if
     * it is positive, the server's card list replaces the array, converted from Gson to org.json
     * by re-parsing its text. The new value reaches the summary only on the next onShowInvoice
     * run.
     */
    @Override
    public void onOrderJsonLoaded(final JSONArray jsonArray) {
        view.showLoadingView(true);
        storageCardJson = jsonArray;
        Map<String, Object> params = buildOrderParams();
        params.put("payAmount", NumberUtils.toCents(payPrice));
        orderRepository.previewOrder(params, storeList, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                view.showLoadingView(false);
                storedCardValue = jsonObject.get("storedCardValue").getAsDouble();
                view.showPayAmount(storedCardValue);
                // A value of 0 or less shows the unavailable toast and keeps the array passed in
                // as storageCardJson.
                if (storedCardValue <= 0) {
                    view.showToast("储值卡暂不可用");
                    return;
                }
                try {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("storeCardInfos");
                    storageCardJson = new JSONArray(jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });

    }

    /**
     * Puts the same invoice on every store, and leaves each store's own invoice in place when none
     * is set.
     */
    private void applyInvoiceToStores() {
        if (getInvoice() != null) {
            for (OrderStoreBean storeBean : storeList) {
                storeBean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * A failure shows an empty card package and no error.
     */
    private void loadCardPackage() {
        orderRepository.getCardPackages(new ResultCallback<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean bean) {
                view.showCardPackage(bean);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showCardPackage((CardPackageBean) null);
            }
        });
    }

    /**
     * Builds the order request; money fields are converted with NumberUtils.toCents. The total is
     * source price minus coupon and promotion, plus freight and packaging: 100 - 10 - 5 + 8 + 2
     * gives 95, so payAmount is toCents of 95. Card value is sent only for pay types 498/497 and
     * score only for 498/496.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new HashMap<>();
        String cardValue = "";
        if (payType == 498 || payType == 497) {
            cardValue = "" + NumberUtils.toCents(cardUsed);
        }
        int score = 0;
        if (payType == 498 || payType == 496) {
            score = scoreDeduction;
        }
        String thirdPayAmount = "" + NumberUtils.toCents(payPrice);
        String packAmount = "" + NumberUtils.toCents("" + cartBean.getTotalPackageCost());
        String shippingAmount = cartBean.getFreight();
        shippingAmount = "" + NumberUtils.toCents(shippingAmount);
        String totalPrice = cartBean.getTotalSrcPrice();
        String couponPrice = cartBean.getCouponPrice();
        String proPrice = cartBean.getTotalProPrice();
        String totalAmount = NumberUtils
                .subtract(NumberUtils.subtract(totalPrice, couponPrice), proPrice);
        totalAmount = NumberUtils.add(totalAmount, cartBean.getFreight());
        totalAmount = NumberUtils.add(totalAmount, cartBean.getTotalPackageCost());

        payAmount = "" + NumberUtils.toCents(totalAmount);
        String taxPrice = cartBean.getTaxPrice();
        taxPrice = "" + NumberUtils.toCents(taxPrice);
        params.put("cardValue", cardValue);
        params.put("payAmount", payAmount);
        params.put("packAmount", packAmount);
        params.put("shippingAmount", shippingAmount);
        params.put("thirdPayAmount", thirdPayAmount);
        // payType is sent only when nothing is left for third-party payment and the mode uses
        // score or card, so score and card alone settle the order.
        if (Integer.valueOf(thirdPayAmount) == 0 && (payType == 498 || payType == 497 || payType == 496)) {
            params.put("payType", "" + getCouponIndex());
        }
        params.put("orderType", "0");
        params.put("score", "" + score);
        if (coupon != null) {
            params.put("couponId", "" + coupon.getCodeId());
            params.put("couponSn", "" + coupon.getCodeValue());
        }
        if (platformCoupon != null) {
            params.put("platformCouponId", "" + platformCoupon.getCodeId());
            // The platform coupon's amount comes from the cart response, not from the coupon
            // object.
            params.put("platformCouponAmount", NumberUtils.toCents(cartBean.getCouponPriceOfAdd()));
        }
        params.put("memberAddrId", deliveryAddrIdText());
        params.put("taxPrice", taxPrice);
        params.put("isException", submitTimedOut ? "1" : "0");
        params.put("shopId", shopIdText());
        // storageCardJson may be null, a Gson array or an org.json array, depending on which of
        // setPayMode and onOrderJsonLoaded ran last.
        params.put("storageCardJson", storageCardJson);
        params.put("storedCardValue", storedCardValue);
        return params;
    }

    /**
     * WORLD_B2C and INNER_B2C always need a delivery address; other types need one when any of the
     * three modes is 1.
     */
    private boolean requiresDeliveryAddress() {
        return bizType == CartBizType.WORLD_B2C
                || bizType == CartBizType.INNER_B2C
                || deliveryMode == 1
                || bizSubMode == 1
                || pickupMode == 1;
    }

    /**
     * Checks run in turn: a delivery address where one is required; then, for WORLD_B2C with a
     * store using delivery way 1022 or 1023, an ID card number on the chosen address; then a
     * chosen time for each O2O store by shipping type. The first failure shows a message and
     * returns false.
     */
    private boolean validateOrder() {
        if (requiresDeliveryAddress() && TextUtils.isEmpty(deliveryAddrIdText())) {
            view.showToast("");
            return false;
        }
        if (isCheckable() && hasSpecialDelivery() && CartDeliveryManager.MANAGER.getDeliveryAddress() != null
                && TextUtils.isEmpty(CartDeliveryManager.MANAGER.getDeliveryAddress().getIdCard())) {
            view.showToast("请先填写并保存收货人的身份证信息");
            return false;
        }
        if (bizType == CartBizType.O2O) {
            // 验证选择配送时间
            for (OrderStoreBean orderStoreBean : storeList) {
                // Types 110 and 112 need the order-wide time, 111 and 113 need the store's own end
                // time, and any other type passes.
                switch (Integer.valueOf(orderStoreBean.getShippingType())) {
                    case 110:
                    case 112:
                        if (pickupTime == null) {
                            ToastUtils.showText("不在配送时间范围内~");
                            return false;
                        }
                        break;
                    case 111:
                        if (TextUtils.isEmpty(orderStoreBean.getShippingEndTime())) {
                            view.showToast(view.getContext().getString(R.string.please_select_take_time));
                            return false;
                        }
                        break;
                    case 113:
                        if (TextUtils.isEmpty(orderStoreBean.getShippingEndTime())) {
                            ToastUtils.showTextRes(R.string.expect_meal_time_tips);
                            return false;
                        }
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Works out the amount still due from the cart's real pay price. Worked case: price 50, pay
     * type 498, score 5 and card balance 30 leave 45 after score; 45 is above 30, so the card pays
     * 30 and 15 remains. A stored-card value of 1000 counts as 10, leaving "5.0". It then shows
     * the price, score used, card used and the three free flags.
     */
    @Override
    public void onShowInvoice() {
        if (cartBean == null) return;
        String price = cartBean.getRealPayPrice();
        boolean isFree = false;
        boolean isCardFree = false;
        boolean isScoreFree = false;
        // With a coupon and a real pay price of zero, the order is free and the pay mode is reset
        // to 0, so no score or card is taken.
        if (coupon != null) {
            Double payPriceTemp = Double.valueOf(price);
            if (payPriceTemp == 0) {
                isFree = true;
                payType = 0;
            }
        }
        if (payType == 498 || payType == 496) {
            scoreUsed = scoreAmount;
            price = NumberUtils.subtract(price, scoreAmount);
            Double payPriceTemp = Double.valueOf(price);
            if (payPriceTemp == 0) {
                isScoreFree = true;
            }
        } else {
            scoreUsed = "0";
        }
        // The card covers the whole remainder when it is not above the balance; otherwise the
        // whole balance is used and the rest stays due.
        if (payType == 497 || payType == 498) {
            if (Double.valueOf(price) <= Double.valueOf(cardBalance)) {
                cardUsed = price;
                price = "0";
                isCardFree = true;
            } else {
                cardUsed = cardBalance;
                price = NumberUtils.subtract(price, cardBalance);
            }
        } else {
            cardUsed = "0";
            Double payPriceTemp = Double.valueOf(price);
            if (payPriceTemp == 0) {
                isCardFree = true;
            }
        }
        payPrice = price;
        // Stored-card deduction comes last and never goes below zero; the result is turned into a
        // string by concatenating a double.
        if (storedCardValue > 0) {
            double pay = ConvertUtils.toDouble((Object) payPrice);
            double used = ConvertUtils.toDouble(Double.valueOf(storedCardValue)) / 100d;
            if (used >= pay) {
                pay = 0;
            } else {
                pay = pay - used;
            }
            price = pay + "";
            payPrice = price;
        }
        view.showInvoiceSummary(price, scoreUsed, cardUsed, isFree, isScoreFree, isCardFree);
    }

    /**
     * Opens the expected make-time sheet for a store, marking the entry equal to the store's
     * current choice. Nothing happens when the store has no time list or the list is empty.
     */
    @Override
    public void onStoreSelected(OrderStoreBean orderStoreBean) {
        if (orderStoreBean.getExpectMakeTimeListBean() == null
                || orderStoreBean.getExpectMakeTimeListBean().getTimeList() == null
                || orderStoreBean.getExpectMakeTimeListBean().getTimeList().isEmpty()) {
            return;
        }
        List<OrderBookTimeBean> timeBeans = orderStoreBean.getExpectMakeTimeListBean().getTimeList();
        for (OrderBookTimeBean timeBean : timeBeans) {
            if (timeBean.equals(orderStoreBean.getSelectedExpectMakeTimeBean())) {
                timeBean.setSelected(true);
            } else {
                timeBean.setSelected(false);
            }
        }
        view.showPickupTimeSheet(orderStoreBean, orderStoreBean.getExpectMakeTimeListBean().getTimeTitle(), timeBeans);
    }

    /**
     * Stores the chosen expected make time and its shipping window on the store and redraws the
     * cart; no reprice is sent.
     */
    @Override
    public void onStoreBookTimeCleared(OrderStoreBean orderStoreBean, OrderBookTimeBean timeBean) {
        orderStoreBean.setSelectedExpectMakeTimeBean(timeBean);
        orderStoreBean.setShippingStartTime(timeBean.getStartTime());
        orderStoreBean.setShippingEndTime(timeBean.getEndTime());
        view.showCart(cartBean, storeList, needsTimeSelection());
    }

    /**
     * Shows the order-wide time list: the O2O list when bizSubMode or deliveryMode is 1, otherwise
     * the B2C list. Entries are marked by comparing timeInfo with the chosen time, and nothing is
     * shown when there is no list or its title is empty.
     */
    @Override
    public void onHideInvoice() {
        String message = "";
        List<OrderBookTimeBean> timeBeans = null;
        if (bizSubMode == 1 || deliveryMode == 1) {
            if (cartBean != null && cartBean.getOrderTimes() != null && cartBean.getOrderTimes().getTimeList() != null) {
                timeBeans = cartBean.getOrderTimes().getTimeList();
                message = cartBean.getOrderTimes().getTimeTitle();
            }
        } else {
            if (cartBean != null && cartBean.getOrderB2CTimes() != null && cartBean.getOrderB2CTimes().getTimeList() != null) {
                timeBeans = cartBean.getOrderB2CTimes().getTimeList();
                message = cartBean.getOrderB2CTimes().getTimeTitle();
            }
        }
        if (timeBeans != null && !TextUtils.isEmpty(message)) {
            for (OrderBookTimeBean timeBean : timeBeans) {
                if (pickupTime != null && timeBean.getTimeInfo().equals(pickupTime.getTimeInfo())) {
                    timeBean.setSelected(true);
                } else {
                    timeBean.setSelected(false);
                }
            }
            view.showTimeList(message, timeBeans);
        }
    }

    /**
     * Shows a shop's pickup time list from the cart response, marking the entry equal to the
     * store's current pickup choice. Nothing happens before a response or when the shop has no
     * entries.
     */
    @Override
    public void loadStorePickupTimes(OrderStoreBean orderStoreBean) {
        if (cartBean == null || cartBean.getShopPickUpTimesMap() == null) {
            return;
        }
        if (cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()) != null
                && cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeList() != null
                && !cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeList().isEmpty()) {
            List<OrderBookTimeBean> timeBeans = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeList();
            for (OrderBookTimeBean timeBean : timeBeans) {
                if (timeBean.equals(orderStoreBean.getSelectedPickupTimeBean())) {
                    timeBean.setSelected(true);
                } else {
                    timeBean.setSelected(false);
                }
            }
            String message = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId()).getTimeTitle();
            view.showPickupTimes(orderStoreBean, message, timeBeans);
        }
    }

    /**
     * A new delivery time changes the distribute type sent for pricing, so the store coupon is
     * cleared and the cart repriced, reloading coupons for O2O.
     */
    @Override
    public void onBookTimeSelected(OrderBookTimeBean timeBean) {
        applyDistributeTime(timeBean);
        setCoupon(null);
        refreshCart(isO2OBiz(), false);
    }

    /**
     * Applies a pickup time to the matching store by shop id. Food stores take it only with
     * deliveryMode 2, store types 62 and 383 only with bizSubMode 0, and all others only with
     * pickupMode 0. The cart is redrawn without repricing.
     */
    @Override
    public void applyPickupTime(OrderStoreBean orderStoreBean, OrderBookTimeBean timeBean) {
        for (OrderStoreBean store : storeList) {
            if (store.getShopId() == orderStoreBean.getShopId()) {
                switch (store.getStoreType()) {
                    case StoreBean.TYPE_FOOD:
                        if (deliveryMode == 2) {
                            store.setSelectedPickupTimeBean(timeBean);
                            store.setShippingStartTime(timeBean.getStartTime());
                            store.setShippingEndTime(timeBean.getEndTime());
                        }
                        break;
                    case 62:
                    case 383:
                        if (bizSubMode == 0) {
                            store.setSelectedPickupTimeBean(timeBean);
                            store.setShippingStartTime(timeBean.getStartTime());
                            store.setShippingEndTime(timeBean.getEndTime());
                        }
                        break;
                    default:
                        if (pickupMode == 0) {
                            store.setSelectedPickupTimeBean(timeBean);
                            store.setShippingStartTime(timeBean.getStartTime());
                            store.setShippingEndTime(timeBean.getEndTime());
                        }
                }
            }
        }
        view.showCart(cartBean, storeList, needsTimeSelection());
    }

    /**
     * True when any store uses delivery way 1022 or 1023; such stores need an ID card on WORLD_B2C
     * orders and open no invoice screen.
     */
    private boolean hasSpecialDelivery() {
        for (OrderStoreBean storeBean : storeList) {
            if (storeBean.getDeliveryWay() == 1022 || storeBean.getDeliveryWay() == 1023) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the two given strings through updateIdCard, then reloads addresses, which also
     * reprices the cart.
     */
    @Override
    public void onMessageShown(String cardNo, String cardPwd) {
        view.showLoadingView(true);
        addressRepository.updateIdCard(cardNo, cardPwd, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                view.showLoadingView(false);
                loadAddresses();
            }

            @Override
            public void onError(String code, String message, Throwable exception) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * An empty current shop id is sent as 0; a non-numeric one makes Integer.valueOf throw.
     * Loading stays on through the reprice that follows.
     */
    public void loadAddresses() {
        view.showLoadingView(true);
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        int shopIdIntValue = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
        addressRepository.getAddressList(shopIdIntValue, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addressList) {
                selectDefaultAddress(addressList);
                refreshAddressView();
                refreshCart(false, false);
            }

            @Override
            public void onError(String code, String message, Throwable exception) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * Keeps the current delivery address when its id is in the fresh list, swapping in the fresh
     * object; otherwise the first address is used. A null or empty list clears the address.
     */
    private void selectDefaultAddress(List<AddressBean> addressList) {
        if (addressList != null && addressList.size() > 0) {
            boolean isAddressExist = false;
            for (AddressBean addressBean : addressList) {
                if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addressBean.getAddrId()) {
                        isAddressExist = true;
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
                        break;
                    }
                }
            }
            if (!isAddressExist) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(addressList.get(0));
            }
        } else {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        }
    }

    /**
     * The address can change freight and coupon use, so the cart is repriced, reloading coupons
     * for O2O.
     */
    @Override
    public void onAddressSelected(AddressBean addressBean) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
        refreshCart(isO2OBiz(), false);
    }

    /**
     * Opens the invoice screen for one store unless it uses delivery way 1022 or 1023. Owner is 2
     * when OrderConfig marks the store type as global or deemed, otherwise 3. The view context
     * must be an Activity for the cast to work.
     */
    @Override
    public void onStoreChanged(OrderStoreBean storeBean) {
        if (storeBean.getDeliveryWay() == 1022 || storeBean.getDeliveryWay() == 1023) {
            return;
        }
        invoiceStore = storeBean;
        int owner = OrderConfig.isGlobaChoose(storeBean.getStoreType()) || OrderConfig.isDeemedChoose(storeBean.getStoreType())
                ? 2 : 3;
        IntentNavigator.openInvoice((Activity) view.getContext(),
                invoiceStore.getSelectedInvoiceBean(),
                storeBean.getStoreType(),
                false,
                storeBean.getShopName(),
                owner
                , 0);
    }

    /**
     * Writes the returned invoice into the store saved by onStoreChanged; a call before any
     * onStoreChanged finds invoiceStore null.
     */
    @Override
    public void onInvoiceCleared(InvoiceBean invoiceBean) {
        invoiceStore.setSelectedInvoiceBean(invoiceBean);
        view.showCart(cartBean, storeList, needsTimeSelection());
    }

    /**
     * True only for WORLD_B2C, which in this class selects the lightning endpoint, the ID card
     * check and the world-store filter.
     */
    @Override
    public boolean isCheckable() {
        return bizType == CartBizType.WORLD_B2C;
    }

    @Override
    public boolean isEditable() {
        return bizType == CartBizType.INNER_B2C;
    }

    @Override
    public boolean isGiftAllowed() {
        return bizType == CartBizType.O2O_JOINT;
    }

    /**
     * Collects goods with a tax above zero from all groups and shows them with the cart's total
     * tax; it needs a stored cart response.
     */
    @Override
    public void onCartChanged() {
        List<CartGoodsBean> taxGoods = new ArrayList<>();
        for (OrderStoreBean store : storeList) {
            for (CartGoodsBean goods : store.getGoodsList()) {
                if (goods.getGoodsTax() > 0) {
                    taxGoods.add(goods);
                }
            }
        }
        view.showGoods(taxGoods, PriceUtils.toFloat(cartBean.getTaxPrice()));
    }

    /**
     * Sets the order-wide invoice that submitOrder copies into every store, then redraws the cart.
     */
    @Override
    public void setInvoice3(InvoiceBean selectedInvoiceBean) {
        invoice = selectedInvoiceBean;
        view.showCart(cartBean, storeList, needsTimeSelection());
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }


    /**
     * The address panel gets the address, whether it is missing, whether O2O needs one, and
     * whether a special delivery way applies.
     */
    private void refreshAddressView() {
        AddressBean deliveryAddress = CartDeliveryManager.MANAGER.getDeliveryAddress();
        view.showAddress(deliveryAddress, deliveryAddress == null,
                isO2OAddressRequired(),
                hasSpecialDelivery());
    }

    /**
     * Saves the chosen time and its distribute type, which later pricing calls send. It then
     * applies it to O2O stores when bizSubMode is 1, food stores when deliveryMode is 1, and B2C
     * stores when pickupMode is 1; a store matching more than one rule is simply set again.
     */
    public void applyDistributeTime(OrderBookTimeBean bookBean) {
        pickupTime = bookBean;
        distributeType = bookBean.getDistributeType();
        for (OrderStoreBean store : storeList) {
            if (StoreBean.isO2OStore(store.getStoreType()) && bizSubMode == 1) {
                applyDistributeTypeToStore(bookBean, store);
            }
            if (store.getStoreType() == StoreBean.TYPE_FOOD && deliveryMode == 1) {
                applyDistributeTypeToStore(bookBean, store);
            }
            if (StoreBean.isB2cStore(store.getStoreType()) && pickupMode == 1) {
                applyDistributeTypeToStore(bookBean, store);
            }
        }
        view.showBookTime(pickupTime);
    }

    /**
     * Same rules as needsDeliveryMode, with bizSubMode 2 added.
     */
    public boolean needsTimeSelection() {
        if (isCheckable() || isEditable()) {
            return true;
        }
        return deliveryMode == 1
                || bizSubMode == 1
                || bizSubMode == 2
                || pickupMode == 1;
    }

    public boolean needsDeliveryMode() {
        if (isCheckable() || isEditable()) return true;
        return deliveryMode == 1
                || bizSubMode == 1
                || pickupMode == 1;
    }


    /**
     * Distribute type 80 sets only the type and keeps the store's existing shipping window.
     */
    private void applyDistributeTypeToStore(OrderBookTimeBean bookBean, OrderStoreBean store) {
        store.setDistributeType(bookBean.getDistributeType());
        if (bookBean.getDistributeType() != 80) {
            store.setShippingStartTime(bookBean.getStartTime());
            store.setShippingEndTime(bookBean.getEndTime());
        }
    }

    /**
     * Sets the packaging flag on the cart's own StoreBean, reached through the selected-goods map
     * keys, and on the matching order group, then reprices so the flag reaches the server. Stores
     * with no selected goods are not in that map and keep their cart flag.
     */
    @Override
    public void setStorePackage(OrderStoreBean orderStoreBean, boolean isWrap) {
        view.showLoadingView(true);
        Map<StoreBean, List<CartGoodsBean>> storeBeanListMap = buildSelectedGoodsMap();
        Set<StoreBean> storeBeanSet = storeBeanListMap.keySet();
        for (StoreBean storeBean : storeBeanSet) {
            if (orderStoreBean.getStoreId().equals(storeBean.getStoreId())) {
                storeBean.setPackage(isWrap);
            }
        }
        for (OrderStoreBean storeBean : storeList) {
            if (orderStoreBean.getStoreId().equals(storeBean.getStoreId())) {
                storeBean.setPackage(isWrap);
            }
        }
        refreshCart(false, false);
    }


    /**
     * Opens the cashier with the order id, amount due, time left and whether the order came
     * through the INNER_B2C path.
     */
    private void payOrder(OrderCreatedBean bean, boolean isInnerB2c) {
        IntentNavigator.openCashierInnerB2c((Activity) view.getContext(),
                bean.getOrderId(),
                bean.getThirdPayAmount(),
                false,
                0,
                bean.getPayTimeLeft(), isInnerB2c);
    }

    /**
     * Opens the order detail screen, passing the order id under the "oreder_id" extra.
     */
    private void openOrderDetail(OrderCreatedBean bean) {
        Intent intent = new Intent(view.getContext(), MyOrderDetailActivity.class);
        intent.putExtra("oreder_id", bean.getOrderId());
        view.getContext().startActivity(intent);
    }

    /**
     * Opens the order list on the all-status tab with the created order's id and gift and share
     * flags, so createdOrder must be set first.
     */
    private void openOrderList() {
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(),null, true, createdOrder.isGiftIssue(), createdOrder.getOrderId(), createdOrder.getIsShareFlag());
    }

    /**
     * Deletes each goods item in the order groups from the shared cart; goods with a non-zero
     * promotion id also drop that promotion's add-price goods.
     */
    private void clearPurchasedCart() {
        for (OrderStoreBean store : storeList) {
            for (CartGoodsBean goods : store.getGoodsList()) {
                CartManager.CART.delete(goods.getGoodsId(), goods.getSkuId(), goods.getStoreId(), goods.getStoreType());
                if (goods.getProId() != 0) {
                    CartManager.CART.deletePromotionGoods(goods.getProId());
                }
            }
        }
    }

    @Override
    public void showGoodsList(OrderStoreBean orderStoreBean) {
        IntentNavigator.openOrderGoodsList((Activity) view.getContext(), orderStoreBean.getGoodsList(), cartBean.getWeightNotice(), 0);
    }

}
