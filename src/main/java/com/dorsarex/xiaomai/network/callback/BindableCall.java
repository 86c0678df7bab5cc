package com.dorsarex.xiaomai.network.callback;

import com.dorsarex.xiaomai.model.base.SubscriptionManager;

import retrofit2.Call;

public interface BindableCall<T> extends Call<T> {
    BindableCall<T> bind(SubscriptionManager manager);

    /**
     * Same as bind: the models call it under both names.
     */
    BindableCall<T> bindTo(SubscriptionManager manager);
}
