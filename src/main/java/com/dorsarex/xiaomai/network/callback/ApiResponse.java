/*
 * Envelope that Gson fills from each server reply: a string status under "_code", a message under
 * "_msg" and the typed payload under "_data". HttpCallback compares the status with ResultCode
 * before it hands the payload on.
 */
package com.dorsarex.xiaomai.network.callback;

import com.google.gson.annotations.SerializedName;

/**
 * 约定的服务器返回数据格式
 *
 * @param <T> {@literal _data} 字段为实际数据
 */
public class ApiResponse<T> {
    @SerializedName("_code")
    public String code;

    @SerializedName("_msg")
    public String msg;

    @SerializedName("_data")
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
