/*
 * Gets the device location through the Baidu location SDK and reports it to a LocationCallback.
 * setCallback builds the LocationClient with the options from createLocationOption and registers a
 * listener. It must run before start, stop or release, because all three use that client. Each
 * non-null result becomes either a LocationInfo via toLocationInfo or a failure message, and then
 * the listener calls stop(). release stops and drops the client, so setCallback must run again
 * before the next start.
 */
package com.dorsarex.xiaomai.newFrame.location;

import android.support.annotation.NonNull;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorsarex.xiaomai.application.DqgApplication;

public class BaiduLocator implements LocationController {

    /**
     * Created by setCallback and set to null by release; start and stop assume it is non-null.
     */
    public LocationClient client = null;

    @Override
    public void setCallback(LocationCallback callback) {
        client = new LocationClient(DqgApplication.getAppContext());
        client.setLocOption(createLocationOption());
        client.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                // 根据返回值，判断结果是否成功
                int i = location.getLocType();
                Log.i("location", "" + i);
                // Only GPS and network fixes count as success; every other type code, including
                // the three named error types and the two raw codes, ends in onFailure with a
                // message.
                if (i == BDLocation.TypeGpsLocation ||
                        i == BDLocation.TypeNetWorkLocation) {
                    callback.onSuccess(toLocationInfo(location));
                } else if (i == BDLocation.TypeCriteriaException) {
                    callback.onFailure(
                            "无法获取有效定位依据，定位失败，请检查运营商网络或者wifi网络是否正常开启，" +
                                    "尝试重新请求定位。");
                } else if (i == BDLocation.TypeNetWorkException) {
                    callback.onFailure(
                            "网络异常，没有成功向服务器发起请求，请确认当前手机网络是否通畅，尝试重新请求定位。");
                } else if (i == BDLocation.TypeServerError) {
                    callback.onFailure(
                            "服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位。");
                } else if (i == 68) {
                    callback.onFailure("网络连接失败。");
                } else if (i == 67) {
                    callback.onFailure("离线定位失败。");
                } else {
                    callback.onFailure("其他原因。");
                }
                // Stopping after each non-null result, success or failure, gives one report per
                // start() instead of repeating at the 5000 ms scan span; a null location returns
                // early and leaves the client running.
                stop();
            }

        });
    }

    @NonNull
    private LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);  //高精度定位
        option.setCoorType("bd09ll");//设置返回值的坐标类型
        option.setScanSpan(5000);   //设置发起定位请求的间隔
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时输出GPS结果
        option.setIgnoreKillProcess(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);//WiFi缓存信息的超时时间
        option.setEnableSimulateGps(false);//设置是否允许仿真gps结果
        option.setIsNeedAddress(true);   //设置是否需要地址

        return option;
    }


    @Override
    public void start() {
        client.start();
    }

    @Override
    public void stop() {
        client.stop();
    }


    @Override
    public void release() {
        client.stop();
        client = null;
    }

    private LocationInfo toLocationInfo(BDLocation location) {
        LocationInfo info = new LocationInfo();
        info.setCity(location.getCity());
        info.setProvince(location.getProvince());
        info.setDistrict(location.getDistrict());
        info.setAddress(location.getAddrStr());
        // The doubles become text by concatenation, e.g. 31.2304 becomes "31.2304".
        info.setLatitude(location.getLatitude() + "");
        info.setLongitude(location.getLongitude() + "");
        info.setLocation(location);
        return info;
    }

}
