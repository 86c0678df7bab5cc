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
    private String receiveCouponsCode; // "1": 注册送券
    private String receiveCouponsMsg;

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getReceiveCouponsCode() {
        return receiveCouponsCode;
    }

    public String getReceiveCouponsMsg() {
        return receiveCouponsMsg;
    }
}
