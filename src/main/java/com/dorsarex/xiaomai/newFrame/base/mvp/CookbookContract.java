/*
 * Pairs a recipe screen's category, article and empty-state callbacks with a presenter that loads
 * category pages and cookbook lists.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;

import java.util.List;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

/**
 * 美食菜谱列表 MVP 契约
 *
 * 模块：菜谱分类 + 文章列表
 */
public interface CookbookContract {

    interface View2 extends MvpView {
        void showCategories(List<CookBookCategoryBean> categories);
        void showArticles(List<ArticleBean> articles);
        void showEmpty();
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadCategoryPage(int page);
        /**
         * All five arguments are int, so a swapped argument still compiles. Callers must keep the
         * order page, pageSize, dxf, size, categoryId.
         */
        void loadCookbooks(int page, int pageSize, int dxf, int size, int categoryId);
    }

}
