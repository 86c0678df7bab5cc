package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One goods row of an order. Prices are plain numbers in yuan despite the "Str" names; the origin
 * price and amount stay text.
 */
public class OrderInfoGoodsListBean implements Serializable {

    private String goodsId;
    private String goodsSkuId;
    private String orderItemId;
    private String goodsName;
    private String goodsSkuname;
    private String goodsImage;
    private String goodsSpec;
    private String goodsUnit;
    private int goodsType;    // 1 赠品, 2 换购, 998 限时抢
    private int goodsNum;
    private int pricingMethod;    // 391 按重量
    private String weight;
    private String weightStr;
    private double goodsPriceStr;
    private double memberPriceStr;
    private double goodsAmountStr;
    private String goodsOriginPriceStr;
    private String goodsOriginAmountStr;
    private int isMember;
    private int is7Flag;
    private int giftOutStockFlag;
    private int foodStatus;
    private int returnCount;
    private int returnStatus;
    private int isReturnFlag;

    public OrderInfoGoodsListBean() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSkuname() {
        return goodsSkuname;
    }

    public void setGoodsSkuname(String goodsSkuname) {
        this.goodsSkuname = goodsSkuname;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightStr() {
        return weightStr;
    }

    public void setWeightStr(String weightStr) {
        this.weightStr = weightStr;
    }

    public double getGoodsPriceStr() {
        return goodsPriceStr;
    }

    public void setGoodsPriceStr(double goodsPriceStr) {
        this.goodsPriceStr = goodsPriceStr;
    }

    public double getMemberPriceStr() {
        return memberPriceStr;
    }

    public void setMemberPriceStr(double memberPriceStr) {
        this.memberPriceStr = memberPriceStr;
    }

    public double getGoodsAmountStr() {
        return goodsAmountStr;
    }

    public void setGoodsAmountStr(double goodsAmountStr) {
        this.goodsAmountStr = goodsAmountStr;
    }

    public String getGoodsOriginPriceStr() {
        return goodsOriginPriceStr;
    }

    public void setGoodsOriginPriceStr(String goodsOriginPriceStr) {
        this.goodsOriginPriceStr = goodsOriginPriceStr;
    }

    public String getGoodsOriginAmountStr() {
        return goodsOriginAmountStr;
    }

    public void setGoodsOriginAmountStr(String goodsOriginAmountStr) {
        this.goodsOriginAmountStr = goodsOriginAmountStr;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIs7Flag() {
        return is7Flag;
    }

    public void setIs7Flag(int is7Flag) {
        this.is7Flag = is7Flag;
    }

    public int getGiftOutStockFlag() {
        return giftOutStockFlag;
    }

    public void setGiftOutStockFlag(int giftOutStockFlag) {
        this.giftOutStockFlag = giftOutStockFlag;
    }

    public int getFoodStatus() {
        return foodStatus;
    }

    public void setFoodStatus(int foodStatus) {
        this.foodStatus = foodStatus;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public int getIsReturnFlag() {
        return isReturnFlag;
    }

    public void setIsReturnFlag(int isReturnFlag) {
        this.isReturnFlag = isReturnFlag;
    }
}
