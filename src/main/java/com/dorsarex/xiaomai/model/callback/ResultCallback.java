package com.dorsarex.xiaomai.model.callback;

/**
 * Receives either the data or the server's code, its message and the cause.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(String code, String message, Throwable e);
}
