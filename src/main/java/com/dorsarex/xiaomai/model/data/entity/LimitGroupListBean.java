package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The group-buy page: its banner sections and the goods of the running group buys.
 */
public class LimitGroupListBean implements Serializable {

    private List<HomeSectionBean> focusImages;
    private List<ProGoodsListBean> proGoodsList;

    public List<HomeSectionBean> getFocusImages() {
        return focusImages;
    }

    public void setFocusImages(List<HomeSectionBean> focusImages) {
        this.focusImages = focusImages;
    }

    public List<ProGoodsListBean> getProGoodsList() {
        return proGoodsList;
    }

    public void setProGoodsList(List<ProGoodsListBean> proGoodsList) {
        this.proGoodsList = proGoodsList;
    }

    public static class ProGoodsListBean implements Serializable {
        private int proId;
        private String goodsId;
        private String skuName;
        private int storeId;
        private int shopId;
        private String coverImage;
        private String produceIcon;
        private String goodsPrice;
        private String goodsPrimePrice;
        private int needJoinCount;
        private int salesVolume;
        private int surplusStock;
        private int isNew;    // 1 for a new goods
        private int isMyGroup;    // non-zero when the user has a group open
        private int myGbId;
        private String myOrderId;
        private LimitGroupGoodsBean.LastGroupBean lastGroup;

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

        public String getMyOrderId() {
            return myOrderId;
        }

        public void setMyOrderId(String myOrderId) {
            this.myOrderId = myOrderId;
        }

        public LimitGroupGoodsBean.LastGroupBean getLastGroup() {
            return lastGroup;
        }

        public void setLastGroup(LimitGroupGoodsBean.LastGroupBean lastGroup) {
            this.lastGroup = lastGroup;
        }
    }
}
