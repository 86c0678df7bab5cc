/*
 * Pairs a display name with a value of any type, plus optional order settings, a linked order-info
 * bean and two display flags. The value is held as Object, so readers must cast it to whatever
 * type was stored.
 */
package com.dorsarex.xiaomai.model.data.entity;

import com.dorsarex.xiaomai.global.config2.OrderConfig;

public class OrderDetailInfoBean {
    private String name;
    private Object value;
    private OrderConfig orderConfig;
    private OrderInfoBean orderInfoBean;
    private boolean isShowArrow;
    private boolean isShowInvoiceTips;

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isShowInvoiceTips() {
        return isShowInvoiceTips;
    }

    public void setShowInvoiceTips(boolean showInvoiceTips) {
        isShowInvoiceTips = showInvoiceTips;
    }

    public OrderInfoBean getOrderInfoBean() {
        return orderInfoBean;
    }

    public void setOrderInfoBean(OrderInfoBean orderInfoBean) {
        this.orderInfoBean = orderInfoBean;
    }

    /**
     * No no-argument constructor exists, so every instance starts with a name and value;
     * orderConfig stays null unless the three-argument form or its setter supplies it, and
     * orderInfoBean and both flags start null or false.
     */
    public OrderDetailInfoBean(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public OrderDetailInfoBean(String name, Object value,OrderConfig orderConfig) {
        this.name = name;
        this.value = value;
        this.orderConfig = orderConfig;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public OrderConfig getOrderConfig() {
        return orderConfig;
    }

    public void setOrderConfig(OrderConfig orderConfig) {
        this.orderConfig = orderConfig;
    }
}
