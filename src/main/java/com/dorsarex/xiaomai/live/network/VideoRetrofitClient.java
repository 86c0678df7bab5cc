/*
 * Holds one Retrofit instance for the video API, built when INSTANCE is first used. It sits on the
 * shared client from HttpClientHolder, so every call passes through those interceptors. Responses
 * are parsed with the app's shared Gson, calls are wrapped by BindableCallAdapterFactory, and
 * create builds service proxies from this instance.
 */
package com.dorsarex.xiaomai.live.network;

import com.dorsarex.xiaomai.network.callback.BindableCallAdapterFactory;
import com.dorsarex.xiaomai.network.gson.GsonProvider;

import retrofit2.Retrofit;

public enum VideoRetrofitClient {

    INSTANCE;

    private Retrofit retrofit;


    VideoRetrofitClient() {
        retrofit = new Retrofit.Builder()
                .client(HttpClientHolder.INSTANCE.getOkHttpClient())
                .baseUrl("https://video.service.example/video-api/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(new BindableCallAdapterFactory())
                // What Retrofit's Android platform does by itself: callbacks come back on the main thread.
                .callbackExecutor(new com.dorsarex.xiaomai.network.thread.MainThreadExecutor())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
