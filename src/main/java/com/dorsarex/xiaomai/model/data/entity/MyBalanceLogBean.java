package com.dorsarex.xiaomai.model.data.entity;

/**
 * One balance change of the member, as shown in the balance details.
 */
public class MyBalanceLogBean {

    private String changeValue; // a leading "-" for spending
    private String changeTypeName;
    private String operateTime;

    public String getChangeValue() {
        return changeValue;
    }

    public String getChangeTypeName() {
        return changeTypeName;
    }

    public String getOperateTime() {
        return operateTime;
    }
}
