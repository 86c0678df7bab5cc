/*
 * Pairs a presenter and a view for confirming an order. The presenter takes the user's choices of
 * address, coupon, invoice, pay mode, store and pickup or booking time, refreshes the priced cart
 * and submits the order. The view renders the cart, amounts, times, coupons, stock shortages and
 * errors it is handed. Only signatures are declared here, so all behavior lives in the
 * implementing classes.
 */
package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceTypeBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.List;

import org.json.JSONArray;

public interface OrderConfirmContract {
    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        int getInvoiceSupportType(boolean isFreshShop);

        void setPayMode(int payMode, boolean isChecked);

        void onAddressSelected(AddressBean data);

        void setCoupon(CouponBean item);

        void setInvoice(InvoiceBean data);

        void onBookTimeSelected(OrderBookTimeBean obj);

        void onStoreSelected(OrderStoreBean store);

        void applyPickupTime(OrderStoreBean shop, OrderBookTimeBean value);

        void setStorePackage(OrderStoreBean store, boolean isCardPackage);

        void onMessageShown(String storeId, String message);

        void onOrderJsonLoaded(JSONArray orderArray);

        /**
         * OrderConfirmPresenter3 shows the loading view whatever the flags are and then fetches
         * and merges the cart.
         */
        void refreshCart(boolean isCouponChanged, boolean isRefreshDelivery);

        List<InvoiceTypeBean> getInvoiceTypeList();

        void onCouponCleared(CouponBean value);

        void onInvoiceCleared(InvoiceBean item);

        void loadStorePickupTimes(OrderStoreBean store);

        void onStoreBookTimeCleared(OrderStoreBean store, OrderBookTimeBean value);

        void loadCoupons(boolean isCoupons);

        /**
         * OrderConfirmPresenter3 implements this one by holding the invoice and redrawing the
         * cart; the invoice reaches the stores only at submit time.
         */
        void setInvoice3(InvoiceBean data);

        void onStoreChanged(OrderStoreBean store);

        void onPriceRefreshed(boolean isRefresh);

        boolean isEditable();

        void showGoodsList(OrderStoreBean store);

        boolean isGiftAllowed();

        void onCartChanged();

        InvoiceBean getInvoice();

        CouponBean getSelectedCoupon();

        CouponBean getDefaultCoupon();

        int getCouponIndex();

        /**
         * In OrderConfirmPresenter3 this is a no-op before the cart loads or while a submit is
         * pending, and it reuses an already created order instead of posting again.
         */
        void submitOrder();

        void onShowInvoice();

        void onHideInvoice();

        boolean isCheckable();

        void onUserInvoiceLoad();
    }

    interface View2 extends BaseView {
        /**
         * Separate from BaseView's showLoadingView; OrderConfirmPresenter3 calls it after
         * navigating away on a created order.
         */
        void showLoading();

        void showPayAmount(double amount);

        void showAddress(AddressBean data, boolean hasCoupon, boolean isFreshShop, boolean isGiftAllowed);

        void showCardPackage(CardPackageBean obj);

        void showCoupon(CouponBean item, boolean isEditable);

        void showBookTime(OrderBookTimeBean result);

        /**
         * OrderConfirmPresenter3 calls this after each cart fetch and after an invoice or pickup
         * time change, always passing isFreshShop false.
         */
        void showCart(ResCartBean data, List<OrderStoreBean> storeList, boolean isFreshShop);

        /**
         * The list arrives with its selection flags already set to match the store's current
         * choice.
         */
        void showPickupTimes(OrderStoreBean data, String title, List<OrderBookTimeBean> arrays);

        void showOrderTip(String cardBalance, int score, String scoreMoney, String payPrice);

        /**
         * Receives the server's code and message when the cart fetch fails.
         */
        void showError(String errorCode, String errorMsg);

        void showInvoiceSummary(String payPrice, String scoreMoney, String cardMoney, boolean isFree, boolean isScoreFree, boolean isCardFree);

        void showTimeList(String msg, List<OrderBookTimeBean> arrays);

        void showGoods(List<CartGoodsBean> arrays, float totalWeight);

        /**
         * OrderConfirmPresenter3 passes the names of stock-short goods with false.
         */
        void showStockLessGoods(List<String> result, boolean isStockLess);

        void showPayNotice(boolean hasCoupon, boolean isEditable, String notice);

        void showCouponList(boolean showData, boolean isGiftAllowed, List<CouponBean> list);

        void setCouponTextView(CouponBean coupon, boolean isEditable);

        void showSelectedBookTime(OrderBookTimeBean orderBookTimeBean);

        void showPickupTimeSheet(OrderStoreBean currentStore, String tab, List<OrderBookTimeBean> timeList);

        void showStockMessage(String text, List<String> stocks);

        void setCouponTextViewEnabled(boolean isEnabled);

        /**
         * Overloads the coupon label setter at 201: that one takes a single coupon and
         * editability, this one an enabled flag, a selection flag and the full list.
         */
        void setCouponTextView(boolean couponEnabled, boolean isSelect, List<CouponBean> list);

        void setInvoiceTextViewEnabled(boolean isEnabled);
    }

}
