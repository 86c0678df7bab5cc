package com.dorsarex.xiaomai.model.callback;

/**
 * Receives either the data or the HTTP code, error code and cause.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onError(String httpCode, String errorCode, Throwable e);
}
