package com.dorsarex.xiaomai.model.data.entity;

/**
 * Whether the member collected (subscribed to) something.
 */
public class IsCollectBean {

    private int isCollect; // 1: 已收藏

    public int getIsCollect() {
        return isCollect;
    }
}
