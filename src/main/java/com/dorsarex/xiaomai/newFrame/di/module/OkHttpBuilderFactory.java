/*
 * Supplies an OkHttpClient.Builder from AppModule2.provideOkHttpBuilder each time get is called,
 * and throws NullPointerException if the module returns null.
 */
package com.dorsarex.xiaomai.newFrame.di.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory {
    private final AppModule2 module;

    public OkHttpBuilderFactory(AppModule2 module) {
        // Checked only when assertions are enabled; otherwise a null module shows up as a
        // NullPointerException inside provideOkHttpBuilder.
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideOkHttpBuilder();
    }
    public OkHttpClient.Builder provideOkHttpBuilder() {
        OkHttpClient.Builder provided = module.provideOkHttpBuilder();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
    public static Factory<OkHttpClient.Builder> create(AppModule2 module) {
        return new OkHttpBuilderFactory(module);
    }
}
