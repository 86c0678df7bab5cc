package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the cancel-order screen is opened with; passed as the Serializable extra "refund_goods".
 */
public class RequestCancelOrderBean implements Serializable {

    private String orderId;
    private String orderStoreId;
    private int orderStatus;
    private int type;    // 1010 cancel, 1011 refund
    private boolean approval;
    private String userName;
    private String userPhone;
    private int isB2C;
    private int offlineOrderType;
    private List<Integer> shippingTypes;
    private List<OrderInfoGoodsListBean> goods;
    private WeightNoticeBean weightNoticeBean;

    public RequestCancelOrderBean() {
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isApproval() {
        return approval;
    }

    public void setApproval(boolean approval) {
        this.approval = approval;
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

    public int getIsB2C() {
        return isB2C;
    }

    public void setIsB2C(int isB2C) {
        this.isB2C = isB2C;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public List<Integer> getShippingTypes() {
        return shippingTypes;
    }

    public void setShippingTypes(List<Integer> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    public List<OrderInfoGoodsListBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderInfoGoodsListBean> goods) {
        this.goods = goods;
    }

    public WeightNoticeBean getWeightNoticeBean() {
        return weightNoticeBean;
    }

    public void setWeightNoticeBean(WeightNoticeBean weightNoticeBean) {
        this.weightNoticeBean = weightNoticeBean;
    }
}
