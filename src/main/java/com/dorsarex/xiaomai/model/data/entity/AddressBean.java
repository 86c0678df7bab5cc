package com.dorsarex.xiaomai.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the member.
 */
public class AddressBean implements Parcelable {

    private int addrId;
    private String addrName; // 收件人
    private String addrPhone;
    private String addrTag;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    private String latitude;
    private String longitude;
    private String idCard;
    private int customsDocState; // 1020: 证件已认证
    private int isFar; // 1: 超出配送范围
    private boolean needShowCheckedId;

    public int getAddrId() {
        return addrId;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public String getAddrTag() {
        return addrTag;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getCustomsDocState() {
        return customsDocState;
    }

    public int getIsFar() {
        return isFar;
    }

    public boolean isNeedShowCheckedId() {
        return needShowCheckedId;
    }

    public void setNeedShowCheckedId(boolean needShowCheckedId) {
        this.needShowCheckedId = needShowCheckedId;
    }

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        this.addrId = in.readInt();
        this.addrName = in.readString();
        this.addrPhone = in.readString();
        this.addrTag = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.idCard = in.readString();
        this.customsDocState = in.readInt();
        this.isFar = in.readInt();
        this.needShowCheckedId = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addrId);
        dest.writeString(this.addrName);
        dest.writeString(this.addrPhone);
        dest.writeString(this.addrTag);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.idCard);
        dest.writeInt(this.customsDocState);
        dest.writeInt(this.isFar);
        dest.writeByte(this.needShowCheckedId ? (byte) 1 : (byte) 0);
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
