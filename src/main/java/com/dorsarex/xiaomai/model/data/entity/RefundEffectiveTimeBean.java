package com.dorsarex.xiaomai.model.data.entity;

/**
 * Range of days a refund pickup can be booked in.
 */
public class RefundEffectiveTimeBean {

    private int effectiveDays;
    private long startDate;    // epoch millis
    private long endDate;

    public RefundEffectiveTimeBean() {
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
