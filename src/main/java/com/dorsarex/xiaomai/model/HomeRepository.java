package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.HomeApi;

import java.util.List;

/**
 * The home channels: their sections, the recommended goods of a section and the shop for a
 * location.
 */
public class HomeRepository extends DisposableModel {

    private HomeApi api() {
        return RetrofitClient.INSTANCE.create(HomeApi.class);
    }

    public void getHomeSections(int channelType, String shopId, ResultCallback<List<HomeSectionBean>> callback) {
        api().getHomeSections(channelType, shopId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Only the sections of sectionType in the channel.
     */
    public void getHomeSectionsByTypes(int channelType, int sectionType, String shopId,
                                       ResultCallback<List<HomeSectionBean>> callback) {
        api().getHomeSectionsByType(channelType, sectionType, shopId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getRecommendList(int page, String sectionId, int formType, ResultCallback<List<HomeRecommendBean>> callback) {
        api().getRecommendList(page, sectionId, formType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The shop that serves the location in the city cityName.
     */
    public void getNearestShop(String cityName, double lng, double lat, ResultCallback<ShopBean> callback) {
        api().getNearestShop(cityName, lng, lat).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The shops around the location.
     */
    public void getHomeShopList(double lng, double lat, ResultCallback<HomeShopListBean> callback) {
        api().getHomeShopList(lng, lat).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
