package com.dorsarex.xiaomai.model.data.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One line of the flash-pay (scan and go) cart as stored in table "FLASH_PAY_GOODS_DB_BEAN". The
 * key is assigned by SQLite on insert.
 */
@Entity
public class FlashPayGoodsDbBean {

    @Id(autoincrement = true)
    private Long dbId;
    private String storeId;
    private int storeType;
    private String skuId;
    private String goodsId;
    private int num;
    private boolean isSelected;
    private boolean isAddPriceGoods;
    private int proId;
    private int proType;
    private int weightValue;
    private String pluCode;
    private int pricingMethod;

    /**
     * Set by FlashPayGoodsDbBeanDao when the entity is loaded or inserted. Transient, so neither
     * the database nor Gson sees it.
     */
    private transient DaoSession daoSession;

    public FlashPayGoodsDbBean(Long dbId, String storeId, int storeType, String skuId, String goodsId,
                               int num, boolean isSelected, boolean isAddPriceGoods, int proId, int proType,
                               int weightValue, String pluCode, int pricingMethod) {
        this.dbId = dbId;
        this.storeId = storeId;
        this.storeType = storeType;
        this.skuId = skuId;
        this.goodsId = goodsId;
        this.num = num;
        this.isSelected = isSelected;
        this.isAddPriceGoods = isAddPriceGoods;
        this.proId = proId;
        this.proType = proType;
        this.weightValue = weightValue;
        this.pluCode = pluCode;
        this.pricingMethod = pricingMethod;
    }

    public FlashPayGoodsDbBean() {
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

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

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public String getPluCode() {
        return pluCode;
    }

    public void setPluCode(String pluCode) {
        this.pluCode = pluCode;
    }

    public int getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(int pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    /** Called internally by FlashPayGoodsDbBeanDao.attachEntity. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
