/*
 * Holds one multi-type list row as a raw integer view type and an untyped payload. Unlike the
 * enum-backed items it has no span size, and setType changes the reported view type.
 */
package com.dorsarex.xiaomai.ui.home.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GenericItem implements MultiItemEntity {

    private int type;
    private Object data;

    public GenericItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
