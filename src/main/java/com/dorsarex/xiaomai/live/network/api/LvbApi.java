/*
 * Declares the Retrofit calls for live broadcasts: paged lists of current and past broadcasts,
 * creating or fetching a broadcast for a member, and room details for a body the caller builds.
 */
package com.dorsarex.xiaomai.live.network.api;

import com.dorsarex.xiaomai.live.model.data.ReqLiveRoomInfoBean;
import com.dorsarex.xiaomai.live.model.data.ReqPushBean;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LvbApi {
    /**
     * This call is form-encoded, and the page size goes in a field named row, unlike the rows
     * field used by the gift list.
     */
    @FormUrlEncoded
    @POST("lvb/selectLvbIngList")
    BindableCall<ApiResponse<List<ReqVideoItemBean>>> getLvbIngList(@Field("page") int page,
                                                                    @Field("row") int row);

    /**
     * Sends the member's id and nickname as form fields and returns the push details for that
     * member's broadcast.
     */
    @FormUrlEncoded
    @POST("lvb/lvbCreateAndGet")
    BindableCall<ApiResponse<ReqPushBean>> createLvbAndGet(@Field("memberId") String memberId,
                                                           @Field("nickName") String nickName);


    @POST("lvb/getLvbIngObjInfo")
    BindableCall<ApiResponse<ReqLiveRoomInfoBean>> getLvbIngObjInfo(@Body RequestBody body);


    /**
     * Takes the same page and row fields as the current-broadcast list, but calls the history
     * endpoint.
     */
    @FormUrlEncoded
    @POST("lvb/selectLvbHistoryList")
    BindableCall<ApiResponse<List<ReqVideoItemBean>>> getLvbHistoryList(@Field("page") int page,
                                                                        @Field("row") int row);

}
