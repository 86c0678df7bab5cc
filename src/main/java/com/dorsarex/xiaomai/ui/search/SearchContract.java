package com.dorsarex.xiaomai.ui.search;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;

import java.util.List;

/**
 * Contract between the goods search result screen and its presenter.
 */
public interface SearchContract {

    interface View extends BaseView {

        String getKeyword();

        /** Replaces the shown goods; the list may be null. */
        void setGoodsList(List<GoodsBean> goodsList);

        /** Appends a next page; the list may be null. */
        void appendGoodsList(List<GoodsBean> goodsList);

        void setCartCount(int count);

        void showError(String code, String msg);
    }

    interface Presenter {

        void loadData();

        void loadMore();

        int getPriceOrder();

        void setPriceOrder(int priceOrder);

        int getSortType();

        void setSortType(int sortType);

        int getFilterType();

        void setFilterType(int filterType);

        void onDestroy();
    }
}
