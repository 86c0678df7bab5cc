/*
 * Drives an order confirmation screen: it prices the cart on the server, works out score and
 * stored-value card deductions, picks a coupon, and creates and pays for the order. A refresh runs
 * as a chain of callbacks. The cart request fills cartBean and merges its data into storeList. The
 * member request then computes the score deduction and calls onShowInvoice, and a coupon change
 * may go on to load coupons and reprice the cart again. onShowInvoice keeps payPrice, scoreAmount
 * and cardValue in step with payMode, and buildOrderParams reads those fields when submitOrder
 * sends the order.
 */
package com.dorsarex.xiaomai.ui.order;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.model.CartOrderModel;
import com.dorsarex.xiaomai.model.CouponModel;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.OrderModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartStoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class ConfirmOrderPresenter extends InvoicePresenter implements OrderConfirmContract.Presenter {
    /**
     * Set while a create-order request is in flight so a second tap on submit is ignored; both
     * callbacks clear it.
     */
    private boolean submitting;
    /**
     * Order returned by the server; once set, submitOrder skips creating a new order and goes
     * straight to payment for this one.
     */
    private OrderCreatedBean createdOrder;
    private OrderModel orderModel;
    private CartOrderModel cartModel;
    /**
     * Coupon sent with each cart request and with the order; null means no coupon, and loadCoupons
     * may replace it with the first usable one.
     */
    private CouponBean coupon;
    private CouponModel couponModel;
    private MemberModel memberModel;
    /**
     * Selected payment mode: 496 and 498 apply the score deduction, 497 and 498 apply the
     * stored-value card, and onShowInvoice resets it to 0 when a coupon brings the price to zero.
     */
    private int payMode = 0;
    /**
     * Amount left to pay by other means after deductions; only onShowInvoice sets it, and it is
     * sent as thirdPayAmount.
     */
    private String payPrice;
    /**
     * Card balance from member info; caps the card deduction in onShowInvoice.
     */
    private String valueCardBalance = "0";
    /**
     * Card amount applied in the current mode, as a money string.
     */
    private String cardValue = "0";
    /**
     * Score deduction for the current mode; "0" unless a score mode is on.
     */
    private String scoreAmount = "0";
    /**
     * Score points that scoreDeduction costs, sent as score when a score mode is on.
     */
    private int scoreUsed;
    /**
     * Money value of the best possible score deduction, computed in loadMemberScore whatever the
     * chosen mode; null until member info loads.
     */
    private String scoreDeduction;
    /**
     * Order total recomputed in buildOrderParams and sent as payAmount.
     */
    private String payAmount;

    /**
     * Creates its own model instances, which destroy disposes, and copies the passed stores into a
     * new ordered storeList before enabling the coupon and invoice controls; no request is made
     * until refreshCart.
     */
    public ConfirmOrderPresenter(OrderConfirmContract.View2 view2, List<OrderStoreBean> list) {
        super(view2);
        this.orderModel = new OrderModel();
        this.cartModel = new CartOrderModel();
        this.couponModel = new CouponModel();
        this.memberModel = new MemberModel();
        sortStores(list);
        setupViewState();
    }

    private void setupViewState() {
        this.view.setCouponTextViewEnabled(true);
        this.view.setInvoiceTextViewEnabled(true);
    }

    // stores of type 63 come first, the others keep their order after them
    private void sortStores(List<OrderStoreBean> list) {
        // Two passes keep the original order within each group; every store's shipping type is
        // reset to "0" as it is added.
        this.storeList = new ArrayList<>();
        for (OrderStoreBean orderStoreBean : list) {
            if (orderStoreBean.getStoreType() == StoreBean.TYPE_FOOD) {
                orderStoreBean.setShippingType("0");
                this.storeList.add(orderStoreBean);
            }
        }
        for (OrderStoreBean orderStoreBean2 : list) {
            if (orderStoreBean2.getStoreType() != StoreBean.TYPE_FOOD) {
                orderStoreBean2.setShippingType("0");
                this.storeList.add(orderStoreBean2);
            }
        }
    }

    @Override
    public void destroy() {
        // Each model created in the constructor is disposed here, after the base cleanup.
        super.destroy();
        this.cartModel.dispose();
        this.couponModel.dispose();
        this.memberModel.dispose();
        this.orderModel.dispose();
    }

    @Override
    public void refreshCart(boolean isCouponChanged, boolean isRefreshDelivery) {
        // The loading view stays up until loadMemberScore, the coupon step or an error callback
        // hides it.
        this.view.showLoadingView(true);
        loadCart(isCouponChanged, isRefreshDelivery);
    }

    private void loadCart(final boolean isCouponChanged, final boolean isRefreshDelivery) {
        // The coupon's code id and code value are sent only when a coupon is chosen; otherwise
        // both are passed as null.
        String couponId = null;
        if (this.coupon != null) {
            couponId = String.valueOf(this.coupon.getCodeId());
        }
        String couponSn = null;
        if (this.coupon != null) {
            couponSn = String.valueOf(this.coupon.getCodeValue());
        }
        this.cartModel.submitLightningOrder(couponId, couponSn, "", this.storeList, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                // A non-empty cart message is shown as a toast and posted as an input-check error,
                // but the cart below is still applied.
                if (!TextUtils.isEmpty(resCartBean.getCartMsg())) {
                    ConfirmOrderPresenter.this.view.showToast(resCartBean.getCartMsg());
                    EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FLASH_ORDER_INPUT_CHECK_ERROR));
                }
                // cartBean must be set before mergeStoreInfo and loadMemberScore, which both read
                // it.
                ConfirmOrderPresenter.this.cartBean = resCartBean;
                ConfirmOrderPresenter.this.mergeStoreInfo();
                ConfirmOrderPresenter.this.view.showCart(resCartBean, ConfirmOrderPresenter.this.storeList, false);
                // Member info is loaded only after the cart, because the score rules work on the
                // cart's real pay price.
                ConfirmOrderPresenter.this.loadMemberScore(isCouponChanged);
            }

            @Override
            public void onError(String code, String message, Throwable th) {
                ConfirmOrderPresenter.this.view.showLoadingView(false);
                ConfirmOrderPresenter.this.view.showError(code, message);
            }
        });
    }

    private void loadMemberScore(final boolean isCouponChanged) {
        this.memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                // Finds the largest whole score deduction allowed by the member's balance, the
                // minimum use and the cap.
                String realPayPrice = ConfirmOrderPresenter.this.cartBean.getRealPayPrice();
                String balanceScore = memberBean.getBalanceScore();
                String scoreProportion = memberBean.getScoreProportion();
                // For example, proportion 100, scoreUseMin 500, scoreUseMax 2, balance 1200 and
                // price 30 give a minimum of 5, a cap of 15 and a score value of 12. The minimum 5
                // is not above 30, and 12 and 15 both reach 5, so the deduction is the smaller,
                // 12, costing 12 × 100 = 1200 points.
                String minDeduction = NumberUtils.divide(memberBean.getScoreUseMin(), scoreProportion);
                int scoreUsed = 0;
                String scoreDeduction = "0";
                // No deduction when even the minimum exceeds the price to pay.
                if (NumberUtils.toDouble(minDeduction) > NumberUtils.toDouble(realPayPrice)) {
                    scoreDeduction = "0";
                } else {
                    String maxDeduction = NumberUtils.divide(realPayPrice, memberBean.getScoreUseMax());
                    String scoreValue = NumberUtils.divide(balanceScore, scoreProportion);
                    // No deduction when the member's score, or the cap, is worth less than the
                    // minimum.
                    if (NumberUtils.toDouble(scoreValue) < NumberUtils.toDouble(minDeduction)) {
                        scoreDeduction = "0";
                    } else if (NumberUtils.toDouble(maxDeduction) < NumberUtils.toDouble(minDeduction)) {
                        scoreDeduction = "0";
                    } else {
                        // Takes the smaller of score value and cap, converted with
                        // NumberUtils.toInt.
                        if (NumberUtils.toDouble(scoreValue) < NumberUtils.toDouble(maxDeduction)) {
                            scoreDeduction = String.valueOf(NumberUtils.toInt(scoreValue));
                        } else {
                            scoreDeduction = String.valueOf(NumberUtils.toInt(maxDeduction));
                        }
                        try {
                            // The points used are the deduction times the proportion.
                            scoreUsed = NumberUtils.toInt(NumberUtils.multiply(scoreDeduction, scoreProportion, 0));
                        } catch (IllegalAccessException e) {
                            // the used score stays 0
                        }
                    }
                }
                // These fields feed onShowInvoice, called right after, so the summary reflects the
                // new balance and deduction.
                ConfirmOrderPresenter.this.valueCardBalance = memberBean.getValueCard();
                ConfirmOrderPresenter.this.scoreUsed = scoreUsed;
                ConfirmOrderPresenter.this.scoreDeduction = scoreDeduction;
                ConfirmOrderPresenter.this.view.showOrderTip(memberBean.getValueCard(), scoreUsed, scoreDeduction, realPayPrice);
                ConfirmOrderPresenter.this.onShowInvoice();
                // Only a coupon change goes on to load coupons; loadCoupons or loadAllCoupons then
                // hides the loading view instead of this step.
                if (isCouponChanged) {
                    ConfirmOrderPresenter.this.loadCoupons(false);
                } else {
                    ConfirmOrderPresenter.this.view.showLoadingView(false);
                }
            }

            @Override
            public void onError(String code, String message, Throwable th) {
                ConfirmOrderPresenter.this.view.showError(code, message);
                ConfirmOrderPresenter.this.view.showLoadingView(false);
            }
        });
    }

    @Override
    public void onAddressSelected(AddressBean addressBean) {
    }

    @Override
    public void onCartChanged() {
    }

    @Override
    public void onMessageShown(String storeId, String message) {
    }

    @Override
    public void onOrderJsonLoaded(JSONArray orderArray) {
    }

    @Override
    public void onPriceRefreshed(boolean isRefresh) {
    }

    @Override
    public void onStoreBookTimeCleared(OrderStoreBean orderStoreBean, OrderBookTimeBean orderBookTimeBean) {
    }

    @Override
    public void applyPickupTime(OrderStoreBean orderStoreBean, OrderBookTimeBean orderBookTimeBean) {
    }

    @Override
    public void onBookTimeSelected(OrderBookTimeBean orderBookTimeBean) {
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public void onInvoiceCleared(InvoiceBean invoiceBean) {
    }

    @Override
    public void onHideInvoice() {
    }

    @Override
    public InvoiceBean getInvoice() {
        return this.invoice;
    }

    @Override
    public void onStoreChanged(OrderStoreBean orderStoreBean) {
    }

    @Override
    public void loadStorePickupTimes(OrderStoreBean orderStoreBean) {
    }

    @Override
    public void onStoreSelected(OrderStoreBean orderStoreBean) {
    }

    /**
     * Copies the chosen invoice onto every store right before an order is built; with no invoice
     * the stores keep what they had.
     */
    private void applyInvoiceToStores() {
        if (getInvoice() != null) {
            for (OrderStoreBean orderStoreBean : this.storeList) {
                orderStoreBean.setSelectedInvoiceBean(getInvoice());
            }
        }
    }

    /**
     * Reads payMode, cardValue, scoreUsed and payPrice as onShowInvoice last set them, so the
     * summary must be computed first. Money values pass through NumberUtils.toCents and are sent
     * as strings.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new HashMap();
        // This local shadows the field of the same name; it stays empty unless a card mode (497 or
        // 498) is on, in which case it holds the field's amount via NumberUtils.toCents.
        String cardValue = "";
        if (this.payMode == 498 || this.payMode == 497) {
            cardValue = cardValue + NumberUtils.toCents(this.cardValue);
        }
        int score = 0;
        if (this.payMode == 498 || this.payMode == 496) {
            score = this.scoreUsed;
        }
        String thirdPayAmount = "" + NumberUtils.toCents(this.payPrice);
        String packAmount = "" + NumberUtils.toCents(this.cartBean.getTotalPackageCost());
        String freight = this.cartBean.getFreight();
        String shippingAmount = "" + NumberUtils.toCents(freight);
        String totalSrcPrice = this.cartBean.getTotalSrcPrice();
        String couponPrice = this.cartBean.getCouponPrice();
        String totalProPrice = this.cartBean.getTotalProPrice();
        // Total before deductions: source price minus coupon minus promotion, plus freight and
        // packaging. For example, 50 - 5 - 3 + 4 + 1 = 47 before NumberUtils.toCents.
        this.payAmount = "" + NumberUtils.toCents(NumberUtils.add(NumberUtils.add(NumberUtils.subtract(NumberUtils.subtract(totalSrcPrice, couponPrice), totalProPrice), freight), this.cartBean.getTotalPackageCost()));
        String taxPrice = "" + NumberUtils.toCents(this.cartBean.getTaxPrice());
        params.put("cardValue", cardValue);
        params.put("payAmount", this.payAmount);
        params.put("packAmount", packAmount);
        params.put("shippingAmount", shippingAmount);
        params.put("thirdPayAmount", thirdPayAmount);
        // payType is sent only when nothing is left for a third party and a score or card mode is
        // on, and its value is payMode via getCouponIndex. thirdPayAmount must be an integer
        // string here, or Integer.valueOf throws.
        if (Integer.valueOf(thirdPayAmount).intValue() == 0 && (this.payMode == 498 || this.payMode == 497 || this.payMode == 496)) {
            params.put("payType", "" + getCouponIndex());
        }
        params.put("orderType", "" + getOrderType());
        params.put("score", "" + score);
        if (this.coupon != null) {
            params.put("couponId", "" + this.coupon.getCodeId());
            params.put("couponSn", "" + this.coupon.getCodeValue());
        }
        params.put("taxPrice", taxPrice);
        params.put("shopId", shopIdText());
        params.put("containsGiftGoods", "true");
        return params;
    }

    /**
     * Updates each local store from the response entry with the same id and store type, then
     * merges that store's goods; stores with no match keep their old data.
     */
    private void mergeStoreInfo() {
        List<ResCartStoreBean> storeList = this.cartBean.getStoreList();
        for (OrderStoreBean orderStoreBean : this.storeList) {
            for (ResCartStoreBean resCartStoreBean : storeList) {
                if (orderStoreBean.getStoreId().equals(resCartStoreBean.getStoreId()) && orderStoreBean.getStoreType() == resCartStoreBean.getStoreType()) {
                    orderStoreBean.setStoreId(resCartStoreBean.getStoreId());
                    orderStoreBean.setShopId(resCartStoreBean.getShopId());
                    orderStoreBean.setShopName(resCartStoreBean.getShopName());
                    orderStoreBean.setStoreName(resCartStoreBean.getStoreName());
                    orderStoreBean.setStoreType(resCartStoreBean.getStoreType());
                    orderStoreBean.setStoreCover(resCartStoreBean.getStoreIcon());
                    orderStoreBean.setDeliveryWay(resCartStoreBean.getDeliveryWay());
                    orderStoreBean.setCrossBorderFreight(resCartStoreBean.getCrossBorderFreight());
                    orderStoreBean.setTotalFee(String.valueOf(resCartStoreBean.getTotalSrcPrice()));
                    orderStoreBean.setInvoiceList(resCartStoreBean.getInvoiceList());
                    copyGoodsInfo(orderStoreBean, resCartStoreBean);
                }
            }
        }
    }

    /**
     * Inserts each of the cart's gift goods into this store's list after the goods whose store id
     * and promotion id match it, marking the gift with canBuy 203 and stock 1.
     */
    private void addGiftGoods(OrderStoreBean orderStoreBean) {
        if (this.cartBean != null && this.cartBean.getGiftGoodsList() != null && !this.cartBean.getGiftGoodsList().isEmpty()) {
            List<CartGoodsBean> goodsList = orderStoreBean.getGoodsList();
            // The loop walks a copy, since goodsList gains entries inside it and iterating a list
            // while adding to it would throw ConcurrentModificationException.
            List<CartGoodsBean> arrayList = new ArrayList<>();
            arrayList.addAll(goodsList);
            for (ResCartGoodsBean resCartGoodsBean : this.cartBean.getGiftGoodsList()) {
                for (CartGoodsBean cartGoodsBean : arrayList) {
                    if (cartGoodsBean.getStoreId().equals(resCartGoodsBean.getStoreId()) && Integer.valueOf(cartGoodsBean.getProId()).intValue() == resCartGoodsBean.getProId()) {
                        // after the goods and the gifts already standing after it
                        int indexOf = goodsList.indexOf(cartGoodsBean) + 1;
                        // Skipping entries already marked 203 keeps several gifts for one goods in
                        // arrival order: goods at index 2 with one gift at 3 puts the next gift at
                        // 4.
                        while (indexOf < goodsList.size() && goodsList.get(indexOf).getCanBuy() == 203) {
                            indexOf++;
                        }
                        CartGoodsBean toCartGoods = toCartGoods(resCartGoodsBean);
                        toCartGoods.setCanBuy(203);
                        toCartGoods.setGoodsStock(1);
                        // indexOf relies on CartGoodsBean.equals; an entry equal to the new gift
                        // is replaced in place rather than added a second time.
                        int giftIndex = goodsList.indexOf(toCartGoods);
                        if (giftIndex != -1) {
                            goodsList.set(giftIndex, toCartGoods);
                        } else {
                            goodsList.add(indexOf, toCartGoods);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a list entry from a response goods; null in gives null out, and the caller sets
     * canBuy and stock itself.
     */
    private CartGoodsBean toCartGoods(ResCartGoodsBean resCartGoodsBean) {
        if (resCartGoodsBean == null) {
            return null;
        }
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        cartGoodsBean.setStoreId(resCartGoodsBean.getStoreId());
        cartGoodsBean.setStoreType(resCartGoodsBean.getStoreType());
        cartGoodsBean.setGoodsId(resCartGoodsBean.getGoodsId());
        cartGoodsBean.setSkuId(resCartGoodsBean.getSkuId());
        cartGoodsBean.setProId(resCartGoodsBean.getProId());
        cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
        cartGoodsBean.setGoodsCover(resCartGoodsBean.getCoverImage());
        cartGoodsBean.setGoodsName(resCartGoodsBean.getGoodsName());
        cartGoodsBean.setSpecDesc(resCartGoodsBean.getSpecName());
        cartGoodsBean.setSaleUnit(resCartGoodsBean.getSalesUnit());
        cartGoodsBean.setBuyNum(resCartGoodsBean.getNum());
        cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
        cartGoodsBean.setGoodsPrimePrice(resCartGoodsBean.getGoodsPrimePrice());
        cartGoodsBean.setCanBuy(resCartGoodsBean.getCanBuy());
        return cartGoodsBean;
    }

    /**
     * A local goods takes the response data only when goods id and SKU id match as strings, the
     * add-price flags agree, the gift flag equals whether canBuy is 203, and
     * GoodsPriceUtils.isEqual finds the PLU codes equal; unmatched goods keep their old values.
     */
    private void copyGoodsInfo(OrderStoreBean orderStoreBean, ResCartStoreBean resCartStoreBean) {
        for (CartGoodsBean cartGoodsBean : orderStoreBean.getGoodsList()) {
            for (ResCartGoodsBean resCartGoodsBean : resCartStoreBean.getGoodsList()) {
                if (String.valueOf(resCartGoodsBean.getGoodsId()).equals(cartGoodsBean.getGoodsId()) && String.valueOf(resCartGoodsBean.getSkuId()).equals(cartGoodsBean.getSkuId()) && resCartGoodsBean.isAddPriceGoods() == cartGoodsBean.isAddPriceGoods() && resCartGoodsBean.isGift() == (cartGoodsBean.getCanBuy() == 203) && GoodsPriceUtils.isEqual(resCartGoodsBean.getPluCode(), cartGoodsBean.getPluCode())) {
                    cartGoodsBean.setStoreType(resCartStoreBean.getStoreType());
                    cartGoodsBean.setGoodsName(resCartGoodsBean.getGoodsName());
                    cartGoodsBean.setSpecDesc(resCartGoodsBean.getSpecName());
                    cartGoodsBean.setSaleUnit(resCartGoodsBean.getSalesUnit());
                    cartGoodsBean.setGoodsPrice(resCartGoodsBean.getGoodsPrice());
                    cartGoodsBean.setGoodsTotalPrice(resCartGoodsBean.getGoodsTotalPrice());
                    cartGoodsBean.setGoodsTotalSrcPrice(resCartGoodsBean.getGoodsTotalSrcPrice());
                    cartGoodsBean.setGoodsTotalProPrice(resCartGoodsBean.getGoodsTotalProPrice());
                    cartGoodsBean.setGoodsStock(resCartGoodsBean.getGoodsStock());
                    cartGoodsBean.setGoodsCover(resCartGoodsBean.getCoverImage());
                    cartGoodsBean.setMember(resCartGoodsBean.isMember());
                    cartGoodsBean.setDeliveryLighting(resCartGoodsBean.isDeliveryLighting());
                    cartGoodsBean.setPricingMethod(resCartGoodsBean.getPricingMethod());
                    cartGoodsBean.setWeightValue(resCartGoodsBean.getWeightValue());
                    cartGoodsBean.setGoodsLabels(resCartGoodsBean.getGoodsLabels());
                    cartGoodsBean.setGoodsPrimePrice(resCartGoodsBean.getGoodsPrimePrice());
                    cartGoodsBean.setGoodsTax(resCartGoodsBean.getGoodsTax());
                    cartGoodsBean.setGoodsTaxRate(resCartGoodsBean.getGoodsTaxRate());
                    cartGoodsBean.setCrossBorder(resCartGoodsBean.isCrossBorder());
                    cartGoodsBean.setFreeMail(resCartGoodsBean.isFreeMail());
                    cartGoodsBean.setFreeTax(resCartGoodsBean.isFreeTax());
                    cartGoodsBean.setMailPrice(resCartGoodsBean.getMailPrice());
                    cartGoodsBean.setNoReasonReturn(resCartGoodsBean.isNoReasonReturn());
                    cartGoodsBean.setProduceIcon(resCartGoodsBean.getProduceIcon());
                    cartGoodsBean.setPromotionList(resCartGoodsBean.getPromotionList());
                    cartGoodsBean.setProId(resCartGoodsBean.getProId());
                    cartGoodsBean.setProType(resCartGoodsBean.getProType());
                    cartGoodsBean.setAndroidProType(resCartGoodsBean.getAndroidProType());
                    cartGoodsBean.setProName(resCartGoodsBean.getProName());
                    cartGoodsBean.setUseDiscountCode(resCartGoodsBean.getUseDiscountCode());
                    // Gifts get stock 1073741823 after the copy, overriding the stock just taken
                    // from the response.
                    if (resCartGoodsBean.isGift()) {
                        cartGoodsBean.setGoodsStock(1073741823);
                    }
                }
            }
        }
    }

    @Override
    public void loadCoupons(final boolean isCoupons) {
        // Returns at once with no cart, since freight and the order flag come from cartBean;
        // isCoupons decides whether the loading view is shown and is passed on to showCouponList.
        if (this.cartBean == null) {
            return;
        }
        if (isCoupons) {
            this.view.showLoadingView(true);
        }
        String freight = this.cartBean.getFreight();
        // Empty freight values are sent as "0".
        if (TextUtils.isEmpty(freight)) {
            freight = "0";
        }
        String proFreight = this.cartBean.getProFreight();
        if (TextUtils.isEmpty(this.cartBean.getProFreight())) {
            proFreight = "0";
        }
        this.couponModel.getUsableCoupons(freight, proFreight, 1, this.cartBean.isProOrder(), false, this.storeList, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> value) {
                // A null or empty usable list falls back to all coupons, shown with the usable
                // flag false.
                if (value == null || value.size() == 0) {
                    ConfirmOrderPresenter.this.loadAllCoupons(isCoupons);
                    return;
                }
                ConfirmOrderPresenter.this.view.showLoadingView(false);
                ConfirmOrderPresenter.this.view.showCouponList(isCoupons, true, value);
                // With no coupon chosen, or one the usable list does not contain by equals, the
                // first usable coupon is chosen and the cart repriced. refreshCart(false, false)
                // does not reload coupons, so this does not loop.
                if (ConfirmOrderPresenter.this.getSelectedCoupon() == null) {
                    ConfirmOrderPresenter.this.setCoupon(value.get(0));
                    ConfirmOrderPresenter.this.refreshCart(false, false);
                } else if (!value.contains(ConfirmOrderPresenter.this.getSelectedCoupon())) {
                    ConfirmOrderPresenter.this.setCoupon(value.get(0));
                    ConfirmOrderPresenter.this.refreshCart(false, false);
                }
            }

            @Override
            public void onError(String code, String message, Throwable th) {
                ConfirmOrderPresenter.this.view.showLoadingView(false);
                ConfirmOrderPresenter.this.view.showToast(message);
                ConfirmOrderPresenter.this.view.showCouponList(isCoupons, false, null);
            }
        });
    }

    private void loadAllCoupons(final boolean isCoupons) {
        // Fetches coupons with argument 0 and shows them with the usable flag false; an error
        // shows a null list.
        this.couponModel.getCoupons(0, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> value) {
                ConfirmOrderPresenter.this.view.showLoadingView(false);
                ConfirmOrderPresenter.this.view.showCouponList(isCoupons, false, value);
            }

            @Override
            public void onError(String code, String message, Throwable th) {
                ConfirmOrderPresenter.this.view.showLoadingView(false);
                ConfirmOrderPresenter.this.view.showToast(message);
                ConfirmOrderPresenter.this.view.showCouponList(isCoupons, false, null);
            }
        });
    }

    @Override
    public void setCoupon(CouponBean couponBean) {
        // Only stores and shows the coupon; prices change on the next refreshCart.
        this.coupon = couponBean;
        this.view.showCoupon(couponBean, true);
    }

    @Override
    public void onCouponCleared(CouponBean couponBean) {
    }

    @Override
    public CouponBean getSelectedCoupon() {
        return this.coupon;
    }

    @Override
    public CouponBean getDefaultCoupon() {
        return null;
    }

    @Override
    public void setPayMode(int payMode, boolean isChecked) {
        // The mode is stored first so a later cart load uses it; the summary is recomputed only
        // once a cart exists.
        this.payMode = payMode;
        if (this.cartBean == null) {
            return;
        }
        onShowInvoice();
    }

    @Override
    public int getCouponIndex() {
        // Returns the pay mode, which buildOrderParams sends as payType.
        return this.payMode;
    }

    @Override
    public void submitOrder() {
        // Ignored until a cart has loaded and while a request is in flight.
        if (this.cartBean == null) {
            return;
        }
        if (this.submitting) {
            return;
        }
        // Once an order exists, every later tap goes to payment for that same order.
        if (this.createdOrder != null) {
            payOrder(this.createdOrder);
            return;
        } else if (canSubmit()) {
            this.view.showLoadingView(true);
            // The invoice is copied onto the stores before the params and store list are sent.
            applyInvoiceToStores();
            // Set only after canSubmit passes and cleared in both callbacks, so a failed request
            // allows a retry.
            this.submitting = true;
            this.orderModel.submitOrder(buildOrderParams(), this.storeList, new ResultCallback<OrderCreatedBean>() {
                @Override
                public void onSuccess(OrderCreatedBean orderCreatedBean) {
                    ConfirmOrderPresenter.this.submitting = false;
                    ConfirmOrderPresenter.this.createdOrder = orderCreatedBean;
                    // each digit of the order id becomes a letter starting at 'A'
                    String letters = "";
                    // The order id must be all decimal digits; for example 305 becomes DAF.
                    for (char digit : orderCreatedBean.getOrderId().toCharArray()) {
                        letters = letters + String.valueOf((char) (Integer.parseInt(String.valueOf(digit)) + 65));
                    }
                    BiReporter.reportClickEvent("", letters, System.currentTimeMillis());
                    ConfirmOrderPresenter.this.view.showLoadingView(false);
                    EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FLASH_ORDER_CREATED));
                    // Payment starts right after creation; createdOrder keeps the order for later
                    // taps.
                    ConfirmOrderPresenter.this.payOrder(orderCreatedBean);
                    ConfirmOrderPresenter.this.view.showLoading();
                }

                @Override
                public void onError(String code, String message, Throwable th) {
                    ConfirmOrderPresenter.this.submitting = false;
                    ConfirmOrderPresenter.this.view.showLoadingView(false);
                    ConfirmOrderPresenter.this.view.showToast(message);
                    EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.FLASH_ORDER_INPUT_CHECK_ERROR));
                }
            });
        }
    }

    private void payOrder(OrderCreatedBean data) {
        // When the response says isPay, opens the flash check screen with the order id and share
        // flag; otherwise opens the cashier for the third-party amount. The view's context must be
        // an Activity, or the cast throws ClassCastException.
        if (data.isPay()) {
            IntentNavigator.openFlashCheck((Activity) this.view.getContext(), data.getOrderId(), data.getIsShareFlag());
        } else {
            payByThirdParty(data);
        }
    }

    private void payByThirdParty(OrderCreatedBean orderCreatedBean) {
        IntentNavigator.openCashier((Activity) this.view.getContext(), orderCreatedBean.getOrderId(), orderCreatedBean.getThirdPayAmount(), false, 1, orderCreatedBean.getPayTimeLeft());
    }

    private int getOrderType() {
        // Sent as orderType with every order.
        return 2;
    }

    private void goToOrderList() {
        // Needs createdOrder to be set, as it reads the gift flag, id and share flag from it.
        MyOrderListActivity.start(this.view.getContext(), OrderConfig.ALL.getStatus(), null, true, this.createdOrder.isGiftIssue(), this.createdOrder.getOrderId(), this.createdOrder.getIsShareFlag());
    }

    private boolean canSubmit() {
        return true;
    }

    @Override
    public void onShowInvoice() {
        // Works out what is left to pay, applying score first and the card second. For example,
        // price 30, mode 498, score deduction 12 and card balance 10: the score leaves 18, the
        // card covers 10 and payPrice becomes 8. With a balance of 20 the card covers all 18, so
        // cardValue is 18 and payPrice 0.
        if (this.cartBean == null) {
            return;
        }
        String realPayPrice = this.cartBean.getRealPayPrice();
        boolean isFree;
        // A coupon that brings the real price to 0 forces payMode back to 0, so neither score nor
        // card is used; realPayPrice must parse as a double or Double.valueOf throws.
        if (this.coupon == null || Double.valueOf(realPayPrice).doubleValue() != 0.0d) {
            isFree = false;
        } else {
            this.payMode = 0;
            isFree = true;
        }
        boolean isScoreFree;
        if (this.payMode == 496 || this.payMode == 498) {
            this.scoreAmount = this.scoreDeduction;
            realPayPrice = NumberUtils.subtract(realPayPrice, this.scoreAmount);
            if (Double.valueOf(realPayPrice).doubleValue() == 0.0d) {
                isScoreFree = true;
            } else {
                isScoreFree = false;
            }
        } else {
            this.scoreAmount = "0";
            isScoreFree = false;
        }
        boolean isCardFree;
        if (this.payMode == 497 || this.payMode == 498) {
            // When the balance covers the rest, only the rest is charged to the card.
            if (Double.valueOf(realPayPrice) <= Double.valueOf(this.valueCardBalance)) {
                this.cardValue = realPayPrice;
                realPayPrice = "0";
                isCardFree = true;
            } else {
                this.cardValue = this.valueCardBalance;
                realPayPrice = NumberUtils.subtract(realPayPrice, this.valueCardBalance);
                isCardFree = false;
            }
        } else {
            isCardFree = false;
            this.cardValue = "0";
            // Without a card mode, isCardFree still reports a zero price, so a score deduction
            // covering the whole price also sets it.
            if (Double.valueOf(realPayPrice).doubleValue() == 0.0d) {
                isCardFree = true;
            }
        }
        this.payPrice = realPayPrice;
        this.view.showInvoiceSummary(this.payPrice, this.scoreAmount, this.cardValue, isFree, isScoreFree, isCardFree);
    }

    @Override
    public void setInvoice3(InvoiceBean invoiceBean) {
        // Keeps the invoice and redraws the cart; it is copied onto the stores only when an order
        // is submitted.
        this.invoice = invoiceBean;
        this.view.showCart(this.cartBean, this.storeList, false);
    }

    @Override
    public void setStorePackage(OrderStoreBean orderStoreBean, boolean isCardPackage) {
        this.view.showLoadingView(true);
        // Sets the flag on every store with the same id, whatever its type, then reprices the cart
        // without reloading coupons.
        for (OrderStoreBean storeBean : this.storeList) {
            if (orderStoreBean.getStoreId().equals(storeBean.getStoreId())) {
                storeBean.setPackage(isCardPackage);
            }
        }
        refreshCart(false, false);
    }

    @Override
    public boolean isGiftAllowed() {
        return false;
    }
}
