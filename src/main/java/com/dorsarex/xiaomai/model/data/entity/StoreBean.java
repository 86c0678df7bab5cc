package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A store as the cart, goods details and store list show it. Two StoreBeans are equal when storeId
 * and storeType match, so the cart can key its goods lists by store.
 */
public class StoreBean implements Serializable {

    /** Store type of the global (cross-border) shops. */
    public static final int TYPE_WORLD = 1037;
    /** Store type of the inner B2C shops. */
    public static final int TYPE_INNER_B2C = 1634;
    /** Store type of the food shops (eat in, take away, pickup). */
    public static final int TYPE_FOOD = 63;

    private String storeId;
    private String storeName;
    private int storeType;
    private String storeIcon;
    private String storeCover;
    private int shopId;
    private String shopName;
    private int businessState;    // 0 closed, 1 open, 2 resting
    private String businessStateMsg;
    private int canBuy;
    private int deliveryWay;
    private float star;
    private String tags;
    private float totalSrcPrice;
    private boolean supportDelivery;
    private boolean supportPlace;
    private boolean supportTake;
    private boolean selected;
    private boolean editSelected;
    private boolean isPackage;
    private List<GoodsBean> goodsList;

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

    public String getStoreCover() {
        return storeCover;
    }

    public void setStoreCover(String storeCover) {
        this.storeCover = storeCover;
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

    public int getBusinessState() {
        return businessState;
    }

    public void setBusinessState(int businessState) {
        this.businessState = businessState;
    }

    public String getBusinessStateMsg() {
        return businessStateMsg;
    }

    public void setBusinessStateMsg(String businessStateMsg) {
        this.businessStateMsg = businessStateMsg;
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

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public float getTotalSrcPrice() {
        return totalSrcPrice;
    }

    public void setTotalSrcPrice(float totalSrcPrice) {
        this.totalSrcPrice = totalSrcPrice;
    }

    public boolean isSupportDelivery() {
        return supportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        this.supportDelivery = supportDelivery;
    }

    public boolean isSupportPlace() {
        return supportPlace;
    }

    public void setSupportPlace(boolean supportPlace) {
        this.supportPlace = supportPlace;
    }

    public boolean isSupportTake() {
        return supportTake;
    }

    public void setSupportTake(boolean supportTake) {
        this.supportTake = supportTake;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditSelected() {
        return editSelected;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean isPackage) {
        this.isPackage = isPackage;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /** Stores that ship by express: the global and the inner B2C shops. */
    public static boolean isB2cStore(int storeType) {
        return storeType == TYPE_WORLD || storeType == TYPE_INNER_B2C;
    }

    /** Stores that deliver in town: every store that is neither B2C nor a food shop. */
    public static boolean isO2OStore(int storeType) {
        return !isB2cStore(storeType) && storeType != TYPE_FOOD;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoreBean)) return false;
        StoreBean that = (StoreBean) o;
        return storeType == that.storeType
                && (storeId == null ? that.storeId == null : storeId.equals(that.storeId));
    }

    @Override
    public int hashCode() {
        return 31 * (storeId == null ? 0 : storeId.hashCode()) + storeType;
    }
}
