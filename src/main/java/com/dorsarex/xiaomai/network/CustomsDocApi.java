/*
 * Declares a Retrofit service for customs documents: a paged list, a save that uploads form parts,
 * a delete and a single fetch, all POSTed to paths relative to the Retrofit base URL. Each method
 * returns a BindableCall around an ApiResponse, so the call adapter registered on Retrofit decides
 * how requests run.
 */
package com.dorsarex.xiaomai.network;

import com.dorsarex.xiaomai.model.data.entity.CeriticateBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CustomsDocApi {
    @FormUrlEncoded
    @POST(value = "address/customsDocList")
    BindableCall<ApiResponse<List<CeriticateBean>>> getCustomsDocList(
            @Field("page") int page,
            @Field("rows") int rows);

    @Multipart
    @POST(value = "address/saveCustomsDoc")
    BindableCall<ApiResponse> saveCustomsDoc(
            @Part("memberId") int memberId,
            @Part("token") String token,
            @Part("action") int action,
            @Part("customsDocId") String customsDocId,
            @Part("name") String name,
            @Part("idCard") String idCard,
            @Part List<MultipartBody.Part> list);

    @FormUrlEncoded
    @POST(value = "address/deleteCustomsDoc")
    BindableCall<ApiResponse> deleteCustomsDoc(
            @Field("customsDocId") String customsDocId);

    @FormUrlEncoded
    @POST(value = "address/customsDoc")
    BindableCall<ApiResponse<CeriticateBean>> getCustomsDoc(
            @Field("customsDocId") String customsDocId);
}
