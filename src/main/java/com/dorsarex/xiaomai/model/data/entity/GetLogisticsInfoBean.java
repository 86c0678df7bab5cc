package com.dorsarex.xiaomai.model.data.entity;

/**
 * Request for the logistics of one delivery region.
 */
public class GetLogisticsInfoBean {

    private String orderStoreId;
    private String deliverRegionId;
    private String develiyNo;

    public GetLogisticsInfoBean() {
    }

    public String getOrderStoreId() {
        return orderStoreId;
    }

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }

    public String getDeliverRegionId() {
        return deliverRegionId;
    }

    public void setDeliverRegionId(String deliverRegionId) {
        this.deliverRegionId = deliverRegionId;
    }

    public String getDeveliyNo() {
        return develiyNo;
    }

    public void setDeveliyNo(String develiyNo) {
        this.develiyNo = develiyNo;
    }
}
