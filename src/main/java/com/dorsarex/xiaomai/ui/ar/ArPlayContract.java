/*
 * Contract that pairs the AR screen's view callbacks for goods results, load errors and cart count
 * with a presenter that loads goods and adds them to the cart.
 */
package com.dorsarex.xiaomai.ui.ar;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;

public interface ArPlayContract {
    interface View2 extends BaseView {
        void showContentView(GoodsDetailsBean goodsDetailsBean);

        void getGoodsError(String errorMsg);

        void setCartNum(int num);
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void loadGoods(String id, String storeID);

        void addToCart();
    }
}
