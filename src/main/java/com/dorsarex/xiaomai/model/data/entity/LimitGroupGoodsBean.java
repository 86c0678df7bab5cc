package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A goods on group buy.
 */
public class LimitGroupGoodsBean implements Serializable {

    private int proId;
    private String goodsId;
    private String skuId;
    private String skuName;
    private int storeId;
    private int shopId;
    private String coverImage;
    private String produceIcon;
    private String goodsPrice;    // group price
    private String goodsPrimePrice;    // price when bought alone
    private int needJoinCount;
    private int salesVolume;
    private int surplusStock;
    private int isNew;    // 1 for a new goods
    private int isMyGroup;    // non-zero when the user has a group open
    private int myGbId;
    private LastGroupBean lastGroup;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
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

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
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

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(int surplusStock) {
        this.surplusStock = surplusStock;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsMyGroup() {
        return isMyGroup;
    }

    public void setIsMyGroup(int isMyGroup) {
        this.isMyGroup = isMyGroup;
    }

    public int getMyGbId() {
        return myGbId;
    }

    public void setMyGbId(int myGbId) {
        this.myGbId = myGbId;
    }

    public LastGroupBean getLastGroup() {
        return lastGroup;
    }

    public void setLastGroup(LastGroupBean lastGroup) {
        this.lastGroup = lastGroup;
    }

    /**
     * The user's latest group of this goods.
     */
    public static class LastGroupBean implements Serializable {
        private String orderId;
        /** The group's id. */
        private int gbId;
        /** Members still missing for the group to form. */
        private int oddJoinCount;
        /** Avatar addresses of the members so far. */
        private java.util.List<String> memberList;

        public int getGbId() {
            return gbId;
        }

        public void setGbId(int gbId) {
            this.gbId = gbId;
        }

        public int getOddJoinCount() {
            return oddJoinCount;
        }

        public void setOddJoinCount(int oddJoinCount) {
            this.oddJoinCount = oddJoinCount;
        }

        public java.util.List<String> getMemberList() {
            return memberList;
        }

        public void setMemberList(java.util.List<String> memberList) {
            this.memberList = memberList;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
