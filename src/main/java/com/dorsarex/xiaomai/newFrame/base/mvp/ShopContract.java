/*
 * Declares the shop contract. The presenter loads the shop list or searches with an id and a
 * longitude and latitude passed as strings, and the view shows the list bean or one shop's detail.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface ShopContract {
    interface View2 extends MvpView {

        void showShopList(HomeShopListBean data);

        void showShopDetail(ShopBean data);

    }

    interface Presenter extends MvpPresenter<View2> {

        void loadShops();

        void searchShops(String sId, String longitude, String latitude);

    }
}
