package com.dorsarex.xiaomai.newFrame.model.database.session;

import java.util.List;

/**
 * The signed-in session that settlement/login answers with. DatabaseGateway keeps it and
 * UserSettingsStore copies its values.
 */
public class StaffSession {

    private long staffId;
    private double actAttendanceDays;
    private double attendanceDays;
    private String cityName;
    private int expired;
    private String loginType;
    private boolean marginBool;
    private String marginStr;
    private String mobile;
    private boolean newCustom;
    private String position;
    private String positionLevel;
    private int saleLevel;
    private String shopName;
    private String shopNo;
    private String staffName;
    private String staffNo;
    private String token;
    private List<String> saleTipList;
    private List<String> shopList;

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public double getActAttendanceDays() {
        return actAttendanceDays;
    }

    public void setActAttendanceDays(double actAttendanceDays) {
        this.actAttendanceDays = actAttendanceDays;
    }

    public double getAttendanceDays() {
        return attendanceDays;
    }

    public void setAttendanceDays(double attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean getMarginBool() {
        return marginBool;
    }

    public void setMarginBool(boolean marginBool) {
        this.marginBool = marginBool;
    }

    public String getMarginStr() {
        return marginStr;
    }

    public void setMarginStr(String marginStr) {
        this.marginStr = marginStr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getNewCustom() {
        return newCustom;
    }

    public void setNewCustom(boolean newCustom) {
        this.newCustom = newCustom;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionLevel() {
        return positionLevel;
    }

    public void setPositionLevel(String positionLevel) {
        this.positionLevel = positionLevel;
    }

    public int getSaleLevel() {
        return saleLevel;
    }

    public void setSaleLevel(int saleLevel) {
        this.saleLevel = saleLevel;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getSaleTipList() {
        return saleTipList;
    }

    public void setSaleTipList(List<String> saleTipList) {
        this.saleTipList = saleTipList;
    }

    public List<String> getShopList() {
        return shopList;
    }

    public void setShopList(List<String> shopList) {
        this.shopList = shopList;
    }
}
