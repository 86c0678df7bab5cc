package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * Details of a value card bought with an order.
 */
public class CardInfoBean implements Serializable {

    private int states; // 1721: 有效

    public int getStates() {
        return states;
    }
}
