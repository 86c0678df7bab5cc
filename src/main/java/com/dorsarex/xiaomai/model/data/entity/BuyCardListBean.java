package com.dorsarex.xiaomai.model.data.entity;

/**
 * A value card on sale. buyCount is the count the member picked, 1 until changed.
 */
public class BuyCardListBean {

    private String skuName;
    private String coverImg;
    private String denomination;
    private int buyCount = 1;

    public String getSkuName() {
        return skuName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDenomination() {
        return denomination;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
