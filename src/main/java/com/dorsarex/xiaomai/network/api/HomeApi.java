package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.HomeShopListBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Home page sections, recommended goods and the shop for a location. The paths and fields are the
 * ones the newFrame ApiService names.
 */
public interface HomeApi {

    @FormUrlEncoded
    @POST("recommend/list")
    BindableCall<ApiResponse<List<HomeSectionBean>>> getHomeSections(@Field("channelType") int channelType,
                                                                     @Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("recommend/list")
    BindableCall<ApiResponse<List<HomeSectionBean>>> getHomeSectionsByType(@Field("channelType") int channelType,
                                                                           @Field("sectionType") int sectionType,
                                                                           @Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("recommend/listByPage")
    BindableCall<ApiResponse<List<HomeRecommendBean>>> getRecommendList(@Field("page") int page,
                                                                        @Field("sectionId") String sectionId,
                                                                        @Field("formType") int formType);

    @FormUrlEncoded
    @POST("location/shopquerybylocation")
    BindableCall<ApiResponse<ShopBean>> getNearestShop(@Field("cityName") String cityName,
                                                       @Field("longitude") double lng,
                                                       @Field("latitude") double lat);

    @FormUrlEncoded
    @POST("location/shopdefaultbylocation")
    BindableCall<ApiResponse<HomeShopListBean>> getHomeShopList(@Field("longitude") double lng,
                                                                @Field("latitude") double lat);
}
