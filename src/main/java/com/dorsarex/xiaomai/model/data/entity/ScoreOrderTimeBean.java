package com.dorsarex.xiaomai.model.data.entity;

/**
 * Answer of the score order time request. The present code only passes it on, so no fields are
 * read here yet.
 */
public class ScoreOrderTimeBean {
}
