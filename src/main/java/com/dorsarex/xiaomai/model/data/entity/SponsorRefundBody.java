package com.dorsarex.xiaomai.model.data.entity;

/**
 * Body of a refund application.
 */
public class SponsorRefundBody {

    private String orderId;
    private String orderStoreId;
    private String orderItemId;
    private String goodsSkuId;
    private int applicationReason;
    private int refundGoodsCount;
    private double amountDue;
    private String content;
    private String customerAnnex;    // picture file names, comma separated
    private int isNeedPickup;
    private long pickupDate;
    private String userName;
    private String userPhone;
    private String addrFull;

    public SponsorRefundBody() {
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

    public int getApplicationReason() {
        return applicationReason;
    }

    public void setApplicationReason(int applicationReason) {
        this.applicationReason = applicationReason;
    }

    public int getRefundGoodsCount() {
        return refundGoodsCount;
    }

    public void setRefundGoodsCount(int refundGoodsCount) {
        this.refundGoodsCount = refundGoodsCount;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(double amountDue) {
        this.amountDue = amountDue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomerAnnex() {
        return customerAnnex;
    }

    public void setCustomerAnnex(String customerAnnex) {
        this.customerAnnex = customerAnnex;
    }

    public int getIsNeedPickup() {
        return isNeedPickup;
    }

    public void setIsNeedPickup(int isNeedPickup) {
        this.isNeedPickup = isNeedPickup;
    }

    public long getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(long pickupDate) {
        this.pickupDate = pickupDate;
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

    public String getAddrFull() {
        return addrFull;
    }

    public void setAddrFull(String addrFull) {
        this.addrFull = addrFull;
    }
}
