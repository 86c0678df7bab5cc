package com.dorsarex.xiaomai.ui.goods;

/**
 * The category page's presenter under the name GoodsCateFragment_New uses; the work is done by
 * {@link GoodsCategoryPresenter}.
 */
public class GoodsCatePresenterImpl extends GoodsCategoryPresenter {

    public GoodsCatePresenterImpl(GoodsListContract.GoodsListView view) {
        super(view);
    }
}
