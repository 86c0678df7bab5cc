/*
 * Holds one successful location as strings, plus the raw BDLocation it came from.
 */
package com.dorsarex.xiaomai.newFrame.location;

import com.baidu.location.BDLocation;

/**
 * 该类记录了定位成功的地址信息
 */
public class LocationInfo {
	
	private String city;
	private String province;
	private String district;
	private String address;
	/**
	 * BaiduLocator's conversion does not set street or adcode, so both stay null on locations
	 * built there.
	 */
	private String street;
	private String adcode;
	/**
	 * Latitude and longitude are kept as text; BaiduLocator fills them by string concatenation of
	 * the SDK's doubles.
	 */
	private String latitude;
	private String longitude;
	private BDLocation rawLocation;



	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getAdcode() {
		return adcode;
	}

	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	/**
	 * Returns the rawLocation field, so callers can reach any BDLocation data that has no field
	 * here.
	 */
	public BDLocation getLocation() {
		return rawLocation;
	}

	public void setLocation(BDLocation location) {
		this.rawLocation = location;
	}

}
