package com.dorsarex.xiaomai.network.interceptor;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.constants.GlobalCodes;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态配置服务器地址
 * <p>
 * The server address setting (GlobalCodes.CUSTOMER_URL_KEY in the app's preferences) holds either
 * "host:port" or a URL such as "http://127.0.0.1:8080/". When it is set, every request goes to that
 * scheme, host and port and keeps its own path and query; when it is empty, requests go to the
 * clients' own base URLs.
 */
public class DynamicIpInterceptor implements Interceptor {

    private static final String TAG = "DynamicIpInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originRequest = chain.request();

        HttpUrl dynamicBaseUrl = getDynamicBaseUrl();

        //Modify dynamic base url if available
        if (dynamicBaseUrl == null) {
            return chain.proceed(originRequest);
        } else {
            HttpUrl url = originRequest.url().newBuilder()
                    .scheme(dynamicBaseUrl.scheme())
                    .host(dynamicBaseUrl.host())
                    .port(dynamicBaseUrl.port())
                    .build();
            return chain.proceed(originRequest.newBuilder().url(url).build());
        }
    }

    private HttpUrl getDynamicBaseUrl() {
        String customerUrl = DqgApplication.getSpHelper(DqgApplication.getAppContext()).getString(GlobalCodes.CUSTOMER_URL_KEY);
        if (TextUtils.isEmpty(customerUrl)) {
            return null;
        }
        customerUrl = customerUrl.trim();
        return HttpUrl.parse(customerUrl.contains("://") ? customerUrl : "http://" + customerUrl);
    }
}
