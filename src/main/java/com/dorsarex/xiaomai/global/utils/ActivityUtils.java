package com.dorsarex.xiaomai.global.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * 页面与网络状态判断
 */
public class ActivityUtils {

    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 页面是否还能更新界面：不为null、没有在结束，也没有被销毁
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /**
     * 同 {@link #isActivityAlive(Activity)}
     */
    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    /**
     * 是否有可用网络，见 {@link DeviceUtils#getNetworkType(Context)}
     */
    public static boolean isNetworkConnected(Context context) {
        return !DeviceUtils.NETWORK_NONE.equals(DeviceUtils.getNetworkType(context));
    }

    /**
     * 当前是否连着Wi-Fi，见 {@link DeviceUtils#getNetworkType(Context)}
     */
    public static boolean isWifiConnected(Context context) {
        return DeviceUtils.NETWORK_WIFI.equals(DeviceUtils.getNetworkType(context));
    }
}
