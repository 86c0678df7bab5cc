/*
 * Retrofit endpoint that POSTs a caller-built body to the relative path log and returns a bindable
 * call of the response.
 */
package com.dorsarex.xiaomai.statistics.network.upload;

import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import okhttp3.RequestBody;

import retrofit2.http.POST;

public interface LogApi {

    @POST("log")
    BindableCall<ApiResponse> uploadLog(@retrofit2.http.Body RequestBody body);
}
