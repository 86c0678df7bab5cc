package com.dorsarex.xiaomai.model;

/**
 * Holder of the callback type some presenters name as RequestCallbacks.ResultCallback.
 */
public final class RequestCallbacks {

    private RequestCallbacks() {
    }

    /**
     * The same callback as {@link com.dorsarex.xiaomai.model.callback.ResultCallback}; it can be passed
     * wherever the models take that one.
     */
    public interface ResultCallback<T> extends com.dorsarex.xiaomai.model.callback.ResultCallback<T> {
    }
}
