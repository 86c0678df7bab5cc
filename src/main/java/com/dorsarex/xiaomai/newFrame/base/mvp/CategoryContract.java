/*
 * Declares the category browsing contract. The presenter takes query settings through setters
 * (tab, sort, keyword, search text, category, page, filter flag), some of which have matching
 * getters. refresh, loadMore and reset then act on those settings, and the view receives
 * classifies and paged goods.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.ClassifyCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface CategoryContract {
    interface View2 extends MvpView {
        void showToast(String msg);

        void showClassifies(List<ClassifyCategoryBean> data);

        /**
         * isFirstPage lets the view tell a first page from an appended one, and sumPage gives the
         * page total. Brands and goods arrive together in one call.
         */
        void showGoodsPage(boolean isFirstPage, List<GoodsCategoryBean> brandList, List<GoodsBean> goodsList, int sumPage);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadMore();

        void setTabIndex(int tabIndex);

        void setSortType(int sortType);

        void setKeyword(String keyword);

        void setSearchText(String text);

        void setCurrentPage(int currentPage);

        int getCurrentPage();

        void setCategoryId(String categoryId);

        void refresh();

        String getSortKey();

        String getSearchKeyword();

        /**
         * 设置是否显示筛选
         */
        void setShowFilter(boolean isShow);

        String getCategoryName();

        int getItemCount();

        int getPageCount();

        //获取分类所在下标
        int getSelectedTab();

        void reset();
    }
}
