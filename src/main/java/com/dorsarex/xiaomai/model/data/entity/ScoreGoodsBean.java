package com.dorsarex.xiaomai.model.data.entity;

/**
 * A goods entry of the score (points) mall. The present code only passes the list on, so no
 * fields are read here yet.
 */
public class ScoreGoodsBean {
}
