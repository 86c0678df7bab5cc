package com.dorsarex.xiaomai.newFrame.model.remote.response;

/**
 * The inner holder some member-card answers put inside the envelope's "_data": the payload sits
 * in its own "data" field.
 */
public class ResponseData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
