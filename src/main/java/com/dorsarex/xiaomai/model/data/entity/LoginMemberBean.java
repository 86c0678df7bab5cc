package com.dorsarex.xiaomai.model.data.entity;

/**
 * The signed-in member as the login answers it.
 */
public class LoginMemberBean {

    private String memberId;
    private String token;
    private String mobile;
    private String nickName;
    private String achieveIcon;

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAchieveIcon() {
        return achieveIcon;
    }

    public void setAchieveIcon(String achieveIcon) {
        this.achieveIcon = achieveIcon;
    }
}
