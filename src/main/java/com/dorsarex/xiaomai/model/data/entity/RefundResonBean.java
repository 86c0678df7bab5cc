package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * A reason code with its text (also used for logistics companies); select marks the chosen one.
 */
public class RefundResonBean implements Serializable {

    private int value;
    private String text;
    private boolean select;

    public RefundResonBean() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
