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
    private String shopAddress;
    private String shopCover;
    private String cityName;
    private String latitude;
    private String longitude;
    private String warehouseId;
    private String centerShopId;
    private String centerWarehouseId;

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

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopCover() {
        return shopCover;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getCenterShopId() {
        return centerShopId;
    }

    public String getCenterWarehouseId() {
        return centerWarehouseId;
    }
}
