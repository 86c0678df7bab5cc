package com.dradalio.duo.constant;

/**
 * Order list tabs of the SDK's order page (its stateId).
 */
public enum OrderStatus {

    TYPE_ALL(0);

    private final int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
