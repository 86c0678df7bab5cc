/*
 * Mutable holder for one int value; the no-argument constructor leaves it at zero.
 */
package com.dorsarex.xiaomai.newFrame.model.beans;

public class IntBean {
    private int value;

    public IntBean(int value) {
        this.value = value;
    }

    public IntBean() {

    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
