package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * All delivery regions (parcels) of an order.
 */
public class LogisticsListBean {

    private List<OrderQueryLogisticsForRegionInfoOutputListBean> orderQueryLogisticsForRegionInfoOutputList;

    public LogisticsListBean() {
    }

    public List<OrderQueryLogisticsForRegionInfoOutputListBean> getOrderQueryLogisticsForRegionInfoOutputList() {
        return orderQueryLogisticsForRegionInfoOutputList;
    }

    public void setOrderQueryLogisticsForRegionInfoOutputList(List<OrderQueryLogisticsForRegionInfoOutputListBean> orderQueryLogisticsForRegionInfoOutputList) {
        this.orderQueryLogisticsForRegionInfoOutputList = orderQueryLogisticsForRegionInfoOutputList;
    }
}
