package com.dorsarex.xiaomai.model.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One cart line as stored in table "CART_GOODS_DB_BEAN". CartManager builds the String key from
 * store id, store type, goods id and sku id, so the same goods in the same store always map to
 * the same row.
 */
@Entity
public class CartGoodsDbBean {

    @Id
    private String dbId;
    private int storeType;
    private String storeId;
    private String storeName;
    private String skuId;
    private String goodsId;
    private int num;
    private boolean isSelected;
    private boolean isAddPriceGoods;
    /**
     * 0 means no promotion is selected for the line.
     */
    private int proId;
    private int proType;

    /**
     * Set by CartGoodsDbBeanDao when the entity is loaded or inserted. Transient, so neither the
     * database nor Gson sees it.
     */
    private transient DaoSession daoSession;

    public CartGoodsDbBean(String dbId, int storeType, String storeId, String storeName, String skuId,
                           String goodsId, int num, boolean isSelected, boolean isAddPriceGoods, int proId,
                           int proType) {
        this.dbId = dbId;
        this.storeType = storeType;
        this.storeId = storeId;
        this.storeName = storeName;
        this.skuId = skuId;
        this.goodsId = goodsId;
        this.num = num;
        this.isSelected = isSelected;
        this.isAddPriceGoods = isAddPriceGoods;
        this.proId = proId;
        this.proType = proType;
    }

    public CartGoodsDbBean() {
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsAddPriceGoods() {
        return isAddPriceGoods;
    }

    public void setIsAddPriceGoods(boolean isAddPriceGoods) {
        this.isAddPriceGoods = isAddPriceGoods;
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

    /** Called internally by CartGoodsDbBeanDao.attachEntity. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
