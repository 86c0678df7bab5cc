package com.dorsarex.xiaomai.internal.base.result;

/**
 * The outcome of a load: its data on success, or an error with its message.
 */
public class DataResult<T> extends ActionResult {

    private T data;

    public DataResult() {
        super();
    }

    public DataResult(boolean error, String message) {
        super(error, message);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean hasData() {
        return data != null;
    }
}
