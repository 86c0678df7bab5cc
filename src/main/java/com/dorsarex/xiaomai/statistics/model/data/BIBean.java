package com.dorsarex.xiaomai.statistics.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One BI event (page switch, click or exposure), cached in table "BIBEAN" by BiReporter until
 * BIService uploads the cached events as JSON. Every event field is text, and the JSON names are
 * the field names.
 */
@Entity
public class BIBean {

    /**
     * Local row id, null until inserted; SQLite assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String sessionId;
    private String deviceId;
    /**
     * "1" for Android.
     */
    private String platform;
    private String osVersion;
    private String deviceModel;
    private String deviceBrand;
    private String province;
    private String city;
    private String screenWidth;
    private String screenHeight;
    /**
     * "1" on Wi-Fi (network type "5"), otherwise "2".
     */
    private String wifiState;
    private String carrier;
    private String macAddress;
    private String appVersion;
    private String networkType;
    /**
     * "0" when logged out.
     */
    private String userId;
    /**
     * Event time in milliseconds since the epoch, as text; for a page switch, the page start.
     */
    private String time;
    /**
     * "5" for a click, "8" for an exposure, the page event code for a page switch.
     */
    private String eventType;
    /**
     * Numeric page code from BiReporter.pageCodeOf.
     */
    private String pageCode;
    private String referPageCode;
    private String itemCode;
    private String itemName;
    /**
     * "1" when the current shop is a near shop, otherwise "0".
     */
    private String nearShop;
    /**
     * Page end time in milliseconds, as text; page switches only.
     */
    private String endTime;
    private String stayTime;
    /**
     * "2" for this app.
     */
    private String appType;
    /**
     * "0" when no shop is chosen.
     */
    private String shopId;
    private String extra;
    private String latitude;
    private String longitude;

    public BIBean(Long id, String sessionId, String deviceId, String platform, String osVersion,
                  String deviceModel, String deviceBrand, String province, String city,
                  String screenWidth, String screenHeight, String wifiState, String carrier,
                  String macAddress, String appVersion, String networkType, String userId,
                  String time, String eventType, String pageCode, String referPageCode,
                  String itemCode, String itemName, String nearShop, String endTime,
                  String stayTime, String appType, String shopId, String extra, String latitude,
                  String longitude) {
        this.id = id;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.platform = platform;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
        this.province = province;
        this.city = city;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.wifiState = wifiState;
        this.carrier = carrier;
        this.macAddress = macAddress;
        this.appVersion = appVersion;
        this.networkType = networkType;
        this.userId = userId;
        this.time = time;
        this.eventType = eventType;
        this.pageCode = pageCode;
        this.referPageCode = referPageCode;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.nearShop = nearShop;
        this.endTime = endTime;
        this.stayTime = stayTime;
        this.appType = appType;
        this.shopId = shopId;
        this.extra = extra;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public BIBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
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

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getWifiState() {
        return wifiState;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getReferPageCode() {
        return referPageCode;
    }

    public void setReferPageCode(String referPageCode) {
        this.referPageCode = referPageCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getNearShop() {
        return nearShop;
    }

    public void setNearShop(String nearShop) {
        this.nearShop = nearShop;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStayTime() {
        return stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

}
