/*
 * Pairs a GoodsCategoryBean with two pieces of selection state, an int priceSort and a boolean
 * isRightSelected, exposed through plain getters and setters.
 */
package com.dorsarex.xiaomai.model.data.entity;

public class GoodsFirstCateBean {

    private GoodsCategoryBean goodsCategoryBean;
    /**
     * Starts at 0, and the class puts no range on it, so any int a caller sets is kept unchanged.
     */
    private int priceSort = 0;
    private boolean isRightSelected = false;

    public GoodsCategoryBean getGoodsCategoryBean() {
        return goodsCategoryBean;
    }

    public void setGoodsCategoryBean(GoodsCategoryBean goodsCategoryBean) {
        this.goodsCategoryBean = goodsCategoryBean;
    }

    public int getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
    }

    public boolean isRightSelected() {
        return isRightSelected;
    }

    public void setRightSelected(boolean rightSelected) {
        isRightSelected = rightSelected;
    }
}
