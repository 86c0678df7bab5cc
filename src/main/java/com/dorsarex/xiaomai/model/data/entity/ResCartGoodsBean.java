package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One goods line of a settled cart, as the server priced it.
 */
public class ResCartGoodsBean implements Serializable {

    private String storeId;
    private int storeType;
    private String goodsId;
    private String skuId;
    private String goodsName;
    private String specName;
    private String salesUnit;
    private String coverImage;
    private String produceIcon;
    private String pluCode;
    private int num;
    private int goodsStock;
    private int canBuy;
    private String goodsPrice;
    private float goodsPrimePrice;
    private String goodsTotalPrice;
    private String goodsTotalProPrice;
    private float goodsTotalSrcPrice;
    private float goodsTax;
    private String goodsTaxRate;
    private String mailPrice;
    private int pricingMethod;
    private int weightValue;
    private int proId;
    private int proType;
    private String proName;
    private int androidProType;
    private int useDiscountCode;
    private String startTime;
    private String endTime;
    private int joinPeople;
    private int useNumber;
    private int useDays;
    private List<Integer> delivery;
    private List<String> goodsLabels;
    private List<PromotionBean> promotionList;
    private boolean addPriceGoods;
    private boolean member;
    private boolean noReasonReturn;
    private boolean crossBorder;
    private boolean freeMail;
    private boolean freeTax;
    private boolean gift;
    private boolean deliveryLighting;
    private boolean usePro;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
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

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getGoodsPrimePrice() {
        return goodsPrimePrice;
    }

    public void setGoodsPrimePrice(float goodsPrimePrice) {
        this.goodsPrimePrice = goodsPrimePrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getGoodsTotalProPrice() {
        return goodsTotalProPrice;
    }

    public void setGoodsTotalProPrice(String goodsTotalProPrice) {
        this.goodsTotalProPrice = goodsTotalProPrice;
    }

    public float getGoodsTotalSrcPrice() {
        return goodsTotalSrcPrice;
    }

    public void setGoodsTotalSrcPrice(float goodsTotalSrcPrice) {
        this.goodsTotalSrcPrice = goodsTotalSrcPrice;
    }

    public float getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(float goodsTax) {
        this.goodsTax = goodsTax;
    }

    public String getGoodsTaxRate() {
        return goodsTaxRate;
    }

    public void setGoodsTaxRate(String goodsTaxRate) {
        this.goodsTaxRate = goodsTaxRate;
    }

    public String getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(String mailPrice) {
        this.mailPrice = mailPrice;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getAndroidProType() {
        return androidProType;
    }

    public void setAndroidProType(int androidProType) {
        this.androidProType = androidProType;
    }

    public int getUseDiscountCode() {
        return useDiscountCode;
    }

    public void setUseDiscountCode(int useDiscountCode) {
        this.useDiscountCode = useDiscountCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getJoinPeople() {
        return joinPeople;
    }

    public void setJoinPeople(int joinPeople) {
        this.joinPeople = joinPeople;
    }

    public int getUseNumber() {
        return useNumber;
    }

    public void setUseNumber(int useNumber) {
        this.useNumber = useNumber;
    }

    public int getUseDays() {
        return useDays;
    }

    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }

    public List<Integer> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<Integer> delivery) {
        this.delivery = delivery;
    }

    public List<String> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<String> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public boolean isAddPriceGoods() {
        return addPriceGoods;
    }

    public void setAddPriceGoods(boolean addPriceGoods) {
        this.addPriceGoods = addPriceGoods;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isNoReasonReturn() {
        return noReasonReturn;
    }

    public void setNoReasonReturn(boolean noReasonReturn) {
        this.noReasonReturn = noReasonReturn;
    }

    public boolean isCrossBorder() {
        return crossBorder;
    }

    public void setCrossBorder(boolean crossBorder) {
        this.crossBorder = crossBorder;
    }

    public boolean isFreeMail() {
        return freeMail;
    }

    public void setFreeMail(boolean freeMail) {
        this.freeMail = freeMail;
    }

    public boolean isFreeTax() {
        return freeTax;
    }

    public void setFreeTax(boolean freeTax) {
        this.freeTax = freeTax;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isDeliveryLighting() {
        return deliveryLighting;
    }

    public void setDeliveryLighting(boolean deliveryLighting) {
        this.deliveryLighting = deliveryLighting;
    }

    public boolean isUsePro() {
        return usePro;
    }

    public void setUsePro(boolean usePro) {
        this.usePro = usePro;
    }
}
