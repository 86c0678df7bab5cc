/*
 * Rewrites outgoing POST requests as signed JSON requests. Form fields or an existing JSON object
 * are merged with session values read from the application, serialized once, and re-sent with
 * signature, timestamp, token and device headers. intercept chooses the branch by body type,
 * addCommonParams fills the shared fields, and buildSignedRequest serializes the result and signs
 * it through computeSign. Non-POST requests, and POST bodies with other content types, go through
 * unchanged.
 */
package com.dorsarex.xiaomai.newFrame.di.module;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.HashUtils;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsSignInterceptor implements Interceptor {
    private static final String TAG = "HttpRequestInterceptor";

    private static final Charset CHARSET = Charset.forName("UTF-8");
    
    private final String appKey;
    private final long startTime;

    public ParamsSignInterceptor(String appKey, long startTime) {
        this.appKey = appKey;
        this.startTime = startTime;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // Non-POST requests skip every branch and reach the final proceed untouched.
        if ("POST".equals(originalRequest.method())) {
            JSONObject map = new JSONObject();

            if (originalRequest.body() instanceof FormBody) {
                FormBody body = (FormBody) originalRequest.body();

                try {
                    // The common params go in after the form fields, so an empty field (or a shopId
                    // of "0") is filled in, as in a JSON body.
                    for (int i = 0; i < body.size(); i++) {
                        // JSONObject.put replaces an existing key, so a repeated form name keeps
                        // only its last value: a=1 followed by a=2 sends "a":"2". All form values
                        // are sent as strings.
                        map.put(body.name(i), body.value(i));
                    }
                    addCommonParams(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // In this branch a failure surfaces as an unchecked IllegalArgumentException,
                    // while the JSON branch below throws IOException.
                    throw new IllegalArgumentException(TAG + "-JSONException:" + e.getMessage());
                }

                Request signedRequest = buildSignedRequest(originalRequest, map);
                return chain.proceed(signedRequest);
            }

            // With no content type, the original body is never read, and the new body holds only
            // the common params. A JSONException here is printed and the request is still sent.
            if(originalRequest.body().contentType()==null){
                try {
                    addCommonParams(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Request signedRequest = buildSignedRequest(originalRequest, map);
                return chain.proceed(signedRequest);
            }
            // Only these two exact content type strings are parsed and signed. Any other type
            // falls through, and the request is sent unchanged.
            if (originalRequest.body().contentType().equals(MediaType.parse("application/json; charset=utf-8")) ||
                    originalRequest.body().contentType().equals(MediaType.parse("application/json; charset=UTF-8"))) {
                Buffer requestBuffer = new Buffer();
                originalRequest.body().writeTo(requestBuffer);

                Charset charset = CHARSET;
                MediaType contentType = originalRequest.body().contentType();
                if (contentType != null) {
                    // charset() returns the charset parameter of the content type, or UTF-8 when
                    // there is none.
                    charset = contentType.charset(CHARSET);
                }

                String result = requestBuffer.readString(charset);

                try {
                    // If the text is not a JSON object, the call fails and the request is never
                    // sent.
                    map = new JSONObject(result);
                    addCommonParams(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new IOException(TAG + "-JSONException:" + e.getMessage(), e);
                }

                Request signedRequest = buildSignedRequest(originalRequest, map);
                return chain.proceed(signedRequest);
            }
        }
        return chain.proceed(originalRequest);
    }

    private Request buildSignedRequest(Request originalRequest, JSONObject map) {
        String time = currentTimestamp();
        // The JSON is serialized once, and the same string is both hashed and sent, so the
        // signature covers exactly the body that goes out.
        String json = map.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // header() replaces any value the caller set under the same name, so these headers always
        // carry the values computed here.
        return originalRequest.newBuilder().method(originalRequest.method(), body)
                .header("sign", computeSign(json, time))
                .header("t", time)
                .header("s", platformName()) // 平台 来源
                .header("token", currentToken())
                .header("device", deviceId())
                .header("version", "7")
                .build();
    }

    private String computeSign(String json, String time) {
        // Hashing happens in two stages. For example, body {"v":3} at time 100 first hashes the
        // text {"v":3}&100. That digest is then joined with token, platform, secret and time by &
        // in this fixed order and hashed again.
        String paramsHash = HashUtils.hash(json + "&" + time);
        return HashUtils.hash(currentToken() + "&" + paramsHash + "&"
                + platformName() + "&" + signSecret() + "&" + time);
    }

    private String currentTimestamp() {
        // Gives whole seconds by integer division; for example, 1234567 ms gives "1234".
        return "" + (System.currentTimeMillis() / 1000);
    }

    private String platformName() {
        return "APP";
    }
    private String signSecret() {
        return "YOUR_SIGN_SECRET";
    }

    private String deviceId() {
        return HashUtils.hash(DeviceInfo.getDeviceId());
    }

    private String currentToken() {
        // Falls back to the default token when the login token is empty. It is read fresh on each
        // call: once for the body, once for the sign and once for the header.
        return TextUtils.isEmpty(DqgApplication.getLoginToken(DqgApplication.getInstance()))?DqgApplication.getDefaultToken(DqgApplication.getInstance()) :
                DqgApplication.getLoginToken(DqgApplication.getInstance());
    }

    private String memberId() {
        return DqgApplication.getMemberId(DqgApplication.getInstance());
    }

    private String shopId() {
        return DqgApplication.getShopId(DqgApplication.getInstance());
    }

    private String warehouseId() {
        ShopBean bean = DqgApplication.getShopBean(DqgApplication.getInstance());
        // Returns an empty string when no shop is stored; the two center values below do the same.
        if(bean == null){
            return "";
        }
        return bean.getWarehouseId();
    }

    private String centerShopId() {
        ShopBean bean = DqgApplication.getShopBean(DqgApplication.getInstance());
        if(bean == null){
            return "";
        }
        return bean.getCenterShopId();
    }

    private String centerWarehouseId() {
        ShopBean bean = DqgApplication.getShopBean(DqgApplication.getInstance());
        if(bean == null){
            return "";
        }
        return bean.getCenterWarehouseId();
    }

    private void addCommonParams(JSONObject map) throws JSONException {
        // optString returns an empty string for a missing key, so each of these five fields is
        // filled only when it is absent or empty, and a value the caller sent is kept.
        if (TextUtils.isEmpty(map.optString("token"))) {
            map.put("token", currentToken());
        }
        if (TextUtils.isEmpty(map.optString("memberId"))) {
            map.put("memberId", memberId());
        }
        if (TextUtils.isEmpty(map.optString("channel"))) {
            map.put("channel", 218);
        }
        // shopId is also replaced when it reads "0", so both a numeric 0 and the string "0" become
        // the stored shop id.
        if (TextUtils.isEmpty(map.optString("shopId"))||"0".equals(map.optString("shopId"))) {
            map.put("shopId", shopId());
        }
        if (TextUtils.isEmpty(map.optString("warehouseId"))) {
            map.put("warehouseId", warehouseId());
        }
        // Unlike the fields above, these three are always overwritten, so any centerShopId,
        // centerWarehouseId or v the caller sent is discarded.
        map.put("centerShopId", centerShopId());
        map.put("centerWarehouseId", centerWarehouseId());
        map.put("v",3);
    }
}
