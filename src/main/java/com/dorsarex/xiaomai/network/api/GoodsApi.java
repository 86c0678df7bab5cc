package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.CouponGoodsListWrapperBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCateListBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsDetailsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionGoodsListBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Goods lists, search and details.
 */
public interface GoodsApi {

    /**
     * Flash pay: the goods of a shop that a scanned or typed bar code names, as a cart line (no
     * data when the shop has no goods with that code).
     */
    @FormUrlEncoded
    @POST("goods/goodsByBarcode")
    BindableCall<ApiResponse<CartGoodsBean>> getGoodsByBarcode(@Field("barcode") String barcode,
                                                               @Field("shopId") String shopId);

    /**
     * Flash pay: the shopping bag a shop sells at checkout, as a cart line (no data when it sells
     * none).
     */
    @FormUrlEncoded
    @POST("goods/shopBag")
    BindableCall<ApiResponse<CartGoodsBean>> getShopBag(@Field("shopId") String shopId);

    /**
     * The body is the JSON filter the category screens build; the same endpoint the newFrame
     * ApiService calls loadGoodsList.
     */
    @POST("goods/goodsList")
    BindableCall<ApiResponse<GoodsCateListBean>> getGoodsCateList(@Body RequestBody body);

    /**
     * The same endpoint the newFrame ApiService calls loadGoodsDetail.
     */
    @FormUrlEncoded
    @POST("goods/goodsDetail")
    BindableCall<ApiResponse<GoodsDetailsStoreBean>> getGoodsDetail(@Field("goodsId") String goodsId,
                                                                    @Field("storeId") String storeId,
                                                                    @Field("shopId") String shopId);

    /**
     * keyword is sent as "goodsName", like StoreApi.getFoodListByStore; pageSize as "rows".
     */
    @FormUrlEncoded
    @POST("goods/search")
    BindableCall<ApiResponse<List<GoodsStoreBean>>> searchGoods(@Field("type") int type,
                                                                @Field("goodsName") String keyword,
                                                                @Field("page") int page,
                                                                @Field("rows") int pageSize,
                                                                @Field("priceOrder") int priceOrder);

    @FormUrlEncoded
    @POST("goods/goodsListByCoupon")
    BindableCall<ApiResponse<CouponGoodsListWrapperBean>> getCouponGoodsList(@Field("couponId") int couponId,
                                                                             @Field("shopId") int shopId,
                                                                             @Field("goodsName") String keyword,
                                                                             @Field("page") int page,
                                                                             @Field("rows") int pageSize);

    @FormUrlEncoded
    @POST("promotion/promotionGoodsList")
    BindableCall<ApiResponse<PromotionGoodsListBean>> getPromotionGoodsList(@Field("proId") String proId,
                                                                            @Field("shopId") String shopId,
                                                                            @Field("addrId") String addrId,
                                                                            @Field("goodsName") String keyword,
                                                                            @Field("foodDelivery") int foodDelivery,
                                                                            @Field("goodsDelivery") int goodsDelivery,
                                                                            @Field("page") int page,
                                                                            @Field("rows") int pageSize);
}
