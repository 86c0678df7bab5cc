/*
 * Holds the result of creating an order, including its id, payment parameters for several
 * channels, amounts, timing values, a gift flag and out-of-stock details, and moves all of it
 * through a Parcel. The parcel order differs from the field order: isShareFlag is written last,
 * and the Parcel constructor reads in exactly the write order, so both methods must change
 * together. The nullable string map is written by hand with a length prefix that also encodes
 * null.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCreatedBean implements Parcelable{

    private int isShareFlag;
    private String orderId;
    private String aliParameter;
    private boolean isPay;
    private int payType;
    @Nullable
    private Map<String, String> wxParameter;
    private String h5PayUrl;
    /**
     * Stored and parcelled as an int, so it holds only whole values in whatever unit the data
     * uses.
     */
    private int thirdPayAmount;
    // 支付剩余时间
    private int payTimeLeft;
    // 超时自动关单时间
    private int closeMinutes;
    private boolean isGiftIssue;
    //是否缺货,true为存在缺货商品
    private boolean outStockFlag;
    //缺货的sku的名称集合
    private List<String> outStockSkuName;

    public int getIsShareFlag() {
        return isShareFlag;
    }

    public void setIsShareFlag(int isShareFlag) {
        this.isShareFlag = isShareFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAliParameter() {
        return aliParameter;
    }

    public void setAliParameter(String aliParameter) {
        this.aliParameter = aliParameter;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Map<String, String> getWxParameter() {
        return wxParameter;
    }

    public void setWxParameter(Map<String, String> wxParameter) {
        this.wxParameter = wxParameter;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }

    public void setH5PayUrl(String h5PayUrl) {
        this.h5PayUrl = h5PayUrl;
    }

    public int getThirdPayAmount() {
        return thirdPayAmount;
    }

    public void setThirdPayAmount(int thirdPayAmount) {
        this.thirdPayAmount = thirdPayAmount;
    }

    public int getPayTimeLeft() {
        return payTimeLeft;
    }

    public void setPayTimeLeft(int payTimeLeft) {
        this.payTimeLeft = payTimeLeft;
    }

    public int getCloseMinutes() {
        return closeMinutes;
    }

    public void setCloseMinutes(int closeMinutes) {
        this.closeMinutes = closeMinutes;
    }

    public boolean isGiftIssue() {
        return isGiftIssue;
    }

    public void setGiftIssue(boolean giftIssue) {
        isGiftIssue = giftIssue;
    }

    public boolean isOutStockFlag() {
        return outStockFlag;
    }

    public void setOutStockFlag(boolean outStockFlag) {
        this.outStockFlag = outStockFlag;
    }

    public List<String> getOutStockSkuName() {
        return outStockSkuName;
    }

    public void setOutStockSkuName(List<String> outStockSkuName) {
        this.outStockSkuName = outStockSkuName;
    }

    public OrderCreatedBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.aliParameter);
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payType);
        // A null map is marked by -1; otherwise the entry count goes first, then each key followed
        // by its value, so a map with two entries writes 2, key1, value1, key2, value2.
        if (this.wxParameter == null) {
            // -1 表示 wxParameter 为 null
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.wxParameter.size());
            for (Map.Entry<String, String> entry : this.wxParameter.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeString(this.h5PayUrl);
        dest.writeInt(this.thirdPayAmount);
        dest.writeInt(this.payTimeLeft);
        dest.writeInt(this.closeMinutes);
        dest.writeByte(this.isGiftIssue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.outStockFlag ? (byte) 1 : (byte) 0);
        // writeStringList records null as its own case, which createStringArrayList reads back as
        // null.
        dest.writeStringList(this.outStockSkuName);
        dest.writeInt(this.isShareFlag);
    }

    protected OrderCreatedBean(Parcel in) {
        this.orderId = in.readString();
        this.aliParameter = in.readString();
        this.isPay = in.readByte() != 0;
        this.payType = in.readInt();
        // Any negative count, including the -1 marker, leaves wxParameter null; a count of 0
        // yields an empty HashMap, which is sized up front to the entry count.
        int wxSize = in.readInt();
        if (wxSize >= 0) {
            this.wxParameter = new HashMap<String, String>(wxSize);
            for (int i = 0; i < wxSize; i++) {
                String key = in.readString();
                String value = in.readString();
                // Entries are put in the order read, so if the same key occurred twice the later
                // value would win, though a map written from a Map cannot hold duplicate keys.
                this.wxParameter.put(key, value);
            }
        }
        this.h5PayUrl = in.readString();
        this.thirdPayAmount = in.readInt();
        this.payTimeLeft = in.readInt();
        this.closeMinutes = in.readInt();
        this.isGiftIssue = in.readByte() != 0;
        this.outStockFlag = in.readByte() != 0;
        this.outStockSkuName = in.createStringArrayList();
        // Read last to match its position at the end of writeToParcel.
        this.isShareFlag = in.readInt();
    }

    public static final Parcelable.Creator<OrderCreatedBean> CREATOR = new Parcelable.Creator<OrderCreatedBean>() {
        @Override
        public OrderCreatedBean createFromParcel(Parcel source) {
            return new OrderCreatedBean(source);
        }

        @Override
        public OrderCreatedBean[] newArray(int size) {
            return new OrderCreatedBean[size];
        }
    };
}
