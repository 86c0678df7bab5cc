package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * Reply to a refund application; passed to the result screen as the Serializable extra "result_data".
 */
public class SponsorRefundResultBean implements Serializable {

    private long refundInfoId;

    public SponsorRefundResultBean() {
    }

    public long getRefundInfoId() {
        return refundInfoId;
    }

    public void setRefundInfoId(long refundInfoId) {
        this.refundInfoId = refundInfoId;
    }
}
