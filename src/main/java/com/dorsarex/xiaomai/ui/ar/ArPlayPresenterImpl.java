/*
 * Presenter for the AR screen. loadGoods fetches goods details through the repository, converts
 * and stores the result, and reports either the bean or the error message to the view. addToCart
 * works from that stored result, so it does nothing until a load has succeeded.
 */
package com.dorsarex.xiaomai.ui.ar;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.GoodsCateRepository;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;

public class ArPlayPresenterImpl implements ArPlayContract.Presenter{
    private ArPlayContract.View2 view;
    private GoodsCateRepository goodsModel;
    private GoodsDetailsBean goodsDetails;

    public ArPlayPresenterImpl(ArPlayContract.View2 view2) {
        this.view = view2;
        this.goodsModel = new GoodsCateRepository();
    }


    @Override
    public void loadGoods(String id, String storeID) {
        // The shop id is read from the view's context at the time of the call.
        goodsModel.loadGoodsDetails(id, storeID, DqgApplication.getShopId(view.getContext()), new ResultCallback<GoodsDetailsStoreBean>() {
            @Override
            public void onSuccess(GoodsDetailsStoreBean goodsDetailsStoreBean) {
                // The converted bean is kept here for addToCart as well as passed to the view.
                goodsDetails = GoodsStoreConverter.convertGoodsDetails(goodsDetailsStoreBean);
                view.showContentView(goodsDetails);
            }

            @Override
            public void onError(String code, String msg, Throwable t) {
                view.getGoodsError(msg);
            }
        });
    }

    @Override
    public void addToCart() {
        if (goodsDetails == null) return;
        // Only the first SKU is checked and added. The view receives the updated cart count
        // whether or not there was enough stock.
        if (CartManager.CART.hasEnoughStock(goodsDetails, goodsDetails.getSkus().get(0))) {
            CartManager.CART.add(goodsDetails, goodsDetails.getSkus().get(0));
            view.showToast(R.string.had_add_cart);
        } else {
            view.showToast(R.string.toast_goods_out_of_stock);
        }
        view.setCartNum(CartManager.CART.getCartCount());
    }


    @Override
    public void destroy() {
        goodsModel.dispose();
    }
}
