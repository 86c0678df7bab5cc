package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The goods a coupon can be used on.
 */
public class CouponGoodsListWrapperBean implements Serializable {

    private List<GoodsStoreBean> goodsList;

    public List<GoodsStoreBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsStoreBean> goodsList) {
        this.goodsList = goodsList;
    }
}
