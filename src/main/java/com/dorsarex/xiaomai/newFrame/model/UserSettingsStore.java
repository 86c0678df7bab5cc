/*
 * Holds an in-memory copy of the stored StaffSession, spread into typed fields, on top of a
 * DatabaseGateway. The constructor and loadSettings copy each field from the session read out of
 * the gateway. replaceSettings and clearSettings write through to the gateway, while the plain
 * setters change only the copy. After replaceSettings, call loadSettings if the fields must match,
 * because replaceSettings updates only the cached session object.
 */
package com.dorsarex.xiaomai.newFrame.model;

import com.dorsarex.xiaomai.newFrame.model.database.DatabaseGateway;
import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;

import java.util.List;

public class UserSettingsStore {

    /**
     * Must be non-null at construction, because the constructor reads the session from it at once.
     * setRepository later changes only where subsequent calls go.
     */
    private DatabaseGateway repository;
    
    /**
     * Holds the last session that was read or set. It can differ from what the gateway holds, for
     * example after setSettings, which writes nothing to the gateway.
     */
    private StaffSession cachedSettings;

    private long userId;
    private double latitude;
    private double longitude;
    private String cityName;
    private int cityId;
    private String districtName;
    private boolean notifyEnabled;
    private String streetAddress;
    private String shopId;

    private boolean vipFlag;
    private String nickname;
    private String avatarUrl;
    private int level;
    private String mobile;
    private String email;
    private String realName;
    private String idCardNo;
    private String warehouseId;
    private List<String> favoriteIds;
    private List<String> historyIds;

    public DatabaseGateway getRepository() {
        return repository;
    }

    public void setRepository(DatabaseGateway repository) {
        this.repository = repository;
    }

    public StaffSession getSettings() {
        return cachedSettings;
    }

    public void setSettings(StaffSession settings) {
        // Only the reference changes; the copied fields and the gateway keep their old values.
        this.cachedSettings = settings;
    }

    public UserSettingsStore(DatabaseGateway repository) {
        this.repository = repository;
        // A null session leaves every field at its Java default. In that case getShopId and
        // getWarehouseId return null, not the empty strings that loadSettings sets.
        StaffSession settings = this.repository.getSession();
        if (settings != null) {
            this.cachedSettings = settings;
            // Each field is filled from the session getter on its line, paired by position and not
            // by matching names. loadSettings repeats this exact list, so any change must be made
            // in both places.
            this.userId = cachedSettings.getStaffId();
            this.latitude = cachedSettings.getActAttendanceDays();
            this.longitude = cachedSettings.getAttendanceDays();
            this.cityName = cachedSettings.getCityName();
            this.cityId = cachedSettings.getExpired();
            this.districtName = cachedSettings.getLoginType();
            this.notifyEnabled = cachedSettings.getMarginBool();
            this.streetAddress = cachedSettings.getMarginStr();
            this.shopId = cachedSettings.getMobile();
            this.vipFlag = cachedSettings.getNewCustom();
            this.nickname = cachedSettings.getPosition();
            this.avatarUrl = cachedSettings.getPositionLevel();
            this.level = cachedSettings.getSaleLevel();
            this.mobile = cachedSettings.getShopName();
            this.email = cachedSettings.getShopNo();
            this.realName = cachedSettings.getStaffName();
            this.idCardNo = cachedSettings.getStaffNo();
            this.warehouseId = cachedSettings.getToken();
            this.favoriteIds = cachedSettings.getSaleTipList();
            this.historyIds = cachedSettings.getShopList();
        }
    }

    public boolean hasCachedSettings() {
        // Asks the gateway on each call instead of testing cachedSettings, so it can return true
        // while getSettings still returns null, until loadSettings runs.
        return repository.getSession() != null;
    }

    public void loadSettings() {
        this.cachedSettings = repository.getSession();
        if (cachedSettings != null) {
            this.userId = cachedSettings.getStaffId();
            this.latitude = cachedSettings.getActAttendanceDays();
            this.longitude = cachedSettings.getAttendanceDays();
            this.cityName = cachedSettings.getCityName();
            this.cityId = cachedSettings.getExpired();
            this.districtName = cachedSettings.getLoginType();
            this.notifyEnabled = cachedSettings.getMarginBool();
            this.streetAddress = cachedSettings.getMarginStr();
            this.shopId = cachedSettings.getMobile();
            this.vipFlag = cachedSettings.getNewCustom();
            this.nickname = cachedSettings.getPosition();
            this.avatarUrl = cachedSettings.getPositionLevel();
            this.level = cachedSettings.getSaleLevel();
            this.mobile = cachedSettings.getShopName();
            this.email = cachedSettings.getShopNo();
            this.realName = cachedSettings.getStaffName();
            this.idCardNo = cachedSettings.getStaffNo();
            this.warehouseId = cachedSettings.getToken();
            this.favoriteIds = cachedSettings.getSaleTipList();
            this.historyIds = cachedSettings.getShopList();
        } else {
            // Only these three fields are reset; latitude, cityName, the lists and the rest keep
            // the values from any earlier session.
            this.userId = 0;
            this.shopId = "";
            this.warehouseId = "";
        }
    }

    public void replaceSettings(StaffSession newSettings) {
        // The gateway is written first, so if replaceSession throws, the cache keeps the old
        // session. Copied fields such as shopId are not refreshed here.
        repository.replaceSession(newSettings);
        this.cachedSettings = newSettings;
    }

    public void clearSettings() {
        // Does nothing when no session is cached. After clearing, cachedSettings is null and the
        // same three fields as in loadSettings are reset.
        if (cachedSettings != null) {
            // The gateway is cleared before the cache, so if clearSession throws, the cached
            // session and its fields stay in place.
            repository.clearSession();
            this.cachedSettings = null;
            this.userId = 0;
            this.shopId = "";
            this.warehouseId = "";
        }
    }

    public long getUserId() {
        // Comes from the session's staff id, or 0 when no session was found or after
        // clearSettings.
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getShopId() {
        // Comes from the session's getMobile. It is "" after clearSettings or after a loadSettings
        // that finds no session, but null after a construction that finds none.
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isVip() {
        return vipFlag;
    }

    public void setVip(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getWarehouseId() {
        // Comes from the session's getToken, and the reset paths set it to "".
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<String> getFavoriteIds() {
        // Returns the list this store holds, so changes made through it show up in later calls to
        // this getter.
        return favoriteIds;
    }

    public void setFavoriteIds(List<String> favoriteIds) {
        this.favoriteIds = favoriteIds;
    }

    public List<String> getHistoryIds() {
        return historyIds;
    }

    public void setHistoryIds(List<String> historyIds) {
        // Stores the given reference; as with every setter here, nothing is written to the
        // gateway.
        this.historyIds = historyIds;
    }
}
