/*
 * Defines a goods-list contract in which the presenter takes category, sub-category, sort and
 * delivery changes and loads goods, and the view reports the current page, page size and total
 * count while it receives goods, appended pages, banners, loading state, errors and a
 * load-finished signal.
 */
package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BasePresenter;
import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;

import java.util.List;

public interface GoodsListContract2 {
    interface Presenter extends BasePresenter {
        void onCategoryChanged(String cateId);

        void onDeliveryTypeChanged(int deliveryMethod);
        int getSortType();
        void onSubCategoryChanged(String subCateId);

        void onSortChanged(int subType);

        void setDeliveryType(int deliveryMethod);

        void refreshGoods();

        int getDeliveryType();

        void loadGoods(boolean isClearData);

        int getDeliveryMethod();
    }

    interface View2 extends BaseView {
        void showError(String code, String message);
        void showGoods(List<GoodsBean> goodsList);
        void setLoadingState(boolean isRefreshing);
        int  getCurrentPage();
        void appendGoods(List<GoodsBean> goodsList);
        int     getPageSize();
        void showBanners(List<GoodsCateListBean.BannerListBean> bannerList);
        int getTotalCount();

        void onLoadFinished();
    }
}
