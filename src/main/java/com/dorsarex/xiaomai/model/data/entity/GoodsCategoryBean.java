/*
 * Holds one node of a goods category tree. Gson decodes it from either real-category keys or their
 * virtual-category alternates, and child nodes nest under the key subs. The node can also cross
 * Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor must read
 * and write the same fields in the same order, and the recursive child list travels through the
 * shared CREATOR.
 */
package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsCategoryBean implements Parcelable {
    /**
     * Gson accepts cateId or virtualId here, and likewise the paired names for the fields below.
     * Serialization always writes the first name.
     */
    @SerializedName(value = "cateId", alternate = "virtualId")
    private String cateId;

    @SerializedName(value = "cateName", alternate = "virtualName")
    private String cateName;

    @SerializedName(value = "goodsType", alternate = "cateType")
    private int goodsType;

    private int goodsCount;

    /**
     * Children use this same class, so the tree can nest to any depth. The list is null when subs
     * is absent.
     */
    @SerializedName("subs")
    private List<GoodsCategoryBean> subCategoryList;

    private String cateIcon;
    @SerializedName(value = "cateParentId", alternate = "virtualParentId")
    private String cateParentId;

    private int cateLevel;
    /**
     * Not written to the Parcel, so an instance rebuilt from one always starts unselected.
     */
    private boolean isSelected;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<GoodsCategoryBean> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<GoodsCategoryBean> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public String getCateIcon() {
        return cateIcon;
    }

    public void setCateIcon(String cateIcon) {
        this.cateIcon = cateIcon;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public int getCateLevel() {
        return cateLevel;
    }

    public void setCateLevel(int cateLevel) {
        this.cateLevel = cateLevel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public GoodsCategoryBean() {
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the reads in the Parcel constructor field for field.
     * writeTypedList calls this method for each child and writes a null list as a -1 marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cateId);
        dest.writeString(this.cateName);
        dest.writeInt(this.goodsType);
        dest.writeInt(this.goodsCount);
        dest.writeString(this.cateIcon);
        dest.writeString(this.cateParentId);
        dest.writeInt(this.cateLevel);
        dest.writeTypedList(this.subCategoryList);
    }

    /**
     * Reads fields in the same order they were written. createTypedArrayList returns null on the
     * -1 marker, so a null child list round-trips as null.
     */
    protected GoodsCategoryBean(Parcel in) {
        this.cateId = in.readString();
        this.cateName = in.readString();
        this.goodsType = in.readInt();
        this.goodsCount = in.readInt();
        this.cateIcon = in.readString();
        this.cateParentId = in.readString();
        this.cateLevel = in.readInt();
        this.subCategoryList = in.createTypedArrayList(GoodsCategoryBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances. The Parcel constructor also
     * passes it to rebuild the child list.
     */
    public static final Creator<GoodsCategoryBean> CREATOR = new Creator<GoodsCategoryBean>() {
        @Override
        public GoodsCategoryBean createFromParcel(Parcel source) {
            return new GoodsCategoryBean(source);
        }

        @Override
        public GoodsCategoryBean[] newArray(int size) {
            return new GoodsCategoryBean[size];
        }
    };
}
