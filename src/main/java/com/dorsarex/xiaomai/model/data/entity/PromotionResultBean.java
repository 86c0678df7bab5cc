package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * How one promotion of the cart stands after settlement.
 */
public class PromotionResultBean implements Serializable {

    private int conform;    // 1 when the promotion's condition is met
    private String message;
    private float totalSrcPrice;

    public int getConform() {
        return conform;
    }

    public void setConform(int conform) {
        this.conform = conform;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }
}
