package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the ingredients dialog: type 1 holds a FoodsMaterialBean (group), type 2 a GoodsBean.
 */
public class FoodsMaterialMultiBean implements MultiItemEntity {

    private int type;
    private Object data;

    public void setType(int type) {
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
        return type;
    }
}
