/*
 * Declares the per-activity Dagger graph. It borrows app-wide objects from AppComponent through
 * its dependency and takes the Activity binding from ActivityModule. It exposes one inject method
 * per screen plus getActivity. An implementation is built from an ActivityModule and an
 * AppComponent, and each screen then passes itself to the matching inject overload so its members
 * are filled. Because the component is @PerActivity, scoped bindings such as the Activity live as
 * long as one component instance.
 */
package com.dorsarex.xiaomai.newFrame.di.component;

import android.app.Activity;

import com.dorsarex.xiaomai.newFrame.di.scope.PerActivity;
import com.dorsarex.xiaomai.newFrame.di.module.ActivityModule;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_FormO2OJointActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointAlearyDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsListActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationSearchActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.New_ShopListActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardShopActivity;

/**
 * Activity的component在这里
 */

@PerActivity
@dagger.Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * 注入主界面
     * @param mainActivity
     */
    void inject(New_MainActivity mainActivity);
    /**
     * Provision method for the Activity bound by ActivityModule; the implementation caches it, so
     * repeated calls on one component return the same object. The inject overloads are chosen by
     * the argument's static type, so each screen must pass itself as its own concrete class.
     */
    Activity getActivity();

    /**
     * 注入到首页商品详情界面
     * @param goodsDetailsActivity
     */
    void inject(New_GoodsDetailsActivity goodsDetailsActivity);

    /**
     * 注入到o2o拼团商品详情界面
     * @param o2oJointGoodsDetailsActivity
     */
    void inject(New_O2OJointGoodsDetailsActivity o2oJointGoodsDetailsActivity);

    /**
     * 注入到定位选择界面
     * @param locationActivity
     */
    void inject(New_LocationActivity locationActivity);

    /**
     * 注入到定位搜索界面
     * @param locationSearchActivity
     */
    void inject(New_LocationSearchActivity locationSearchActivity);

    /**
     * 注入到O2O商品列表界面
     * @param o2oJointGoodsListActivity
     */
    void inject(New_O2OJointGoodsListActivity o2oJointGoodsListActivity);

    /**
     * 注入到O2ODialog界面
     * @param formO2OJointActivity
     */
    void inject(New_FormO2OJointActivity formO2OJointActivity);

    /**
     * 注入到O2O拼团详细界面
     * @param o2oJointAlearyDetailsActivity
     */
    void inject(New_O2OJointAlearyDetailsActivity o2oJointAlearyDetailsActivity);

    /**
     * 注入到我的门店界面
     * @param shopListActivity
     */
    void inject(New_ShopListActivity shopListActivity);

    /**
     * 注入到我的储值卡页面
     * @param storageCardActivity
     */
    void inject(New_StorageCardActivity storageCardActivity);

    /**
     * 注入到会员卡页面即储值卡商家页面
     * @param storageCardShopActivity
     */
    void inject(New_StorageCardShopActivity storageCardShopActivity);

}
