/*
 * Declares the goods detail contract. The view receives loading toggles, the detail bean, spec
 * prices, cart counts, the chosen SKU index, favorite changes and events. The presenter loads
 * details, selects SKUs and specs, toggles the favorite and adds to cart or buys now.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface GoodsDetailContract {
    interface View2 extends MvpView {
        void showLoading();

        void hideLoading();

        void showGoodsDetail(GoodsDetailsBean goodsDetailsBean);

        void showSpecPrice(String price, String old_price);

        void showCartCount(String count, String store_cart_count);

        void showSkuIndex(int index);

        void onCollectChanged();

        void onEvent(EventMsg msg);
    }

    interface Presenter extends MvpPresenter<View2> {

        boolean isCollected();

        void loadGoodsDetail();

        void setSelectedSku(int index);

        void collect();

        /**
         * Ids and quantities are passed as strings here and in buyNow, so any number parsing or
         * checking is left to the implementation.
         */
        void addToCart(String goodsId, String quantity);

        void buyNow(String goodsId, String skuId, String count);

        //选择规格
        void selectSpec(String id, String type);
    }
}
