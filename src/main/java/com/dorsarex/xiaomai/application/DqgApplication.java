package com.dorsarex.xiaomai.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.DaoMaster;
import com.dorsarex.xiaomai.model.data.db.DaoSession;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.GrayModuleManager;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.google.gson.Gson;

import org.greenrobot.greendao.database.Database;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The app: holds the application context and the state that screens share. The signed-in member,
 * the shop, the location and the address are kept in SharedPreferences, so a restart keeps them.
 */
public class DqgApplication extends Application {

    /** Preferences file for the app's own settings. */
    public static final String SP_NAME = "dqg_app_config";
    public static final String KEY_FIRST_START = "first_start";
    private static final String KEY_MEMBER = "login_member";
    private static final String KEY_LAST_MOBILE = "last_login_mobile";
    private static final String KEY_SHOP = "shop";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_ADDRESS = "address_record";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String DB_NAME = "dqg.db";

    private static DqgApplication instance;

    public static int screenWidth;
    public static int screenHeight;

    private final Gson gson = new Gson();
    private final String sessionId = UUID.randomUUID().toString();
    private Boolean firstStart;
    private LoginMemberBean member;
    private ShopBean shop;
    private AddrSearchRecordDbBean address;
    private Database database;
    private DaoSession daoSession;
    private GrayModuleManager grayModuleManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        member = read(KEY_MEMBER, LoginMemberBean.class);
        shop = read(KEY_SHOP, ShopBean.class);
        address = read(KEY_ADDRESS, AddrSearchRecordDbBean.class);
        // The credit SDK's preferences, HTTP client and H5 address (JOBS J15.1).
        com.dradalio.duo.JddManager.getInstance().init(this, null, com.dradalio.duo.constant.Domain.ENVIRONMENT.RELEASE);
        com.dradalio.duo.JddManager.getInstance().setJddInterface(new DqgJddInterface(this));
        // The BI events earlier runs cached go up to the log server (JOBS J21.2).
        startService(new android.content.Intent(this, com.dorsarex.xiaomai.statistics.service.BIService.class));
        // Login screens post the signed-in member; an expired login posts LOGOUT.
        RxBus.getDefault().toObservable(EventMsg.class).subscribe(msg -> {
            if (msg.type == EventMsg.EventType.LOGIN && msg.payload instanceof LoginMemberBean) {
                member = (LoginMemberBean) msg.payload;
                write(KEY_MEMBER, member);
                getSpHelper(this).putString(KEY_LAST_MOBILE, member.getMobile());
            } else if (msg.type == EventMsg.EventType.LOGOUT) {
                member = null;
                write(KEY_MEMBER, null);
            }
        });
    }

    private <T> T read(String key, Class<T> type) {
        String json = getSpHelper(this).getString(key, "");
        return json.isEmpty() ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        getSpHelper(this).putString(key, value == null ? "" : gson.toJson(value));
    }

    public static DqgApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static SharedPrefsHelper getSpHelper(Context context) {
        return new SharedPrefsHelper(SP_NAME);
    }

    /**
     * True for the whole of the first run after install: the value is read once a run and the
     * stored flag is cleared then, so the next run starts as a later one.
     */
    public static boolean isFirstStart(Context context) {
        if (instance.firstStart == null) {
            SharedPrefsHelper sp = getSpHelper(context);
            instance.firstStart = sp.getBoolean(KEY_FIRST_START, true);
            sp.putBoolean(KEY_FIRST_START, false);
        }
        return instance.firstStart;
    }

    public static boolean isFirstLaunch(Context context) {
        return isFirstStart(context);
    }

    // ---- the signed-in member

    public static LoginMemberBean getLoginMember(Context context) {
        return instance.member;
    }

    public static LoginMemberBean getUser(Context context) {
        return getLoginMember(context);
    }

    public static LoginMemberBean getUserInfo(Context context) {
        return getLoginMember(context);
    }

    public static boolean isLogin(Context context) {
        LoginMemberBean member = instance.member;
        return member != null && member.getToken() != null && !member.getToken().isEmpty();
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    public static String getMemberId(Context context) {
        LoginMemberBean member = instance.member;
        return member == null || member.getMemberId() == null ? "" : member.getMemberId();
    }

    public static String getUserId(Context context) {
        return getMemberId(context);
    }

    /** Named apart from the framework's hidden static Context.getToken(Context), which android-all exposes. */
    public static String getLoginToken(Context context) {
        LoginMemberBean member = instance.member;
        return member == null || member.getToken() == null ? "" : member.getToken();
    }

    /** The token a request carries before sign-in: this install's device id. */
    public static String getDefaultToken(Context context) {
        return getDeviceId(context);
    }

    public static String getLastLoginMobile(Context context) {
        return getSpHelper(context).getString(KEY_LAST_MOBILE, "");
    }

    // ---- the device

    /** A random id made on the first call and kept for the install. */
    public static String getDeviceId(Context context) {
        SharedPrefsHelper sp = getSpHelper(context);
        String id = sp.getString(KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    public static String getEncodedDeviceId(Context context) {
        return Base64.encodeToString(getDeviceId(context).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The push service's token for this device; empty while no push service has given one. */
    public static String getDeviceToken() {
        return getSpHelper(getAppContext()).getString(KEY_DEVICE_TOKEN, "");
    }

    /** Changes with every run of the app. */
    public static String getSessionId(Context context) {
        return instance.sessionId;
    }

    // ---- the shop

    public static ShopBean getShopBean(Context context) {
        return instance.shop;
    }

    public static ShopBean getShop(Context context) {
        return getShopBean(context);
    }

    public static ShopBean getShopInfo(Context context) {
        return getShopBean(context);
    }

    public static void setShopBean(Context context, ShopBean shop) {
        instance.shop = shop;
        instance.write(KEY_SHOP, shop);
    }

    public static void saveShop(Context context, ShopBean shop) {
        setShopBean(context, shop);
    }

    public static String getShopId(Context context) {
        ShopBean shop = instance.shop;
        return shop == null || shop.getShopId() == null ? "" : shop.getShopId();
    }

    public static String getCityId(Context context) {
        ShopBean shop = instance.shop;
        return shop == null ? "" : shop.getCityId();
    }

    public static String getAreaId(Context context) {
        ShopBean shop = instance.shop;
        return shop == null ? "" : shop.getAreaId();
    }

    public static String getInServiceFlag(Context context) {
        ShopBean shop = instance.shop;
        return shop == null ? "" : shop.getInServiceFlag();
    }

    // ---- the location and the address

    public static BDLocation getLocation(Context context) {
        return instance.read(KEY_LOCATION, BDLocation.class);
    }

    public static void setLocation(Context context, BDLocation location) {
        instance.write(KEY_LOCATION, location);
    }

    public static AddrSearchRecordDbBean getAddrSearchRecord(Context context) {
        return instance.address;
    }

    public static AddrSearchRecordDbBean getCurrentAddress(Context context) {
        return getAddrSearchRecord(context);
    }

    public static void setAddressRecord(Context context, AddrSearchRecordDbBean address) {
        instance.address = address;
        instance.write(KEY_ADDRESS, address);
    }

    public static void saveAddress(Context context, AddrSearchRecordDbBean address) {
        setAddressRecord(context, address);
    }

    public static void saveLocation(Context context, AddrSearchRecordDbBean address) {
        setAddressRecord(context, address);
    }

    // ---- the database and the rest

    public static DaoSession getDaoSession(Context context) {
        if (instance.daoSession == null) {
            instance.daoSession = new DaoMaster(getDatabase(context)).newSession();
        }
        return instance.daoSession;
    }

    /** The app's one database, opened on the first call. */
    public static Database getDatabase(Context context) {
        if (instance.database == null) {
            instance.database = new DaoMaster.DevOpenHelper(getAppContext(), DB_NAME).getWritableDb();
        }
        return instance.database;
    }

    public static GrayModuleManager getGrayModuleManager(Context context) {
        if (instance.grayModuleManager == null) {
            instance.grayModuleManager = new GrayModuleManager();
        }
        return instance.grayModuleManager;
    }

    /** Closes every screen of the app's task. */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
