package com.dorsarex.xiaomai.model.data.entity;

/**
 * One delivery region (parcel) of an order.
 */
public class OrderQueryLogisticsForRegionInfoOutputListBean {

    private String deliverRegionId;
    private String develiyNo;
    private String logisticsCompanyName;
    private String logisticsOddNumber;

    public OrderQueryLogisticsForRegionInfoOutputListBean() {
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

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getLogisticsOddNumber() {
        return logisticsOddNumber;
    }

    public void setLogisticsOddNumber(String logisticsOddNumber) {
        this.logisticsOddNumber = logisticsOddNumber;
    }
}
