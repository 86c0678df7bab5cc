/*
 * Static factories that assemble an OrderStoreBean, a store header plus a list of CartGoodsBean
 * lines, for placing an order. Store fields come from the goods' StoreBean or, for cart input,
 * from the first cart line. Goods fields always come from the first sku in getSkus(). The builders
 * differ in how much they copy: the quantity, whether promotion ids come from the sku itself or
 * from its first PromotionBean, and which shipping type code, if any, is written. No state is
 * shared between calls, so the methods can be called in any order.
 */
package com.dorsarex.xiaomai.ui.order.builder;

import android.support.annotation.NonNull;

import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建下单用的 OrderStoreBean
 */
public class OrderStoreBuilder {

    /**
     * Returns a new, empty ArrayList on each call, so one caller adding to it never affects
     * another caller's list.
     */
    public static List<OrderStoreBean> emptyOrderStores() {
        List<OrderStoreBean> orderStores = new ArrayList<>();
        return orderStores;
    }

    /**
     * 转换：取第一个规格生成订单店铺
     *
     * @param skipPromotion 是否跳过营销
     */
    public static OrderStoreBean buildFromGoodsSku(GoodsDetailsBean goodsBean, boolean skipPromotion, int buyNum) {
        // Only the store's ids and type are copied here; names and cover stay unset, unlike in the
        // builders below. The store must be non-null and the sku list non-empty, because get(0) is
        // read without a check.
        StoreBean storeBean = goodsBean.getStore();

        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBean.setShopId(goodsBean.getStore().getShopId());
        orderStoreBean.setStoreId(storeBean.getStoreId());
        orderStoreBean.setStoreType(storeBean.getStoreType());

        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        cartGoodsBean.setGoodsId(goodsBean.getGoodsId());
        // Only the first sku is ordered; any other skus of the goods are ignored.
        cartGoodsBean.setSkuId(goodsBean.getSkus().get(0).getSkuId());
        cartGoodsBean.setSelected(true);
        cartGoodsBean.setBuyNum(buyNum);

        // When promotion is not skipped, proType and proId are read straight from the first sku,
        // not from its promotion list as in buildSelfPickupStore and buildExpressStore. When it is
        // skipped, both keep CartGoodsBean's defaults.
        if (!skipPromotion) {
            cartGoodsBean.setProType(goodsBean.getSkus().get(0).getProType());
            cartGoodsBean.setProId(goodsBean.getSkus().get(0).getProId());
        }

        List<CartGoodsBean> goods = new ArrayList<>();
        goods.add(cartGoodsBean);
        orderStoreBean.setGoodsList(goods);
        return orderStoreBean;
    }


    /**
     * 转换：店铺信息取自第一个商品
     */
    public static OrderStoreBean buildFromCartGoods(@NonNull List<CartGoodsBean> list) {

        // The list must hold at least one item, since get(0) throws IndexOutOfBoundsException on
        // an empty list. Shop, store and store type are taken from this first item alone, so items
        // from other stores would be listed under the first item's store.
        CartGoodsBean cartGoodsBean = list.get(0);

        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBean.setShopId(cartGoodsBean.getShopId());
        orderStoreBean.setStoreId(cartGoodsBean.getStoreId());
        orderStoreBean.setStoreType(cartGoodsBean.getStoreType());

        // The caller's own list object is passed to setGoodsList; no new list is built here.
        orderStoreBean.setGoodsList(list);

        return orderStoreBean;
    }



    /**
     * 转换：取第一个规格，购买数量为 1
     */
    public static OrderStoreBean buildFromGoodsDetails(GoodsDetailsBean goodsBean) {

        // Unlike buildFromGoodsSku, this copies the store's display fields (names, cover) and
        // fills the line's name, spec, unit and price. No promotion ids are set.
        StoreBean storeBean = goodsBean.getStore();

        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBean.setStoreName(storeBean.getStoreName());
        orderStoreBean.setStoreId(storeBean.getStoreId());
        orderStoreBean.setStoreType(storeBean.getStoreType());
        orderStoreBean.setStoreCover(storeBean.getStoreCover());
        orderStoreBean.setShopName(storeBean.getShopName());
        orderStoreBean.setShopId(storeBean.getShopId());
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        GoodsSkuBean goodsSkuBean = goodsBean.getSkus().get(0);
        cartGoodsBean.setGoodsId(goodsBean.getGoodsId());
        cartGoodsBean.setGoodsName(goodsBean.getGoodsName());
        cartGoodsBean.setSkuId(goodsSkuBean.getSkuId());
        // With the quantity fixed at 1, the line total is simply the first sku's sale price, so
        // the next line needs no multiplication.
        cartGoodsBean.setBuyNum(1);
        cartGoodsBean.setGoodsTotalPrice(goodsSkuBean.getSalePrice());
        cartGoodsBean.setSpecDesc(goodsSkuBean.getSpecName());
        cartGoodsBean.setSaleUnit(goodsSkuBean.getSalesUnit());
        cartGoodsBean.setStoreId(goodsBean.getStore().getStoreId());

        List<CartGoodsBean> list = new ArrayList<>();
        list.add(cartGoodsBean);

        orderStoreBean.setGoodsList(list);

        return orderStoreBean;
    }

    /**
     * Builds a one-line order for the first sku, like buildFromGoodsDetails, but with the caller's
     * buyNum, the goods cover, shipping type code 109, and the first promotion of the first sku
     * when there is one.
     */
    public static OrderStoreBean buildSelfPickupStore(GoodsDetailsBean goodsBean, int buyNum) {
        StoreBean storeBean = goodsBean.getStore();

        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBean.setStoreName(storeBean.getStoreName());
        orderStoreBean.setStoreId(storeBean.getStoreId());
        orderStoreBean.setStoreType(storeBean.getStoreType());
        orderStoreBean.setStoreCover(storeBean.getStoreCover());
        orderStoreBean.setShopName(storeBean.getShopName());
        orderStoreBean.setShopId(storeBean.getShopId());
        orderStoreBean.setShippingType(String.valueOf(109));
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        GoodsSkuBean goodsSkuBean = goodsBean.getSkus().get(0);
        cartGoodsBean.setGoodsId(goodsBean.getGoodsId());
        cartGoodsBean.setGoodsName(goodsBean.getGoodsName());
        cartGoodsBean.setSkuId(goodsSkuBean.getSkuId());
        cartGoodsBean.setBuyNum(buyNum);
        cartGoodsBean.setGoodsCover(goodsBean.getCoverImage());
        // The line total is the sale price string multiplied by buyNum through
        // NumberUtils.multiply. buyNum is passed as a string, so a quantity of 3 is sent as "3".
        cartGoodsBean.setGoodsTotalPrice(NumberUtils.multiply(goodsSkuBean.getSalePrice(), String.valueOf(buyNum)));
        cartGoodsBean.setSpecDesc(goodsSkuBean.getSpecName());
        cartGoodsBean.setSaleUnit(goodsSkuBean.getSalesUnit());
        cartGoodsBean.setStoreId(goodsBean.getStore().getStoreId());
        // Copies proId and proType from the first PromotionBean only. With a null or empty
        // promotion list both stay unset, and any later promotions in the list are ignored.
        if (goodsBean.getSkus() != null && goodsBean.getSkus().size() > 0 && goodsBean.getSkus().get(0).getPromotionList() != null && goodsBean.getSkus().get(0).getPromotionList().size() > 0) {
            PromotionBean promotionBean = goodsBean.getSkus().get(0).getPromotionList().get(0);
            cartGoodsBean.setProId(promotionBean.getProId());
            cartGoodsBean.setProType(promotionBean.getProType());
        }

        List<CartGoodsBean> list = new ArrayList<>();
        list.add(cartGoodsBean);
        orderStoreBean.setGoodsList(list);

        return orderStoreBean;
    }

    /**
     * Same steps as buildSelfPickupStore, except that shipping type code 110 is written and the
     * distribute type is taken from the first entry of getDelivery(). That delivery list must
     * therefore be non-null and non-empty.
     */
    public static OrderStoreBean buildExpressStore(GoodsDetailsBean goodsBean, int buyNum) {
        StoreBean storeBean = goodsBean.getStore();

        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBean.setStoreName(storeBean.getStoreName());
        orderStoreBean.setStoreId(storeBean.getStoreId());
        orderStoreBean.setStoreType(storeBean.getStoreType());
        orderStoreBean.setStoreCover(storeBean.getStoreCover());
        orderStoreBean.setShopName(storeBean.getShopName());
        orderStoreBean.setShopId(storeBean.getShopId());
        orderStoreBean.setDistributeType(goodsBean.getDelivery().get(0));
        orderStoreBean.setShippingType(String.valueOf(110));
        CartGoodsBean cartGoodsBean = new CartGoodsBean();
        GoodsSkuBean goodsSkuBean = goodsBean.getSkus().get(0);
        cartGoodsBean.setGoodsId(goodsBean.getGoodsId());
        cartGoodsBean.setGoodsName(goodsBean.getGoodsName());
        cartGoodsBean.setSkuId(goodsSkuBean.getSkuId());
        cartGoodsBean.setBuyNum(buyNum);
        cartGoodsBean.setGoodsCover(goodsBean.getCoverImage());
        // Same total as in buildSelfPickupStore: the sale price times buyNum.
        cartGoodsBean.setGoodsTotalPrice(NumberUtils.multiply(goodsSkuBean.getSalePrice(), String.valueOf(buyNum)));
        cartGoodsBean.setSpecDesc(goodsSkuBean.getSpecName());
        cartGoodsBean.setSaleUnit(goodsSkuBean.getSalesUnit());
        cartGoodsBean.setStoreId(goodsBean.getStore().getStoreId());
        // As in buildSelfPickupStore, only the first promotion of the first sku is applied.
        if (goodsBean.getSkus() != null && goodsBean.getSkus().size() > 0 && goodsBean.getSkus().get(0).getPromotionList() != null && goodsBean.getSkus().get(0).getPromotionList().size() > 0) {
            PromotionBean promotionBean = goodsBean.getSkus().get(0).getPromotionList().get(0);
            cartGoodsBean.setProId(promotionBean.getProId());
            cartGoodsBean.setProType(promotionBean.getProType());
        }

        List<CartGoodsBean> list = new ArrayList<>();
        list.add(cartGoodsBean);
        orderStoreBean.setGoodsList(list);

        return orderStoreBean;
    }
}
