/*
 * Declares the paged Retrofit calls for promotions: group buys, plus three parallel panic-buying
 * families (plain, KX and OTO) that differ only in path. Each family pairs a list call returning
 * PanicBuyBean with a goods call returning a list of PanicBuyGoodsBean. The goods call repeats
 * rows, page and listType and adds proId.
 */
package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.GroupDetailBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PromotionApi {
    /**
     * Takes rows before page, while getGroupBuyGoodsList below takes page first. The form names
     * decide what the server sees, so only the Java argument order differs, and both ints swap
     * without a compile error.
     */
    @FormUrlEncoded
    @POST("promotion/groupBuyList")
    BindableCall<ApiResponse<LimitGroupListBean>> getGroupBuyList(@Field("rows") int rows, @Field("page") int page);

    /**
     * proId is an int here but a String in the panic-buying goods calls.
     */
    @FormUrlEncoded
    @POST("promotion/groupBuyGoodsList")
    BindableCall<ApiResponse<List<LimitGroupGoodsBean>>> getGroupBuyGoodsList(@Field("page") int page, @Field("rows") int rows, @Field("proId") int proId);

    @FormUrlEncoded
    @POST("promotion/selectPanicBuyingList")
    BindableCall<ApiResponse<PanicBuyBean>> getPanicBuyingList(@Field("rows") int rows, @Field("page") int page, @Field("listType") String listType);

    @FormUrlEncoded
    @POST("promotion/selectPanicBuyingGoodsList")
    BindableCall<ApiResponse<List<PanicBuyGoodsBean>>> getPanicBuyingGoodsList(@Field("rows") int rows, @Field("page") int page, @Field("listType") String listType, @Field("proId") String proId);

    /**
     * gbId and orderId both go as form fields, and Retrofit omits either one if it is null rather
     * than sending it.
     */
    @FormUrlEncoded
    @POST("promotion/groupBuyDetail")
    BindableCall<ApiResponse<GroupDetailBean>> getGroupBuyDetail(@Field("gbId") String gbId, @Field("orderId") String orderId);

    /**
     * Same fields and result type as getPanicBuyingList, with only the path changed; the OTO pair
     * below follows the same pattern.
     */
    @FormUrlEncoded
    @POST("promotion/selectKXPanicBuyingList")
    BindableCall<ApiResponse<PanicBuyBean>> getKxPanicBuyingList(@Field("rows") int rows, @Field("page") int page,
                                                                 @Field("listType") String listType);

    @FormUrlEncoded
    @POST("promotion/selectKXPanicBuyingGoodsList")
    BindableCall<ApiResponse<List<PanicBuyGoodsBean>>> getKxPanicBuyingGoodsList(@Field("rows") int rows, @Field("page") int page,
                                                                                 @Field("listType") String listType, @Field("proId") String proId);

    @FormUrlEncoded
    @POST("promotion/selectOTOPanicBuyingList")
    BindableCall<ApiResponse<PanicBuyBean>> getOtoPanicBuyingList(@Field("rows") int rows, @Field("page") int page,
                                                                  @Field("listType") String listType);

    @FormUrlEncoded
    @POST("promotion/selectOTOPanicBuyingGoodsList")
    BindableCall<ApiResponse<List<PanicBuyGoodsBean>>> getOtoPanicBuyingGoodsList(@Field("rows") int rows, @Field("page") int page,
                                                                                  @Field("listType") String listType, @Field("proId") String proId);
}
