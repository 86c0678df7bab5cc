/*
 * Supplies a Retrofit.Builder from AppModule2.provideRetrofitBuilder on each get, and turns a null
 * result into a NullPointerException.
 */
package com.dorsarex.xiaomai.newFrame.di.module;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory {
    private final AppModule2 module;

    @Override
    public Object get() {
        return provideRetrofitBuilder();
    }

    public RetrofitBuilderFactory(AppModule2 module) {
        // Checked only when assertions are enabled; otherwise a null module fails on the first
        // provideRetrofitBuilder call.
        assert module != null;
        this.module = module;
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        Retrofit.Builder provided = module.provideRetrofitBuilder();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Retrofit.Builder> create(AppModule2 module) {
        return new RetrofitBuilderFactory(module);
    }
}
