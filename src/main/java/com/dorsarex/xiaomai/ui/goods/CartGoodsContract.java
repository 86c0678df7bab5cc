/*
 * Defines the two sides of the cart screen. The presenter takes paging, refresh, adding goods,
 * select-all changes and per-item count or selection updates. The view receives the cart items, a
 * goods list to show or append, the selection flags, the total price with shipping, delivery
 * texts, errors and an empty-cart state.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

import java.util.List;

public interface CartGoodsContract {

    interface CartGoodsView extends BaseView {

        void showCartItems(List<CartGoodsBean> cartItems, int cartCount, boolean showEdit, boolean clearSelect);

        void finishRefresh();

        void showGoodsList(List<GoodsBean> goodsList, boolean append, boolean selectCollectAll, boolean clearUnCollect);

        void showSelectState(boolean selectAll, boolean selectCollectAll);

        void showError(String code, String msg);

        void showTotalPrice(float totalPrice, String shippingCosts, boolean hasShippingCosts, boolean truckOrderShop);

        void showDeliveryInfo(String platText, String selfText, String self, String shopText, String selfExt);

        void showCartEmpty();
    }

    interface CartGoodsPresenterApi extends Presenter {

        void loadMore();

        void refresh();

        void addGoods(GoodsBean goods);

        void onSelectStateChanged(boolean selectAll, boolean selectCollectAll);

        void updateCartGoods(CartGoodsBean cartGoods, int goodsCount, boolean selected);

    }

}
