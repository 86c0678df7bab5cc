package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.CouponApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's coupons: the list, one coupon, the coupons usable for an order, the coupons of an
 * order and drawing a coupon.
 */
public class CouponModel extends DisposableModel {

    private CouponApi api() {
        return RetrofitClient.INSTANCE.create(CouponApi.class);
    }

    /**
     * One page of the member's coupons.
     */
    public void getCoupons(int page, ResultCallback<List<CouponBean>> callback) {
        api().getCoupons(page).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The coupons usable for the order made of orderStores. lightning is 1 for a lightning
     * (scan-and-go) order; platform asks for the platform coupons instead of the shop coupons.
     */
    public void getUsableCoupons(String freight, String proFreight, int lightning, boolean proOrder, boolean platform,
                                 List<OrderStoreBean> orderStores, ResultCallback<List<CouponBean>> callback) {
        RequestBody body = buildOrderCouponJson(freight, proFreight, lightning, proOrder, platform, orderStores);
        api().getOrderCoupons(body).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Goods that can't be bought (canBuy 203) are left out, as in the order bodies.
     */
    private RequestBody buildOrderCouponJson(String freight, String proFreight, int lightning, boolean proOrder,
                                             boolean platform, List<OrderStoreBean> orderStores) {
        JSONObject jsonBody = new JSONObject();
        JSONArray storeArray = new JSONArray();
        try {
            for (OrderStoreBean store : orderStores) {
                JSONArray goodsArray = new JSONArray();
                if (store.getGoodsList() != null) {
                    for (CartGoodsBean goods : store.getGoodsList()) {
                        if (goods.getCanBuy() == 203) {
                            continue;
                        }
                        JSONObject goodsJson = new JSONObject();
                        goodsJson.put("goodsId", goods.getGoodsId());
                        goodsJson.put("skuId", goods.getSkuId());
                        goodsJson.put("num", goods.getBuyNum());
                        goodsJson.put("pluCode", goods.getPluCode());
                        goodsJson.put("proId", goods.getProId());
                        goodsJson.put("proType", goods.getProType());
                        goodsArray.put(goodsJson);
                    }
                }
                JSONObject storeObject = new JSONObject();
                storeObject.put("storeId", store.getStoreId());
                storeObject.put("storeType", store.getStoreType());
                storeObject.put("goodsList", goodsArray);
                storeArray.put(storeObject);
            }
            jsonBody.put("freight", freight);
            jsonBody.put("proFreight", proFreight);
            jsonBody.put("isLightning", lightning);
            jsonBody.put("isProOrder", proOrder ? 1 : 0);
            jsonBody.put("isPlatform", platform ? 1 : 0);
            jsonBody.put("shopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
            jsonBody.put("storeList", storeArray);
        } catch (JSONException e) {
            throw new IllegalArgumentException("coupon request JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    public void getCouponDetail(int codeId, int templateId, ResultCallback<CouponBean> callback) {
        api().getCouponDetail(codeId, templateId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * The coupons that came with an order.
     */
    public void getCouponsByOrder(String orderId, ResultCallback<List<CouponBean>> callback) {
        api().getCouponsByOrder(orderId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Draws (receives) the coupon of templateId for the member.
     */
    public void receiveCoupon(String templateId, ResultCallback<Object> callback) {
        api().drawCoupon(null, templateId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
