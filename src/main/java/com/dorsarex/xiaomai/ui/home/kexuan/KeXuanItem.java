/*
 * Wraps one feed row as a KeXuanAdapter.ItemType plus an untyped payload that click handlers cast,
 * such as HomeRecommendBean. The view type and the grid span size both come from the ItemType, so
 * a null type fails on either call.
 */
package com.dorsarex.xiaomai.ui.home.kexuan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsarex.xiaomai.ui.home.kexuan.adapter.KeXuanAdapter;

public class KeXuanItem implements MultiItemEntity {
    private KeXuanAdapter.ItemType type;
    private Object data;

    public KeXuanItem(KeXuanAdapter.ItemType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public void setType(KeXuanAdapter.ItemType type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type.getType();
    }

    public int getSize() {
        return type.getSize();
    }
}
