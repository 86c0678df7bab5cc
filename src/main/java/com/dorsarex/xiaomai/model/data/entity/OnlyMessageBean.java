package com.dorsarex.xiaomai.model.data.entity;

/**
 * A reply that carries only a message text.
 */
public class OnlyMessageBean {

    private String message;

    public OnlyMessageBean() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
