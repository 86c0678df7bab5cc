package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A goods that a promotion of the settled cart gives away or relates to.
 */
public class ResCartPromotionRelateBean implements Serializable {

    private String storeId;
    private String goodsId;
    private String skuId;
    private String goodsName;
    private String specName;
    private String salesUnit;
    private String coverImg;
    private float goodsPrimePrice;
    private int goodsStock;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public float getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(float goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }
}
