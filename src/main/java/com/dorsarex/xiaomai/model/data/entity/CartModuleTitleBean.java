package com.dorsarex.xiaomai.model.data.entity;

/**
 * The header row of one module (store type) in the cart, with the ways of delivery it offers.
 */
public class CartModuleTitleBean {

    private int storeType;
    private boolean outDeliveryStatus;
    private boolean deliveryEnable;
    private boolean takeEnable;
    private boolean placeEnable;

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public boolean isOutDeliveryStatus() {
        return outDeliveryStatus;
    }

    public void setOutDeliveryStatus(boolean outDeliveryStatus) {
        this.outDeliveryStatus = outDeliveryStatus;
    }

    public boolean isDeliveryEnable() {
        return deliveryEnable;
    }

    public void setDeliveryEnable(boolean deliveryEnable) {
        this.deliveryEnable = deliveryEnable;
    }

    public boolean isTakeEnable() {
        return takeEnable;
    }

    public void setTakeEnable(boolean takeEnable) {
        this.takeEnable = takeEnable;
    }

    public boolean isPlaceEnable() {
        return placeEnable;
    }

    public void setPlaceEnable(boolean placeEnable) {
        this.placeEnable = placeEnable;
    }
}
