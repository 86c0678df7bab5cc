package com.dorsarex.xiaomai.model.data.entity;

/**
 * A gastronome (food expert) entry of the expert list.
 */
public class GastronomePBean {

    private long memberId;
    private String nickName;
    private String photo;
    private String introduce;

    public long getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntroduce() {
        return introduce;
    }
}
