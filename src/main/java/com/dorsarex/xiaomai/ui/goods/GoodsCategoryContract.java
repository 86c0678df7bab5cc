/*
 * Defines the contract for a goods category screen. The presenter holds the selected category,
 * sub-category, page and sort indexes and the first, second and third category ids, and opens a
 * sort menu anchored to a given view. The view selects tabs, shows the category menu, renders a
 * category with its goods, reports errors and clears the list.
 */
package com.dorsarex.xiaomai.ui.goods;

import android.view.View;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

import java.util.List;

public interface GoodsCategoryContract {

  interface GoodsCategoryPresenter extends Presenter {

    void setIndexes(int cateIndex, int subIndex);

    void setCateIndex(int cateIndex);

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

    void showSortMenu(View sortView);
  }

  interface GoodsCategoryView extends BaseView {

    void selectTab(int index);

    void showCategoryMenu(View sortView, List<GoodsCategoryBean> dataList);

    void showGoodsList(GoodsCategoryBean curCategory, List<GoodsCategoryBean> categoryList,
                       List<GoodsBean> categoryGoodsList, int tabIndex);

    void showError(String code, String msg);

    void clearGoods();

  }
}
