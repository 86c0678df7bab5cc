/*
 * Declares the view and presenter pair for a panic-buy goods list. The presenter loads the first
 * page for the category set beforehand, appends further pages keyed by the last goods id, and
 * builds a share message. The view receives the full info, appended goods, a load-finished signal
 * and failures.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import java.util.List;

public interface PanicBuyGoodsContract {

    interface PanicBuyGoodsView extends BaseView {

        void showPanicBuyInfo(PanicBuyBean panicBuyBean);

        void showLoadFailed(String code, String msg);

        void appendGoods(List<PanicBuyGoodsBean> goodsList);

        void finishLoading();

    }

    interface PanicBuyGoodsPresenterApi extends Presenter {

        void setCategoryId(String categoryId);

        void loadPanicBuy(boolean loadDialog);

        void loadMorePanicBuy(String lastGoodsId);

        ShareMessage buildShareMessage();

    }

}
