/*
 * Turns Retrofit results for ApiResponse replies into one of two calls on the subclass: onSuccess
 * with the payload, or onError with a code, a message and an optional exception. Cancelled calls
 * are only logged. A login-expired code first broadcasts a logout and restarts the main screen,
 * and only then calls onError.
 */
package com.dorsarex.xiaomai.network.callback;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonSyntaxException;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T> implements Callback<ApiResponse<T>> {
    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // After a cancel neither onSuccess nor onError runs, so a caller that cancelled gets no
        // callback at all.
        if (call.isCanceled()) {
            Logger.d((Object) "HttpCallback is canceled");
            return;
        }

        // Only HTTP 200 reads the envelope. Any other status becomes CODE_SERVER_ERROR with the
        // status and reason joined with no separator, so 404 with "Not Found" gives "404Not
        // Found".
        if (response.code() == 200) {
            ApiResponse<T> jsonModel = response.body();
            if (ResultCode.CODE_SUCCESS.equals(jsonModel.code)) {
                onSuccess(jsonModel.getData());
            } else if (ResultCode.CODE_LOGIN_EXPIRED.equals(jsonModel.code)) {
                // The logout side effects run before onError, and the server's message is then
                // replaced with the fixed relogin text.
                handleLoginExpired(jsonModel.code, jsonModel.msg, null);
                jsonModel.msg = "登录信息失效，请您重新登录";
                onError(jsonModel.code, jsonModel.msg, null);
            } else {
                onError(jsonModel.code, jsonModel.msg, null);
            }
        } else {
            onError(ResultCode.CODE_SERVER_ERROR,
                    response.code() + response.message(),
                    new NetworkErrorException("服务器异常：code=" + response.code() + ",msg=" + response.message())
            );
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        if (call.isCanceled()) {
            Logger.d((Object) "HttpCallback is canceled");
            return;
        }

        // Failures with no parsed reply are mapped by exception type: Gson syntax errors get
        // CODE_PARSE_ERROR, and every other failure gets CODE_NETWORK_ERROR with a message chosen
        // by its type.
        if (t instanceof JsonSyntaxException) {
            onError(ResultCode.CODE_PARSE_ERROR, "json解析失败", t);
        } else if (t instanceof ConnectException) {
            onError(ResultCode.CODE_NETWORK_ERROR, "您的网络不太给力", t);
        } else if (t instanceof SocketTimeoutException) {
            onError(ResultCode.CODE_NETWORK_ERROR, "网络连接超时", t);
        } else {
            onError(ResultCode.CODE_NETWORK_ERROR, "网络连接不可用，请稍后重试", t);
        }
    }

    /**
     * Posts a LOGOUT event on the RxBus, shows a toast and starts the main activity as a new task.
     */
    public void handleLoginExpired(String code, String msg, Throwable t) {
        EventMsg eventMsg = EventMsg.create().setType(EventMsg.EventType.LOGOUT);
        RxBus.getDefault().post(eventMsg);
        ToastUtils.show("登录信息失效，请您重新登录");
        New_MainActivity.startNewTask(DqgApplication.getAppContext());
    }

    /**
     * 请求成功
     *
     * @param data 约定数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败
     *
     * @param code      错误码
     * @param throwable 异常
     */
    public abstract void onError(String code, String msg, Throwable throwable);
}
