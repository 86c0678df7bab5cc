/*
 * Defines the goods-details screen contract: the presenter loads details, adds to cart, buys,
 * toggles favorites and opens spec selection, and the view receives the details, a SKU selection
 * request, the cart count and outcome callbacks.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;

public interface GoodsDetailsContract3 {
    interface Presenter extends BasePresenter {
        void loadDetails();

        void addToCart(int goodsAmount);
        void addFavorite(String favType, String favId);
        void removeFavorite(String favType, String favId);
        void buyNow();
        void showSpec();
        /**
         * Lets the view ask whether the goods is in an active flash sale.
         */
        boolean isFlashSale();
    }

    interface View2 extends BaseView {
        void showGoodsDetails(GoodsDetailsBean dataList);

        void showSkuSelection(String storeId, String skuId);

        void onLoadError(String code, String message);

        void updateCartCount(int cartCount);
        void onFavoriteChanged();

        void onUnfavoriteChanged();

        void onBuySuccess();
    }

}
