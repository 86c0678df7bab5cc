package com.dorsarex.xiaomai.model.data.entity;

/**
 * The share red bag offered after an order is paid, with what the share needs.
 */
public class ShareRedBagBean {

    private String name;
    private String totalPrice;
    private String batchBgImg;
    private String shareImg;
    private String shareFriendTitle;
    private String shareFriendImg;
    private String shareDesc;
    private String weixinShareCode;
    private String xcxCodeUrl;
    private String urlXcx;

    public String getName() {
        return name;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getBatchBgImg() {
        return batchBgImg;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareFriendTitle() {
        return shareFriendTitle;
    }

    public String getShareFriendImg() {
        return shareFriendImg;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getWeixinShareCode() {
        return weixinShareCode;
    }

    public String getXcxCodeUrl() {
        return xcxCodeUrl;
    }

    public String getUrlXcx() {
        return urlXcx;
    }
}
