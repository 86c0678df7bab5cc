package com.dorsarex.xiaomai.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A recommended article (bizType 674) or recipe (bizType 673); extendJson holds its data.
 */
public class RecommendBean implements MultiItemEntity, Serializable {

    private int bizType;
    private String extendJson;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    @Override
    public int getItemType() {
        return bizType;
    }
}
