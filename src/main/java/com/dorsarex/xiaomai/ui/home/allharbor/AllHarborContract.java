/*
 * Contract for the all-harbor home screen. The presenter loads home sections, pages more
 * recommendations and locates a shop. The view receives the resulting items, shop list, panic
 * item, errors and paging state.
 */
package com.dorsarex.xiaomai.ui.home.allharbor;

import com.dorsarex.xiaomai.internal.base.BaseView;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

public interface AllHarborContract {

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        void loadHome(boolean loading);

        void loadMore();

        void locateShop(boolean loading);

    }

    interface View2 extends BaseView {

        void showPanicItem(HomeRecommendBean panicItem);

        void showShopList(HomeShopListBean shopListBean);

        void showError(String errorCode, String errMsg);

        void showItems(List<TypedItem> items);

        /**
         * The first flag is true only for the outcome of a load-more; the second says whether
         * further pages may be requested.
         */
        void setLoadState(boolean isLoadingMore, boolean hasMore);

        void reloadContent();

        void getTotalCount();

        void onLoadFinished();
    }
}
