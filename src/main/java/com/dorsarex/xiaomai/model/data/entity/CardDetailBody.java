package com.dorsarex.xiaomai.model.data.entity;

/**
 * Request body for the value card details of an order.
 */
public class CardDetailBody {

    private String orderStoreId;

    public void setOrderStoreId(String orderStoreId) {
        this.orderStoreId = orderStoreId;
    }
}
