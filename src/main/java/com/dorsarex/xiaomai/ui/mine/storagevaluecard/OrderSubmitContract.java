/*
 * Declares the view and presenter pair for submitting an order. The view renders the confirm
 * totals, the cart, event inputs, coupons and alerts, and can refresh the cart or close itself.
 * The presenter submits the order and keeps the user's choices: coupon, invoice with its type,
 * remark and agreement. It also exposes the supported invoice type and the selected coupon back to
 * the view.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.data.entity.EventOrderInputViewBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.List;

public interface OrderSubmitContract {

    public interface OrderSubmitView extends BaseView {

        /**
         * Takes the amount and the real amount as ready-made strings, a live date, and three
         * flags, one each for coupon, invoice and arrival time.
         */
        void showOrderConfirm(String amount, String realAmount, String liveDate, boolean suitCoupon, boolean suitInvoice, boolean suitArrivalTime);

        void showCart(ResCartBean cartBean);

        void refreshCart();

        void showEventInputs(List<EventOrderInputViewBean> inputViewBeans, String liveEventId);

        void closeView();

        /**
         * Entrance visibility and whether any coupon exists are passed as separate flags alongside
         * the list itself.
         */
        void showCoupons(boolean showEntrance, boolean hasCoupon, List<CouponBean> couponBeens);

        void showAlert(String title, String msg);
    }

    public interface OrderSubmitPresenter extends Presenter {

        void submitOrder();

        /**
         * The coupon chosen here is what getSelectedCoupon later returns to the view.
         */
        void selectCoupon(CouponBean couponBean, String orderId, boolean isSelectedIn, int message);

        void showOrderStore(OrderStoreBean orderStoreBean, boolean b1, boolean isFisrt);

        /**
         * Unlike the invoice contract, setting the invoice here also carries an int type.
         */
        void setInvoice(InvoiceBean invoice, int type);

        InvoiceBean getInvoice();

        void setOrderRemark(String remark);

        int getInvoiceSupportType();

        CouponBean getSelectedCoupon();

        void setAgreed(boolean isChecked);

        void refreshCouponList();
    }
}
