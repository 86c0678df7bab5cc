package com.dorsarex.xiaomai.ui.cart;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.List;

/**
 * The old-stack cart tab (CartFragment with CartPresenter).
 */
public interface CartContract {

    interface View2 extends BaseView {

        /** A "you may like" page arrived (or failed); canLoadMore says whether another page may follow. */
        void onDataLoaded(boolean isRefresh, boolean canLoadMore);

        /** Whether the list is built with its full sections (failed stores included). */
        boolean canSelectAll();

        /** The server refused the checkout with this message. */
        void showNotEnoughMoneyDialog(String reason);

        /** Lets the user pick (or add) a delivery address; data is the current one or null. */
        void selectAddress(AddressBean data);

        void showWeightGoodsNotice(String title, List<String> descList);

        /** The cart holds goods of several business lines: the user picks which to settle. */
        void showSettleDialog(int deliveryBizType, int bizType, int storeType, int proCount, int originalPrice, int payPrice);

        /** Stores whose orders exceed the amount limit. */
        void showPriceLimitDialog(List<OrderStoreBean> data);

        void showCartItems(List<ListItem> items, boolean isAllSelect, boolean isLastPage);

        /** The validated totals; null shows a total of 0. */
        void updateTotalPrice(ResCartBean data);

        void showStockLessDialog(List<String> lessGoodsNames, boolean isUpdateCart);

        void showErrorPage(String message, String buttonText);

        void showEmptyCart();

        /** Catering delivery code: 1 delivery, 0 dine-in, 2 pick-up. */
        int getSelectAllStatus();

        /** B2C delivery code. */
        int getEditStatus();

        /** Market delivery code. */
        int getCheckoutStatus();

        void updateSelectAllState(boolean isChecked);
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        /** Loads the delivery addresses (when logged in), then validates the cart with the server. */
        void refreshCart(boolean showLoadingView);

        /** Loads a "you may like" page: the first one when reset, else the next one. */
        void loadGoods(boolean showLoadingView, boolean reset);

        void addGoodsToCart(GoodsBean goodsBean);

        void showWeightNotice();

        int countSelectedGoodsByType(int type);

        void selectAllGoods(boolean isSelected);

        void editSelectAll(boolean isSelected);

        void updateBuyNum(CartGoodsBean bean, int buyNum);

        void selectStore(StoreBean bean, boolean isSelected);

        void selectGoods(CartGoodsBean bean, boolean isSelected);

        void editSelectStore(StoreBean bean, boolean isSelected);

        void editSelectGoods(CartGoodsBean bean, boolean isSelected);

        void deleteEditSelected();

        int getEditNum();

        boolean isCartEmpty();

        void selectPromotion(CartGoodsBean bean, PromotionBean promotionBean);

        void clearExpiredGoods();

        /** Goes to order input with the selected goods of this settle type. */
        void checkout(int type);

        void gotoPromotion(CartGoodsBean goodsBean);

        void setDeliveryAddress(AddressBean addressBean);

        /** Reads the delivery modes from the screen, stores them, and validates the cart again. */
        void updateDeliveryType();

        void refreshSummary(boolean selected);

        void deleteGoods(CartGoodsBean goodsBean);

        /** Whether the last cart validation failed. */
        boolean hasLoadError();
    }
}
