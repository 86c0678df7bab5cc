package com.dorsarex.xiaomai.model.data.entity;

/**
 * One consume record of a value card. changeValue is in fen with a leading "-" for spending;
 * operateTime is a millisecond timestamp, both as text.
 */
public class ValueCardConsumeBean {

    private String changeValue;
    private String changeDescription;
    private String operateTime;

    public String getChangeValue() {
        return changeValue;
    }

    public String getChangeDescription() {
        return changeDescription;
    }

    public String getOperateTime() {
        return operateTime;
    }
}
