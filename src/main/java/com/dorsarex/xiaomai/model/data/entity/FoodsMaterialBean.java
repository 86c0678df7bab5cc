package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of goods (ingredients) an article links to. Parceled for the ingredients dialog; the
 * goods travel as Serializable values.
 */
public class FoodsMaterialBean implements Parcelable {

    private String goodsGroupName;
    private List<GoodsStoreBean> goodsList;
    private boolean selected;

    public String getGoodsGroupName() {
        return goodsGroupName;
    }

    public List<GoodsStoreBean> getGoodsList() {
        return goodsList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public FoodsMaterialBean() {
    }

    protected FoodsMaterialBean(Parcel in) {
        this.goodsGroupName = in.readString();
        this.goodsList = new ArrayList<>();
        in.readList(this.goodsList, GoodsStoreBean.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsGroupName);
        dest.writeList(this.goodsList);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<FoodsMaterialBean> CREATOR = new Creator<FoodsMaterialBean>() {
        @Override
        public FoodsMaterialBean createFromParcel(Parcel source) {
            return new FoodsMaterialBean(source);
        }

        @Override
        public FoodsMaterialBean[] newArray(int size) {
            return new FoodsMaterialBean[size];
        }
    };
}
