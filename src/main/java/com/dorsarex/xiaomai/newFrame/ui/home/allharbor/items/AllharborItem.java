/*
 * Wraps one home-page row for a multi-type adapter: an ItemType plus a payload of any kind, with
 * both the row type and the grid span taken from that ItemType.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_AllharborAdapter;

public class AllharborItem implements MultiItemEntity {

    public Object data;
    public New_AllharborAdapter.ItemType itemType;

    public AllharborItem(New_AllharborAdapter.ItemType itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType.getType();
    }

    /**
     * Span on a 12-column grid is 12 / col * fraction, truncated toward zero: col 3 with fraction
     * 1 gives 4, and col 5 with fraction 1 gives 2.
     */
    public int getSpanSize() {
        return (int) (1D / (double) itemType.getCol() * (double) itemType.getFraction() * 12);
    }

    public void setItemType(New_AllharborAdapter.ItemType itemType) {
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
