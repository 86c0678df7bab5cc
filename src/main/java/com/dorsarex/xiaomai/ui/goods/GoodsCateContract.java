package com.dorsarex.xiaomai.ui.goods;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.model.data.entity.ClassifyCategoryBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;

import java.util.List;

/**
 * Contract of the category goods list: three category levels, a sort, two delivery filters and
 * paged goods.
 */
public interface GoodsCateContract {

    interface GoodsCatePresenter extends Presenter {

        String getFirstCateId();

        void setFirstCateId(String firstCateId);

        String getSecondCateId();

        void setSecondCateId(String secondCateId);

        String getThirdCateId();

        void setThirdCateId(String thirdCateId);

        /** Loads page one again. */
        void refresh();

        void loadNextPage();

        int getPage();

        void setSortType(int sortType);

        int getSortType();

        int getDelivery();

        void setDelivery(int delivery);

        int getDeliveryMethod();

        void setDeliveryMethod(int deliveryMethod);

        void loadGoods(boolean isRefresh);

        void loadCategories();
    }

    interface GoodsCateView extends BaseView {

        /** cateList: the sub categories, selectedIndex: the one to show selected. */
        void showGoods(boolean isRefresh, List<GoodsCategoryBean> cateList, List<GoodsBean> goodsList, int selectedIndex);

        void showMarketCategories(List<ClassifyCategoryBean> categories);

        void showError(String code, String msg);
    }
}
