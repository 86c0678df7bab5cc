/*
 * Holds one goods label: its name, intro text, int id and intro URL string, each with a getter and
 * setter.
 */
package com.dorsarex.xiaomai.model.data.entity;

/**
 * GoodsDetailsBean keeps a list of these in goodsLabelOutputList. That list is filled from JSON by
 * field name but is not written to the Parcel.
 */
public class GoodsLabelBean {

    private String labelName;

    private String labelIntro;

    private int labelId;

    private String introUrl;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelIntro() {
        return labelIntro;
    }

    public void setLabelIntro(String labelIntro) {
        this.labelIntro = labelIntro;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }
}
