/*
 * Declares the Retrofit call that posts a gift-sending request, using a body the caller builds, to
 * the consumeLog endpoint.
 */
package com.dorsarex.xiaomai.live.network.api;

import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConsumeLogApi {

    /**
     * 礼物发送
     */
    @POST("consumeLog/sendGiftToAnchor")
    BindableCall<ApiResponse<Object>> sendGiftToAnchor(@Body RequestBody body);
}
