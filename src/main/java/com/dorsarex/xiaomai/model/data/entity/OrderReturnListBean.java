package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One after-sale application of an order.
 */
public class OrderReturnListBean implements Serializable {

    private long returnId;
    private String returnTimeStr;
    private int returnStatus;
    private double returnAmountStr;
    private String returnReason;

    public OrderReturnListBean() {
    }

    public long getReturnId() {
        return returnId;
    }

    public void setReturnId(long returnId) {
        this.returnId = returnId;
    }

    public String getReturnTimeStr() {
        return returnTimeStr;
    }

    public void setReturnTimeStr(String returnTimeStr) {
        this.returnTimeStr = returnTimeStr;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public double getReturnAmountStr() {
        return returnAmountStr;
    }

    public void setReturnAmountStr(double returnAmountStr) {
        this.returnAmountStr = returnAmountStr;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }
}
