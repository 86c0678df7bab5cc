/*
 * Drives an order confirmation screen for the single store it is given: it sends that store's
 * goods to the cart model with the chosen coupons, modes and delivery time to be priced, then
 * merges the returned prices into the order and the global cart. A successful pricing chains into
 * member info (score and card balance), the payment split, the coupon lists and, for O2O, the card
 * package. The inherited cartBean is set only by refreshCart, and most later steps read it, so a
 * pricing must succeed before coupons, the split or submission can work. submitOrder then builds
 * the request from the split that onShowInvoice computed, and posts it to one of four order
 * endpoints chosen by bizType.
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
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.myorder.MyOrderDetailActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Relies on the inherited view, storeList, cartBean and invoice fields; storeList holds exactly
 * one store after setOrderStore, which the constructor calls.
 */
public class OrderConfirmPresenter5 extends InvoicePresenter implements OrderConfirmContract.Presenter {

    /**
     * Selects the behaviour: only O2O loads coupons and the card package, WORLD_B2C makes
     * isCheckable true, INNER_B2C makes isEditable true, O2O_JOINT makes isGiftAllowed true, and
     * each of these picks its own submit endpoint.
     */
    private CartBizType bizType;

    /**
     * Chosen payment mode; per the comment in onShowInvoice, 496 and 498 spend score and 497 and
     * 498 spend card balance. onShowInvoice forces it to 0 when a shop coupon alone brings the
     * price to zero, and getCouponIndex returns it.
     */
    private int payType;
    /**
     * Amount left for third-party payment after score, card balance and stored-card value; only
     * onShowInvoice assigns it, so it is null until that has run once.
     */
    private String thirdPayPrice;
    /**
     * Amounts as decimal strings; couponUsed receives the score deduction in onShowInvoice, and
     * cardUsed receives the part of the price covered by cardBalance.
     */
    private String cardUsed = "0";
    private String couponUsed = "0";
    /**
     * shopCoupon is read and written through setCoupon and getSelectedCoupon, and platformCoupon
     * through onCouponCleared and getDefaultCoupon; both are sent with every pricing request and
     * with the order.
     */
    private CouponBean shopCoupon;
    private CouponBean platformCoupon;

    /**
     * Mode flags compared against 0, 1 and 2 throughout; the initial -1 matches none of those
     * checks, while storeMode is replaced by the constructor argument.
     */
    private int b2cMode = -1;
    private int storeMode = 1;
    private int shippingMode = -1;
    /**
     * Set from member.getValueCard() in applyScoreDeduction and used by onShowInvoice as the most
     * card balance that can be spent.
     */
    private String cardBalance = "0";
    /**
     * scoreDeduction is the money amount taken off by score, and scoreAmount is the number of
     * score points that amount costs; both are written together after member info loads.
     */
    private String scoreDeduction;
    private int scoreAmount;
    /**
     * Sent as the shipping type when no time has been chosen; setSelectedTime overwrites it with
     * the chosen time's distribute type.
     */
    private int distributeType = -1;// 配送方式

    /**
     * Each model is disposed in destroy.
     */
    private OrderModel orderModel;
    private AddressModel addressModel;
    private CartOrderModel cartModel;
    private CouponModel couponModel;
    private MemberModel memberModel;

    //付款金额
    private String payAmount;

    /**
     * Becomes true when a submit fails with SocketTimeoutException, and is then sent as
     * isException "1" on every later submission by this presenter.
     */
    private boolean timedOut;
    /**
     * Once set by a successful submit, it blocks further submitOrder calls, and openOrderList
     * reads its fields.
     */
    OrderCreatedBean createdOrder;
    /**
     * Guards against a second submit while one is in flight; it is cleared on error or when the
     * server reports out-of-stock goods.
     */
    private boolean submitting;
    /**
     * The store whose invoice screen onStoreChanged opened; onInvoiceCleared writes the returned
     * invoice into it, so onStoreChanged must run first.
     */
    private OrderStoreBean invoiceStore;
    private final int initialFlag = 0b00000000;

    /**
     * The globally chosen delivery time; validateOrder requires it for shipping types 110 and 112,
     * and refreshCart sends its distribute type.
     */
    private OrderBookTimeBean selectedTime;

    /**
     * Declared as Object because it holds either a Gson JsonArray (reset in setPayMode) or an
     * org.json JSONArray (from onOrderJsonLoaded); it is null until one of those runs, and is sent
     * as is in the order parameters.
     */
    private Object storageCardJson;
    /**
     * Value returned by the order preview; onShowInvoice divides it by 100 before taking it off
     * the third-party amount.
     */
    private double storedCardValue = 0;

    /**
     * The view must be ready here, because setOrderStore may start loadAddresses, which shows
     * loading and then prices the cart.
     */
    public OrderConfirmPresenter5(OrderConfirmContract.View2 view, OrderStoreBean o2oStore, CartBizType bizType, int mode) {
        super(view);
        this.bizType = bizType;
        this.storeMode = mode;
        orderModel = new OrderModel();
        addressModel = new AddressModel();
        cartModel = new CartOrderModel();
        couponModel = new CouponModel();
        memberModel = new MemberModel();
        // Runs last because it reads bizType and storeMode and may use addressModel and cartModel.
        setOrderStore(o2oStore);
    }

    /**
     * Replaces storeList with a one-element list, so an earlier store is dropped. When a delivery
     * time is needed, it loads addresses, which goes on to price the cart; otherwise no pricing
     * starts here.
     */
    public void setOrderStore(OrderStoreBean orderStoreBean) {
        storeList = new ArrayList<>();
        storeList.add(orderStoreBean);
        if (needsTimeSelection()) {
            loadAddresses();
        }

        // Every type except O2O gets the invoice and coupon entries disabled and an empty coupon
        // shown.
        if (bizType != CartBizType.O2O) {//非O2O单店铺，默认不可选择优惠券
            view.setInvoiceTextViewEnabled(false);
            view.setCouponTextViewEnabled(false);
            view.showCoupon((CouponBean) null, false);
        }
    }

    /**
     * Passed to view.showAddress; storeMode 2 always yields false, otherwise it follows
     * isDeliveryTimeRequired.
     */
    private boolean isPayAllowed() {
        if (storeMode == 2) {
            return false;
        }
        return isDeliveryTimeRequired();
    }

    /**
     * Same as needsTimeSelection except for storeMode 2: for example, with bizType O2O and
     * storeMode 2, needsTimeSelection returns true but this returns false.
     */
    public boolean isDeliveryTimeRequired() {
        if (isCheckable() || isEditable()) {
            return true;
        }
        if (shippingMode == 1 || storeMode == 1 || b2cMode == 1) {
            return true;
        }
        return false;
    }

    /**
     * Disposes every model after the base cleanup, so callbacks still pending on them should not
     * reach the view.
     */
    @Override
    public void destroy() {
        super.destroy();
        addressModel.dispose();
        cartModel.dispose();
        couponModel.dispose();
        memberModel.dispose();
        orderModel.dispose();
    }

    @Override
    public void refreshCart(boolean recalcuate, boolean refreshCoupons) {
        view.showLoadingView(true);

        // The coupon ids and codes stay null when no coupon is chosen, so the request carries no
        // coupon.
        String shopCouponId = null;
        String shopCouponCode = null;
        if (shopCoupon != null) {
            shopCouponId = String.valueOf(shopCoupon.getCodeId());
            shopCouponCode = String.valueOf(shopCoupon.getCodeValue());
        }
        String platformCouponId = null;
        String platformCouponCode = null;
        if (platformCoupon != null) {
            platformCouponId = String.valueOf(platformCoupon.getCodeId());
            platformCouponCode = String.valueOf(platformCoupon.getCodeValue());
        }

        Map<StoreBean, List<CartGoodsBean>> storeGoodsMap = buildStoreGoodsMap();
        HashMap<Integer, List<CartGoodsBean>> integerListHashMap = new HashMap<>();

        // With nothing chosen and distributeType still -1, "-1" is sent; a chosen time's
        // distribute type always takes precedence.
        String tmpShippingType = "" + distributeType;
        if (selectedTime != null) {
            tmpShippingType = String.valueOf(selectedTime.getDistributeType());
        }
        cartModel.submitCartWithCoupons(shippingMode, storeMode, b2cMode, shopIdText(), shopCouponId, shopCouponCode, platformCouponId, platformCouponCode, tmpShippingType, storeGoodsMap, integerListHashMap, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean cartResult) {
                if (!TextUtils.isEmpty(cartResult.getCartMsg())) {
                    view.showToast(cartResult.getCartMsg());
                }
                // Stored before the helpers below run, because applyTimeSelections, showCart and
                // applyScoreDeduction all read cartBean.
                cartBean = cartResult;
                // Only goods names are passed to the view; these goods stay in the order.
                if (cartResult.getStockLessGoodsList() != null && !cartResult.getStockLessGoodsList().isEmpty()) {
                    List<String> msg = new ArrayList<>();
                    List<ResCartGoodsBean> stockLessGoodsList = cartResult.getStockLessGoodsList();
                    for (ResCartGoodsBean resCartGoodsBean : stockLessGoodsList) {
                        msg.add(resCartGoodsBean.getGoodsName());
                    }
                    view.showStockLessGoods(msg, false);
                }
                // Must run before applyTimeSelections, because it copies the expect-make time
                // lists onto the stores that the shippingMode 0 branch reads.
                applyCartResult(cartResult);

                applyTimeSelections();

                view.showCart(cartResult, storeList,needsTimeSelection());
                needsTimeSelection();
                // Starts the member-info step, which computes score use, the payment split and,
                // when asked, reloads the coupons.
                applyScoreDeduction(recalcuate);

            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showError(code, msg);
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * Treats a null list and an empty list alike.
     */
    private boolean isNullOrEmpty(List origin){
        if (origin == null){
            return true;
        }
        if (origin.isEmpty()){
            return true;
        }
        return false;
    }

    // 没有可选时间时清空已选时间并显示提示
    private boolean applyTimeSelections(){

        if (bizType != CartBizType.O2O && bizType != CartBizType.O2O_JOINT){
            return false;
        }
        boolean changed = false;

        // Clears the global choice only when the server sent an orderTimes object with no entries;
        // a missing orderTimes leaves selectedTime as it is.
        if (needsTimeSelection() && cartBean.getOrderTimes() != null){
            if (isNullOrEmpty(cartBean.getOrderTimes().getTimeList())){
                OrderBookTimeBean  orderBookTimeBean = new OrderBookTimeBean();
                orderBookTimeBean.setReason(cartBean.getOrderTimes().getTimeTitle());
                orderBookTimeBean.setStatus(-1);
                selectedTime = null;
                view.showBookTime(orderBookTimeBean);
            }
        }

        // For food stores under shippingMode 2, pickup lists are looked up by shopId; a shop
        // missing from the map is left unchanged.
        if (shippingMode == 2  && cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap().isEmpty()){
            for (OrderStoreBean orderStoreBean : storeList){
                if (orderStoreBean.getStoreType() == StoreBean.TYPE_FOOD){
                    OrderBookTimeListBean  orderBookTimeListBean = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId());
                    if (orderBookTimeListBean != null && isNullOrEmpty(orderBookTimeListBean.getTimeList())){
                        orderStoreBean.setShippingStartTime("");
                        orderStoreBean.setShippingEndTime("");
                        OrderBookTimeBean  orderBookTimeBean = new OrderBookTimeBean();
                        orderBookTimeBean.setReason(orderBookTimeListBean.getTimeTitle());
                        orderBookTimeBean.setStatus(-1);
                        orderStoreBean.setSelectedPickupTimeBean(orderBookTimeBean);
                        changed = true;
                    }
                }
            }
        }

        // Same handling for O2O stores when storeMode is 0, using the same shopId-keyed pickup
        // map.
        if (storeMode == 0 && cartBean.getShopPickUpTimesMap() != null && !cartBean.getShopPickUpTimesMap().isEmpty()){
            for (OrderStoreBean orderStoreBean : storeList){
                if (StoreBean.isO2OStore(orderStoreBean.getStoreType())){
                    OrderBookTimeListBean  orderBookTimeListBean = cartBean.getShopPickUpTimesMap().get(orderStoreBean.getShopId());
                    if (orderBookTimeListBean != null && isNullOrEmpty(orderBookTimeListBean.getTimeList())){
                        orderStoreBean.setShippingStartTime("");
                        orderStoreBean.setShippingEndTime("");
                        OrderBookTimeBean  orderBookTimeBean = new OrderBookTimeBean();
                        orderBookTimeBean.setReason(orderBookTimeListBean.getTimeTitle());
                        orderBookTimeBean.setStatus(-1);
                        orderStoreBean.setSelectedPickupTimeBean(orderBookTimeBean);
                        changed = true;
                    }
                }
            }
        }

        if (b2cMode == 0){
            for (OrderStoreBean orderStoreBean : storeList){
                StoreBean.isB2cStore(orderStoreBean.getStoreType());
            }

        }
        // For food stores under shippingMode 0, the list comes from the store itself, as filled in
        // by applyCartResult.
        if (shippingMode == 0){
            for (OrderStoreBean orderStoreBean : storeList){
                if (orderStoreBean.getStoreType() == StoreBean.TYPE_FOOD && orderStoreBean.getExpectMakeTimeListBean() != null && isNullOrEmpty(orderStoreBean.getExpectMakeTimeListBean().getTimeList())){
                    orderStoreBean.setShippingStartTime("");
                    orderStoreBean.setShippingEndTime("");
                    OrderBookTimeBean  orderBookTimeBean = new OrderBookTimeBean();
                    orderBookTimeBean.setReason(orderStoreBean.getExpectMakeTimeListBean().getTimeTitle());
                    orderBookTimeBean.setStatus(-1);
                    orderStoreBean.setSelectedExpectMakeTimeBean(orderBookTimeBean);
                    changed = true;
                }
            }

        }
        return changed;
    }

    /**
     * Example: rate 0.01, minimum 100 points and maximum share 0.5 give a 1.00 floor; with total
     * 50 and 3000 points, the cap is 25 and the balance is worth 30. The deduction is the smaller,
     * 25, and costs 25 / 0.01 = 2500 points. Deduction is 0 when the floor exceeds the total, the
     * balance or the cap.
     */
    private void applyScoreDeduction(boolean refreshCoupons) {
        memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean member) {
                // The locals shadow the fields of the same name; the fields are assigned only
                // after the whole calculation.
                String totalAmount = cartBean.getRealPayPrice();
                String valueCard = member.getBalanceScore();
                String scoreDeduction = "0";
                int scoreAmount = 0;
                String scoreRate = member.getScoreProportion();
                String scoreLowest = NumberUtils.multiply(member.getScoreUseMin(), scoreRate);
                if (NumberUtils.toDouble(scoreLowest) > NumberUtils.toDouble(totalAmount)) {
                    scoreDeduction = "0";
                    scoreAmount = 0;
                } else {
                    String totalScore = NumberUtils.multiply(totalAmount, member.getScoreUseMax());
                    String valueScore = NumberUtils.multiply(valueCard, scoreRate);
                    if (NumberUtils.toDouble(valueScore) < NumberUtils.toDouble(scoreLowest)) {
                        scoreDeduction = "0";
                        scoreAmount = 0;
                    } else if (NumberUtils.toDouble(totalScore) < NumberUtils.toDouble(scoreLowest)) {
                        scoreDeduction = "0";
                        scoreAmount = 0;
                    } else {
                        String deduction;
                        if (NumberUtils.toDouble(valueScore) < NumberUtils.toDouble(totalScore)) {
                            deduction = valueScore;
                        } else {
                            deduction = totalScore;
                        }
                        scoreDeduction = String.valueOf(NumberUtils.toInt(deduction));
                        String result;
                        try {
                            // A zero rate gives zero points instead of dividing by zero.
                            if (PriceUtils.parse(scoreRate) == 0) {
                                result = "0";
                            } else {
                                result = NumberUtils.divide(scoreDeduction, scoreRate, 0);
                            }
                            scoreAmount = NumberUtils.toInt(result);
                        } catch (IllegalAccessException ignored) {
                            scoreAmount = 0;
                        }
                    }
                }
                // Must be set before onShowInvoice below, which spends at most this balance.
                cardBalance = member.getValueCard();
                OrderConfirmPresenter5.this.scoreAmount = scoreAmount;
                OrderConfirmPresenter5.this.scoreDeduction = scoreDeduction;
                view.showOrderTip(member.getValueCard(), scoreAmount, scoreDeduction, totalAmount);
                // Recomputes the payment split with the new score and card values before the
                // coupon lists are loaded.
                onShowInvoice();
                // WORLD_B2C never reloads coupons; in that case, or when no reload was asked for,
                // loading is hidden here, otherwise the coupon callbacks hide it.
                if (refreshCoupons && bizType != CartBizType.WORLD_B2C) {
                    loadCoupons(false);
                    onPriceRefreshed(false);
                } else {
                    view.showLoadingView(false);
                }
                // Only O2O loads the card package, and it does so after every successful
                // member-info load.
                if (bizType == CartBizType.O2O) {
                    loadCardPackage();
                }
            }


            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showError(code, msg);
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void loadCoupons(boolean required) {
        if (required) {
            view.showLoadingView(true);
        }
        couponModel.getUsableCoupons(String.valueOf(cartBean.getFreight()), String.valueOf(cartBean.getProFreight()), 0, cartBean.isProOrder(), false, storeList, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(final List<CouponBean> coupons) {
                if (!isO2O()) {
                    view.showLoadingView(false);
                    return;
                }
                if (coupons == null || coupons.size() == 0) {
                    loadShopCouponList(required);
                } else {
                    view.showLoadingView(false);
                    view.showCouponList(required, true, coupons);
                    if (getSelectedCoupon() == null) {
                        setCoupon(coupons.get(0));
                        refreshCart(false, false);
                    } else if (!coupons.contains(getSelectedCoupon())) {
                        setCoupon(coupons.get(0));
                        refreshCart(false, false);
                    }
                }
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCouponList(required, false, (List<CouponBean>) null);
            }
        });

    }

    /**
     * Used only when no usable shop coupon exists; whatever it returns is passed with the usable
     * flag false.
     */
    private void loadShopCouponList(final boolean required) {
        couponModel.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(final List<CouponBean> couponBeans) {
                view.showLoadingView(false);
                view.showCouponList(required, false, couponBeans);
            }


            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.showCouponList(required, false, (List<CouponBean>) null);
            }
        });
    }

    @Override
    public void onPriceRefreshed(final boolean required) {
        if (required) {
            view.showLoadingView(true);
        }
        couponModel.getUsableCoupons(String.valueOf(cartBean.getFreight()), String.valueOf(cartBean.getProFreight()), 0, cartBean.isProOrder(), true, storeList, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(final List<CouponBean> coupons) {
                if (!isO2O()) {
                    view.showLoadingView(false);
                    return;
                }
                if (coupons == null || coupons.size() == 0) {
                    loadPlatformCouponList(required);
                } else {
                    view.showLoadingView(false);
                    view.setCouponTextView(required, true, coupons);
                    if (getDefaultCoupon() == null) {
                        onCouponCleared(coupons.get(0));
                        refreshCart(false, false);
                    } else if (!coupons.contains(getDefaultCoupon())) {
                        onCouponCleared(coupons.get(0));
                        refreshCart(false, false);
                    }
                }
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.setCouponTextView(required, false, null);
            }
        });
    }

    /**
     * Fallback for an empty platform list; it is shown with the usable flag false.
     */
    private void loadPlatformCouponList(final boolean required) {
        couponModel.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(final List<CouponBean> couponBeans) {
                view.showLoadingView(false);
                view.setCouponTextView(required, false, couponBeans);
            }


            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                view.setCouponTextView(required, false, null);
            }
        });

    }

    /**
     * True only for O2O and not O2O_JOINT; callers pass it to refreshCart so that only O2O reloads
     * coupons after repricing.
     */
    private boolean isO2O() {
        return bizType == CartBizType.O2O;
    }

    @NonNull
    private Map<StoreBean, List<CartGoodsBean>> buildStoreGoodsMap() {
        OrderStoreBean storeBean = storeList.get(0);
        Map<StoreBean, List<CartGoodsBean>> map = new ConcurrentHashMap<StoreBean, List<CartGoodsBean>>();

        StoreBean key = new StoreBean();
        key.setStoreName(storeBean.getStoreName());
        key.setStoreId(storeBean.getStoreId());
        key.setStoreType(storeBean.getStoreType());
        key.setStoreCover(storeBean.getStoreCover());
        key.setShopName(storeBean.getShopName());
        key.setShopId(storeBean.getShopId());
        key.setPackage(storeBean.isPackage());

        map.put(key, storeBean.getGoodsList());
        return map;
    }

    /**
     * Server stores are matched by storeId. Server goods match local goods only when goodsId,
     * skuId, the add-price flag and storeId all agree, with server ids compared as strings: for
     * example, 1001 becomes "1001". Matching goods are updated both in the order and in the global
     * cart.
     */
    private void applyCartResult(ResCartBean cartResult) {
        List<ResCartStoreBean> resCartStoreBeans = cartResult.getStoreList();
        if (resCartStoreBeans != null && resCartStoreBeans.size() > 0) {
            for (ResCartStoreBean resCartStoreBean : resCartStoreBeans) {
                for (OrderStoreBean orderStoreBean : storeList) {
                    if (orderStoreBean.getStoreId().equals(resCartStoreBean.getStoreId())) {
                        orderStoreBean.setTotalFee("" + resCartStoreBean.getTotalSrcPrice());
                        orderStoreBean.setShopName(resCartStoreBean.getShopName());
                        orderStoreBean.setStoreType(resCartStoreBean.getStoreType());
                        orderStoreBean.setStoreCover(resCartStoreBean.getStoreIcon());
                        orderStoreBean.setDeliveryWay(resCartStoreBean.getDeliveryWay());
                        orderStoreBean.setCrossBorderFreight(resCartStoreBean.getCrossBorderFreight());
                        orderStoreBean.setExpectMakeTimeListBean(resCartStoreBean.getExpectMakeTimeListBean());
                        orderStoreBean.setInvoiceList(resCartStoreBean.getInvoiceList());
                    }
                }
                List<ResCartGoodsBean> resCartGoodsBeans = resCartStoreBean.getGoodsList();
                if (resCartGoodsBeans != null && resCartGoodsBeans.size() > 0) {
                    for (ResCartGoodsBean resCartGoodsBean : resCartGoodsBeans) {
                        for (OrderStoreBean orderStoreBean : storeList) {
                            for (CartGoodsBean cartGoodsBean : orderStoreBean.getGoodsList()) {
                                if (String.valueOf(resCartGoodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId())
                                        && String.valueOf(resCartGoodsBean.getSkuId()).equals(cartGoodsBean.getSkuId()) && (cartGoodsBean.isAddPriceGoods() == resCartGoodsBean.isAddPriceGoods()) && TextUtils.equals(cartGoodsBean.getStoreId(), resCartGoodsBean.getStoreId())) {
                                    cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
                                    cartGoodsBean.setStoreType(orderStoreBean.getStoreType());
                                    cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                                    cartGoodsBean.setNoReasonReturn(resCartGoodsBean.isNoReasonReturn());
                                    cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
                                    cartGoodsBean.setGoodsPrimePrice(resCartGoodsBean.getGoodsPrimePrice());
                                    cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                                    cartGoodsBean.setGoodsTotalSrcPrice(resCartGoodsBean.getGoodsTotalSrcPrice());
                                    cartGoodsBean.setGoodsTotalProPrice(resCartGoodsBean.getGoodsTotalProPrice());
                                    cartGoodsBean.setPricingMethod(resCartGoodsBean.getPricingMethod());
                                    cartGoodsBean.setWeightValue(resCartGoodsBean.getWeightValue());
                                    cartGoodsBean.setProId(resCartGoodsBean.getProId());
                                    cartGoodsBean.setProType(resCartGoodsBean.getProType());
                                    cartGoodsBean.setMember(resCartGoodsBean.isMember());
                                }
                            }
                        }
                        // Also updates the global cart so its copies carry the new prices, though
                        // with fewer fields: store type, the no-reason-return flag and the prime
                        // price are not copied.
                        for (List<CartGoodsBean> cartGoodsBeans : CartManager.CART.getData().values()) {
                            for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                                if (String.valueOf(resCartGoodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId())
                                        && String.valueOf(resCartGoodsBean.getSkuId()).equals(cartGoodsBean.getSkuId()) && (cartGoodsBean.isAddPriceGoods() == resCartGoodsBean.isAddPriceGoods()) && TextUtils.equals(cartGoodsBean.getStoreId(), resCartGoodsBean.getStoreId())) {
                                    cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
                                    cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
                                    cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                                    cartGoodsBean.setGoodsTotalSrcPrice(resCartGoodsBean.getGoodsTotalSrcPrice());
                                    cartGoodsBean.setGoodsTotalProPrice(resCartGoodsBean.getGoodsTotalProPrice());
                                    cartGoodsBean.setPricingMethod(resCartGoodsBean.getPricingMethod());
                                    cartGoodsBean.setWeightValue(resCartGoodsBean.getWeightValue());
                                    cartGoodsBean.setProId(resCartGoodsBean.getProId());
                                    cartGoodsBean.setProType(resCartGoodsBean.getProType());
                                    cartGoodsBean.setMember(resCartGoodsBean.isMember());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setCoupon(CouponBean shopCoupon) {
        this.shopCoupon = shopCoupon;
        view.showCoupon(shopCoupon, bizType != CartBizType.WORLD_B2C);
    }

    @Override
    public void onCouponCleared(CouponBean platformCoupon) {
        this.platformCoupon = platformCoupon;
        view.setCouponTextView(platformCoupon, bizType != CartBizType.WORLD_B2C);
    }

    @Override
    public CouponBean getSelectedCoupon() {
        return shopCoupon;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        return platformCoupon;
    }

    @Override
    public void setPayMode(int payType, boolean clear) {
        this.payType = payType;
        if (cartBean == null) {
            return;
        }
        if (clear) {
            storageCardJson = new JsonArray();
            storedCardValue = 0;
            view.showPayAmount(storedCardValue);
        } else {
            onShowInvoice();
        }
    }

    @Override
    public int getCouponIndex() {
        return payType;
    }

    @Override
    public void submitOrder() {
        if (cartBean == null) {
            return;
        }
        if (submitting) {
            return;
        }
        if (createdOrder != null) {
            return;
        }
        if (!validateOrder()) {
            return;
        }
        view.showLoadingView(true);
        // Set only after validation, so a rejected order leaves the button usable.
        submitting = true;

        if (bizType == CartBizType.O2O_JOINT) {
            // Invoices are copied onto the stores before the request is built, because storeList
            // is sent with it.
            attachInvoices();
            orderModel.submitOfflineOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean order) {
                    view.showLoadingView(false);
                    // Out-of-stock leaves createdOrder null and clears submitting, so the user can
                    // change the order and submit again.
                    if (order.isOutStockFlag()) {
                        submitting = false;
                        view.showStockLessGoods(order.getOutStockSkuName(), false);
                    } else {
                        // Must be assigned before openOrderList, which reads createdOrder.
                        createdOrder = order;
                        // Purchased goods leave the global cart only after the server has created
                        // the order.
                        clearPurchasedGoods();
                        // An order the server reports as already paid goes to the order list;
                        // otherwise the cashier opens for the third-party amount.
                        if (order.isPay()) {
                            openOrderList();
                        } else {
                            openPayment(order);
                        }
                        view.showLoading();
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(msg);
                    // A timeout marks later submissions with isException "1", because the server
                    // may already hold this order.
                    if (throwable instanceof SocketTimeoutException) {
                        timedOut = true;
                    }
                    // Reprices after a failure; only O2O reloads its coupons.
                    refreshCart(isO2O(), false);
                }
            });
        } else if (bizType == CartBizType.INNER_B2C) {
            attachInvoices();
            orderModel.submitGroupOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean order) {

                    // 订单号每位数字加 65 转成字母后上报统计
                    char[] chars = order.getOrderId().toCharArray();
                    int len = chars.length;
                    String dst = "";
                    for (int i = 0; i < len; i++) {
                        dst += String.valueOf((char) (Integer.parseInt(String.valueOf(chars[i])) + 65));
                    }

                    BiReporter.reportClickEvent("", dst, System.currentTimeMillis());
                    view.showLoadingView(false);
                    if (order.isOutStockFlag()) {
                        submitting = false;
                        view.showStockLessGoods(order.getOutStockSkuName(), false);
                    } else {
                        createdOrder = order;
                        clearPurchasedGoods();
                        if (order.isPay()) {
                            openOrderList();
                        } else {
                            openPayment(order);
                        }
                        view.showLoading();
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(msg);
                    if (throwable instanceof SocketTimeoutException) {
                        timedOut = true;
                    }
                }
            });
        } else if (isCheckable()) {
            // WORLD_B2C orders go out without the shared invoice being copied onto the stores, and
            // failures do not reprice.
            orderModel.submitLightningOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean order) {

                    // 订单号每位数字加 65 转成字母后上报统计
                    char[] chars = order.getOrderId().toCharArray();
                    int len = chars.length;
                    String dst = "";
                    for (int i = 0; i < len; i++) {
                        dst += String.valueOf((char) (Integer.parseInt(String.valueOf(chars[i])) + 65));
                    }

                    BiReporter.reportClickEvent("", dst, System.currentTimeMillis());
                    view.showLoadingView(false);
                    if (order.isOutStockFlag()) {
                        submitting = false;
                        view.showStockLessGoods(order.getOutStockSkuName(), false);
                    } else {
                        createdOrder = order;
                        clearPurchasedGoods();
                        if (order.isPay()) {
                            openOrderList();
                        } else {
                            openPayment(order);
                        }
                        view.showLoading();
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(msg);
                    if (throwable instanceof SocketTimeoutException) {
                        timedOut = true;
                    }
                }
            });
        } else {
            attachInvoices();
            orderModel.submitOrder(buildOrderParams(), storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean order) {
                    view.showLoadingView(false);
                    if (order.isOutStockFlag()) {
                        submitting = false;
                        view.showStockLessGoods(order.getOutStockSkuName(), false);
                    } else {
                        createdOrder = order;
                        clearPurchasedGoods();
                        if (order.isPay()) {
                            openOrderList();
                        } else {
                            openPayment(order);
                        }
                        view.showLoading();
                    }
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    submitting = false;
                    view.showLoadingView(false);
                    view.showToast(msg);
                    if (throwable instanceof SocketTimeoutException) {
                        timedOut = true;
                    }
                    refreshCart(isO2O(), false);
                }
            });
        }
    }

    /**
     * With no invoice set, the invoices already on each store, such as those from
     * onInvoiceCleared, stay as they are; otherwise every store gets the same one.
     */
    private void attachInvoices() {
        if (getInvoice() != null) {
            for (OrderStoreBean bean : storeList) {
                bean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * Also stores the computed payAmount in the field. thirdPayAmount comes from the split last
     * computed by onShowInvoice, so that method must run first. Example: source 100, coupon 10,
     * promotion 5, freight 8 and packaging 2 give a payAmount of 95.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> param = new HashMap<String, Object>();

        String cardValue = "";
        // 498 fills both cardValue and score, 497 only cardValue and 496 only score; any other
        // mode sends "" and 0.
        if (payType == 498 || payType == 497) {
            cardValue = "" + NumberUtils.formatPrice(cardUsed);
        }
        int score = 0;
        if (payType == 498 || payType == 496) {
            score = scoreAmount;
        }
        String thirdPayAmount = "" + NumberUtils.formatPrice(thirdPayPrice);
        String packAmount = "" + NumberUtils.formatPrice("" + cartBean.getTotalPackageCost());
        String shippingFee = cartBean.getFreight();
        String shippingAmount = "" + NumberUtils.formatPrice(shippingFee);
        String allAmount = cartBean.getTotalSrcPrice();
        String couponAmount = cartBean.getCouponPrice();
        String totalProPrice = cartBean.getTotalProPrice();
        payAmount = "" + NumberUtils.formatPrice(NumberUtils.add(NumberUtils.add(NumberUtils.subtract(NumberUtils.subtract(allAmount, couponAmount), totalProPrice), shippingFee), cartBean.getTotalPackageCost()));

        String taxAmount = "" + NumberUtils.formatPrice(cartBean.getTaxPrice());
        param.put("cardValue", cardValue);
        param.put("payAmount", payAmount);
        param.put("packAmount", packAmount);
        param.put("shippingAmount", shippingAmount);
        param.put("thirdPayAmount", thirdPayAmount);
        // payType is sent only when nothing is left for third-party payment and one of the balance
        // modes is chosen.
        if ((Integer.valueOf(thirdPayAmount) == 0) && (payType == 498 || payType == 497
                || payType == 496)) {
            param.put("payType", "" + getCouponIndex());
        }
        param.put("orderType", "0");
        param.put("score", "" + score);
        if (shopCoupon != null) {
            param.put("couponId", "" + shopCoupon.getCodeId());
            param.put("couponSn", "" + shopCoupon.getCodeValue());
        }
        // The platform coupon amount comes from cartBean's couponPriceOfAdd, formatted as a price.
        if (platformCoupon != null) {
            param.put("platformCouponId", "" + platformCoupon.getCodeId());

            String couponPriceOfAdd = cartBean.getCouponPriceOfAdd();
            couponPriceOfAdd = NumberUtils.formatPrice(couponPriceOfAdd);
            param.put("platformCouponAmount", couponPriceOfAdd);
        }

        param.put("memberAddrId", deliveryAddrIdText());
        param.put("taxPrice", taxAmount);
        // Reports whether an earlier submit of this presenter timed out.
        param.put("isException", timedOut ? "1" : "0");
        param.put("shopId", shopIdText());
        // Sends whatever stored-card selection is current, which may be null, a Gson array or an
        // org.json array.
        param.put("storageCardJson", storageCardJson);
        param.put("storedCardValue", storedCardValue);
        return param;
    }

    /**
     * True for all four business types as well as the listed modes; validateOrder then requires a
     * delivery address.
     */
    private boolean isSpecialOrder() {
        return bizType == CartBizType.WORLD_B2C || bizType == CartBizType.INNER_B2C || bizType == CartBizType.O2O || bizType == CartBizType.O2O_JOINT
                || shippingMode == 1 || storeMode == 2 || b2cMode == 1;
    }

    /**
     * Each failed check shows its own message and stops at the first failure. WORLD_B2C orders
     * with a delivery way of 1022 or 1023 and a chosen address need that address's ID card. For
     * O2O and O2O_JOINT, each store's shipping type must parse as an integer: 110 and 112 need the
     * global time, 111 and 113 need the store's end time, and other types pass.
     */
    private boolean validateOrder() {
        if (isSpecialOrder() && TextUtils.isEmpty(deliveryAddrIdText())) {
            view.showToast("");
            return false;
        }
        if (isCheckable() && hasCrossBorderDelivery() && CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
            if (TextUtils.isEmpty(CartDeliveryManager.MANAGER.getDeliveryAddress().getIdCard())) {
                view.showToast("请先填写并保存收货人的身份证信息");
                return false;
            }
        }
        if ((bizType == CartBizType.O2O || bizType == CartBizType.O2O_JOINT)) {
            for (OrderStoreBean bean : storeList) {

                switch (Integer.valueOf(bean.getShippingType())) {
                    case 110:
                    case 112:
                        if (selectedTime == null) {
                            ToastUtils.show("不在配送时间范围内~");
                            return false;
                        }
                        break;
                    // The end time checked here is set by applyPickupTime or
                    // onStoreBookTimeCleared, and applyTimeSelections blanks it when no times are
                    // offered.
                    case 111:
                        if (TextUtils.isEmpty(bean.getShippingEndTime())) {
                            view.showToast(view.getContext().getString(R.string.please_select_take_time));
                            return false;
                        }
                        break;
                    case 113:
                        if (TextUtils.isEmpty(bean.getShippingEndTime())) {
                            ToastUtils.show(R.string.expect_meal_time_tips);
                            return false;
                        }
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Example: with a real price of 100, payType 498, deduction 25, balance 50 and stored-card
     * value 1000, score leaves 75, the card covers 50 and leaves 25, and 1000/100 = 10 leaves a
     * third-party amount of 15.0. The flags tell the view which source alone brought the price to
     * zero.
     */
    @Override
    public void onShowInvoice() {
        if (cartBean == null) {
            return;
        }
        String payPrice = cartBean.getRealPayPrice();

        boolean payCoupon = false;
        // When the shop coupon already makes the price zero, the mode drops to 0, so neither score
        // nor card is spent and no payType is sent later.
        if (shopCoupon != null && Double.valueOf(payPrice) == 0) {
            payType = 0;
            payCoupon = true;
        }

        // 496、498 使用积分抵扣，497、498 使用卡余额
        boolean payScore = false;
        if (payType == 498 || payType == 496) {
            couponUsed = scoreDeduction;
            payPrice = NumberUtils.subtract(payPrice, scoreDeduction);
            // The score alone covers the price, as when a deduction of 25 meets a price of 25.
            if (Double.valueOf(payPrice) == 0) {
                payScore = true;
            }
        } else {
            couponUsed = "0";
        }
        boolean payCard = false;
        if (payType == 498 || payType == 497) {
            // The card covers the rest in full when the remainder does not exceed the balance;
            // otherwise the whole balance is used and the difference stays.
            if (Double.valueOf(payPrice) <= Double.valueOf(cardBalance)) {
                cardUsed = payPrice;
                payPrice = "0";
                payCard = true;
            } else {
                cardUsed = cardBalance;
                payPrice = NumberUtils.subtract(payPrice, cardBalance);
            }
        } else {
            // Without card payment, payCard still reports when nothing is left to pay.
            cardUsed = "0";
            if (Double.valueOf(payPrice) == 0) {
                payCard = true;
            }
        }
        thirdPayPrice = payPrice;

        // The stored-card value is divided by 100 and never pushes the amount below zero; the
        // result is written back as the text of a double, such as "15.0".
        if (storedCardValue > 0) {
            double thirdPayAmount = ConvertUtils.toDouble(thirdPayPrice);
            double usedStorageAmount = ConvertUtils.toDouble(storedCardValue)/100.0;

            if (usedStorageAmount >= thirdPayAmount){
                thirdPayAmount = 0.0;
            }else {
                thirdPayAmount = thirdPayAmount - usedStorageAmount;
            }
            thirdPayPrice = thirdPayAmount + "";
        }

        view.showInvoiceSummary(thirdPayPrice, couponUsed, cardUsed, payCoupon, payScore, payCard);
    }

    @Override
    public void onStoreSelected(OrderStoreBean store) {
        if (store.getExpectMakeTimeListBean() != null && store.getExpectMakeTimeListBean().getTimeList() != null) {
            if (!store.getExpectMakeTimeListBean().getTimeList().isEmpty()) {
                List<OrderBookTimeBean> times = store.getExpectMakeTimeListBean().getTimeList();
                for (OrderBookTimeBean bookTimeBean : times) {
                    if (bookTimeBean.equals(store.getSelectedExpectMakeTimeBean())) {
                        bookTimeBean.setSelected(true);
                    } else {
                        bookTimeBean.setSelected(false);
                    }
                }
                String title = store.getExpectMakeTimeListBean().getTimeTitle();
                view.showPickupTimeSheet(store, title, times);
            }
        }
    }

    @Override
    public void onStoreBookTimeCleared(OrderStoreBean store, OrderBookTimeBean bookTimeBean) {
        store.setSelectedExpectMakeTimeBean(bookTimeBean);
        store.setShippingStartTime(bookTimeBean.getStartTime());
        store.setShippingEndTime(bookTimeBean.getEndTime());
        view.showCart(cartBean, storeList,needsTimeSelection());
    }

    @Override
    public void onHideInvoice() {
        List<OrderBookTimeBean> times = null;
        String title = "";
        if (storeMode == 1 || shippingMode == 1) {
            if (cartBean != null && cartBean.getOrderTimes() != null && cartBean.getOrderTimes().getTimeList() != null) {

                times = cartBean.getOrderTimes().getTimeList();
                title = cartBean.getOrderTimes().getTimeTitle();
            }
        } else {
            if (cartBean != null && cartBean.getOrderB2CTimes() != null && cartBean.getOrderB2CTimes().getTimeList() != null) {

                times = cartBean.getOrderB2CTimes().getTimeList();
                title = cartBean.getOrderB2CTimes().getTimeTitle();
            }
        }
        if (times == null || TextUtils.isEmpty(title)) {
            return;
        }
        for (OrderBookTimeBean bookTimeBean : times) {
            if (selectedTime != null && bookTimeBean.getTimeInfo().equals(selectedTime.getTimeInfo())) {
                bookTimeBean.setSelected(true);
            } else {

                bookTimeBean.setSelected(false);
            }
        }
        view.showTimeList(title, times);
    }

    @Override
    public void loadStorePickupTimes(OrderStoreBean store) {
        if (cartBean == null) {
            return;
        }
        if (cartBean.getShopPickUpTimesMap() == null) {
            return;
        }
        if (cartBean.getShopPickUpTimesMap().get(store.getShopId()) != null) {

            if (cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeList() != null) {

                if (!cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeList().isEmpty()) {

                    List<OrderBookTimeBean> timeList = cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeList();
                    for (OrderBookTimeBean timeBean : timeList) {
                        if (timeBean.equals(store.getSelectedPickupTimeBean())) {
                            timeBean.setSelected(true);
                        } else {
                            timeBean.setSelected(false);
                        }
                    }
                    String title = cartBean.getShopPickUpTimesMap().get(store.getShopId()).getTimeTitle();
                    view.showPickupTimes(store, title, timeList);
                }
            }
        }
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean orderBookTimeBean) {
        setSelectedTime(orderBookTimeBean);
        setCoupon(null);
        refreshCart(isO2O(), false);
    }

    @Override
    public void applyPickupTime(OrderStoreBean store, OrderBookTimeBean orderBookTimeBean) {
        for (OrderStoreBean bean : storeList) {
            if (bean.getShopId() == store.getShopId()) {
                switch (bean.getStoreType()) {
                    case 62:
                    case 383:
                        if (storeMode == 0) {

                            bean.setSelectedPickupTimeBean(orderBookTimeBean);
                            bean.setShippingStartTime(orderBookTimeBean.getStartTime());
                            bean.setShippingEndTime(orderBookTimeBean.getEndTime());
                        }
                        break;
                    case StoreBean.TYPE_FOOD:
                        if (shippingMode == 2) {
                            bean.setSelectedPickupTimeBean(orderBookTimeBean);
                            bean.setShippingStartTime(orderBookTimeBean.getStartTime());
                            bean.setShippingEndTime(orderBookTimeBean.getEndTime());
                        }
                        break;
                    default:
                        if (b2cMode == 0) {

                            bean.setSelectedPickupTimeBean(orderBookTimeBean);
                            bean.setShippingStartTime(orderBookTimeBean.getStartTime());
                            bean.setShippingEndTime(orderBookTimeBean.getEndTime());
                        }
                        break;
                }
            }
        }
        view.showCart(cartBean, storeList,needsTimeSelection());
    }

    /**
     * Any store with delivery way 1022 or 1023 makes this true; the same two codes keep
     * onStoreChanged from opening the invoice screen.
     */
    private boolean hasCrossBorderDelivery() {
        for (OrderStoreBean orderStoreBean : storeList) {
            if (orderStoreBean.getDeliveryWay() == 1022 || orderStoreBean.getDeliveryWay() == 1023) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessageShown(final String addrId, String idCard) {
        view.showLoadingView(true);
        addressModel.updateIdCard(addrId, idCard, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                loadAddresses();
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * An empty shop id is sent as 0. On success the default address is picked and shown and the
     * cart is repriced without reloading coupons, leaving loading visible until that chain hides
     * it.
     */
    public void loadAddresses() {
        view.showLoadingView(true);
        String shopId = DqgApplication.getShopBean(view.getContext()).getShopId();
        int shopIdTmp = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
        addressModel.getAddressList(shopIdTmp, new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addrList) {
                selectDefaultAddress(addrList);
                showDeliveryAddress();
                refreshCart(false, false);
            }


            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * The current address is kept if its addrId is still listed, and the fresh bean from the list
     * replaces it; otherwise the first entry is taken. For example, with current id 7 and list ids
     * [3, 7], id 7 stays, and with [3, 5], id 3 is chosen. An empty list clears the address.
     */
    private void selectDefaultAddress(List<AddressBean> addrList) {
        if (addrList == null || addrList.size() <= 0) {
            CartDeliveryManager.MANAGER.setDeliveryAddress(null);
        } else {
            boolean find = false;
            if (CartDeliveryManager.MANAGER.getDeliveryAddress() != null) {
                for (AddressBean addressBean : addrList) {
                    if (CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == addressBean.getAddrId()) {
                        CartDeliveryManager.MANAGER.setDeliveryAddress(addressBean);
                        find = true;
                        break;
                    }
                }
            }

            if (!find) {
                CartDeliveryManager.MANAGER.setDeliveryAddress(addrList.get(0));
            }
        }
    }

    @Override
    public void onAddressSelected(AddressBean address) {
        CartDeliveryManager.MANAGER.setDeliveryAddress(address);
        refreshCart(isO2O(), false);
    }

    @Override
    public void onStoreChanged(OrderStoreBean store) {
        int deliveryWay = store.getDeliveryWay();
        if (deliveryWay != 1022 && deliveryWay != 1023) {
            invoiceStore = store;
            int invoiceType = 3;
            if (OrderConfig.isGlobaChoose(store.getStoreType()) || OrderConfig.isDeemedChoose(store.getStoreType())) {
                invoiceType = 2;
            }

            IntentNavigator.openInvoice((Activity) view.getContext(), invoiceStore.getSelectedInvoiceBean(), store.getStoreType(), false, store.getShopName(), invoiceType, 0);
        }
    }

    @Override
    public void onInvoiceCleared(InvoiceBean invoice) {
        invoiceStore.setSelectedInvoiceBean(invoice);
        view.showCart(cartBean, storeList,needsTimeSelection());
    }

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

    @Override
    public void onCartChanged() {
        List<CartGoodsBean> tax = new ArrayList<>();
        for (OrderStoreBean store : storeList) {
            for (CartGoodsBean goods : store.getGoodsList()) {
                if (goods.getGoodsTax() > 0) {
                    tax.add(goods);
                }
            }
        }
        view.showGoods(tax, PriceUtils.parse(cartBean.getTaxPrice()));
    }

    @Override
    public void setInvoice3(InvoiceBean invoice) {
        this.invoice = invoice;
        view.showCart(cartBean, storeList,needsTimeSelection());
    }

    @Override
    public InvoiceBean getInvoice() {
        return invoice;
    }

    /**
     * A null address is shown as missing, along with the current pay and cross-border flags.
     */
    private void showDeliveryAddress() {
        AddressBean bean = CartDeliveryManager.MANAGER.getDeliveryAddress();
        view.showAddress(bean, bean == null, isPayAllowed(), hasCrossBorderDelivery());
    }


    /**
     * The time must not be null, since its distribute type is read at once. It is copied onto O2O
     * stores under storeMode 1, food stores under shippingMode 1 and B2C stores under b2cMode 1.
     */
    public void setSelectedTime(OrderBookTimeBean selectedTime) {
        this.selectedTime = selectedTime;
        distributeType = selectedTime.getDistributeType();
        for (OrderStoreBean bean : storeList) {

            if (StoreBean.isO2OStore(bean.getStoreType()) && storeMode == 1) {

                applyTimeToStore(selectedTime, bean);
            }
            if (bean.getStoreType() == StoreBean.TYPE_FOOD && shippingMode == 1) {

                applyTimeToStore(selectedTime, bean);
            }
            if (StoreBean.isB2cStore(bean.getStoreType()) && b2cMode == 1) {

                applyTimeToStore(selectedTime, bean);
            }

        }

        view.showBookTime(this.selectedTime);
    }

    /**
     * Unlike isDeliveryTimeRequired, storeMode 2 also counts, so setOrderStore loads addresses for
     * it.
     */
    public boolean needsTimeSelection() {
        if (isCheckable() || isEditable()) {
            return true;
        }
        if (shippingMode == 1
                || storeMode == 1
                || storeMode == 2
                || b2cMode == 1) {
            return true;
        }
        return false;
    }

    /**
     * For distribute type 80 only the type is copied, and the store's start and end times are left
     * as they are.
     */
    private void applyTimeToStore(OrderBookTimeBean time, OrderStoreBean bean) {
        bean.setDistributeType(time.getDistributeType());
        if (time.getDistributeType() != 80) {

            bean.setShippingStartTime(time.getStartTime());
            bean.setShippingEndTime(time.getEndTime());
        }
    }

    @Override
    public void setStorePackage(OrderStoreBean store, boolean isPack) {
        view.showLoadingView(true);
        Map<StoreBean, List<CartGoodsBean>> map = buildStoreGoodsMap();
        Set<StoreBean> storeBeans = map.keySet();
        for (StoreBean bean : storeBeans) {
            if (store.getStoreId().equals(bean.getStoreId())) {
                bean.setPackage(isPack);
            }
        }
        for (OrderStoreBean orderStoreBean : storeList) {
            if (store.getStoreId().equals(orderStoreBean.getStoreId())) {
                orderStoreBean.setPackage(isPack);
            }
        }
        refreshCart(false, false);
    }

    /**
     * Opens the cashier with the order id, the server's third-party amount and the remaining pay
     * time; the view's context must be an Activity.
     */
    private void openPayment(OrderCreatedBean order) {
        IntentNavigator.openCashier((Activity) view.getContext(), order.getOrderId(), order.getThirdPayAmount(), false, 0,order.getPayTimeLeft());
    }

    /**
     * Starts the order detail screen from the view's context with the order id as an extra.
     */
    private void openOrderDetail(OrderCreatedBean order) {
        Intent intent = new Intent(view.getContext(), MyOrderDetailActivity.class);
        intent.putExtra("oreder_id", order.getOrderId());
        view.getContext().startActivity(intent);
    }

    /**
     * Reads createdOrder, so it may be called only after a successful submit has set it.
     */
    private void openOrderList() {
        MyOrderListActivity.start(view.getContext(), OrderConfig.ALL.getStatus(), null, true, createdOrder.isGiftIssue(), createdOrder.getOrderId(), createdOrder.getIsShareFlag());
    }

    /**
     * Removes every ordered item from the global cart, and its promotion goods when proId is
     * nonzero.
     */
    private void clearPurchasedGoods() {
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
    public void showGoodsList(OrderStoreBean store) {

        IntentNavigator.openOrderGoodsList((Activity) view.getContext(), store.getGoodsList(), cartBean.getWeightNotice(), 0);
    }

    @Override
    public void onOrderJsonLoaded(JSONArray jsonArray) {
        view.showLoadingView(true);
        storageCardJson = jsonArray;
        Map<String, Object> orderParams = buildOrderParams();
        orderParams.put("payAmount", NumberUtils.formatPrice(thirdPayPrice));
        orderModel.previewOrder(orderParams, storeList, new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                view.showLoadingView(false);
                // The response must contain a storedCardValue field; the view shows it at once,
                // and onShowInvoice uses it on its next run.
                storedCardValue = jsonObject.get("storedCardValue").getAsDouble() ;
                view.showPayAmount(storedCardValue);
                if (storedCardValue <= 0){
                    view.showToast("储值卡暂不可用");
                    return;
                }
                try {
                    JsonArray asJsonArray = jsonObject.getAsJsonArray("storeCardInfos");
                    // Converts the Gson array to an org.json JSONArray through its string form; if
                    // parsing fails, the previous selection stays.
                    storageCardJson = new JSONArray(asJsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * An error passes null to the view instead of a message.
     */
    private void loadCardPackage() {
        orderModel.getCardPackages(new ResultCallback<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean cardPackageBean) {
                view.showCardPackage(cardPackageBean);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showCardPackage((CardPackageBean) null);
            }
        });
    }
}
