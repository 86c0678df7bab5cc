package com.dorsarex.xiaomai.ui.cart;

/**
 * The business line a cart settles under: store delivery (O2O), store joint orders (O2O_JOINT),
 * cross-border goods (WORLD_B2C) and domestic B2C goods (INNER_B2C). Passed to order input as a
 * Serializable extra.
 */
public enum CartBizType {
    O2O,
    O2O_JOINT,
    WORLD_B2C,
    INNER_B2C
}
