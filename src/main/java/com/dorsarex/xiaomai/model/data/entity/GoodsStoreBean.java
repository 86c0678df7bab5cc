package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A goods with the store that sells it, as goods lists send them.
 */
public class GoodsStoreBean implements Serializable {

    private GoodsBean goods;
    private StoreBean store;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }
}
