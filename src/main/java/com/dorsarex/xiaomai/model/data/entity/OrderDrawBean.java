package com.dorsarex.xiaomai.model.data.entity;

/**
 * Request for the order red-bag draw. shopId and warehouseId are left null when unknown.
 */
public class OrderDrawBean {

    private String orderId;
    private String shopId;
    private String warehouseId;

    public OrderDrawBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
