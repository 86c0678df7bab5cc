package com.dorsarex.xiaomai.network.interceptor;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态配置服务器地址
 */
public class DynamicIpInterceptor implements Interceptor {

    private static final String TAG = "DynamicIpInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originRequest = chain.request();

        String dynamicBaseUrl = getDynamicBaseUrl();

        //Modify dynamic base url if available
        if (TextUtils.isEmpty(dynamicBaseUrl)) {
            return chain.proceed(originRequest);
        } else {
            return chain.proceed(originRequest.newBuilder().url(dynamicBaseUrl).build());
        }
    }

    private String getDynamicBaseUrl() {
        String customerUrl = DqgApplication.getSpHelper(DqgApplication.getAppContext()).getString("customer_url_key");
        return TextUtils.isEmpty(customerUrl) ? "" : "http://" + customerUrl + "/earth-api/";
    }
}
