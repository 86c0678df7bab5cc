package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A goods on panic buy (flash sale). surplusTime counts down in milliseconds; detachTime is when
 * the list set it.
 */
public class PanicBuyGoodsBean implements Serializable {

    private String goodsId;
    private String skuId;
    private String storeId;
    private String shopId;
    private String proId;
    private String goodsName;
    private String shortTitle;
    private String specName;
    private String salesUnit;
    private String goodsTag;
    private String coverImage;
    private String produceIcon;
    private String produceArea;
    private String goodsPrice;
    private String goodsPrimePrice;
    private String originalPrice;
    private String buyStock;    // sold so far
    private String totalStock;
    private int ratio;    // percent sold
    private long surplusTime;
    private long detachTime;
    private boolean isFreeFreight;
    private boolean isFreeTax;
    private boolean timeLimitedNotStarted;
    private boolean selected;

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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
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

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getProduceIcon() {
        return produceIcon;
    }

    public void setProduceIcon(String produceIcon) {
        this.produceIcon = produceIcon;
    }

    public String getProduceArea() {
        return produceArea;
    }

    public void setProduceArea(String produceArea) {
        this.produceArea = produceArea;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(String goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getBuyStock() {
        return buyStock;
    }

    public void setBuyStock(String buyStock) {
        this.buyStock = buyStock;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public long getDetachTime() {
        return detachTime;
    }

    public void setDetachTime(long detachTime) {
        this.detachTime = detachTime;
    }

    public boolean getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(boolean isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public boolean getIsFreeTax() {
        return isFreeTax;
    }

    public void setIsFreeTax(boolean isFreeTax) {
        this.isFreeTax = isFreeTax;
    }

    public boolean isTimeLimitedNotStarted() {
        return timeLimitedNotStarted;
    }

    public void setTimeLimitedNotStarted(boolean timeLimitedNotStarted) {
        this.timeLimitedNotStarted = timeLimitedNotStarted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
