package com.dorsarex.xiaomai.model;

/**
 * The same callback as {@link com.dorsarex.xiaomai.model.callback.ResultCallback}, under the name some
 * presenters import; it can be passed wherever the models take that one.
 */
public interface ResultCallback<T> extends com.dorsarex.xiaomai.model.callback.ResultCallback<T> {
}
