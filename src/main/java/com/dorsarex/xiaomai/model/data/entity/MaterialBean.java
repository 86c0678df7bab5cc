package com.dorsarex.xiaomai.model.data.entity;

/**
 * An ingredient of a recipe with its amount.
 */
public class MaterialBean {

    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
