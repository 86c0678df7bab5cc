/*
 * Holds the result of a group-buy order (counts and ids as ints, the order id and a list of
 * GoodsDetailsGroupItemBean items) and can move between Android components as a Parcelable or
 * through Java serialization. writeToParcel and the Parcel constructor must keep the same order,
 * and CREATOR is the entry point the framework uses to rebuild an instance.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：拼团订单数据
 */
public class GroupBuyResultOutputBean implements Parcelable, java.io.Serializable {

    private int proVolume;
    private int needJoinCount;
    private int myGroup;
    private int myGroupId;
    private String orderId;
    private List<GoodsDetailsGroupItemBean> groupBuyItemOutputList;


    public int getProVolume() {
        return proVolume;
    }

    public void setProVolume(int proVolume) {
        this.proVolume = proVolume;
    }

    public int getNeedJoinCount() {
        return needJoinCount;
    }

    public void setNeedJoinCount(int needJoinCount) {
        this.needJoinCount = needJoinCount;
    }

    public int getMyGroup() {
        return myGroup;
    }

    public void setMyGroup(int myGroup) {
        this.myGroup = myGroup;
    }

    public int getMyGroupId() {
        return myGroupId;
    }

    public void setMyGroupId(int myGroupId) {
        this.myGroupId = myGroupId;
    }

    public List<GoodsDetailsGroupItemBean> getGroupBuyItemOutputList() {
        return groupBuyItemOutputList;
    }

    public void setGroupBuyItemOutputList(List<GoodsDetailsGroupItemBean> groupBuyItemOutputList) {
        this.groupBuyItemOutputList = groupBuyItemOutputList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four ints, orderId, then the item list. Changing one side
     * alone shifts every later value.
     */
    protected GroupBuyResultOutputBean(Parcel in) {
        proVolume = in.readInt();
        needJoinCount = in.readInt();
        myGroup = in.readInt();
        myGroupId = in.readInt();
        orderId = in.readString();
        // readArrayList uses the item class's loader to rebuild each element that writeList wrote;
        // a list that was null when written comes back as null.
        groupBuyItemOutputList = in.readArrayList(GoodsDetailsGroupItemBean.class.getClassLoader());
    }


    /**
     * Leaves every int at 0 and orderId and the list null until setters run.
     */
    public GroupBuyResultOutputBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(proVolume);
        dest.writeInt(needJoinCount);
        dest.writeInt(myGroup);
        dest.writeInt(myGroupId);
        dest.writeString(orderId);
        // writeList writes each element with writeValue, so every item must be a type Parcel can
        // write; Java serialization of this bean likewise needs serializable items.
        dest.writeList(groupBuyItemOutputList);
    }

    public static final Creator<GroupBuyResultOutputBean> CREATOR = new Creator<GroupBuyResultOutputBean>() {
        @Override
        public GroupBuyResultOutputBean createFromParcel(Parcel in) {
            return new GroupBuyResultOutputBean(in);
        }

        @Override
        public GroupBuyResultOutputBean[] newArray(int size) {
            return new GroupBuyResultOutputBean[size];
        }
    };
}
