package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;
import java.util.Map;

/**
 * The server's settlement of a cart or an order: stores, goods, amounts and the per-promotion
 * results.
 */
public class ResCartBean {

    private List<ResCartStoreBean> storeList;
    private List<ResCartGoodsBean> giftGoodsList;
    private List<ResCartGoodsBean> stockLessGoodsList;
    private List<ResCartPromotionRelateBean> promotionRelateList;
    private Map<Integer, PromotionResultBean> promotionResultMap;    // keyed by proId
    private Map<String, Map<Integer, Integer>> presentMap;    // "storeId_skuId" -> (gift proId -> count)
    private Map<Integer, OrderBookTimeListBean> shopPickUpTimesMap;    // keyed by shopId
    private OrderBookTimeListBean orderTimes;
    private OrderBookTimeListBean orderB2CTimes;
    private WeightNoticeBean weightNotice;
    private List<InvoiceTypeBean> invoiceList;
    private int invoiceSupportType;
    private int currentDelivery;
    private int goodsDeliveryValid;    // bits: 0x01 take away, 0x02 delivery, 0x04 eat in; -1 none
    private int foodDeliveryValid;    // same bits as goodsDeliveryValid
    private int b2cNum;
    private int b2cHsNum;
    private int o2oNum;
    private int marketNum;
    private int foodNum;
    private float minDiffAmount;
    private float minDiffSelfAmount;
    private float minB2CDiffAmount;
    private String cartMsg;
    private String hasNotNoReasonReturn;
    private String totalSrcPrice;
    private String totalProPrice;
    private String totalMemberProPrice;
    private String totalDiscountPrice;
    private String totalPackageCost;
    private String totalMoney;
    private String couponPrice;
    private String couponPriceOfAdd;
    private String promotionMoney;
    private String freight;
    private String proFreight;
    private String taxPrice;
    private String payMoney;
    private String realPayPrice;
    private boolean proOrder;

    public List<ResCartStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ResCartStoreBean> storeList) {
        this.storeList = storeList;
    }

    public List<ResCartGoodsBean> getGiftGoodsList() {
        return giftGoodsList;
    }

    public void setGiftGoodsList(List<ResCartGoodsBean> giftGoodsList) {
        this.giftGoodsList = giftGoodsList;
    }

    public List<ResCartGoodsBean> getStockLessGoodsList() {
        return stockLessGoodsList;
    }

    public void setStockLessGoodsList(List<ResCartGoodsBean> stockLessGoodsList) {
        this.stockLessGoodsList = stockLessGoodsList;
    }

    public List<ResCartPromotionRelateBean> getPromotionRelateList() {
        return promotionRelateList;
    }

    public void setPromotionRelateList(List<ResCartPromotionRelateBean> promotionRelateList) {
        this.promotionRelateList = promotionRelateList;
    }

    public Map<Integer, PromotionResultBean> getPromotionResultMap() {
        return promotionResultMap;
    }

    public void setPromotionResultMap(Map<Integer, PromotionResultBean> promotionResultMap) {
        this.promotionResultMap = promotionResultMap;
    }

    public Map<String, Map<Integer, Integer>> getPresentMap() {
        return presentMap;
    }

    public void setPresentMap(Map<String, Map<Integer, Integer>> presentMap) {
        this.presentMap = presentMap;
    }

    public Map<Integer, OrderBookTimeListBean> getShopPickUpTimesMap() {
        return shopPickUpTimesMap;
    }

    public void setShopPickUpTimesMap(Map<Integer, OrderBookTimeListBean> shopPickUpTimesMap) {
        this.shopPickUpTimesMap = shopPickUpTimesMap;
    }

    public OrderBookTimeListBean getOrderTimes() {
        return orderTimes;
    }

    public void setOrderTimes(OrderBookTimeListBean orderTimes) {
        this.orderTimes = orderTimes;
    }

    public OrderBookTimeListBean getOrderB2CTimes() {
        return orderB2CTimes;
    }

    public void setOrderB2CTimes(OrderBookTimeListBean orderB2CTimes) {
        this.orderB2CTimes = orderB2CTimes;
    }

    public WeightNoticeBean getWeightNotice() {
        return weightNotice;
    }

    public void setWeightNotice(WeightNoticeBean weightNotice) {
        this.weightNotice = weightNotice;
    }

    public List<InvoiceTypeBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceTypeBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public int getInvoiceSupportType() {
        return invoiceSupportType;
    }

    public void setInvoiceSupportType(int invoiceSupportType) {
        this.invoiceSupportType = invoiceSupportType;
    }

    public int getCurrentDelivery() {
        return currentDelivery;
    }

    public void setCurrentDelivery(int currentDelivery) {
        this.currentDelivery = currentDelivery;
    }

    public int getGoodsDeliveryValid() {
        return goodsDeliveryValid;
    }

    public void setGoodsDeliveryValid(int goodsDeliveryValid) {
        this.goodsDeliveryValid = goodsDeliveryValid;
    }

    public int getFoodDeliveryValid() {
        return foodDeliveryValid;
    }

    public void setFoodDeliveryValid(int foodDeliveryValid) {
        this.foodDeliveryValid = foodDeliveryValid;
    }

    public int getB2cNum() {
        return b2cNum;
    }

    public void setB2cNum(int b2cNum) {
        this.b2cNum = b2cNum;
    }

    public int getB2cHsNum() {
        return b2cHsNum;
    }

    public void setB2cHsNum(int b2cHsNum) {
        this.b2cHsNum = b2cHsNum;
    }

    public int getO2oNum() {
        return o2oNum;
    }

    public void setO2oNum(int o2oNum) {
        this.o2oNum = o2oNum;
    }

    public int getMarketNum() {
        return marketNum;
    }

    public void setMarketNum(int marketNum) {
        this.marketNum = marketNum;
    }

    public int getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(int foodNum) {
        this.foodNum = foodNum;
    }

    public float getMinDiffAmount() {
        return minDiffAmount;
    }

    public void setMinDiffAmount(float minDiffAmount) {
        this.minDiffAmount = minDiffAmount;
    }

    public float getMinDiffSelfAmount() {
        return minDiffSelfAmount;
    }

    public void setMinDiffSelfAmount(float minDiffSelfAmount) {
        this.minDiffSelfAmount = minDiffSelfAmount;
    }

    public float getMinB2CDiffAmount() {
        return minB2CDiffAmount;
    }

    public void setMinB2CDiffAmount(float minB2CDiffAmount) {
        this.minB2CDiffAmount = minB2CDiffAmount;
    }

    public String getCartMsg() {
        return cartMsg;
    }

    public void setCartMsg(String cartMsg) {
        this.cartMsg = cartMsg;
    }

    public String getHasNotNoReasonReturn() {
        return hasNotNoReasonReturn;
    }

    public void setHasNotNoReasonReturn(String hasNotNoReasonReturn) {
        this.hasNotNoReasonReturn = hasNotNoReasonReturn;
    }

    public String getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(String totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public String getTotalProPrice() {
        return totalProPrice;
    }

    public void setTotalProPrice(String totalProPrice) {
        this.totalProPrice = totalProPrice;
    }

    public String getTotalMemberProPrice() {
        return totalMemberProPrice;
    }

    public void setTotalMemberProPrice(String totalMemberProPrice) {
        this.totalMemberProPrice = totalMemberProPrice;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public String getTotalPackageCost() {
        return totalPackageCost;
    }

    public void setTotalPackageCost(String totalPackageCost) {
        this.totalPackageCost = totalPackageCost;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponPriceOfAdd() {
        return couponPriceOfAdd;
    }

    public void setCouponPriceOfAdd(String couponPriceOfAdd) {
        this.couponPriceOfAdd = couponPriceOfAdd;
    }

    public String getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(String promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getProFreight() {
        return proFreight;
    }

    public void setProFreight(String proFreight) {
        this.proFreight = proFreight;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(String taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(String realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public boolean isProOrder() {
        return proOrder;
    }

    public void setProOrder(boolean proOrder) {
        this.proOrder = proOrder;
    }
}
