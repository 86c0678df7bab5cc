package com.dradalio.duo.http.utils;

import android.content.Context;

import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;
import com.dradalio.duo.http.AsyncRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the SDK's HTTP client. Requests go through the app's server address setting
 * (DynamicIpInterceptor), so a set address receives them instead of the SDK's hosts.
 */
public class HttpUtils {

    public static void initAsyncHttp(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DynamicIpInterceptor())
                .connectTimeout(AsyncRequest.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(AsyncRequest.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(AsyncRequest.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
        AsyncRequest.getInstance().initClient(client);
    }
}
