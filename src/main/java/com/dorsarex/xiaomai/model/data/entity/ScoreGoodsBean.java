package com.dorsarex.xiaomai.model.data.entity;

/**
 * A goods entry of the score (points) mall, as the points screen lists it.
 */
public class ScoreGoodsBean {

    private String goodsName;
    private int score;

    public String getGoodsName() {
        return goodsName;
    }

    public int getScore() {
        return score;
    }
}
