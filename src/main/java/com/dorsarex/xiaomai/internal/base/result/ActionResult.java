package com.dorsarex.xiaomai.internal.base.result;

/**
 * The outcome of an action: success, or an error with its message.
 */
public class ActionResult {

    private final boolean error;
    private final String message;

    public ActionResult() {
        this(false, null);
    }

    public ActionResult(boolean error, String message) {
        this.error = error;
        this.message = message;
    }

    public boolean isSuccess() {
        return !error;
    }

    public String getMessage() {
        return message;
    }
}
