/*
 * Groups a titled list of time-slot beans and carries the title and list through a Parcel, writing
 * and reading them in the same order.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderBookTimeListBean implements Parcelable {

    private String timeTitle;
    private List<OrderBookTimeBean> timeList;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public List<OrderBookTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<OrderBookTimeBean> timeList) {
        this.timeList = timeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeTitle);
        // writeList stores each element together with its class so it can be rebuilt; a null list
        // is written as a length of -1.
        dest.writeList(this.timeList);
    }

    public OrderBookTimeListBean() {
    }

    protected OrderBookTimeListBean(Parcel in) {
        this.timeTitle = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is made first; the
        // element class loader lets it rebuild each bean, and a list written as null comes back
        // empty.
        this.timeList = new ArrayList<>();
        in.readList(this.timeList, OrderBookTimeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderBookTimeListBean> CREATOR = new Parcelable.Creator<OrderBookTimeListBean>() {
        @Override
        public OrderBookTimeListBean createFromParcel(Parcel source) {
            return new OrderBookTimeListBean(source);
        }

        @Override
        public OrderBookTimeListBean[] newArray(int size) {
            return new OrderBookTimeListBean[size];
        }
    };
}
