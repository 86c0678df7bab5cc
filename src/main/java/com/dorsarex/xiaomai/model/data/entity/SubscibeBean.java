package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the subscription page: itemType 1 holds a column, 2 an article and 3 a recipe.
 */
public class SubscibeBean implements MultiItemEntity {

    private int itemType;
    private ColumnListBean columnListBeen;
    private CookBookBean cookBookBean;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ColumnListBean getColumnListBeen() {
        return columnListBeen;
    }

    public void setColumnListBeen(ColumnListBean columnListBeen) {
        this.columnListBeen = columnListBeen;
    }

    public CookBookBean getCookBookBean() {
        return cookBookBean;
    }

    public void setCookBookBean(CookBookBean cookBookBean) {
        this.cookBookBean = cookBookBean;
    }
}
