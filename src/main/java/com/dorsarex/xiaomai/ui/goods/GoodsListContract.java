/*
 * Defines the contract for a goods list screen arranged in category tabs. The presenter tracks the
 * selected category, sub-category, tab, page and sort indexes, the category ids and a refreshing
 * flag. The view selects a tab, renders categories, sub-categories and their goods in one call,
 * and shows loading, hiding and errors.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

import java.util.List;

public interface GoodsListContract {

  interface GoodsListPresenter extends Presenter {

    void setIndexes(int cateIndex, int subIndex);

    void setTabIndex(int index);

    int getCateIndex();

    int getSubIndex();

    int getPageIndex();

    void setPageIndex(int pageIndex);

    void setSortIndex(int sortIndex);


    void setFirstCateId(String firstCateId);

    String getFirstCateId();

    void setSecondCateId(String secondCateId);

    String getThirdCateId();

    void setRefreshing(boolean isRefreshing);
  }

  interface GoodsListView extends BaseView {
    void selectTab(int index);

    void showCategoriesAndGoods(List<GoodsCategoryBean> categoryList, List<GoodsCategoryBean> subcategories,
                                List<GoodsBean> categoryGoodsList, int tabIndex);

    void showLoading();

    void hideLoading();

    void showError(String code, String msg);

  }
}
