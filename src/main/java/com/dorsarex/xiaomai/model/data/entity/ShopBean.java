package com.dorsarex.xiaomai.model.data.entity;

/**
 * The shop that serves the user's location.
 */
public class ShopBean {

    private String shopId;
    private String shopName;
    private String cityId;
    private String areaId;
    private String inServiceFlag;
    private boolean nearShop;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getInServiceFlag() {
        return inServiceFlag;
    }

    public boolean isNearShop() {
        return nearShop;
    }
}
