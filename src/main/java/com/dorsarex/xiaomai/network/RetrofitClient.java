package com.dorsarex.xiaomai.network;

import com.dorsarex.xiaomai.network.callback.BindableCallAdapterFactory;
import com.dorsarex.xiaomai.network.gson.GsonProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Describe: 枚举单例
 */

public enum RetrofitClient {
    /**
     * The single enum constant builds Retrofit once, when it is first used, so every service
     * shares one HTTP client and one Gson setup.
     */
    INSTANCE;

    private Retrofit retrofit;

    RetrofitClient() {
        this.retrofit = new Retrofit.Builder()
                .client(OkHttpClientHolder.INSTANCE.getOkHttpClient())
                .baseUrl("https://api.store.example/api/")
                // Text and number parts go as plain text; every other body goes through Gson.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(new BindableCallAdapterFactory())
                // What Retrofit's Android platform does by itself: callbacks come back on the main thread.
                .callbackExecutor(new com.dorsarex.xiaomai.network.thread.MainThreadExecutor())
                .build();
    }

    /**
     * The proxy's relative paths resolve against the base URL set above.
     */
    public <T> T create(final Class<T> service) {
        return this.retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
