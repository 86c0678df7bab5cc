package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One store of an order with its goods.
 */
public class StoreGoodsListBean implements Serializable {

    private String storeId;
    private String storeName;
    private int storeType;
    private String storeIcon;
    private String shopId;
    private int orderType;    // 55 food order
    private int shippingType;
    private int isCardFlag;    // 999 card order
    private int isB2C;
    private String remark;
    private List<OrderInfoGoodsListBean> goodsList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public int getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(int isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<OrderInfoGoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderInfoGoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
