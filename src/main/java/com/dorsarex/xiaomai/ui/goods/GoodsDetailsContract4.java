package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;

/**
 * Contract between the group-buy goods details screen and its presenter.
 */
public interface GoodsDetailsContract4 {

    interface GoodsDetailsPresenter extends BasePresenter {

        void getGoodsDetails();

        void collect(String skuId, String dataType);

        void cancelCollect(String skuId, String dataType);

        void viewComments();

        /** single true: buy alone at the regular price; false: open or view a group. */
        void buy(boolean single);
    }

    interface GoodsDetailsView extends BaseView {

        void showGoodsDetails(GoodsDetailsBean goodsDetailsBean);

        void updateCartBadge(int count);

        void onCollectSuccess();

        void onCancelCollectSuccess();

        /** Opens the comments; the screen passes skuId as the comments' goods id. */
        void openGoodsComment(String storeId, String skuId);

        void showError(String title, String message);
    }
}
