/*
 * Holds one row for New_KeXuanAdapter: a payload object plus an ItemType. The item type and the
 * item size are both read from that ItemType, so a null type makes getItemType and getItemSize
 * throw.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.adapter.New_KeXuanAdapter;

public class KeXuanItem implements MultiItemEntity {
    private New_KeXuanAdapter.ItemType itemType;
    private Object data;

    public KeXuanItem(New_KeXuanAdapter.ItemType itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public void setItemType(New_KeXuanAdapter.ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Callers cast the payload by row type, for example to a recommend list, a HomeSectionBean or
     * a HomeRecommendBean.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType.getType();
    }

    public int getItemSize() {
        return itemType.getSize();
    }
}
