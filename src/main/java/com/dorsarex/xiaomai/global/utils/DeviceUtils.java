package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dorsarex.xiaomai.application.DqgApplication;

/**
 * 设备与应用信息
 * <p>
 * The values fill the statistics records and the vendor checks of the permission hints. None of
 * them is null: a value the system doesn't give is "" (or 0 for the version code).
 */
public class DeviceUtils {

    /** 无网络 */
    public static final String NETWORK_NONE = "0";
    /** 移动网络，代数未知 */
    public static final String NETWORK_MOBILE = "1";
    public static final String NETWORK_2G = "2";
    public static final String NETWORK_3G = "3";
    public static final String NETWORK_4G = "4";
    /** Wi-Fi，统计里据此记录wifi状态 */
    public static final String NETWORK_WIFI = "5";

    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * 设备厂商，如 "Xiaomi"
     */
    public static String getManufacturer() {
        return nonNull(Build.MANUFACTURER);
    }

    /**
     * 设备品牌，如 "Xiaomi"、"Redmi"
     */
    public static String getDeviceBrand() {
        return nonNull(Build.BRAND);
    }

    /**
     * 同 {@link #getDeviceBrand()}
     */
    public static String getBrand() {
        return getDeviceBrand();
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return nonNull(Build.MODEL);
    }

    /**
     * 系统版本，如 "10"
     */
    public static String getOsVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    /**
     * ROM信息：厂商加系统构建号，如 "Xiaomi QKQ1.190828.002"
     */
    public static String getRomInfo() {
        return (getManufacturer() + " " + nonNull(Build.DISPLAY)).trim();
    }

    /**
     * 本次安装的设备标识，见 {@link DqgApplication#getDeviceId(Context)}
     */
    public static String getDeviceId() {
        return DqgApplication.getDeviceId(DqgApplication.getAppContext());
    }

    /**
     * 应用版本号versionCode，取不到时为0
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 应用版本名versionName，取不到时为""
     */
    public static String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : nonNull(info.versionName);
    }

    private static PackageInfo getPackageInfo() {
        Context context = DqgApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 屏幕宽度，单位px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度，单位px
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前网络类型
     * <p>
     * "0" none, "1" mobile of unknown generation (5G included), "2" 2G, "3" 3G, "4" 4G, "5"
     * Wi-Fi. Other connections (ethernet, for one) count as "5". Without the
     * ACCESS_NETWORK_STATE permission the answer is "0".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return NETWORK_NONE;
        }
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE;
        }
    }
}
