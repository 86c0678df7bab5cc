/*
 * Builds a Retrofit by asking its two providers for a builder and an OkHttpClient, then passing
 * both to AppModule2.provideRetrofit; a null result is rejected with a NullPointerException. Its
 * output is the type that ApiServiceFactory takes through its Retrofit provider.
 */
package com.dorsarex.xiaomai.newFrame.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory {
    private final AppModule2 module;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    @Override
    public Object get() {
        return provideRetrofit();
    }

    public RetrofitFactory(AppModule2 module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        // These asserts are checked only with assertions enabled; otherwise a null provider fails
        // on the first provideRetrofit call.
        assert module != null;
        this.module = module;
        assert retrofitBuilderProvider != null;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public Retrofit provideRetrofit() {
        // Both providers are queried on every call, builder first because Java evaluates arguments
        // left to right, so each Retrofit may get fresh inputs.
        Retrofit provided = module.provideRetrofit(retrofitBuilderProvider.get(), okHttpClientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Retrofit> create(AppModule2 module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider);
    }
}
