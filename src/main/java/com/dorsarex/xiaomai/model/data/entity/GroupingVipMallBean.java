/*
 * One row of a multi-type list for a group-buy VIP section: itemType picks a title, left goods,
 * right goods or bottom row, spanSize sets its grid width, and goodsBean with isCanBuy carries the
 * product. isCanBuy has no access modifier, so code in the same package can also read or set it
 * directly.
 */
package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 拼团VIP专场
 */
public class GroupingVipMallBean implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;

    public static final int TYPE_GOODS_LEFT = 2;

    public static final int TYPE_GOODS_RIGHT = 3;

    public static final int TYPE_BOTTOM = 4;

    private int spanSize;
    /**
     * 商品信息
     */
    private GoodsBean goodsBean;
    /**
     * 是否可以购买
     */
    boolean isCanBuy;
    private int itemType;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public boolean isCanBuy() {
        return isCanBuy;
    }

    public void setCanBuy(boolean canBuy) {
        isCanBuy = canBuy;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The adapter reads this to choose a layout; it stays 0 until setItemType runs, and 0 matches
     * none of the TYPE_ constants.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
