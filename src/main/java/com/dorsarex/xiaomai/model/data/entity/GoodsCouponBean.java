package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;

/**
 * The coupon a user applies to the goods of an order (request body).
 */
public class GoodsCouponBean implements Serializable {

    private int couponType;
    private String couponId;
    private String couponSn;
    private String platformCouponId;

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponSn() {
        return couponSn;
    }

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }

    public String getPlatformCouponId() {
        return platformCouponId;
    }

    public void setPlatformCouponId(String platformCouponId) {
        this.platformCouponId = platformCouponId;
    }
}
