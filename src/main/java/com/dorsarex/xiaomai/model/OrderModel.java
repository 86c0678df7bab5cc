/*
 * Builds order requests and sends them to the OrderApi endpoints for placing, previewing, listing,
 * viewing, cancelling, confirming, deleting and tracking orders. Each public method creates the
 * OrderApi through RetrofitClient.INSTANCE, calls bind(this) and enqueue, then passes the result
 * or the error code, message and throwable on to the caller's callback. The four submit variants,
 * submitMultiStoreOrder and previewOrder all build their body with buildOrderBody. That method
 * turns a map of top-level values and a list of per-store carts into one JSON document. The model
 * holds no fields of its own, so calls do not depend on each other's order.
 */
package com.dorsarex.xiaomai.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dorsarex.xiaomai.global.utils.ConvertUtils;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GetLogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCouponBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LogisticsListBean;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.model.data.entity.OnlyMessageBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.OrderDrawBean;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ScoreOrderTimeBean;
import com.dorsarex.xiaomai.model.data.entity.ShareRedBagBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.OrderApi;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des  下单、订单列表、订单详情、取消订单、订单物流
 */
public class OrderModel extends DisposableModel {
    /**
     *
     * @param sub                     其他参数集合，如 orderType、offlineCode 等
     */
    public void submitOrder(Map<String, Object> sub, List<OrderStoreBean> orderStoreInfoBeanList, final ResultCallback<OrderCreatedBean> callback) {
        // Sends the shared order body to the submitOrder endpoint. The created order or the error
        // is handed back unchanged, so any rule about which keys sub must hold is set by
        // buildOrderBody and the server.
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .submitOrder(buildOrderBody(sub, orderStoreInfoBeanList))
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Builds the same body as submitOrder and differs only in the endpoint it posts to. An
     * offlineCode is copied into the body only when the caller put that key in sub.
     */
    public void submitOfflineOrder(Map<String, Object> sub, List<OrderStoreBean> orderStoreInfoBeanList, final ResultCallback<OrderCreatedBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .submitOfflineOrder(buildOrderBody(sub, orderStoreInfoBeanList))
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Same body as submitOrder, posted to the lightning endpoint. lightningPaymentSource is added
     * to the top level only when sub contains that key.
     */
    public void submitLightningOrder(Map<String, Object> sub, List<OrderStoreBean> orderStoreInfoBeanList, final ResultCallback<OrderCreatedBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .submitLightningOrder(buildOrderBody(sub, orderStoreInfoBeanList))
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Same body as submitOrder, posted to the group endpoint. groupId is read from sub like every
     * other top-level value, so it is not required here.
     */
    public void submitGroupOrder(Map<String, Object> sub, List<OrderStoreBean> orderStoreInfoBeanList, final ResultCallback<OrderCreatedBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .submitGroupOrder(buildOrderBody(sub, orderStoreInfoBeanList))
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Builds the JSON order body with one entry per store in orderStoreInfoList, each holding its
     * goodsList, plus flat top-level fields copied from sub. Android's JSONObject.put drops the
     * key when the value is null, so a key missing from sub leaves no field in the body rather
     * than a JSON null. Store order and goods order follow the input lists.
     */
    private RequestBody buildOrderBody(Map<String, Object> sub, List<OrderStoreBean> orderStoreInfoBeanList) {
        // Only the key's presence is tested, so a containsGiftGoods entry mapped to false still
        // lets items with canBuy 203 through.
        boolean containsKey = sub.containsKey("containsGiftGoods");
        JSONObject parent = new JSONObject();
        try {
            JSONArray rootArr = new JSONArray();
            // Each store becomes its own object; the goods array is filled first and the
            // store-level fields are added after it.
            for (OrderStoreBean orderStoreBean : orderStoreInfoBeanList) {
                List<CartGoodsBean> goodsList = orderStoreBean.getGoodsList();
                JSONArray subArr = new JSONArray();
                JSONObject sub2 = new JSONObject();
                for (CartGoodsBean cartGoodsBean : goodsList) {
                    // Without the containsGiftGoods key, any item whose getCanBuy() is 203 is left
                    // out of the request entirely.
                    if (!containsKey && cartGoodsBean.getCanBuy() == 203) {
                        continue;
                    }
                    JSONObject object = new JSONObject();
                    object.put("goodsId", cartGoodsBean.getGoodsId());
                    object.put("goodsSkuId", cartGoodsBean.getSkuId());
                    // Items with pricing method 391 are sent as a single unit carrying their
                    // weight. For example, buyNum 3 with weightValue 0.5 becomes "num":1 and
                    // "weightValue":0.5; other items send buyNum as num and no weight.
                    boolean isWeightGoods = cartGoodsBean.getPricingMethod() == 391;
                    object.put("num", isWeightGoods ? 1 : cartGoodsBean.getBuyNum());
                    if (isWeightGoods) {
                        object.put("weightValue", cartGoodsBean.getWeightValue());
                    }
                    // fareType is 1 for add-price goods and 0 for every other item.
                    object.put("fareType", cartGoodsBean.isAddPriceGoods() ? 1 : 0);
                    // A proId in sub overrides the promotion of every item in every store. proType
                    // is then also read from sub, so if sub lacks proType the items carry none,
                    // even when they have their own.
                    if (sub.containsKey("proId")) {
                        object.put("proId", sub.get("proId"));
                        object.put("proType", sub.get("proType"));
                    } else {
                        object.put("proId", cartGoodsBean.getProId());
                        object.put("proType", cartGoodsBean.getProType());
                    }
                    // pluCode is sent only when non-empty.
                    if (!TextUtils.isEmpty(cartGoodsBean.getPluCode())) {
                        object.put("pluCode", cartGoodsBean.getPluCode());
                    }
                    if (cartGoodsBean.getPricingMethod() == 391 && !TextUtils.isEmpty(cartGoodsBean.getPluCode())) {
                        object.put("weightValue", cartGoodsBean.getWeightValue()); //实重
                    }
                    subArr.put(object);
                }
                // The store entry is written even when every item was skipped, in which case its
                // goodsList is an empty array.
                sub2.put("distributeType", orderStoreBean.getDistributeType());
                sub2.put("goodsList", subArr);
                // isPackage is written only as 1; for non-package stores the key is absent rather
                // than 0.
                if (orderStoreBean.isPackage()) {
                    sub2.put("isPackage", 1);
                }
                sub2.put("remark", orderStoreBean.getRemark());
                sub2.put("shippingEndTime", orderStoreBean.getShippingEndTime());
                sub2.put("shippingStartTime", orderStoreBean.getShippingStartTime());
                sub2.put("shippingType", orderStoreBean.getShippingType());
                sub2.put("storeId", orderStoreBean.getStoreId());
                sub2.put("storeType", orderStoreBean.getStoreType());

                // The five invoice fields are added only when the store has a selected
                // InvoiceBean; otherwise the store carries no invoice keys.
                if (orderStoreBean.getSelectedInvoiceBean() != null) {
                    InvoiceBean invoiceBean = orderStoreBean.getSelectedInvoiceBean();
                    sub2.put("invoiceContentType", invoiceBean.getInvoiceContentType());
                    sub2.put("invoiceNo", invoiceBean.getInvoiceNo());
                    sub2.put("invoiceTitle", invoiceBean.getInvoiceTitle());
                    sub2.put("invoiceType", invoiceBean.getInvoiceType());
                    sub2.put("invoicePaperOrElectronic", invoiceBean.getInvoicePaperOrElectronic());
                }
                rootArr.put(sub2);
            }
            // All top-level amounts and ids come straight from sub without conversion, so their
            // JSON types match whatever objects the caller stored.
            parent.put("orderStoreInfoList", rootArr);
            parent.put("cardValue", sub.get("cardValue"));
            // The containsKey guard and the plain put behave the same here, since a null value for
            // shopId also leaves the key out.
            if (sub.containsKey("shopId")) {
                parent.put("shopId", sub.get("shopId"));
            }
            parent.put("payAmount", sub.get("payAmount"));
            parent.put("packAmount", sub.get("packAmount"));
            parent.put("shippingAmount", sub.get("shippingAmount"));
            parent.put("thirdPayAmount", sub.get("thirdPayAmount"));
            parent.put("payType", sub.get("payType"));
            parent.put("orderType", sub.get("orderType"));
            parent.put("score", sub.get("score"));
            parent.put("groupId", sub.get("groupId"));
            parent.put("couponId", sub.get("couponId"));
            parent.put("couponSn", sub.get("couponSn"));
            parent.put("platformCouponId", sub.get("platformCouponId"));
            parent.put("platformCouponAmount", sub.get("platformCouponAmount"));
            parent.put("memberAddrId", sub.get("memberAddrId"));
            parent.put("taxPrice", sub.get("taxPrice"));
            if (sub.containsKey("lightningPaymentSource"))
                parent.put("lightningPaymentSource", sub.get("lightningPaymentSource"));
            if (sub.containsKey("offlineCode"))
                parent.put("offlineCode", sub.get("offlineCode"));
            if (sub.containsKey("isException")) {
                parent.put("isException", sub.get("isException"));
            }
            // The cards chosen go with the preview too, before it has answered what they pay.
            if (ConvertUtils.toDouble((Object) (sub.get("storedCardValue") + "")) > 0 || sub.get("storageCardJson") instanceof JSONArray) {
                parent.put("storeCardInfos", sub.get("storageCardJson"));
                parent.put("storedCardValue", sub.get("storedCardValue"));
            }
        } catch (JSONException e) {
            // On a JSONException the method does not stop; it still returns a body holding the
            // fields set before the failure.
            e.printStackTrace();
        }
        // The body is sent as UTF-8 JSON text built from the finished parent object.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parent.toString());
    }

    /**
     * Posts the same body a submit would send, so callers can price the order before committing.
     * The reply is left as a raw Gson JsonObject, and callers read its fields themselves.
     */
    public void previewOrder(Map<String, Object> subData, List<OrderStoreBean> orderStoreInfoBeanList, final ResultCallback<JsonObject> callback) {

        RetrofitClient.INSTANCE.create(OrderApi.class)
                .previewOrder(buildOrderBody(subData, orderStoreInfoBeanList))
                .bind(this)
                .enqueue(new HttpCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Takes no parameters and returns the card packages from the server as they come.
     */
    public void getCardPackages(final ResultCallback<CardPackageBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .getCardPackages()
                .bind(this)
                .enqueue(new HttpCallback<CardPackageBean>() {
                    @Override
                    public void onSuccess(CardPackageBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * 获取个人订单列表
     */
    public void getMyOrders(int orderStatus, int page, int pageSize, final ResultCallback<List<MyOrderBean>> callback) {
        // Every parameter is sent as a string, and pageSize goes out under the name "rows". For
        // example, status 0, page 2 and size 10 become orderStatus "0", page "2" and rows "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("orderStatus", String.valueOf(orderStatus));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(pageSize));
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .getMyOrders(map)
                .bind(this)
                .enqueue(new HttpCallback<List<MyOrderBean>>() {
                    @Override
                    public void onSuccess(List<MyOrderBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Unlike most methods here, this one takes an HttpCallback. orderStoreId is sent only when it
     * is neither null nor empty, so the request can ask for the whole order.
     */
    public void getOrderInfo(String orderId, String orderStoreId, final HttpCallback<OrderInfoBean> callback) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(orderStoreId)) {
            params.put("orderStoreId", orderStoreId);
        }
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .getOrderInfo(params)
                .bind(this)
                .enqueue(new HttpCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * orderStoreId is added only for a split cancel, and then even if it is empty. On success the
     * caller gets just the message text, not the OnlyMessageBean.
     */
    public void cancelOrder(String orderId, String orderStoreId, boolean isSplitCancel, final HttpCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("orderId", orderId);
        if (isSplitCancel) {
            params.put("orderStoreId", orderStoreId);
        }
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .cancelOrder(params)
                .bind(this)
                .enqueue(new HttpCallback<OnlyMessageBean>() {
                    @Override
                    public void onSuccess(OnlyMessageBean data) {
                        callback.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Passes the three values straight to the endpoint and returns the created order, as the
     * submit methods do.
     */
    public void reorder(String orderId, int orderType, int orderSource, final ResultCallback<OrderCreatedBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .reorder(orderId, orderType, orderSource)
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Both ids are always sent. As in cancelOrder, success passes on only the message string.
     */
    public void confirmOrder(String orderId, String orderStoreId, final HttpCallback<String> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .confirmOrder(orderId, orderStoreId)
                .bind(this)
                .enqueue(new HttpCallback<OnlyMessageBean>() {
                    @Override
                    public void onSuccess(OnlyMessageBean data) {
                        callback.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Posts to the same submitOrder endpoint with only the delivery address (memberAddrId). No
     * promotion override applies, so each item keeps its own proId and proType; each store's
     * invoice goes with its selected InvoiceBean, and the body has no field for delayFare or
     * invoice.
     */
    public void submitMultiStoreOrder(String addressId, int delayFare, int invoice, List<OrderStoreBean> orderStoreBeans, final ResultCallback<OrderCreatedBean> callback) {
        // sub holds no containsGiftGoods or proId key, so items with canBuy 203 are dropped and no
        // promotion override applies.
        Map<String, Object> sub = new HashMap<>();
        sub.put("memberAddrId", addressId);
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .submitOrder(buildOrderBody(sub, orderStoreBeans))
                .bind(this)
                .enqueue(new HttpCallback<OrderCreatedBean>() {
                    @Override
                    public void onSuccess(OrderCreatedBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });

    }

    /**
     * The coupon bean is sent as the request as given, and the updated cart result comes back as a
     * ResCartBean.
     */
    public void applyCoupon(GoodsCouponBean goodsCouponBean, final ResultCallback<ResCartBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .applyCoupon(goodsCouponBean)
                .bind(this)
                .enqueue(new HttpCallback<ResCartBean>() {
                    @Override
                    public void onSuccess(ResCartBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The six values are passed to the endpoint in the order received, with no checks or defaults
     * added here.
     */
    public void getScoreOrderTime(int couponType, String invoice, String platformCouponId, String couponId, String couponSn,
                                  String score, final ResultCallback<ScoreOrderTimeBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .getScoreOrderTime(couponType, invoice, platformCouponId, couponId, couponSn, score)
                .bind(this)
                .enqueue(new HttpCallback<ScoreOrderTimeBean>() {
                    @Override
                    public void onSuccess(ScoreOrderTimeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * The request bean is sent as given, and the logistics details are relayed without processing.
     */
    public void getLogisticsInfo(GetLogisticsInfoBean getLogisticsInfoBean, final ResultCallback<LogisticsInfoBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .getLogisticsInfo(getLogisticsInfoBean)
                .bind(this)
                .enqueue(new HttpCallback<LogisticsInfoBean>() {
                    @Override
                    public void onSuccess(LogisticsInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Looks up logistics entries by order id alone and relays the result.
     */
    public void getLogisticsList(String orderId, final ResultCallback<LogisticsListBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .getLogisticsList(orderId)
                .bind(this)
                .enqueue(new HttpCallback<LogisticsListBean>() {
                    @Override
                    public void onSuccess(LogisticsListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Unlike cancelOrder and confirmOrder, success passes on the whole OnlyMessageBean rather than
     * only its message.
     */
    public void deleteOrder(String orderId, final ResultCallback<OnlyMessageBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .deleteOrder(orderId)
                .bind(this)
                .enqueue(new HttpCallback<OnlyMessageBean>() {
                    @Override
                    public void onSuccess(OnlyMessageBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    /**
     * Sends the draw bean and returns the red-bag result unchanged.
     */
    public void drawShareRedBag(OrderDrawBean orderDrawBean, final ResultCallback<ShareRedBagBean> callback) {
        RetrofitClient.INSTANCE.create(OrderApi.class)
                .drawShareRedBag(orderDrawBean)
                .bind(this)
                .enqueue(new HttpCallback<ShareRedBagBean>() {
                    @Override
                    public void onSuccess(ShareRedBagBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                        callback.onError(code, msg, throwable);
                    }
                });
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
