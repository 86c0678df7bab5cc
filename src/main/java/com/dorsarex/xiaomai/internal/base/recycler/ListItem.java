package com.dorsarex.xiaomai.internal.base.recycler;

/**
 * One row of a multi-type list: its view type (the key of its ItemData.HolderConfig) and the data
 * its holder binds.
 */
public class ListItem {

    private final int type;
    private final Object data;

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
