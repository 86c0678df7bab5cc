package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One selectable day for a refund pickup.
 */
public class RefundDateSelectBean implements Serializable {

    private long date;    // epoch millis
    private boolean select;

    public RefundDateSelectBean() {
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
