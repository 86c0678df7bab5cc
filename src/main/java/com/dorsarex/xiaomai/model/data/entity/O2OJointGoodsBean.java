/*
 * Holds one goods record as plain mutable state: every field is private and reached only through a
 * matching getter and setter, with no constructor logic, validation or derived values.
 * Identifiers, counts and flags are kept as int, a few yes/no fields as boolean, and prices, names
 * and units as String, so nothing here parses or formats them. Instances start with zeros, false
 * and nulls until callers set fields, and no method depends on another or on call order.
 */
package com.dorsarex.xiaomai.model.data.entity;

public class O2OJointGoodsBean {

    private String coverImage;
    /**
     * The two fields held as boolean, this one and joinGb, use is-prefixed getters, while the int
     * fields whose names start with is keep get-prefixed getters such as getIsCrossBorder.
     */
    private boolean createGb;
    private int gbInvalidTime;
    private int goodsId;
    private String goodsName;
    /**
     * The price fields, together with originalPrice, are Strings, so any arithmetic or comparison
     * on them needs parsing by the caller; an unset price reads back as null rather than zero.
     */
    private String goodsPrice;
    private String goodsPrimePrice;
    private String goodsTag;
    /**
     * These five int flags accept any value; nothing here limits them to 0 and 1, so callers test
     * them against whatever values the data carries.
     */
    private int isCrossBorder;
    private int isFreeFreight;
    private int isFreeTax;
    private int isMyGroup;
    private int isNew;
    private boolean joinGb;
    /**
     * minBuyCount is a bare number and minBuyCountUnit a separate label; they are never combined
     * here, so a display of a count with its unit must join them itself.
     */
    private int minBuyCount;
    private String minBuyCountUnit;
    /**
     * Ids such as myGbId, goodsId, proId, shopId, skuId and storeId default to 0 when never set,
     * which this class cannot tell apart from a real id of 0.
     */
    private int myGbId;
    private int needJoinCount;
    private String originalPrice;
    private int pricingMethod;
    private int proId;
    private String produceArea;
    private String salesUnit;
    private int salesVolume;
    private int shopId;
    private String shortTitle;
    private int skuId;
    private String skuName;
    private String specName;
    private int storeId;
    private int storeType;
    /**
     * surplusStock and salesVolume are plain counts with no lower bound; a negative value is
     * stored as given.
     */
    private int surplusStock;

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public boolean isCreateGb() {
        return createGb;
    }

    public void setCreateGb(boolean createGb) {
        this.createGb = createGb;
    }

    public int getGbInvalidTime() {
        return gbInvalidTime;
    }

    public void setGbInvalidTime(int gbInvalidTime) {
        this.gbInvalidTime = gbInvalidTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public int getIsCrossBorder() {
        return isCrossBorder;
    }

    public void setIsCrossBorder(int isCrossBorder) {
        this.isCrossBorder = isCrossBorder;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public int getIsFreeTax() {
        return isFreeTax;
    }

    public void setIsFreeTax(int isFreeTax) {
        this.isFreeTax = isFreeTax;
    }

    public int getIsMyGroup() {
        return isMyGroup;
    }

    public void setIsMyGroup(int isMyGroup) {
        this.isMyGroup = isMyGroup;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public boolean isJoinGb() {
        return joinGb;
    }

    public void setJoinGb(boolean joinGb) {
        this.joinGb = joinGb;
    }

    public int getMinBuyCount() {
        return minBuyCount;
    }

    /**
     * Like every setter here it stores the argument unchanged, so a zero or negative minimum is
     * kept without complaint.
     */
    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public String getMinBuyCountUnit() {
        return minBuyCountUnit;
    }

    public void setMinBuyCountUnit(String minBuyCountUnit) {
        this.minBuyCountUnit = minBuyCountUnit;
    }

    public int getMyGbId() {
        return myGbId;
    }

    public void setMyGbId(int myGbId) {
        this.myGbId = myGbId;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProduceArea() {
        return produceArea;
    }

    public void setProduceArea(String produceArea) {
        this.produceArea = produceArea;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }
}
