package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon the member holds, as the coupon lists answer it. Parceled field by field so coupon
 * lists can travel in fragment arguments.
 */
public class CouponBean implements Parcelable {

    private int codeId; // 券码ID
    private String codeValue; // 券码
    private int templateId; // 券模板ID
    private String couponName;
    private String couponDesc;
    private String couponTag;
    private int couponType; // 266 直降/现金券, 267 折扣券, 268 提货券, 269 包邮券, 1351 加工券
    private String couponValue; // 面额, or the discount rate for type 267
    private int hasLimitMoney; // 1: 满减
    private long couponBeginTime; // 毫秒时间戳
    private long couponEndTime; // 毫秒时间戳
    private int codeStatus; // 1: 已使用
    private int forwardType; // 1 首页, 2 商品详情, 3 商品列表, 4 H5, 5 预订
    private String forwardUrl;
    private long singleGoods; // forwardType 2/5 的商品ID

    public int getCodeId() {
        return codeId;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public int getHasLimitMoney() {
        return hasLimitMoney;
    }

    public long getCouponBeginTime() {
        return couponBeginTime;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public int getForwardType() {
        return forwardType;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public long getSingleGoods() {
        return singleGoods;
    }

    public CouponBean() {
    }

    protected CouponBean(Parcel in) {
        this.codeId = in.readInt();
        this.codeValue = in.readString();
        this.templateId = in.readInt();
        this.couponName = in.readString();
        this.couponDesc = in.readString();
        this.couponTag = in.readString();
        this.couponType = in.readInt();
        this.couponValue = in.readString();
        this.hasLimitMoney = in.readInt();
        this.couponBeginTime = in.readLong();
        this.couponEndTime = in.readLong();
        this.codeStatus = in.readInt();
        this.forwardType = in.readInt();
        this.forwardUrl = in.readString();
        this.singleGoods = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.codeId);
        dest.writeString(this.codeValue);
        dest.writeInt(this.templateId);
        dest.writeString(this.couponName);
        dest.writeString(this.couponDesc);
        dest.writeString(this.couponTag);
        dest.writeInt(this.couponType);
        dest.writeString(this.couponValue);
        dest.writeInt(this.hasLimitMoney);
        dest.writeLong(this.couponBeginTime);
        dest.writeLong(this.couponEndTime);
        dest.writeInt(this.codeStatus);
        dest.writeInt(this.forwardType);
        dest.writeString(this.forwardUrl);
        dest.writeLong(this.singleGoods);
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
