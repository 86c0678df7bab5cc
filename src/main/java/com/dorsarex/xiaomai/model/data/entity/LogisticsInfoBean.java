package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * Logistics of one delivery region, split into segments.
 */
public class LogisticsInfoBean {

    private int status;
    private List<LogisticsOutputListBean> logisticsOutputList;

    public LogisticsInfoBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LogisticsOutputListBean> getLogisticsOutputList() {
        return logisticsOutputList;
    }

    public void setLogisticsOutputList(List<LogisticsOutputListBean> logisticsOutputList) {
        this.logisticsOutputList = logisticsOutputList;
    }
}
