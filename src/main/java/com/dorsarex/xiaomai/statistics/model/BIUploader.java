package com.dorsarex.xiaomai.statistics.model;

import com.dorsarex.xiaomai.global.config2.ApiUrls;
import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCallAdapterFactory;
import com.dorsarex.xiaomai.network.callback.ResultCode;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.network.interceptor.DynamicIpInterceptor;
import com.dorsarex.xiaomai.statistics.model.data.BIBean;
import com.dorsarex.xiaomai.statistics.network.upload.LogApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Uploads cached BI events to the log server (LogApi, POST log) as one JSON array.
 */
public class BIUploader extends DisposableModel {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static LogApi logApi;

    private static synchronized LogApi logApi() {
        if (logApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DynamicIpInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            logApi = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ApiUrls.logApiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .addCallAdapterFactory(new BindableCallAdapterFactory())
                    .callbackExecutor(new com.dorsarex.xiaomai.network.thread.MainThreadExecutor())
                    .build()
                    .create(LogApi.class);
        }
        return logApi;
    }

    /**
     * Calls back onSuccess with the server's answer when it accepted the events, onError
     * otherwise. An empty list has nothing to send and succeeds at once.
     */
    public void upload(List<BIBean> beans, final ResultCallback<ApiResponse> callback) {
        if (beans == null || beans.isEmpty()) {
            callback.onSuccess(null);
            return;
        }
        RequestBody body = RequestBody.create(JSON, GsonProvider.getGson().toJson(beans));
        logApi().uploadLog(body).bind(this).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse result = response.body();
                if (!response.isSuccessful() || result == null) {
                    callback.onError(String.valueOf(response.code()), ResultCode.CODE_SERVER_ERROR, null);
                } else if (!ResultCode.CODE_SUCCESS.equals(result.getCode())) {
                    callback.onError(String.valueOf(response.code()), result.getCode(), null);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(ResultCode.CODE_NETWORK_ERROR, ResultCode.CODE_NETWORK_ERROR, t);
            }
        });
    }
}
