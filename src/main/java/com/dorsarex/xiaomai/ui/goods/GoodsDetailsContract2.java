/*
 * Defines the contract for a goods details screen. The presenter loads details, opens SKU
 * selection and starts an immediate purchase; the view shows the details, a SKU dialog and errors.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;

public interface GoodsDetailsContract2 {

  interface GoodsDetailsPresenter extends Presenter {

    void loadGoodsDetails();

    void chooseSku();

    /**
     *  立即购买
     */
    void buyNow();

    GoodsDetailsBean getGoodsDetails();

  }

  interface GoodsDetailsView extends BaseView {

    void showGoodsDetails(GoodsDetailsBean goods);

    void showSkuDialog(String goodsNo, String skuId);

    void showError(String code, String msg);

  }
}
