package com.dorsarex.xiaomai.ui.home.multiitem;

/**
 * Plain type and payload pair that is not a MultiItemEntity. The no-arg constructor leaves type at
 * 0 and data null.
 */
public class TypedItem {

    public int type;
    public Object data;

    public int getType() {
        return type;
    }

    /** Same as getType: the adapters read the row's view type under this name. */
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public TypedItem() {
    }

    public TypedItem(int type) {
        this.type = type;
    }

    public TypedItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
