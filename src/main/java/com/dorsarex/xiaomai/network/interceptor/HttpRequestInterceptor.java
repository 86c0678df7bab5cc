/*
 * Rewrites each POST whose body is a form, has no content type, or is UTF-8 JSON into a signed
 * JSON request. It gathers the fields into a JSONObject, adds session and shop parameters, and
 * sends the result as the new body with signature, timestamp, source, token, device and version
 * headers. Other methods and body types pass through unchanged. Login and shop values are read
 * from DqgApplication on each request.
 */
package com.dorsarex.xiaomai.network.interceptor;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.HashUtils;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.orhanobut.logger.Logger;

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

public class HttpRequestInterceptor implements Interceptor {

    private static final String TAG = "HttpRequestInterceptor";
    private static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();

        Logger.d((Object) ("originRequest.body().contentType()=" + (originRequest.body() != null ? originRequest.body().contentType() : null)));

        if ("POST".equals(originRequest.method())) {
            JSONObject json = new JSONObject();
            //普通的参数请求
            if (originRequest.body() instanceof FormBody) {
                FormBody formBody = (FormBody) originRequest.body();
                try {
                    for (int i = 0; i < formBody.size(); i++) {
                        json.put(formBody.name(i), formBody.value(i));
                    }
                    addCommonParams(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Here a JSONException is rethrown as IllegalArgumentException; the other
                    // branches print it and go on.
                    throw new IllegalArgumentException("HttpRequestInterceptor-JSONException:" + e.getMessage());
                }
                return chain.proceed(buildSignedRequest(originRequest, json));

            } else if (originRequest.body().contentType() == null) {
                try {
                    addCommonParams(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return chain.proceed(buildSignedRequest(originRequest, json));
            } else if (originRequest.body().contentType().equals(MediaType.parse("application/json; charset=utf-8"))
                    || originRequest.body().contentType().equals(MediaType.parse("application/json; charset=UTF-8"))) {
                try {
                    Buffer buffer = new Buffer();
                    originRequest.body().writeTo(buffer);

                    Charset charset = CHARSET_UTF8;
                    MediaType contentType = originRequest.body().contentType();
                    if (contentType != null) {
                        charset = contentType.charset(CHARSET_UTF8);
                    }
                    // If the body is not a JSON object, the exception is printed and json stays
                    // the empty object, so "{}" is sent without common parameters.
                    json = new JSONObject(buffer.readString(charset));
                    addCommonParams(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return chain.proceed(buildSignedRequest(originRequest, json));
            }

        }

        return chain.proceed(originRequest);
    }

    private Request buildSignedRequest(Request originRequest, JSONObject json) {
        // The timestamp is read once so that the "t" header matches the value inside the
        // signature.
        String timestamp = currentTimestamp();
        String bodyString = json.toString();
        RequestBody body = RequestBody
                .create(
                        MediaType.parse("application/json; charset=utf-8"),
                        bodyString);

        // header() replaces any value already set under these names, and the original HTTP method
        // is kept with the new body.
        return originRequest
                .newBuilder()
                .method(originRequest.method(), body)
                .header("sign", sign(bodyString, timestamp))
                .header("t", timestamp)
                .header("s", getSource())
                .header("token", getToken())
                .header("device", getDeviceId())
                .header("version", "7")
                .build();
    }

    /**
     * Non-empty caller values for token, memberId, channel, shopId and warehouseId are kept;
     * optString gives "" for a missing key. A shopId of "0" also counts as empty, so
     * {"shopId":"0"} gets the current shop. The center ids and "v" are always overwritten.
     */
    private void addCommonParams(JSONObject json) throws JSONException {

        if (TextUtils.isEmpty(json.optString("token"))) {
            json.put("token", getToken());
        }
        if (TextUtils.isEmpty(json.optString("memberId"))) {
            json.put("memberId", getMemberId());
        }
        if (TextUtils.isEmpty(json.optString("channel"))) {
            json.put("channel", 218);
        }
        if (TextUtils.isEmpty(json.optString("shopId")) || "0".equals(json.optString("shopId"))) {
            json.put("shopId", getShopId());
        }
        if (TextUtils.isEmpty(json.optString("warehouseId"))) {
            json.put("warehouseId", getWarehouseId());
        }
        //存一份到body
        json.put("centerShopId", getCenterShopId());
        json.put("centerWarehouseId", getCenterWarehouseId());
        json.put("v", 3);
    }

    /**
     * Two-stage hash: first "body&t", then the token, that digest, source, signing key and
     * timestamp joined by "&". With body {} and t 100, the first input is "{}&100".
     */
    private String sign(String body, String currentTimestamp) {
        String dataDigest = HashUtils.hash(body + "&" + currentTimestamp);
        return HashUtils.hash(getToken() + "&" + dataDigest + "&" + getSource() + "&" + getSignKey() + "&" + currentTimestamp);
    }

    /**
     * Seconds since the Unix epoch as a decimal string; integer division drops milliseconds, so
     * 1234567 ms gives "1234".
     */
    private String currentTimestamp() {
        return (System.currentTimeMillis() / 1000) + "";
    }

    private String getSource() {
        return "APP";
    }

    /**
     * Falls back to the device id when no login token is stored, so the body, token header and
     * signature still carry a token.
     */
    private String getToken() {
        if (!TextUtils.isEmpty(DqgApplication.getLoginToken(DqgApplication.getAppContext()))) {
            return DqgApplication.getLoginToken(DqgApplication.getAppContext());
        } else {
            return DqgApplication.getDeviceId(DqgApplication.getAppContext());
        }
    }

    private String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    private String getMemberId() {
        return DqgApplication.getMemberId(DqgApplication.getAppContext());
    }

    private String getShopId() {
        return DqgApplication.getShopId(DqgApplication.getAppContext());

    }

    /**
     * Like the two getters below, returns "" without a stored ShopBean, and addCommonParams writes
     * that empty string into the body.
     */
    private String getWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (null == shopBean) {
            return "";
        }
        return shopBean.getWarehouseId();

    }

    private String getCenterShopId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (null == shopBean) {
            return "";
        }
        return shopBean.getCenterShopId();

    }

    private String getCenterWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        if (null == shopBean) {
            return "";
        }
        return shopBean.getCenterWarehouseId();
    }


    private String getDeviceId() {
        return DqgApplication.getEncodedDeviceId(DqgApplication.getAppContext());

    }

    private boolean isBlank(String str) {
        return StringUtils2.isBlank((CharSequence) str);
    }
}
