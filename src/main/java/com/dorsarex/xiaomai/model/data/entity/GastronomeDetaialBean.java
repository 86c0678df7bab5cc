package com.dorsarex.xiaomai.model.data.entity;

import java.util.List;

/**
 * A gastronome (food expert) profile.
 */
public class GastronomeDetaialBean {

    private String nickName;
    private String photo;
    private String signature;
    private String introduce;
    private List<CookBookBean.FoodieLabelListBean> foodieLabelList;
    private int fansNumber;
    private int focusMumber; // 关注数
    private int isFocus; // 1: 已关注

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<CookBookBean.FoodieLabelListBean> getFoodieLabelList() {
        return foodieLabelList;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFocusMumber() {
        return focusMumber;
    }

    public int getIsFocus() {
        return isFocus;
    }
}
