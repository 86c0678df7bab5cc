package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * One store of a settled cart.
 */
public class ResCartStoreBean {

    private String storeId;
    private String storeName;
    private int storeType;
    private String storeIcon;
    private int shopId;
    private String shopName;
    private int storeStatus;    // 1 open
    private int canBuy;
    private int deliveryWay;
    private float totalSrcPrice;
    private float crossBorderFreight;
    private String freightFee;
    private OrderBookTimeListBean expectMakeTimeListBean;
    private List<InvoiceTypeBean> invoiceList;
    private List<ResCartGoodsBean> goodsList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public float getCrossBorderFreight() {
        return crossBorderFreight;
    }

    public void setCrossBorderFreight(float crossBorderFreight) {
        this.crossBorderFreight = crossBorderFreight;
    }

    public String getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(String freightFee) {
        this.freightFee = freightFee;
    }

    public OrderBookTimeListBean getExpectMakeTimeListBean() {
        return expectMakeTimeListBean;
    }

    public void setExpectMakeTimeListBean(OrderBookTimeListBean expectMakeTimeListBean) {
        this.expectMakeTimeListBean = expectMakeTimeListBean;
    }

    public List<InvoiceTypeBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceTypeBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public List<ResCartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ResCartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
