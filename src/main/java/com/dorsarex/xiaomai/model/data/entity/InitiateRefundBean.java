package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * What the refund application screen is opened with; passed as the Serializable extra "refund_info".
 */
public class InitiateRefundBean implements Serializable {

    private String orderId;
    private String orderStoreId;
    private String orderItemId;
    private String goodsSkuId;
    private int orderType;
    private int offlineOrderType;
    private int goodsSence;
    private int isB2C;
    private int shippingType;
    private int is7Flag;
    private int orderGoodsCount;
    private String userName;
    private String userPhone;
    private String userAddress;
    private String storeName;
    private String storeAddr;
    private String storePhone;
    private double minDropInMoney;
    private String pickupChargeAmount;
    private OrderInfoGoodsListBean goodsListBean;
    private WeightNoticeBean weightNoticeBean;

    public InitiateRefundBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public int getGoodsSence() {
        return goodsSence;
    }

    public void setGoodsSence(int goodsSence) {
        this.goodsSence = goodsSence;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public int getIs7Flag() {
        return is7Flag;
    }

    public void setIs7Flag(int is7Flag) {
        this.is7Flag = is7Flag;
    }

    public int getOrderGoodsCount() {
        return orderGoodsCount;
    }

    public void setOrderGoodsCount(int orderGoodsCount) {
        this.orderGoodsCount = orderGoodsCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public double getMinDropInMoney() {
        return minDropInMoney;
    }

    public void setMinDropInMoney(double minDropInMoney) {
        this.minDropInMoney = minDropInMoney;
    }

    public String getPickupChargeAmount() {
        return pickupChargeAmount;
    }

    public void setPickupChargeAmount(String pickupChargeAmount) {
        this.pickupChargeAmount = pickupChargeAmount;
    }

    public OrderInfoGoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setGoodsListBean(OrderInfoGoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public WeightNoticeBean getWeightNoticeBean() {
        return weightNoticeBean;
    }

    public void setWeightNoticeBean(WeightNoticeBean weightNoticeBean) {
        this.weightNoticeBean = weightNoticeBean;
    }
}
