package com.dorsarex.xiaomai.ui.flashbuy;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.data.entity.VerificationOrderBean;

import java.util.List;

/**
 * Flash pay (scan and go in the shop): the member scans or types the bar codes of the goods
 * picked up in the shop, the lines are kept in a local cart (greenDAO FlashPayGoodsDbBean), priced
 * by the server, and settled through the order input screen.
 */
public interface FlashPayContract {

    interface FlashPayView extends BaseView {

        /**
         * Shows the priced cart lines and the amounts of the whole cart.
         */
        void showGoods(List<CartGoodsBean> goodsList, float actuallyAmount, float totalAmount, float discountAmount);

        /** The shop the cart belongs to. */
        void showShopName(ShopBean shopBean);

        /** Offers a looked-up goods with a quantity to add. */
        void showGoodsBuy(CartGoodsBean goods);

        /** Asks whether a line is to be deleted; the presenter deletes it on confirm. */
        void showDeleteConfirm(CartGoodsBean goods);

        /**
         * Offers the shop's shopping bag before settling; originGoods is the bag line already in
         * the cart, or null.
         */
        void showShopBag(CartGoodsBean bagGoodsBean, CartGoodsBean originGoods);

        /**
         * Tells the result of the shop check; the view answers with submitOrder (same shop) or
         * continueOrder (after the member accepted the other shop).
         */
        void showShopChanged(VerificationOrderBean verificationOrder);

        /** The member's place cannot be had; the screen closes after the notice. */
        void showLocationError(String message);

        void stopScan();

        /** Starts scanning again after a short pause. */
        void startScanDelayed();
    }

    interface Presenter extends BasePresenter {

        /** Reads the local cart and prices it. */
        void loadCart();

        /** Looks up the goods of a scanned or typed bar code. */
        void queryGoods(String code);

        /**
         * Puts a goods into the cart. With replaceNum its quantity replaces the line's; otherwise
         * it is added to it.
         */
        void addGoods(CartGoodsBean goods, boolean replaceNum);

        void changeGoodsNum(CartGoodsBean goods, int num);

        void deleteGoods(CartGoodsBean goods);

        void clearCart();

        /** Number of pieces in the cart (the sum of the line quantities). */
        int getGoodsCount();

        /** Whether scanning may start now (no look-up is running). */
        boolean shouldStartSpot();

        /** Starts settling: checks the member's shop first. */
        void settle();

        /** Settles at the shop the cart was made for. */
        void submitOrder(VerificationOrderBean verificationOrder);

        /**
         * Settles after the shop check; sameShop false means the member accepted the other shop
         * the check named (already saved as the current shop).
         */
        void continueOrder(VerificationOrderBean verificationOrder, boolean sameShop);

        /**
         * The member's answer to the bag offer: null for "not needed", otherwise the bag line at
         * the chosen quantity (an empty list removes the bag from the cart).
         */
        void confirmShopBag(List<CartGoodsBean> bagGoods);
    }
}
