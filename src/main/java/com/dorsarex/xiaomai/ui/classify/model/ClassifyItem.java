/*
 * Pairs a view type id from ClassifyAdapter.TypeConfig with the object that type's holder binds;
 * data is null for title rows. The no-argument constructor leaves type at 0, which is the
 * STORE_MODULE_TITLE type.
 */
package com.dorsarex.xiaomai.ui.classify.model;

public class ClassifyItem {

    private int type;

    private Object data;

    public ClassifyItem() {

    }

    public ClassifyItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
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
}
