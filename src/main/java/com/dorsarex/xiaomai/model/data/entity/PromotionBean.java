package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A promotion a goods or sku takes part in (single-item discount, add-price buy, panic buy, group
 * buy ...). Serializable for the goods beans that carry it, Parcelable for the cart lines.
 */
public class PromotionBean implements Serializable, Parcelable {

    private int proId;
    private int proType;    // 促销类型，1整单满减，2部分满减，3单品立减，4满折，5满赠，6单品打折，7加价购，8超值换购
    private String proName;
    private String proInfo;
    private String proDesc;
    private String proTag;    // tag image url
    private String proTips;
    private float proPrice;
    private int proStatus;    // 0 not started, 1 running, 2 ended
    private int proStock;
    private long surplusTime;
    private int alreadyBuyCount;
    private int orderCountLimit;
    private int promotionCountLimit;
    private GroupBuyResultOutputBean groupBuyResultOutput;

    public PromotionBean() {
    }

    protected PromotionBean(Parcel in) {
        proId = in.readInt();
        proType = in.readInt();
        proName = in.readString();
        proInfo = in.readString();
        proDesc = in.readString();
        proTag = in.readString();
        proTips = in.readString();
        proPrice = in.readFloat();
        proStatus = in.readInt();
        proStock = in.readInt();
        surplusTime = in.readLong();
        alreadyBuyCount = in.readInt();
        orderCountLimit = in.readInt();
        promotionCountLimit = in.readInt();
        groupBuyResultOutput = in.readParcelable(GroupBuyResultOutputBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(proId);
        dest.writeInt(proType);
        dest.writeString(proName);
        dest.writeString(proInfo);
        dest.writeString(proDesc);
        dest.writeString(proTag);
        dest.writeString(proTips);
        dest.writeFloat(proPrice);
        dest.writeInt(proStatus);
        dest.writeInt(proStock);
        dest.writeLong(surplusTime);
        dest.writeInt(alreadyBuyCount);
        dest.writeInt(orderCountLimit);
        dest.writeInt(promotionCountLimit);
        dest.writeParcelable(groupBuyResultOutput, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionBean> CREATOR = new Creator<PromotionBean>() {
        @Override
        public PromotionBean createFromParcel(Parcel in) {
            return new PromotionBean(in);
        }

        @Override
        public PromotionBean[] newArray(int size) {
            return new PromotionBean[size];
        }
    };

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProInfo() {
        return proInfo;
    }

    public void setProInfo(String proInfo) {
        this.proInfo = proInfo;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public String getProTag() {
        return proTag;
    }

    public void setProTag(String proTag) {
        this.proTag = proTag;
    }

    public String getProTips() {
        return proTips;
    }

    public void setProTips(String proTips) {
        this.proTips = proTips;
    }

    public float getProPrice() {
        return proPrice;
    }

    public void setProPrice(float proPrice) {
        this.proPrice = proPrice;
    }

    public int getProStatus() {
        return proStatus;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public int getProStock() {
        return proStock;
    }

    public void setProStock(int proStock) {
        this.proStock = proStock;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int getAlreadyBuyCount() {
        return alreadyBuyCount;
    }

    public void setAlreadyBuyCount(int alreadyBuyCount) {
        this.alreadyBuyCount = alreadyBuyCount;
    }

    public int getOrderCountLimit() {
        return orderCountLimit;
    }

    public void setOrderCountLimit(int orderCountLimit) {
        this.orderCountLimit = orderCountLimit;
    }

    public int getPromotionCountLimit() {
        return promotionCountLimit;
    }

    public void setPromotionCountLimit(int promotionCountLimit) {
        this.promotionCountLimit = promotionCountLimit;
    }

    public GroupBuyResultOutputBean getGroupBuyResultOutput() {
        return groupBuyResultOutput;
    }

    public void setGroupBuyResultOutput(GroupBuyResultOutputBean groupBuyResultOutput) {
        this.groupBuyResultOutput = groupBuyResultOutput;
    }

    /** One promotion whatever copy holds it: the cart matches its stored choice to the server's list. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PromotionBean)) return false;
        PromotionBean that = (PromotionBean) o;
        return proId == that.proId && proType == that.proType;
    }

    @Override
    public int hashCode() {
        return 31 * proId + proType;
    }
}
