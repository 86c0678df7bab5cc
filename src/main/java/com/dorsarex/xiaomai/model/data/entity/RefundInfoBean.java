package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A name/value row of the refund info lists; itemType picks the row layout.
 */
public class RefundInfoBean implements MultiItemEntity {

    private String name;
    private String value;
    private int itemType;

    public RefundInfoBean(String name, String value, int itemType) {
        this.name = name;
        this.value = value;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
