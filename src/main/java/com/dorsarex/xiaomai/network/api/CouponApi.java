package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The member's coupons: the list, one coupon, the coupons usable for an order and drawing one.
 */
public interface CouponApi {

    @FormUrlEncoded
    @POST("coupon/myCouponList")
    BindableCall<ApiResponse<List<CouponBean>>> getCoupons(@Field("page") int page);

    /**
     * The body is the JSON CouponModel builds from the order's stores and amounts.
     */
    @POST("coupon/orderCouponList")
    BindableCall<ApiResponse<List<CouponBean>>> getOrderCoupons(@Body RequestBody body);

    @FormUrlEncoded
    @POST("coupon/couponDetail")
    BindableCall<ApiResponse<CouponBean>> getCouponDetail(@Field("codeId") int codeId, @Field("templateId") int templateId);

    @FormUrlEncoded
    @POST("coupon/listByOrder")
    BindableCall<ApiResponse<List<CouponBean>>> getCouponsByOrder(@Field("orderId") String orderId);

    /**
     * The same endpoint the newFrame ApiService calls drawCoupon; batchType is left out when null.
     */
    @FormUrlEncoded
    @POST("coupon/draw")
    BindableCall<ApiResponse<Object>> drawCoupon(@Field("batchType") String batchType, @Field("couponId") String couponId);
}
