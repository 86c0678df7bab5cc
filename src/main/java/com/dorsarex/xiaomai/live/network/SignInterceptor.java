/*
 * Rewrites outgoing POST requests into a JSON body with signing headers; other methods pass
 * through unchanged. intercept handles three body cases. Form fields are copied into a JSON
 * object, a body with no content type becomes an object holding just the common params, and a
 * UTF-8 JSON body is parsed and extended. Each case hands its object to buildSignedRequest, which
 * serialises it once and uses that same string both as the new body and as the input to
 * computeSign, so the signature covers exactly the text sent.
 */
package com.dorsarex.xiaomai.live.network;

import android.util.Log;

import com.dorsarex.xiaomai.global.utils.HashUtils;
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

public class SignInterceptor implements Interceptor {

    private static final String LOG_TAG = "HttpRequestInterceptor";

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        final Request originRequest = chain.request();

        Logger.d((Object) ("originRequest.body().contentType()=" + (originRequest.body() != null ? originRequest.body().contentType() : null)));

        // Only POST is re-signed; a POST whose body fits none of the three cases, such as
        // multipart, falls through to the unchanged request at the end.
        if ("POST".equals(originRequest.method())) {
            JSONObject body = new JSONObject();

            if (originRequest.body() instanceof FormBody) {
                FormBody requestBody = (FormBody) originRequest.body();
                try {
                    // Common params go in first, so a form field with the same name replaces them,
                    // since JSONObject.put overwrites an existing key.
                    addCommonParams(body);

                    for (int i = 0; i < requestBody.size(); i++) {
                        body.put(requestBody.name(i), requestBody.value(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Here a JSON error aborts the call with IllegalArgumentException, while the
                    // other two branches print it and send what they have.
                    throw new IllegalArgumentException(LOG_TAG + "-JSONException:" + e.getMessage());
                }

                return chain.proceed(buildSignedRequest(originRequest, body));

            } else if (originRequest.body().contentType() == null) {
                try {
                    addCommonParams(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return chain.proceed(buildSignedRequest(originRequest, body));


            } else if (originRequest.body().contentType().equals(MediaType.parse("application/json; charset=utf-8")) || originRequest.body().contentType().equals(MediaType.parse("application/json; charset=UTF-8"))) {
                Charset charset = UTF8_CHARSET;

                Buffer buffer = new Buffer();
                // The original body is copied into an in-memory buffer so its text can be read;
                // the request being rebuilt gets a new body anyway.
                originRequest.body().writeTo(buffer);

                MediaType contentType = originRequest.body().contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8_CHARSET);
                }

                String content = buffer.readString(charset);

                try {
                    // If parsing fails, body stays the empty object created above, so the request
                    // is still sent, signed, with {} as its body.
                    body = new JSONObject(content);

                    addCommonParams(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e(LOG_TAG, content);

                return chain.proceed(buildSignedRequest(originRequest, body));
            }
        }

        return chain.proceed(originRequest);
    }


    private Request buildSignedRequest(Request originRequest, JSONObject body) {
        // The timestamp is taken once and used for both the signature and the t header, so the two
        // always agree.
        String time = currentTimestamp();
        String requestBody = body.toString();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody newBody = RequestBody.create(JSON, requestBody);

        // header() replaces any existing value of the same name instead of adding a second one.
        return originRequest.newBuilder()
                .method(originRequest.method(), newBody)
                .header("sign", computeSign(requestBody, time))
                .header("t", time)
                .header("s", getAppId())
                .header("token", getToken())
                .build();
    }


    /**
     * Whole seconds: 1700000000123 ms becomes the string 1700000000.
     */
    private String currentTimestamp() {
        return (System.currentTimeMillis() / 1000L) + "";
    }

    // sign = hash(token & hash(body & t) & APP & uid & t)
    private String computeSign(String requestBody, String time) {
        // For body {} and t 1700000000, the inner hash input is {}&1700000000.
        String bodyHashStr = HashUtils.hash(requestBody + "&" + time);
        return HashUtils.hash(getToken() + "&" + bodyHashStr + "&APP&" + getUid() + "&" + time);
    }


    private String getAppId() {
        return "APP";
    }

    private void addCommonParams(JSONObject body) throws JSONException {
    }

    private String getUid() {
        return "";
    }

    private String getToken() {
        return "";
    }

}
