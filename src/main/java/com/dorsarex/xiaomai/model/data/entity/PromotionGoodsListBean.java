package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A promotion with the goods it covers; add-price promotions also list the goods to add.
 */
public class PromotionGoodsListBean implements Serializable {

    private int proId;
    private int proType;
    private String proName;
    private String proInfo;
    private String proDesc;
    private String proTag;
    private long proBeginTime;    // ms
    private long proEndTime;    // ms
    private int orderLimitBuyCount;
    private List<GoodsStoreBean> goodsScopeList;
    private List<PromotionAddPriceBean> addPricePromotionList;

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

    public String getProInfo() {
        return proInfo;
    }

    public void setProInfo(String proInfo) {
        this.proInfo = proInfo;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public long getProBeginTime() {
        return proBeginTime;
    }

    public void setProBeginTime(long proBeginTime) {
        this.proBeginTime = proBeginTime;
    }

    public long getProEndTime() {
        return proEndTime;
    }

    public void setProEndTime(long proEndTime) {
        this.proEndTime = proEndTime;
    }

    public int getOrderLimitBuyCount() {
        return orderLimitBuyCount;
    }

    public void setOrderLimitBuyCount(int orderLimitBuyCount) {
        this.orderLimitBuyCount = orderLimitBuyCount;
    }

    public List<GoodsStoreBean> getGoodsScopeList() {
        return goodsScopeList;
    }

    public void setGoodsScopeList(List<GoodsStoreBean> goodsScopeList) {
        this.goodsScopeList = goodsScopeList;
    }

    public List<PromotionAddPriceBean> getAddPricePromotionList() {
        return addPricePromotionList;
    }

    public void setAddPricePromotionList(List<PromotionAddPriceBean> addPricePromotionList) {
        this.addPricePromotionList = addPricePromotionList;
    }

    public static class PromotionAddPriceBean implements Serializable {
        private String addPrice;
        private List<GoodsStoreBean> goodsList;

        public String getAddPrice() {
            return addPrice;
        }

        public void setAddPrice(String addPrice) {
            this.addPrice = addPrice;
        }

        public List<GoodsStoreBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsStoreBean> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
