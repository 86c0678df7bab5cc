package com.dorsarex.xiaomai.ui.order;

import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.List;

/**
 * Order input type 4 (TYPE_FLASH_PAY_ALT, opened by the web page's market push): a flash pay order
 * like ConfirmOrderPresenter's, with card and score but without coupons. OrderInputActivity hides
 * the invoice row and the coupon amounts for this type.
 */
public class FlashPayListPresenter extends ConfirmOrderPresenter {

    public FlashPayListPresenter(OrderConfirmContract.View2 view, List<OrderStoreBean> list) {
        super(view, list);
        view.showCoupon(null, false);
    }

    /**
     * Offers no coupons; only ends the loading that the cart load left open.
     */
    @Override
    public void loadCoupons(boolean showDialog) {
        view.showLoadingView(false);
    }
}
