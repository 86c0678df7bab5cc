package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.ClassifyBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The goods categories of a shop; the same endpoint the newFrame ApiService calls loadClassify.
 */
public interface ClassifyApi {

    @FormUrlEncoded
    @POST("category/list")
    BindableCall<ApiResponse<ClassifyBean>> getClassify(@Field("shopId") String shopId);
}
