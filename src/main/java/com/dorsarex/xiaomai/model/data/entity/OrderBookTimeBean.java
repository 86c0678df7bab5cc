/*
 * Describes one selectable time slot with its start and end strings, a distribution type, a reason
 * text, a freight amount, a status and two selection flags, and lets it travel between Android
 * components as a Parcelable. Equality and hashing look only at the three time strings, while the
 * parcel methods copy all nine fields. The write method and the Parcel constructor must keep the
 * same field order, because the parcel holds values without names.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBookTimeBean implements Parcelable {

    private String timeInfo;
    private String startTime;
    private String endTime;
    private int distributeType;
    /**
     * isSelect and isSelected are two independent flags with separate accessors; setting one never
     * changes the other, and both travel through the parcel.
     */
    private boolean isSelect;
    private String reason;
    //运费
    private float freight;
    private boolean isSelected;
    private int status;

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderBookTimeBean bean = (OrderBookTimeBean) o;

        // Two beans count as equal when timeInfo, startTime and endTime all match, each null only
        // matching null; selection flags, freight, status, reason and distributeType are ignored,
        // so a slot found by equals or in a HashSet may differ in those.
        if (timeInfo != null ? !timeInfo.equals(bean.timeInfo) : bean.timeInfo != null) {
            return false;
        }
        if (startTime != null ? !startTime.equals(bean.startTime) : bean.startTime != null) {
            return false;
        }
        return endTime != null ? endTime.equals(bean.endTime) : bean.endTime == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three strings as equals, as hashing must; for example timeInfo "a" (hash
        // 97) with both other strings null gives 97 * 31 * 31 = 93217, and all three null give 0.
        int result = timeInfo != null ? timeInfo.hashCode() : 0;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeInfo);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.distributeType);
        // Booleans go out as one byte, 1 or 0, and the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
        dest.writeFloat(this.freight);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
    }

    public OrderBookTimeBean() {
    }

    protected OrderBookTimeBean(Parcel in) {
        this.timeInfo = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.distributeType = in.readInt();
        this.isSelect = in.readByte() != 0;
        this.reason = in.readString();
        this.freight = in.readFloat();
        this.isSelected = in.readByte() != 0;
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<OrderBookTimeBean> CREATOR = new Parcelable.Creator<OrderBookTimeBean>() {
        @Override
        public OrderBookTimeBean createFromParcel(Parcel source) {
            return new OrderBookTimeBean(source);
        }

        @Override
        public OrderBookTimeBean[] newArray(int size) {
            return new OrderBookTimeBean[size];
        }
    };
}
