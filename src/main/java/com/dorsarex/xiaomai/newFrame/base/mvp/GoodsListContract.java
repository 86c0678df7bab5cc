/*
 * Pairs a view that shows a list of goods with a presenter that loads goods by a keyword string.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface GoodsListContract {
    interface View2 extends MvpView {
        void showGoods(List<GoodsBean> data);

    }

    interface Presenter extends MvpPresenter<View2> {
        void loadGoodsByKeyword(String storeKeyword);

    }
}
