/*
 * Flattens store-wrapped goods results: the inner goods or details object gets the wrapper's store
 * and is returned, either alone or for each item of a list.
 */
package com.dorsarex.xiaomai.model.converter;

import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsStoreConverter {
    /**
     * Sets the store on the same object getGoods returns and returns that object, so the wrapper's
     * inner bean is changed in place.
     */
    public static GoodsBean convertGoods(GoodsStoreBean goods) {
        GoodsBean goodsBean = goods.getGoods();
        goodsBean.setStore(goods.getStore());
        return goodsBean;
    }

    public static GoodsDetailsBean convertGoodsDetails(GoodsDetailsStoreBean goods) {
        GoodsDetailsBean details = goods.getGoods();
        details.setStore(goods.getStore());
        return details;
    }

    /**
     * A null or empty input gives an empty list, never null.
     */
    public static List<GoodsBean> convertGoodsList(List<GoodsStoreBean> list) {
        List<GoodsBean> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (GoodsStoreBean bean : list)
                newList.add(convertGoods(bean));
        }
        return newList;
    }

    /**
     * Callers must pass a non-null list; an empty one gives an empty result.
     */
    public static List<GoodsDetailsBean> convertGoodsDetailsList(List<GoodsDetailsStoreBean> list) {
        List<GoodsDetailsBean> newList = new ArrayList<>();
        for (GoodsDetailsStoreBean bean : list)
            newList.add(convertGoodsDetails(bean));
        return newList;
    }
}
