package com.dorsarex.xiaomai.newFrame.model.response;

import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;

import java.util.List;

/**
 * Answer of goods/goodsListByValueCard: the goods a value card can buy.
 */
public class GoodsStoreList {

    private List<GoodsStoreBean> goodsStores;

    public List<GoodsStoreBean> getGoodsStores() {
        return goodsStores;
    }

    public void setGoodsStores(List<GoodsStoreBean> goodsStores) {
        this.goodsStores = goodsStores;
    }
}
