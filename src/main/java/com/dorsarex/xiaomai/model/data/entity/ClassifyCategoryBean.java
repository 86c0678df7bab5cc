package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * One category of the classify page.
 */
public class ClassifyCategoryBean implements Serializable {

    private String cateId;
    private String cateName;
    private String cateAlias;
    private String cateCover;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateAlias() {
        return cateAlias;
    }

    public void setCateAlias(String cateAlias) {
        this.cateAlias = cateAlias;
    }

    public String getCateCover() {
        return cateCover;
    }

    public void setCateCover(String cateCover) {
        this.cateCover = cateCover;
    }
}
