/*
 * Declares the panic-buy list screen's presenter and view. The presenter takes a category id,
 * reloads the first page, appends goods by a load flag and builds a share message. The view shows
 * the data, the appended goods and errors, and ends the refresh and load-more indicators.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import java.util.List;

public interface PanicBuyListContract2 {

    interface Presenter extends BasePresenter {

        void setCategoryId(String categoryId);

        void loadPanicBuyData(boolean showLoading);

        void loadMoreGoods(String loadFlag);

        ShareMessage buildShareMessage();

    }

    interface View2 extends BaseView {

        void showPanicBuy(PanicBuyBean panicBuyBean);

        void showGoodsList(List<PanicBuyGoodsBean> goodsList);

        void showError(String code, String msg);

        void hideRefresh();

        void hideLoadMore();

    }

}
