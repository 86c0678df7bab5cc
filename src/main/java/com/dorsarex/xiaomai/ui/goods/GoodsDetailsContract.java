package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;

/**
 * Contract between the panic-buy / group-buy goods details screen and its presenter.
 */
public interface GoodsDetailsContract {

    interface GoodsDetailsView extends BaseView {

        /** Details of goods whose first sku runs a promotion of type 999, already converted. */
        void showGoodsDetails(GoodsDetailsBean details);

        /** Details of any other goods, as the server sent them. */
        void showPanicGoodsDetails(GoodsDetailsStoreBean bean);

        void updateCartBadge(int count);

        /** The goods were added to the favourites. */
        void onBuySuccess();

        /** The goods were removed from the favourites. */
        void onFavoriteChanged();

        /** Opens the comments of a sku: first the store id, then the sku id. */
        void openPage(String storeId, String skuId);

        void showError(String code, String message);
    }

    interface GoodsDetailsActions extends Presenter {

        void loadGoodsDetails();

        void addToCart();

        /** With isAddCart true the goods only go into the cart; otherwise the order is placed. */
        void buyNow(boolean isAddCart);

        void addFavorite(String object, String objectType);

        void removeFavorite(String object, String objectType);

        void jumpToSku();
    }
}
