/*
 * Pairs a presenter that reacts to a selection given as a menu index plus an item index with a
 * view that receives either a goods list or an error code and message.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

import java.util.List;

public interface CategoryGoodsContract {
    interface Presenter extends BasePresenter {
        void onItemSelected(int menuIndex, int itemIndex);
    }

    interface View2 extends BaseView {
        void showGoods(List<GoodsBean> goodsList);

        void showError(String code, String message);
    }
}
