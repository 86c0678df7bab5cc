/*
 * Builds the single OkHttpClient shared by the network layer, as an enum singleton whose
 * constructor runs once when INSTANCE is first used. Application interceptors run in the order
 * added: DynamicIpInterceptor, then HttpRequestInterceptor, then, only in debug builds, the
 * logger. Debug builds also get Stetho as a network interceptor. Connect, read and write timeouts
 * are all thirty seconds.
 */
package com.dorsarex.xiaomai.network;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.dorsarex.xiaomai.AppConfig;
import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;
import com.dorsarex.xiaomai.network.interceptor.HttpRequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Describe: 持有OkhttpClient实例
 */

enum OkHttpClientHolder {
    INSTANCE;
    private final OkHttpClient okHttpClient;

    private final static int CONNECT_TIMEOUT_SECONDS = 30;
    private final static int READ_TIMEOUT_SECONDS = 30;
    private final static int WRITE_TIMEOUT_SECONDS = 30;

    OkHttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The server address setting, when set, sends every request to that host.
        builder.addInterceptor(new DynamicIpInterceptor());
        builder.addInterceptor(new HttpRequestInterceptor());
        //打印请求log日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("Ms-miai", message);
                    }
                });
        // The logger is added after the two other application interceptors, so it shows each
        // request as they have changed it. At BODY level it writes full request and response
        // bodies to logcat under the tag "Ms-miai".
        if (AppConfig.isDebug) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // As a network interceptor, Stetho sees the request as actually sent on the
            // connection, after every application interceptor.
            builder.addNetworkInterceptor(new StethoInterceptor());
            builder.addInterceptor(loggingInterceptor);
        }

        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // The client is built once here and stays unchanged afterwards, so every caller of
        // getOkHttpClient gets the same instance with the same interceptors and timeouts.
        this.okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }
}
