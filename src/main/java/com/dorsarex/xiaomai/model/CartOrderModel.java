/*
 * Builds JSON request bodies from the cart's per-store goods, promotion choices and coupon or
 * order data, and sends them through CartApi and GoodsApi, handing each response or error straight
 * to the caller's ResultCallback (loadGoods converts its result first). Each public submit or
 * settle method pairs with one private builder: the cart paths take a map of StoreBean to goods,
 * and the typed, lightning and promo paths take OrderStoreBean lists. The two cart builders share
 * collectPromotionGoods to append the add-price goods of the promotions picked in each store. All
 * cart and promo builders except the typed and lightning ones send the delivery address id from
 * CartDeliveryManager, and the cart builders run goodsDelivery through chooseDeliveryType. Every
 * builder turns a JSONException into an IllegalArgumentException, so a body that cannot be built
 * fails before any request is enqueued.
 */
package com.dorsarex.xiaomai.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.data.entity.VerificationOrderBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.CartApi;
import com.dorsarex.xiaomai.network.api.GoodsApi;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so its methods share no state beyond the delivery address read in getAddressId
 * and the shop id read from DqgApplication.
 */
public class CartOrderModel extends DisposableModel {

    /**
     * Flash pay: looks up the shop's goods by a scanned or typed bar code. The callback gets null
     * when the shop has no goods with that code.
     */
    public void queryFlashGoods(String barcode, String shopId, final ResultCallback<CartGoodsBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class).getGoodsByBarcode(barcode, shopId).bindTo(this)
                .enqueue(new HttpCallback<CartGoodsBean>() {
                    @Override
                    public void onSuccess(CartGoodsBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Flash pay: the shop's shopping bag, or null when the shop sells none.
     */
    public void loadShopBag(String shopId, final ResultCallback<CartGoodsBean> callback) {
        RetrofitClient.INSTANCE.create(GoodsApi.class).getShopBag(shopId).bindTo(this)
                .enqueue(new HttpCallback<CartGoodsBean>() {
                    @Override
                    public void onSuccess(CartGoodsBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Flash pay: checks the order's shop against the member's position.
     */
    public void verifyLightningOrder(String shopId, String latitude, String longitude,
                                     final ResultCallback<VerificationOrderBean> callback) {
        RetrofitClient.INSTANCE.create(CartApi.class).verifyLightningOrder(shopId, latitude, longitude).bindTo(this)
                .enqueue(new HttpCallback<VerificationOrderBean>() {
                    @Override
                    public void onSuccess(VerificationOrderBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Refreshes the cart without going to settlement: the body carries gotoSettle 0, and its shop
     * id is read from DqgApplication.
     */
    public void settleCart(int foodDelivery, int goodsDelivery, int goodsB2CDelivery,
                           Map<StoreBean, List<CartGoodsBean>> storeGoods,
                           Map<Integer, List<CartGoodsBean>> promoGoods, final ResultCallback<ResCartBean> callback) {
        RequestBody body = buildCartJson(foodDelivery, goodsDelivery, goodsB2CDelivery, false, storeGoods, promoGoods);
        RetrofitClient.INSTANCE.create(CartApi.class).refreshCart(body).bindTo(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Sends the same refreshCart request as settleCart, but the body carries gotoSettle 1.
     */
    public void settleCartForShop(int foodDelivery, int goodsDelivery, int goodsB2CDelivery, String shopId, Map<StoreBean, List<CartGoodsBean>> storeGoods, Map<Integer, List<CartGoodsBean>> promoGoods, final ResultCallback<ResCartBean> callback) {
        RequestBody body = buildCartJson(foodDelivery, goodsDelivery, goodsB2CDelivery, true, storeGoods, promoGoods);
        RetrofitClient.INSTANCE.create(CartApi.class).refreshCart(body).bindTo(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Confirms the cart through confirmOrder with gotoSettle 0 and the given shopId. Coupon
     * strings and currentDelivery are sent only when non-empty, and buildCouponCartJson leaves out
     * goods and add-price goods that cannot be bought.
     */
    public void submitCartWithCoupons(int foodDelivery, int goodsDelivery, int goodsB2CDelivery, String shopId,
                                      String couponCodeId, String couponCodeValue,
                                      String couponCodeIdOfAdd, String couponCodeValueOfAdd,
                                      String currentDelivery, Map<StoreBean, List<CartGoodsBean>> storeGoods,
                                      Map<Integer, List<CartGoodsBean>> promoGoods, final ResultCallback<ResCartBean> callback) {
        RequestBody body = buildCouponCartJson(foodDelivery, goodsDelivery, goodsB2CDelivery, shopId, false, couponCodeId, couponCodeValue, couponCodeIdOfAdd,
                couponCodeValueOfAdd, currentDelivery, storeGoods, promoGoods);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmOrder(body).bindTo(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Appends the add-price goods to a copy of each store's list, so the caller's map is left as
     * it was and building again from it sends them once.
     */
    @NonNull
    private RequestBody buildCartJson(int foodDelivery, int goodsDelivery, int goodsB2CDelivery,
                                      boolean gotoSettle, Map<StoreBean, List<CartGoodsBean>> storeGoods,
                                      Map<Integer, List<CartGoodsBean>> promoGoods) {
        JSONObject jsonBody = new JSONObject();
        JSONArray storeArray = new JSONArray();
        // The storeList array follows the key iteration order of the given map.
        Set<StoreBean> stores = storeGoods.keySet();
        try {
            for (StoreBean store : stores) {
                JSONObject storeObject = new JSONObject();
                // 追加已选活动对应的加价购商品
                List<CartGoodsBean> goodsList = new ArrayList<>(storeGoods.get(store));
                // promoGoods is shared by all stores, so a promotion picked in two stores adds its
                // goods to both. Passing false keeps add-price goods even when their canBuy is not
                // 1; only the coupon submit path filters them.
                List<CartGoodsBean> addPriceGoodsList = collectPromotionGoods(promoGoods, goodsList, false);
                goodsList.addAll(addPriceGoodsList);

                JSONArray goodsArray = new JSONArray();
                for (CartGoodsBean goods : goodsList) {
                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("goodsId", goods.getGoodsId());
                    goodsJson.put("skuId", goods.getSkuId());
                    goodsJson.put("num", goods.getBuyNum());
                    // Both flags go to the server as integers 1 or 0, not as JSON booleans.
                    goodsJson.put("isSelect", goods.isSelected() ? 1 : 0);
                    goodsJson.put("isAddPriceGoods", goods.isAddPriceGoods() ? 1 : 0);
                    goodsJson.put("pluCode", goods.getPluCode());

                    // Add-price goods carry their own promotion id and type. Other goods use the
                    // promotion picked for them, and goods with neither get no proId or proType
                    // keys at all.
                    if (goods.isAddPriceGoods()) {
                        goodsJson.put("proId", goods.getProId());
                        goodsJson.put("proType", goods.getProType());

                    } else if (goods.getSelectedPromotionBean() != null) {
                        goodsJson.put("proId", goods.getSelectedPromotionBean().getProId());
                        goodsJson.put("proType", goods.getSelectedPromotionBean().getProType());
                    }
                    goodsArray.put(goodsJson);
                }
                storeObject.put("storeId", store.getStoreId());
                storeObject.put("storeType", store.getStoreType());
                storeObject.put("goodsList", goodsArray);
                storeArray.put(storeObject);
            }
            jsonBody.put("gotoSettle", gotoSettle ? 1 : 0);
            jsonBody.put("addressId", getAddressId());
            jsonBody.put("foodDelivery", foodDelivery);
            // goodsDelivery may be replaced by the B2C value in chooseDeliveryType, while
            // goodsB2CDelivery is also sent unchanged on the next line.
            jsonBody.put("goodsDelivery", chooseDeliveryType(goodsDelivery, goodsB2CDelivery));
            jsonBody.put("goodsB2CDelivery", goodsB2CDelivery);
            // The shop id comes from app settings rather than from a parameter.
            jsonBody.put("shopId", DqgApplication.getShopId(DqgApplication.getAppContext()));
            jsonBody.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrowing as an unchecked exception means the caller never receives a half-built
            // body. The exception leaves settleCart before any request is created.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    /**
     * Returns goodsDelivery when it is 1 or 2. Otherwise it returns 1 when goodsB2CDelivery is 1,
     * and falls back to goodsDelivery. Examples: (0, 1) gives 1, (2, 1) gives 2, and (0, 2) gives
     * 0.
     */
    private int chooseDeliveryType(int goodsDelivery, int goodsB2CDelivery) {
        if (goodsDelivery == 1) {
            return goodsDelivery;
        } else if (goodsDelivery == 2) {
            return goodsDelivery;
        } else if (goodsB2CDelivery == 1) {
            return goodsB2CDelivery;
        }
        return goodsDelivery;
    }

    /**
     * Sends 0 when CartDeliveryManager holds no delivery address, so bodies can still be built
     * before an address is chosen.
     */
    private int getAddressId() {
        AddressBean deliveryAddress =
                CartDeliveryManager.MANAGER.getDeliveryAddress();
        if (deliveryAddress == null) {
            return 0;
        } else {
            return deliveryAddress.getAddrId();
        }
    }

    /**
     * Gathers the add-price goods for each distinct promotion picked on a selected goods in
     * goodsList. Unselected goods and proId 0 are ignored, each id is used once in first-seen
     * order, and its whole list from promoGoods is appended. Example: selected goods with proIds 5
     * and 5, plus an unselected one with 7, give proIds [5] and return the entries of
     * promoGoods.get(5). The result is a new list, so neither argument is changed.
     */
    @NonNull
    private List<CartGoodsBean> collectPromotionGoods(Map<Integer, List<CartGoodsBean>> promoGoods,
                                                      List<CartGoodsBean> goodsList,
                                                      boolean exceptInvalidGoods) {
        List<CartGoodsBean> addPriceGoods = new ArrayList<>();
        List<Integer> proIds = new ArrayList<>();
        PromotionBean promotion;
        for (CartGoodsBean goods : goodsList) {
            promotion = goods.getSelectedPromotionBean();
            if (promotion != null && promotion.getProId() != 0) {
                if (goods.isSelected()) {
                    // List.contains compares the boxed ids with equals, so a promotion shared by
                    // several goods is counted once.
                    if (!proIds.contains(promotion.getProId())) {
                        proIds.add(promotion.getProId());
                    }
                }
            }
        }
        if (!proIds.isEmpty()) {
            for (int proId : proIds) {
                // A promotion with no entry in promoGoods adds nothing rather than failing.
                if (promoGoods.get(proId) != null) {
                    addPriceGoods.addAll(promoGoods.get(proId));
                }
            }
        }
        // 提交时,移除不可购买的商品
        if (exceptInvalidGoods && !addPriceGoods.isEmpty()) {
            // Removing through the ListIterator lets entries be dropped during the walk without a
            // ConcurrentModificationException.
            ListIterator<CartGoodsBean> iterator = addPriceGoods.listIterator();
            while (iterator.hasNext()) {
                CartGoodsBean goods = iterator.next();
                if (goods.getCanBuy() != 1) {
                    iterator.remove();
                }
            }
        }
        return addPriceGoods;
    }

    /**
     * Confirm-time version of buildCartJson. It filters out add-price goods that cannot be bought,
     * skips store goods with canBuy 203, sends each goods' own proId and proType, flags package
     * stores, and adds the coupon and currentDelivery strings only when non-empty.
     */
    @NonNull
    private RequestBody buildCouponCartJson(int foodDelivery, int goodsDelivery, int goodsB2CDelivery,
                                            String shopId, boolean gotoSettle,
                                            String couponCodeId, String couponCodeValue,
                                            String couponCodeIdOfAdd, String couponCodeValueOfAdd, String currentDelivery,
                                            Map<StoreBean, List<CartGoodsBean>> storeGoods,
                                            Map<Integer, List<CartGoodsBean>> addGoods) {
        JSONObject jsonBody = new JSONObject();
        JSONArray storeArray = new JSONArray();
        Set<StoreBean> stores = storeGoods.keySet();
        try {
            for (StoreBean store : stores) {
                JSONObject storeObject = new JSONObject();
                List<CartGoodsBean> goodsList = new ArrayList<>(storeGoods.get(store));
                // true removes add-price goods whose canBuy is not 1 before the goods loop sees
                // them.
                List<CartGoodsBean> addPriceGoodsList = collectPromotionGoods(addGoods, goodsList, true);
                goodsList.addAll(addPriceGoodsList);
                JSONArray goodsArray = new JSONArray();
                for (CartGoodsBean goods : goodsList) {
                    // Store goods are filtered only on this single value, while the appended
                    // add-price goods were already limited to canBuy 1.
                    if (goods.getCanBuy() == 203) {// 不可购买
                        continue;
                    }
                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("goodsId", goods.getGoodsId());
                    goodsJson.put("skuId", goods.getSkuId());
                    goodsJson.put("num", goods.getBuyNum());
                    goodsJson.put("isSelect", goods.isSelected() ? 1 : 0);
                    goodsJson.put("isAddPriceGoods", goods.isAddPriceGoods() ? 1 : 0);
                    goodsJson.put("pluCode", goods.getPluCode());
                    // Unlike buildCartJson, the selected promotion bean is not consulted. The
                    // goods' own proId and proType are sent even when they are 0.
                    goodsJson.put("proId", goods.getProId());
                    goodsJson.put("proType", goods.getProType());

                    goodsArray.put(goodsJson);
                }
                storeObject.put("goodsList", goodsArray);
                // isPackage is written as the string "1" and left out otherwise.
                if (store.isPackage()) {// 套装状态
                    storeObject.put("isPackage", "1");
                }
                storeObject.put("storeId", store.getStoreId());
                storeObject.put("storeType", store.getStoreType());
                storeArray.put(storeObject);

                // These top-level keys are overwritten on every pass, so the first goods of the
                // last store in iteration order wins. A goods skipped for canBuy 203 still counts
                // as that first goods. A store whose list is empty, with no add-price goods,
                // throws IndexOutOfBoundsException here.
                jsonBody.put("proId", goodsList.get(0).getProId());
                jsonBody.put("proType", goodsList.get(0).getProType());
            }
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out.
            if (!TextUtils.isEmpty(couponCodeId))
                jsonBody.put("couponCodeId", couponCodeId);
            if (!TextUtils.isEmpty(couponCodeValue))
                jsonBody.put("couponCodeValue", couponCodeValue);
            if (!TextUtils.isEmpty(couponCodeIdOfAdd))
                jsonBody.put("couponCodeIdOfAdd", couponCodeIdOfAdd);
            if (!TextUtils.isEmpty(couponCodeValueOfAdd))
                jsonBody.put("couponCodeValueOfAdd", couponCodeValueOfAdd);
            if (!TextUtils.isEmpty(currentDelivery))
                jsonBody.put("currentDelivery", currentDelivery);
            jsonBody.put("addressId", getAddressId());
            jsonBody.put("foodDelivery", foodDelivery);
            jsonBody.put("goodsDelivery", chooseDeliveryType(goodsDelivery, goodsB2CDelivery));
            jsonBody.put("goodsB2CDelivery", goodsB2CDelivery);
            jsonBody.put("gotoSettle", gotoSettle ? 1 : 0);
            // Here the shop id comes from the argument rather than from app settings.
            jsonBody.put("shopId", shopId);
            jsonBody.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    /**
     * Posts an order built from OrderStoreBean lists to the same confirmOrder endpoint as
     * submitCartWithCoupons. The callback is raw, so it receives the ResCartBean as an untyped
     * value.
     */
    public void submitTypedOrder(String couponCodeId, String couponCodeValue,
                                 int ordertype, List<OrderStoreBean> orderStores,
                                 final ResultCallback callback) {
        RequestBody body = buildTypedOrderJson(couponCodeId, couponCodeValue, ordertype, orderStores);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmOrder(body).bindTo(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Every goods is sent as selected and as not add-price. Goods with canBuy 203 are skipped,
     * each store carries its groupId, and no addressId or delivery fields are sent. orderType is
     * left out for 0 and -1, so 3 is sent but -1 is not. The shop id is taken from the first
     * store, so an empty orderStores throws IndexOutOfBoundsException.
     */
    @NonNull
    private RequestBody buildTypedOrderJson(String couponCodeId, String couponCodeValue,
                                            int ordertype, List<OrderStoreBean> orderStores) {
        JSONObject jsonBody = new JSONObject();
        JSONArray storeArray = new JSONArray();
        try {
            for (OrderStoreBean store : orderStores) {
                JSONObject storeObject = new JSONObject();
                List<CartGoodsBean> goodsList = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                for (CartGoodsBean goods : goodsList) {
                    if (goods.getCanBuy() == 203) {// 不可购买
                        continue;
                    }
                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("goodsId", goods.getGoodsId());
                    goodsJson.put("skuId", goods.getSkuId());
                    goodsJson.put("num", goods.getBuyNum());
                    // isSelect is forced to 1 whatever the goods' own selection state is.
                    goodsJson.put("isSelect", 1);
                    goodsJson.put("isAddPriceGoods", 0);
                    goodsJson.put("pluCode", goods.getPluCode());
                    goodsJson.put("proId", goods.getProId());
                    goodsJson.put("proType", goods.getProType());

                    goodsArray.put(goodsJson);
                }
                storeObject.put("goodsList", goodsArray);
                if (store.isPackage()) {// 套装状态
                    storeObject.put("isPackage", "1");
                }
                storeObject.put("storeId", store.getStoreId());
                storeObject.put("storeType", store.getStoreType());
                storeObject.put("groupId", store.getGroupId());

                storeArray.put(storeObject);
            }
            jsonBody.put("storeList", storeArray);
            if (!TextUtils.isEmpty(couponCodeId))
                jsonBody.put("couponCodeId", couponCodeId);
            if (!TextUtils.isEmpty(couponCodeValue))
                jsonBody.put("couponCodeValue", couponCodeValue);
            if (ordertype != 0 && ordertype != -1)
                jsonBody.put("orderType", ordertype);
            jsonBody.put("shopId", orderStores.get(0).getShopId());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    /**
     * Flash-pay counterpart of submitTypedOrder, posted to confirmLightningOrder with the same raw
     * callback handling.
     */
    public void submitLightningOrder(String couponCodeId, String couponCodeValue, String lightningPaymentSource,
                                     List<OrderStoreBean> orderStores, final ResultCallback callback) {
        RequestBody body = buildLightningOrderJson(couponCodeId, couponCodeValue, lightningPaymentSource, orderStores);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmLightningOrder(body).bindTo(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Unlike the other order builders, it skips no goods for canBuy, and it writes proId and
     * proType only when the goods has a nonzero proId. lightningPaymentSource is added only when
     * non-empty. shopId comes from the first store, so orderStores must not be empty.
     */
    @NonNull
    private RequestBody buildLightningOrderJson(String couponCodeId, String couponCodeValue, String lightningPaymentSource,
                                                List<OrderStoreBean> orderStores) {
        JSONObject jsonBody = new JSONObject();
        JSONArray storeArray = new JSONArray();
        try {
            for (OrderStoreBean store : orderStores) {
                JSONObject storeObject = new JSONObject();
                List<CartGoodsBean> goodsList = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                for (CartGoodsBean goods : goodsList) {
                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("goodsId", goods.getGoodsId());
                    goodsJson.put("skuId", goods.getSkuId());
                    goodsJson.put("num", goods.getBuyNum());
                    goodsJson.put("isSelect", 1);
                    goodsJson.put("isAddPriceGoods", 0);
                    goodsJson.put("pluCode", goods.getPluCode());

                    if (goods.getProId() != 0) {
                        goodsJson.put("proId", goods.getProId());
                        goodsJson.put("proType", goods.getProType());
                    }

                    goodsArray.put(goodsJson);
                }
                storeObject.put("goodsList", goodsArray);
                if (store.isPackage()) {// 套装状态
                    storeObject.put("isPackage", "1");
                }
                storeObject.put("storeId", store.getStoreId());
                storeObject.put("storeType", store.getStoreType());
                storeObject.put("groupId", store.getGroupId());
                storeArray.put(storeObject);
            }
            jsonBody.put("storeList", storeArray);
            if (!TextUtils.isEmpty(couponCodeId))
                jsonBody.put("couponCodeId", couponCodeId);
            if (!TextUtils.isEmpty(couponCodeValue))
                jsonBody.put("couponCodeValue", couponCodeValue);
            if (!TextUtils.isEmpty(lightningPaymentSource))
                jsonBody.put("lightningPaymentSource", lightningPaymentSource);
            jsonBody.put("shopId", orderStores.get(0).getShopId());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    public void submitPromoOrder(String couponCodeId, String couponCodeValue,
                                 String proId, String proType, List<OrderStoreBean> orderStores,
                                 final ResultCallback callback) {
        // buildPromoOrderJson takes proType before proId, and the arguments here follow that
        // order.
        RequestBody body = buildPromoOrderJson(couponCodeId, couponCodeValue, proType, proId, orderStores);
        RetrofitClient.INSTANCE.create(CartApi.class).confirmPromoOrder(body).bindTo(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }

    /**
     * Stamps the given proId and proType on every goods and at the top level, skips goods with
     * canBuy 203, and includes addressId. Unlike the typed and lightning builders it sends no
     * shopId, and it puts the coupon fields without an emptiness check.
     */
    @NonNull
    private RequestBody buildPromoOrderJson(String couponCodeId, String couponCodeValue,
                                            String proType, String proId, List<OrderStoreBean> orderStores) {
        JSONObject jsonBody = new JSONObject();
        JSONArray storeArray = new JSONArray();
        try {
            for (OrderStoreBean store : orderStores) {
                JSONObject storeObject = new JSONObject();
                List<CartGoodsBean> goodsList = store.getGoodsList();
                JSONArray goodsArray = new JSONArray();
                for (CartGoodsBean goods : goodsList) {
                    if (goods.getCanBuy() == 203) {// 不可购买
                        continue;
                    }
                    JSONObject goodsJson = new JSONObject();
                    goodsJson.put("goodsId", goods.getGoodsId());
                    goodsJson.put("skuId", goods.getSkuId());
                    goodsJson.put("num", goods.getBuyNum());
                    goodsJson.put("isSelect", 1);
                    goodsJson.put("isAddPriceGoods", 0);
                    goodsJson.put("pluCode", goods.getPluCode());
                    goodsJson.put("proId", proId);
                    goodsJson.put("proType", proType);

                    goodsArray.put(goodsJson);
                }
                storeObject.put("goodsList", goodsArray);
                if (store.isPackage()) {// 套装状态
                    storeObject.put("isPackage", "1");
                }
                storeObject.put("storeId", store.getStoreId());
                storeObject.put("storeType", store.getStoreType());
                storeObject.put("groupId", store.getGroupId());
                storeArray.put(storeObject);
            }
            jsonBody.put("addressId", getAddressId());
            jsonBody.put("couponCodeId", couponCodeId);
            jsonBody.put("couponCodeValue", couponCodeValue);
            jsonBody.put("proId", proId);
            jsonBody.put("proType", proType);
            jsonBody.put("storeList", storeArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
    }

    /**
     * The server returns GoodsStoreBean entries. GoodsStoreConverter turns them into the GoodsBean
     * list the callback expects inside onSuccess, before the list is passed on.
     */
    public void loadGoods(int cartType, int mall, ResultCallback<List<GoodsBean>> callback) {
        RetrofitClient.INSTANCE.create(CartApi.class).getGoodsList(cartType, mall).bindTo(this)
                .enqueue(new HttpCallback<List<GoodsStoreBean>>() {
                    @Override
                    public void onSuccess(List<GoodsStoreBean> result) {
                        List<GoodsBean> goodsList = GoodsStoreConverter.convertGoodsList(result);
                        callback.onSuccess(goodsList);
                    }

                    @Override
                    public void onError(String code, String message, Throwable throwable) {
                        callback.onError(code, message, throwable);
                    }
                });
    }
}
