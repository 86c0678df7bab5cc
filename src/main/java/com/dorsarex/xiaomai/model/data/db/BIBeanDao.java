package com.dorsarex.xiaomai.model.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorsarex.xiaomai.statistics.model.data.BIBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BIBEAN".
 * Caches BI events until BIService uploads them; every event field is stored as text.
*/
public class BIBeanDao extends AbstractDao<BIBean, Long> {

    public static final String TABLENAME = "BIBEAN";

    /**
     * Properties of entity BIBean.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long stored in "_id". A null key lets SQLite assign one on insert.
         * Ordinals must follow the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Platform = new Property(3, String.class, "platform", false, "PLATFORM");
        public final static Property OsVersion = new Property(4, String.class, "osVersion", false, "OS_VERSION");
        public final static Property DeviceModel = new Property(5, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property DeviceBrand = new Property(6, String.class, "deviceBrand", false, "DEVICE_BRAND");
        public final static Property Province = new Property(7, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property ScreenWidth = new Property(9, String.class, "screenWidth", false, "SCREEN_WIDTH");
        public final static Property ScreenHeight = new Property(10, String.class, "screenHeight", false, "SCREEN_HEIGHT");
        public final static Property WifiState = new Property(11, String.class, "wifiState", false, "WIFI_STATE");
        public final static Property Carrier = new Property(12, String.class, "carrier", false, "CARRIER");
        public final static Property MacAddress = new Property(13, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property AppVersion = new Property(14, String.class, "appVersion", false, "APP_VERSION");
        public final static Property NetworkType = new Property(15, String.class, "networkType", false, "NETWORK_TYPE");
        public final static Property UserId = new Property(16, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(17, String.class, "time", false, "TIME");
        public final static Property EventType = new Property(18, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property PageCode = new Property(19, String.class, "pageCode", false, "PAGE_CODE");
        public final static Property ReferPageCode = new Property(20, String.class, "referPageCode", false, "REFER_PAGE_CODE");
        public final static Property ItemCode = new Property(21, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property ItemName = new Property(22, String.class, "itemName", false, "ITEM_NAME");
        public final static Property NearShop = new Property(23, String.class, "nearShop", false, "NEAR_SHOP");
        public final static Property EndTime = new Property(24, String.class, "endTime", false, "END_TIME");
        public final static Property StayTime = new Property(25, String.class, "stayTime", false, "STAY_TIME");
        public final static Property AppType = new Property(26, String.class, "appType", false, "APP_TYPE");
        public final static Property ShopId = new Property(27, String.class, "shopId", false, "SHOP_ID");
        public final static Property Extra = new Property(28, String.class, "extra", false, "EXTRA");
        public final static Property Latitude = new Property(29, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(30, String.class, "longitude", false, "LONGITUDE");
    }


    public BIBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BIBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means ids of deleted rows are never handed out again, so rowid order,
        // in which loadAll returns rows, stays insertion order. Column order here fixes the
        // readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"BIBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"PLATFORM\" TEXT," + // 3: platform
                "\"OS_VERSION\" TEXT," + // 4: osVersion
                "\"DEVICE_MODEL\" TEXT," + // 5: deviceModel
                "\"DEVICE_BRAND\" TEXT," + // 6: deviceBrand
                "\"PROVINCE\" TEXT," + // 7: province
                "\"CITY\" TEXT," + // 8: city
                "\"SCREEN_WIDTH\" TEXT," + // 9: screenWidth
                "\"SCREEN_HEIGHT\" TEXT," + // 10: screenHeight
                "\"WIFI_STATE\" TEXT," + // 11: wifiState
                "\"CARRIER\" TEXT," + // 12: carrier
                "\"MAC_ADDRESS\" TEXT," + // 13: macAddress
                "\"APP_VERSION\" TEXT," + // 14: appVersion
                "\"NETWORK_TYPE\" TEXT," + // 15: networkType
                "\"USER_ID\" TEXT," + // 16: userId
                "\"TIME\" TEXT," + // 17: time
                "\"EVENT_TYPE\" TEXT," + // 18: eventType
                "\"PAGE_CODE\" TEXT," + // 19: pageCode
                "\"REFER_PAGE_CODE\" TEXT," + // 20: referPageCode
                "\"ITEM_CODE\" TEXT," + // 21: itemCode
                "\"ITEM_NAME\" TEXT," + // 22: itemName
                "\"NEAR_SHOP\" TEXT," + // 23: nearShop
                "\"END_TIME\" TEXT," + // 24: endTime
                "\"STAY_TIME\" TEXT," + // 25: stayTime
                "\"APP_TYPE\" TEXT," + // 26: appType
                "\"SHOP_ID\" TEXT," + // 27: shopId
                "\"EXTRA\" TEXT," + // 28: extra
                "\"LATITUDE\" TEXT," + // 29: latitude
                "\"LONGITUDE\" TEXT );"); // 30: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BIBean entity) {
        // Clears the previous entity's values so that null fields below are stored as NULL rather
        // than reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(4, platform);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(5, osVersion);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(6, deviceModel);
        }
 
        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(7, deviceBrand);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(10, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(11, screenHeight);
        }
 
        String wifiState = entity.getWifiState();
        if (wifiState != null) {
            stmt.bindString(12, wifiState);
        }
 
        String carrier = entity.getCarrier();
        if (carrier != null) {
            stmt.bindString(13, carrier);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(14, macAddress);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(15, appVersion);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(16, networkType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(18, time);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(19, eventType);
        }
 
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(20, pageCode);
        }
 
        String referPageCode = entity.getReferPageCode();
        if (referPageCode != null) {
            stmt.bindString(21, referPageCode);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(22, itemCode);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(23, itemName);
        }
 
        String nearShop = entity.getNearShop();
        if (nearShop != null) {
            stmt.bindString(24, nearShop);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(25, endTime);
        }
 
        String stayTime = entity.getStayTime();
        if (stayTime != null) {
            stmt.bindString(26, stayTime);
        }
 
        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(27, appType);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(28, shopId);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(29, extra);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(30, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(31, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BIBean entity) {
        // Same positions and null handling as the DatabaseStatement overload. The two must be
        // changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(4, platform);
        }
 
        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(5, osVersion);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(6, deviceModel);
        }
 
        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(7, deviceBrand);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String screenWidth = entity.getScreenWidth();
        if (screenWidth != null) {
            stmt.bindString(10, screenWidth);
        }
 
        String screenHeight = entity.getScreenHeight();
        if (screenHeight != null) {
            stmt.bindString(11, screenHeight);
        }
 
        String wifiState = entity.getWifiState();
        if (wifiState != null) {
            stmt.bindString(12, wifiState);
        }
 
        String carrier = entity.getCarrier();
        if (carrier != null) {
            stmt.bindString(13, carrier);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(14, macAddress);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(15, appVersion);
        }
 
        String networkType = entity.getNetworkType();
        if (networkType != null) {
            stmt.bindString(16, networkType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(18, time);
        }
 
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(19, eventType);
        }
 
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(20, pageCode);
        }
 
        String referPageCode = entity.getReferPageCode();
        if (referPageCode != null) {
            stmt.bindString(21, referPageCode);
        }
 
        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(22, itemCode);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(23, itemName);
        }
 
        String nearShop = entity.getNearShop();
        if (nearShop != null) {
            stmt.bindString(24, nearShop);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(25, endTime);
        }
 
        String stayTime = entity.getStayTime();
        if (stayTime != null) {
            stmt.bindString(26, stayTime);
        }
 
        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(27, appType);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(28, shopId);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(29, extra);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(30, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(31, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BIBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Every column but the key is nullable TEXT.
        BIBean entity = new BIBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // platform
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // osVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceModel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceBrand
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // screenWidth
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // screenHeight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wifiState
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // carrier
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // macAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // appVersion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // networkType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // eventType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pageCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // referPageCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // itemCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // itemName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // nearShop
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // endTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // stayTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // appType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // shopId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // extra
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // latitude
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BIBean entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatform(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOsVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceBrand(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScreenWidth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScreenHeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWifiState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCarrier(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMacAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAppVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNetworkType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEventType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPageCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReferPageCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setItemCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setItemName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNearShop(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEndTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStayTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAppType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setShopId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setExtra(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLatitude(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLongitude(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BIBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a later delete or update finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BIBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BIBean entity) {
        // A fresh entity has a null id, so it reports no key until it has been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place refresh and update of loaded entities.
        return true;
    }
    
}
