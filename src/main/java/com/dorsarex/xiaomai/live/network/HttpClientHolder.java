/*
 * Builds one shared OkHttpClient for the live-video network code. An enum with a single constant
 * ensures the client is created once, when INSTANCE is first touched, under the JVM's
 * class-initialisation lock. Application interceptors run in the order they are added: the
 * dynamic-host one, then SignInterceptor, then logging, so the log shows the request as already
 * signed.
 */
package com.dorsarex.xiaomai.live.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.dorsarex.xiaomai.AppConfig;
import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

enum HttpClientHolder {

    INSTANCE;

    private final OkHttpClient okHttpClient;

    /**
     * Values are in seconds; TimeUnit.SECONDS is passed alongside each of them below.
     */
    private static final int connectTimeout = 30;
    private static final int readTimeout = 30;
    private static final int writeTimeout = 30;

    HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The server address setting, when set, sends every request to that host.
        builder.addInterceptor(new DynamicIpInterceptor());

        builder.addInterceptor(new SignInterceptor());

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (AppConfig.isDebug) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // As a network interceptor, Stetho sees the request as it goes on the wire, after
            // every application interceptor has run.
            builder.addNetworkInterceptor(new StethoInterceptor());
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        builder.addInterceptor(interceptor);

        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
