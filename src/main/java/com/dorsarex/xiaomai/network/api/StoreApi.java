/*
 * Declares form-encoded Retrofit calls for a store's detail, its food list looked up by shopId,
 * storeId and goods name, and a store list built from caller-supplied form fields.
 */
package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.data.entity.StoreListBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StoreApi {
    @FormUrlEncoded
    @POST("store/getStoreDetail")
    BindableCall<ApiResponse<StoreBean>> getStoreDetail(@Field("storeId") String storeId);

    /**
     * foodName goes out under the form name goodsName, and a null value drops that field entirely.
     */
    @FormUrlEncoded
    @POST("store/foodListByStore")
    BindableCall<ApiResponse<StoreBean>> getFoodListByStore(@Field("shopId") String shopId, @Field("storeId") String storeId, @Field("goodsName") String foodName);

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("store/storeListFood")
    BindableCall<ApiResponse<StoreListBean>> getStoreListFood(@FieldMap HashMap<String, String> map);
}
