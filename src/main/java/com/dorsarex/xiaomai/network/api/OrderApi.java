package com.dorsarex.xiaomai.network.api;

import com.google.gson.JsonObject;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.GetLogisticsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCouponBean;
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
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Orders: create (plain, offline, lightning, group), preview, list, detail, cancel, confirm,
 * reorder, delete, logistics, the share red bag and a placed order's invoice. The create and preview bodies are the JSON OrderModel builds.
 */
public interface OrderApi {

    @POST("order/create")
    BindableCall<ApiResponse<OrderCreatedBean>> submitOrder(@Body RequestBody body);

    @POST("order/createOffline")
    BindableCall<ApiResponse<OrderCreatedBean>> submitOfflineOrder(@Body RequestBody body);

    @POST("order/createLightning")
    BindableCall<ApiResponse<OrderCreatedBean>> submitLightningOrder(@Body RequestBody body);

    @POST("order/createGroup")
    BindableCall<ApiResponse<OrderCreatedBean>> submitGroupOrder(@Body RequestBody body);

    @POST("order/preview")
    BindableCall<ApiResponse<JsonObject>> previewOrder(@Body RequestBody body);

    /**
     * The member's card package; the same endpoint the newFrame ApiService calls getCardPackages.
     */
    @POST("member/selectMyCardPackNew")
    BindableCall<ApiResponse<CardPackageBean>> getCardPackages();

    /**
     * Fields orderStatus, page and rows.
     */
    @FormUrlEncoded
    @POST("order/list")
    BindableCall<ApiResponse<List<MyOrderBean>>> getMyOrders(@FieldMap HashMap<String, String> params);

    /**
     * Fields orderId and, when given, orderStoreId.
     */
    @FormUrlEncoded
    @POST("order/detail")
    BindableCall<ApiResponse<OrderInfoBean>> getOrderInfo(@FieldMap HashMap<String, String> params);

    /**
     * Fields orderId and, for a split cancel, orderStoreId.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    BindableCall<ApiResponse<OnlyMessageBean>> cancelOrder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("order/reorder")
    BindableCall<ApiResponse<OrderCreatedBean>> reorder(@Field("orderId") String orderId,
                                                        @Field("orderType") int orderType,
                                                        @Field("orderSource") int orderSource);

    @FormUrlEncoded
    @POST("order/confirm")
    BindableCall<ApiResponse<OnlyMessageBean>> confirmOrder(@Field("orderId") String orderId,
                                                            @Field("orderStoreId") String orderStoreId);

    /**
     * Prices the goods with a coupon; the same endpoint as MemberCardApi.validateGoodsCoupon, with
     * the bean serialized as the JSON body.
     */
    @POST("cart/goodsCouponValid")
    BindableCall<ApiResponse<ResCartBean>> applyCoupon(@Body GoodsCouponBean body);

    @FormUrlEncoded
    @POST("order/scoreOrderTime")
    BindableCall<ApiResponse<ScoreOrderTimeBean>> getScoreOrderTime(@Field("couponType") int couponType,
                                                                    @Field("invoice") String invoice,
                                                                    @Field("platformCouponId") String platformCouponId,
                                                                    @Field("couponId") String couponId,
                                                                    @Field("couponSn") String couponSn,
                                                                    @Field("score") String score);

    @POST("order/logisticsInfo")
    BindableCall<ApiResponse<LogisticsInfoBean>> getLogisticsInfo(@Body GetLogisticsInfoBean body);

    @FormUrlEncoded
    @POST("order/logisticsList")
    BindableCall<ApiResponse<LogisticsListBean>> getLogisticsList(@Field("orderId") String orderId);

    /**
     * Its one caller (MyOrderManager.deplayReceive) extends the receipt time of the order store it
     * names; the endpoint is that one.
     */
    @FormUrlEncoded
    @POST("order/delayReceive")
    BindableCall<ApiResponse<OnlyMessageBean>> deleteOrder(@Field("orderId") String orderId);

    @POST("order/drawShareRedBag")
    BindableCall<ApiResponse<ShareRedBagBean>> drawShareRedBag(@Body OrderDrawBean body);

    /**
     * Saves the invoice filled for a placed order (InvoiceActivity): fields orderId, orderStoreId,
     * isB2C and the invoice's invoiceType, invoicePaperOrElectronic, invoiceContentType and, when
     * given, invoiceTitle and invoiceNo.
     */
    @FormUrlEncoded
    @POST("order/saveInvoice")
    BindableCall<ApiResponse<OnlyMessageBean>> saveInvoice(@FieldMap HashMap<String, String> params);
}
