package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * One logistics segment with its trace rows.
 */
public class LogisticsOutputListBean {

    private int logisticsType;
    private String logisticsCompanyName;
    private String logisticsOddNumber;
    private List<DetailOutputListBean> detailOutputList;

    public LogisticsOutputListBean() {
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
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

    public List<DetailOutputListBean> getDetailOutputList() {
        return detailOutputList;
    }

    public void setDetailOutputList(List<DetailOutputListBean> detailOutputList) {
        this.detailOutputList = detailOutputList;
    }
}
