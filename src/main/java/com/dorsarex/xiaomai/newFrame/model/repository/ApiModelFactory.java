/*
 * Builds ApiModelImpl instances for Dagger; every get call creates a new one from a fresh provider
 * lookup, so no instance is cached.
 */
package com.dorsarex.xiaomai.newFrame.model.repository;

import dagger.internal.Factory;

import com.dorsarex.xiaomai.newFrame.model.repository.remote.ApiService;

import javax.inject.Provider;

public final class ApiModelFactory implements Factory {
    private final Provider<ApiService> provider;

    @Override
    public Object get() {
        return newInstance();
    }

    public ApiModelFactory(Provider<ApiService> provider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // get.
        assert provider != null;
        this.provider = provider;
    }

    public ApiModelImpl newInstance() {
        return new ApiModelImpl(provider.get());
    }

    public static Factory<ApiModelImpl> create(Provider<ApiService> provider) {
        return new ApiModelFactory(provider);
    }
}
