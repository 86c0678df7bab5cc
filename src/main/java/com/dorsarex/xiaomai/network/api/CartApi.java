package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.VerificationOrderBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Cart pricing and validation. The bodies are JSON built by the callers (CartOrderModel,
 * CardRepository).
 */
public interface CartApi {

    /**
     * Flash pay: checks the shop the order is settled at against where the member is. The answer
     * names the shop found at that place when it is another one.
     */
    @FormUrlEncoded
    @POST("cart/verificationOrder")
    BindableCall<ApiResponse<VerificationOrderBean>> verifyLightningOrder(@Field("shopId") String shopId,
                                                                         @Field("latitude") String latitude,
                                                                         @Field("longitude") String longitude);

    /**
     * Prices the cart; the same endpoint the newFrame ApiService calls validateCart.
     */
    @POST("cart/goodsValid")
    BindableCall<ApiResponse<ResCartBean>> refreshCart(@Body RequestBody body);

    /**
     * Prices the goods with the chosen coupons; the same endpoint as MemberCardApi.validateGoodsCoupon.
     */
    @POST("cart/goodsCouponValid")
    BindableCall<ApiResponse<ResCartBean>> confirmOrder(@Body RequestBody body);

    @POST("cart/confirmLightningOrder")
    BindableCall<ApiResponse<ResCartBean>> confirmLightningOrder(@Body RequestBody body);

    @POST("cart/confirmPromoOrder")
    BindableCall<ApiResponse<ResCartBean>> confirmPromoOrder(@Body RequestBody body);

    /**
     * Goods the member usually buys. page is sent as "page" and pageSize as "rows".
     */
    @FormUrlEncoded
    @POST("cart/usuallyBuyList")
    BindableCall<ApiResponse<List<GoodsStoreBean>>> getGoodsList(@Field("page") int page, @Field("rows") int pageSize);

    /**
     * Puts one sku of a goods into the member's server cart (buy now from the goods details).
     */
    @FormUrlEncoded
    @POST("cart/add")
    BindableCall<ApiResponse<Object>> addToCart(@Field("goodsId") String goodsId,
                                                @Field("skuId") String skuId,
                                                @Field("skuName") String skuName,
                                                @Field("salesUnit") String salesUnit,
                                                @Field("specName") String specName,
                                                @Field("pluCode") String pluCode,
                                                @Field("num") String num,
                                                @Field("custId") String custId,
                                                @Field("shopName") String shopName,
                                                @Field("brandName") String brandName,
                                                @Field("proType") int proType,
                                                @Field("proId") String proId,
                                                @Field("storeType") int storeType,
                                                @Field("storeId") String storeId,
                                                @Field("shopId") String shopId);
}
