/*
 * Builds an ApiService by passing the Retrofit from the injected provider to
 * AppModule2.provideApiService, and turns a null result into a NullPointerException.
 */
package com.dorsarex.xiaomai.newFrame.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dorsarex.xiaomai.newFrame.model.repository.remote.ApiService;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory {
    private final AppModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored, and it fails with a NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideApiService();
    }

    public ApiService provideApiService() {
        // A Retrofit is requested from the provider on every call, so whether instances are shared
        // depends on that provider.
        ApiService provided = module.provideApiService(retrofitProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ApiService> create(AppModule2 module, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }
}
