package com.dorsarex.xiaomai.model.data.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chosen or located address: the address search history row in table
 * "ADDR_SEARCH_RECORD_DB_BEAN", and also the app's current location record, which screens pass
 * to each other in a Bundle under "bundle_data". Latitude and longitude are kept as strings, e.g.
 * "39.9".
 */
@Entity
public class AddrSearchRecordDbBean implements Parcelable {

    /**
     * Null until inserted; SQLite then assigns it. Records built in memory (locations, shops)
     * keep a null id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Short name shown as the title: a place name, a shop name or the street address.
     */
    private String address;
    /**
     * Full address of a chosen search suggestion.
     */
    private String longAddress;
    private String province;
    private String city;
    private String district;
    private String latitude;
    private String longitude;

    public AddrSearchRecordDbBean(Long id, String address, String longAddress, String province, String city,
                                  String district, String latitude, String longitude) {
        this.id = id;
        this.address = address;
        this.longAddress = longAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public AddrSearchRecordDbBean() {
    }

    protected AddrSearchRecordDbBean(Parcel in) {
        // Read in the order writeToParcel writes.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.address = in.readString();
        this.longAddress = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongAddress() {
        return longAddress;
    }

    public void setLongAddress(String longAddress) {
        this.longAddress = longAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id null on the other side.
        dest.writeValue(this.id);
        dest.writeString(this.address);
        dest.writeString(this.longAddress);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    public static final Parcelable.Creator<AddrSearchRecordDbBean> CREATOR = new Parcelable.Creator<AddrSearchRecordDbBean>() {
        @Override
        public AddrSearchRecordDbBean createFromParcel(Parcel source) {
            return new AddrSearchRecordDbBean(source);
        }

        @Override
        public AddrSearchRecordDbBean[] newArray(int size) {
            return new AddrSearchRecordDbBean[size];
        }
    };
}
