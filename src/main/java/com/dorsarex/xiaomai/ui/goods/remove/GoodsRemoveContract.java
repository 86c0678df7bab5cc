package com.dorsarex.xiaomai.ui.goods.remove;

import android.view.View;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

import java.util.List;

/**
 * Contract of the category goods page whose list holds the category headers and the goods as
 * rows (see GoodsCatePresenter for the row types).
 */
public interface GoodsRemoveContract {

    interface GoodsCateContract {

        String getFirstCateId();

        void setFirstCateId(String firstCateId);

        String getSecondCateId();

        void setSecondCateId(String secondCateId);

        /** Shows the first-level categories in a popup under dropDown. */
        void onFilterClick(View dropDown);

        /** level 2: a sub category of the current category; else a first-level category. */
        void onCateSelected(int level, int position);

        /** While searching, the view's keyword filters the goods. */
        void setSearching(boolean searching);

        void loadFirstPage(boolean isNeedFlushCate);

        void loadNextPage();

        int getSortType();

        void setSortType(int sortType);

        int getDeliveryType();

        void setDeliveryType(int deliveryType);

        int getDeliveryMethod();

        void setDeliveryMethod(int deliveryMethod);

        void onDestroy();
    }

    interface GoodsCateView extends BaseView {

        String getSearchKeyword();

        void updateCartCount(int count);

        void showFilterPopup(View dropDown, List<GoodsCategoryBean> categories);

        void showSubCategories(List<GoodsCategoryBean> subCategories);

        /** Rows with the category headers first; goodsCount is the number of goods rows. */
        void showGoodsAndCategories(List<ListItem> items, int goodsCount);

        /** Replaces the goods rows, keeping the headers. */
        void showGoods(List<ListItem> items);

        void appendGoods(List<ListItem> items);

        void showEmpty();

        void hideEmpty();

        void hideLoadMore();

        void showError(String code, String msg);
    }
}
