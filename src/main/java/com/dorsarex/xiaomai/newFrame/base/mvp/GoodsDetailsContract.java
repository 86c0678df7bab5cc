/*
 * Declares the goods details contract. The view receives loading toggles, the detail bean, a price
 * pair, events and favorite changes. The presenter loads details, adds to cart, buys, picks specs
 * and SKUs and toggles the favorite. It sits close to GoodsDetailContract, but the method shapes
 * differ, so the two are not interchangeable.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface GoodsDetailsContract {
    interface View2 extends MvpView {
        void showLoading();

        void hideLoading();

        void showGoodsDetail(GoodsDetailsBean goodsDetailsBean);

        void showPrice(String price, String oPrice);

        void onEvent(EventMsg msg);

        //更新收藏状态
        void onCollectChanged();
    }

    interface Presenter extends MvpPresenter<View2> {

        //加载商品详情
        void loadGoodsDetail();

        //加入购物车
        void addToCart(String goodsId, String quantity);

        //立即购买
        void buyGoods(String goodsId, String quantity, String amount);

        //选择规格
        void selectSpec(boolean isShow, String typeGoodsId, String size, String specId);

        //选择SKU
        void selectSku(String sku, String name);

        //收藏商品
        void collect();
    }
}
