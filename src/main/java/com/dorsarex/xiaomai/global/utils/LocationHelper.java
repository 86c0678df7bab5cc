/*
 * Wraps a Baidu LocationClient. The constructor creates the client with a cached default option;
 * callers then register listeners and start and stop the client. isLocationSuccessful tells
 * whether a delivered fix is usable. applyOption replaces the option and stops a running client,
 * so start must be called again afterwards. start and stop take the per-instance lock and check
 * isStarted first.
 */
package com.dorsarex.xiaomai.global.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient client = null;
    /**
     * Built once by buildDefaultOption and returned on every later call, so changes made to the
     * returned object alter the cached default.
     */
    private LocationClientOption defaultOption;
    /**
     * Set only by applyOption, so getOption returns null until then, even though the client
     * already uses the default option.
     */
    private LocationClientOption currentOption;
    private Object lock = new Object();

    /***
     * @param context 上下文
     */
    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(buildDefaultOption());
            }
        }
    }

    /***
     * @param listener 注册监听函数
     */
    public boolean registerListener(BDLocationListener listener) {
        boolean isSuccess = false;
        // A null listener is not registered, and the call returns false.
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /***
     *
     * @param option 设置定位参数
     */
    public boolean applyOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped and not restarted; call start after this to run with the
            // new option.
            if (client.isStarted()) {
                client.stop();
            }
            currentOption = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getOption() {
        return currentOption;
    }

    /***
     *
     * @return 返回默认定位参数
     */
    public LocationClientOption buildDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            // optional，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
            // LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // optional，设置返回经纬度坐标类型，默认值gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            defaultOption.setCoorType("bd09ll");
            // optional，设置发起定位请求的间隔，int类型，单位ms
            // 如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，需设置1000ms以上才有效
            defaultOption.setScanSpan(0);

            // 设置是否需要地址信息，默认为不需要，即参数为false
            // 如果开发者需要获得当前点的地址信息，此处必须为true
            defaultOption.setIsNeedAddress(true);

            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setNeedDeviceDirect(false);

            // 可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
            defaultOption.setLocationNotify(false);

            // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程。
            // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            defaultOption.setIgnoreKillProcess(true);

            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);

            // 可选，设置是否收集Crash信息，默认收集，即参数为false
            defaultOption.SetIgnoreCacheException(false);

            // 可选，设置是否需要海拔高度信息，默认不需要，即参数为false
            // 如果开发者需要获得当前点的海拔高度信息，此处必须为true
            defaultOption.setIsNeedAltitude(false);


        }
        return defaultOption;
    }

    public void start() {
        synchronized (lock) {
            // The isStarted checks make a repeated start call, and likewise a repeated stop call,
            // do nothing.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * 判断是否成功定位
     */
    public static boolean isLocationSuccessful(BDLocation location) {
        // Only GPS, network, cache and offline results count; null and every other location type
        // give false.
        if (location == null) {
            return false;
        }

        switch (location.getLocType()) {
            // GPS定位结果
            case BDLocation.TypeGpsLocation:
                return true;

            // 网络定位结果
            case BDLocation.TypeNetWorkLocation:
                return true;

            // 缓存定位结果
            case BDLocation.TypeCacheLocation:
                return true;

            // 离线定位结果
            case BDLocation.TypeOffLineLocation:
                return true;

            default:
                return false;
        }
    }
}
