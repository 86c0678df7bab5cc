package com.dorsarex.xiaomai.model.data.entity;

/**
 * Order type paired with its shipping type, one per kind of store group in an order.
 */
public class MyOrderShippingTypeBean {

    private int orderType;
    private int shappingType;

    public MyOrderShippingTypeBean(int orderType, int shappingType) {
        this.orderType = orderType;
        this.shappingType = shappingType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getShappingType() {
        return shappingType;
    }

    public void setShappingType(int shappingType) {
        this.shappingType = shappingType;
    }
}
