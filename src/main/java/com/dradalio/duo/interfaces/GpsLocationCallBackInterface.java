package com.dradalio.duo.interfaces;

/**
 * gps定位回调接口.
 */

public interface GpsLocationCallBackInterface {

    /**
     * 处理回调.
     *
     * @param isSuccess 回调是否成功
     * @param result    结果数据
     */
    void callback(boolean isSuccess, String result);

}
