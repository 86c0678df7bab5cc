/*
 * Enum singleton holding one delivery-mode flag per store category (market, food, everything
 * else). The flags are read to choose between store delivery and self pickup for an order's store.
 * The food and other flags start from shared preferences and default to 1, and the market flag
 * always starts at 1. The setters change only the in-memory value.
 */
package com.dorsarex.xiaomai.model.manager;

import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

public enum CartDeliveryManager {
    MANAGER;

    private static final String B2C_STATUS_KEY = "b2c_status_key";
    private static final String FOODS_STATUS_KEY = "foods_status_key";
    private static final String MARKETS_STATUS_KEY = "markets_status_key";
    /**
     * volatile so that a flag set on one thread is seen by readers on other threads.
     */
    private volatile int marketDelivery;
    private volatile int foodsDelivery;
    private volatile int b2cDelivery;
    private AddressBean deliveryAddress;
    private SharedPrefsHelper spUtils;

    public int getMarketDelivery() {
        return marketDelivery;
    }

    public void setMarketDelivery(int marketDelivery) {
        this.marketDelivery = marketDelivery;
    }

    public int getFoodsDelivery() {
        return foodsDelivery;
    }

    public void setFoodsDelivery(int foodsDelivery) {
        this.foodsDelivery = foodsDelivery;
    }

    public int getB2cDelivery() {
        return b2cDelivery;
    }

    public void setB2cDelivery(int b2cDelivery) {
        this.b2cDelivery = b2cDelivery;
    }

    public AddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(AddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    CartDeliveryManager() {
        spUtils = new SharedPrefsHelper("dqg_cart_delivery_status");
        foodsDelivery = spUtils.getInt(FOODS_STATUS_KEY, 1);
        b2cDelivery = spUtils.getInt(B2C_STATUS_KEY, 1);
        marketDelivery = 1;
    }

    /**
     * Store types 62 and 383 use the market flag, TYPE_FOOD uses the food flag, and all other
     * types use the b2c flag; a value of 1 means store delivery.
     */
    public boolean isDeliveyByStore(OrderStoreBean bean) {
        switch (bean.getStoreType()) {
            case 62:
            case 383:
                return marketDelivery == 1;
            case StoreBean.TYPE_FOOD:
                return foodsDelivery == 1;
            default:
                return b2cDelivery == 1;
        }
    }

    /**
     * Self pickup is 0 for market and b2c but 2 for food. A food flag of 0 therefore answers false
     * both here and in isDeliveyByStore.
     */
    public boolean isDeliveryBySelf(OrderStoreBean bean) {
        switch (bean.getStoreType()) {
            case 62:
            case 383:
                return marketDelivery == 0;
            case StoreBean.TYPE_FOOD:
                // 如果支持到店自取
                return foodsDelivery == 2;
            default:
                return b2cDelivery == 0;
        }
    }
}
