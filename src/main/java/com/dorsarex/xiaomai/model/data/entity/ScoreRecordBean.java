package com.dorsarex.xiaomai.model.data.entity;

/**
 * One score (points) record, as the points screen lists it: what it was for, the points (negative
 * when spent) and when.
 */
public class ScoreRecordBean {

    private String remark;
    private int score;
    private String createTimeStr;

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
