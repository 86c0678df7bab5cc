package com.dorsarex.xiaomai.model.data.entity;

/**
 * Goods details with the store that sells them.
 */
public class GoodsDetailsStoreBean {

    private GoodsDetailsBean goods;
    private StoreBean store;

    public GoodsDetailsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetailsBean goods) {
        this.goods = goods;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }
}
