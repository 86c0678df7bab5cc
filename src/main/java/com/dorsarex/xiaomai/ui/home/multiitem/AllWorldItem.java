/*
 * Pairs an AllWorldAdapter.ItemType with an untyped payload for one row of a multi-type list. The
 * view type and the span size are both read from the ItemType, so setType changes both the row's
 * layout and its width.
 */
package com.dorsarex.xiaomai.ui.home.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsarex.xiaomai.ui.home.allworld.adapter.AllWorldAdapter;

public class AllWorldItem implements MultiItemEntity {
    private AllWorldAdapter.ItemType type;
    private Object data;

    public AllWorldItem(AllWorldAdapter.ItemType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public void setType(AllWorldAdapter.ItemType type) {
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
