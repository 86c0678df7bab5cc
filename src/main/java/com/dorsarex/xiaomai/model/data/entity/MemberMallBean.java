package com.dorsarex.xiaomai.model.data.entity;

/**
 * An entry of the member mall goods list: the goods (with its member price) and the level it
 * needs, by the level's sort (V-number).
 */
public class MemberMallBean {

    private GoodsBean goods;
    private int levelSort;

    public GoodsBean getGoods() {
        return goods;
    }

    public int getLevelSort() {
        return levelSort;
    }
}
