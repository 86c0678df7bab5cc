/*
 * Reads and writes two cached text files, one for the national city list and one for the city
 * obtained during authentication, at paths supplied by SDCardUtils. Writes run on ThreadPoolUtils,
 * so they finish after the write methods return. The city-list write records its outcome in the
 * need_request_city_info preference, "0" on success and "1" on failure; reads are synchronous.
 */
package com.dradalio.duo.utils;

import android.content.Context;
import android.util.Log;

import com.dradalio.duo.sp.PreferManager;

import java.io.File;

public class CacheFileUtils {

    /**
     * Shared static state set from the pool thread after each city write; it holds only the latest
     * outcome.
     */
    private static boolean isWriteCitySuccess = false;								//写入本地文件标识，默认写入失败

    /**
     * 获取SDCard卡中指定的缓存文件
     */
    public static File getCityFile(Context context) {
        return new File(SDCardUtils.getCityCacheFilePath(context));
    }

    /**
     * 读取本地SDCard中缓存好的全国城市信息信息
     */
    public static String readCityAddressInfo(Context context) {
        return SDCardUtils.readFile(SDCardUtils.getCityCacheFilePath(context));
    }

    /**
     * 存储全国城市信息信息到SDCard中
     * @param response	全国城市信息数据源
     */
    public static void writeCityAddress(final Context context, final String response) {
        // The path is resolved on the calling thread, so the Context is not used later on the pool
        // thread.
        final String city_cache_file_path = SDCardUtils.getCityCacheFilePath(context);				//获取全国城市信息缓存文件路径
        // The method returns before the file is written, so need_request_city_info keeps its old
        // value until this task runs.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                isWriteCitySuccess = SDCardUtils.writeFile(response, city_cache_file_path);
                if(isWriteCitySuccess){//写入成功后，将是否需要联网请求城市地址选择页面地址数据存储标识更新为：0
                    PreferManager.setString("need_request_city_info", "0");
                    Log.i("NoHttp", "是否需要请求全国城市信息数据源---->>"+"  "+"写入本地文件成功！");
                }else{//写入失败后，将是否需要联网请求城市地址选择页面地址数据存储标识更新为：1
                    PreferManager.setString("need_request_city_info", "1");
                    Log.i("NoHttp", "是否需要请求全国城市信息数据源---->>"+"  "+"写入本地文件失败！");
                }
            }
        });
    }

    /**
     * 存储认证获得的城市
     */
    public static void saveAuthCityAddress(final Context context, final String response){
        final String authCacheFilePath = SDCardUtils.getAuthCityCacheFilePath(context);				//获取认证城市信息缓存文件路径
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The write result is ignored here: no flag is updated, so a failed auth-city
                // write is only seen when readAuthCityCacheInfo returns what readFile yields.
                SDCardUtils.writeFile(response, authCacheFilePath);
            }
        });
    }

    /**
     * Reads from the same path saveAuthCityAddress writes to, so it sees the data only after that
     * background write has completed.
     */
    public static String readAuthCityCacheInfo(Context context){
        return SDCardUtils.readFile(SDCardUtils.getAuthCityCacheFilePath(context));
    }
}
