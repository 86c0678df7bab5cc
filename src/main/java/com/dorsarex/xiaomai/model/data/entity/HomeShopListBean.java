package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The shops near a location, offered when the location has no serving shop, with their recommended
 * entries.
 */
public class HomeShopListBean implements Serializable {

    private List<ShopBean> shopList;
    private List<HomeRecommendBean> recommendList;

    public List<ShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopBean> shopList) {
        this.shopList = shopList;
    }

    public List<HomeRecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeRecommendBean> recommendList) {
        this.recommendList = recommendList;
    }
}
