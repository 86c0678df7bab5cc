package com.dorsarex.xiaomai.model.callback;

import com.dorsarex.xiaomai.network.callback.HttpCallback;

/**
 * Hands the parsed result of a request, or its error, unchanged to the model's caller.
 */
public class RelayCallback<T> extends HttpCallback<T> {

    private final ResultCallback<T> callback;

    public RelayCallback(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(String code, String msg, Throwable throwable) {
        callback.onError(code, msg, throwable);
    }
}
