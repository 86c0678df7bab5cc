/*
 * Declares a form-encoded Retrofit call that fetches one page of gifts for a channel. The result
 * is a list of gift beans wrapped in the app's response type.
 */
package com.dorsarex.xiaomai.live.network.api;

import com.dorsarex.xiaomai.live.model.data.ResLiveGiftBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The page number and the row count are sent as form fields named page and rows.
 */
public interface GiftApi {

    /**
     * 查询礼物列表信息
     *
     * @param channelId 频道id
     * @param page      当前页
     * @param rows      每页行数
     */
    @FormUrlEncoded
    @POST("gift/selectGiftList")
    BindableCall<ApiResponse<List<ResLiveGiftBean>>> getGiftList(@Field("channelId") String channelId,
                                                                 @Field("page") int page,
                                                                 @Field("rows") int rows);
}
