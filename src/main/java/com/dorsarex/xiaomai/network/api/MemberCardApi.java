/*
 * Declares the Retrofit calls for a member's stored-value cards. They validate a goods coupon
 * against the cart, read current and past card packs and the balance log, list cards on sale in a
 * shop, create the special order that buys one, bind a card and read its consumption log. Each
 * call returns a BindableCall around ApiResponse, and valueCardCode links bindValueCard with
 * showNewCardLog.
 */
package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.BuyCardListBean;
import com.dorsarex.xiaomai.model.data.entity.CardGoodsInfoBean;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.MyBalanceLogBean;
import com.dorsarex.xiaomai.model.data.entity.OrderCreatedBean;
import com.dorsarex.xiaomai.model.data.entity.ResCartBean;
import com.dorsarex.xiaomai.model.data.entity.ValueCardConsumeBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MemberCardApi {

    @POST("cart/goodsCouponValid")
    BindableCall<ApiResponse<ResCartBean>> validateGoodsCoupon(@Body RequestBody requestBody);

    @POST("member/getmycardpack")
    BindableCall<ApiResponse<CardPackageBean>> getMyCardPacks();

    @POST("member/getmyhistorycardpack")
    BindableCall<ApiResponse<CardPackageBean>> getMyHistoryCardPacks();

    /**
     * Sent as page then rows, while PromotionApi's group-buy list takes rows first. Both are int,
     * so a swapped argument compiles silently.
     */
    @FormUrlEncoded
    @POST("member/getmybalancelog")
    BindableCall<ApiResponse<List<MyBalanceLogBean>>> getMyBalanceLog(@Field("page") int pageNum, @Field("rows") int pageSize);

    @FormUrlEncoded
    @POST("goods/queryStoredValueCard")
    BindableCall<ApiResponse<List<BuyCardListBean>>> queryStoredValueCards(@Field("shopId") String shopId);

    @POST("order/createSpecial")
    BindableCall<ApiResponse<OrderCreatedBean>> createSpecialOrder(@Body CardGoodsInfoBean body);

    /**
     * The payload is nested twice: ApiResponse carries a ResponseData from the newFrame package,
     * which holds the list.
     */
    @FormUrlEncoded
    @POST("member/showNewCardLog")
    BindableCall<ApiResponse<com.dorsarex.xiaomai.newFrame.model.remote.response.ResponseData<List<ValueCardConsumeBean>>>> showNewCardLog(@Field("valueCardCode") String valueCardCode);

    /**
     * ApiResponse is raw here, so callers get the wrapper with no typed payload.
     */
    @FormUrlEncoded
    @POST("member/bindvaluecard")
    BindableCall<ApiResponse> bindValueCard(@Field("valueCardPwd") String valueCardPwd,
            @Field("valueCardCode") String valueCardCode);
}
