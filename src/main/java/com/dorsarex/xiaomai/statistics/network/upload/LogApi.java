package com.dorsarex.xiaomai.statistics.network.upload;

import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import okhttp3.ac;

import retrofit2.b.o;

public interface LogApi {

    /**
     * Relative endpoint path "log"; the caller supplies the whole request body.
     */
    @o(a = "log")
    BindableCall<ApiResponse> uploadLog(@retrofit2.b.a_2 ac body);
}
