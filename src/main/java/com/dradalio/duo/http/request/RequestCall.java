package com.dradalio.duo.http.request;

import com.dradalio.duo.http.AsyncRequest;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.http.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One built request, sent through AsyncRequest's client.
 */
public class RequestCall {

    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        if (call == null) {
            OkHttpClient client = AsyncRequest.getInstance().getOkHttpClient();
            if (client == null) {
                // not set up by JddManager.init yet: the same client it would set up
                HttpUtils.initAsyncHttp(null);
                client = AsyncRequest.getInstance().getOkHttpClient();
            }
            call = client.newCall(request);
        }
        return call;
    }

    public void execute(TRequestRawCallBack callback) {
        AsyncRequest.getInstance().execute(this, callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
