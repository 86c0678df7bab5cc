/*
 * Sends form POST requests through a shared OkHttpClient and turns their outcomes into a
 * TRequestRawCallBack.callback call that carries a JSONObject, a message and a success flag.
 * post() prepares a builder with common headers, and execute() enqueues the built call. Its
 * failure, response and parse paths all lead into sendFailResultCallback or
 * sendSuccessResultCallback. These run on the executor from Platform.get(), drop the result if the
 * callback's parent is gone, dismiss the callback's loading dialog and then invoke the callback.
 * initClient must run on the singleton before execute or cancelTag, because it alone sets the
 * client and executor.
 */
package com.dradalio.duo.http;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dradalio.duo.JddManager;
import com.dradalio.duo.base.JddBaseActivity;
import com.dradalio.duo.base.JddBaseV4AppFragment;
import com.dradalio.duo.http.builder.PostFormBuilder;
import com.dradalio.duo.http.request.RequestCall;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.Platform;
import com.dradalio.duo.utils.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncRequest {
    public static final long DEFAULT_MILLISECONDS = 120000;
    private static AsyncRequest mInstance;
    private OkHttpClient mOkHttpClient;
    Platform mPlatform;

    /**
     * A null argument is replaced by a default OkHttpClient; the Platform executor used by all
     * three send paths is also fetched here.
     */
    public void initClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        } else {
            mOkHttpClient = okHttpClient;
        }
        mPlatform = Platform.get();
    }

    /**
     * Lazily creates the single instance without calling initClient, so a fresh instance has no
     * client or executor yet.
     */
    public static synchronized AsyncRequest getInstance() {
        if (mInstance == null) {
            synchronized (AsyncRequest.class) {
                if (mInstance == null) {
                    mInstance = new AsyncRequest();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * The three user-info headers are added only when the stored JSON is non-empty and parses;
     * optString returns an empty string for a missing key, so the three are added together or not
     * at all. The fixed version and source headers are added in every case, even after a parse
     * error.
     */
    public static PostFormBuilder post() {
        PostFormBuilder postFormBuilder = new PostFormBuilder();
        try {
            String localString = JddManager.getInstance().getUserInfoData();
            if (!StringUtils.isEmpty(localString)) {
                JSONObject obj = new JSONObject(localString);
                postFormBuilder.addHeader("channel", obj.optString("channel"));
                postFormBuilder.addHeader("token", obj.optString("token"));
                postFormBuilder.addHeader("imei", obj.optString("imei"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postFormBuilder.addHeader("versionCode", "29");
        postFormBuilder.addHeader("versionName", "1.5.5");
        postFormBuilder.addHeader("source", "1");
        return postFormBuilder;
    }

    public synchronized void execute(final RequestCall requestCall, TRequestRawCallBack callback) {
        // 没有回调时不发请求
        if (callback == null) {
            callback = TRequestRawCallBack.CALLBACK_DEFAULT;
            return;
        }
        final TRequestRawCallBack finalCallback = callback;
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailResultCallback(e, finalCallback);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // A call canceled through cancelTag that still reaches onResponse is reported
                    // as a failure instead of being parsed.
                    if (call.isCanceled()) {
                        sendFailResultCallback(new IOException("Canceled!"), finalCallback);
                        return;
                    }
                    if (response.isSuccessful()) {
                        ResponseBody body= response.body();
                        // A successful response with a null body produces no callback.
                        if (body!=null) {
                            String str = body.string();
                            sendSuccessResultCallback(str, finalCallback);
                        }
                    } else {
                        // For non-2xx statuses the callback gets an empty JSONObject and success
                        // false; 404, 502 and 503 share one message, and every other code gets a
                        // generic retry message.
                        mPlatform.execute(() -> {
                            if (isActivityFragmentDead(finalCallback)) {
                                return;
                            }
                            dismissRequestDialog(finalCallback, false);
                            switch (response.code()) {
                                case 404:
                                    finalCallback.callback(new JSONObject(), "系统升级中，请稍后", false);
                                    break;
                                case 502:
                                    finalCallback.callback(new JSONObject(), "系统升级中，请稍后", false);
                                    break;
                                case 503:
                                    finalCallback.callback(new JSONObject(), "系统升级中，请稍后", false);
                                    break;
                                default:
                                    finalCallback.callback(new JSONObject(), "请求出错，请重试", false);
                                    break;
                            }
                        });
                    }
                } catch (Exception e) {
                    // Reading the body can throw, for example an IOException from body.string();
                    // such errors become a failure callback.
                    e.printStackTrace();
                    sendFailResultCallback(e, finalCallback);
                } finally {
                    // The body is closed on every path through onResponse, including the canceled
                    // and error branches.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * A timeout is recognized only through the exception's cause. An IOException wrapping a
     * SocketTimeoutException gets the timeout message, while any other exception, including a
     * SocketTimeoutException with no cause, gets an empty message; both pass an empty JSONObject
     * and success false.
     */
    public void sendFailResultCallback(final Exception e, final TRequestRawCallBack callback) {
        if (e == null || callback == null) {
            return;
        }
        mPlatform.execute(() ->{
                if (isActivityFragmentDead(callback)) {
                    return;
                }
                dismissRequestDialog(callback, false);
                if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                    callback.callback(new JSONObject(), "请求超时，请重试", false);
                } else {
                    callback.callback(new JSONObject(), "", false);
                }
            });
    }

    /**
     * A missing parent reference counts as alive and a cleared one as dead. An activity parent is
     * dead when it is finishing or, on API 17 and later, destroyed. A fragment parent is dead when
     * it has no activity, its activity is finishing or destroyed, or it is not added or is
     * detached; parents of any other type count as alive.
     */
    final boolean isActivityFragmentDead(TRequestRawCallBack callback) {
        if (callback.mParent != null) {
            WeakReference<Object> weakReference = callback.mParent;
            Object localObject = weakReference.get();
            if (localObject == null) {
                return true;
            }
            if (localObject instanceof JddBaseActivity) {
                JddBaseActivity localDedeActivity = (JddBaseActivity) localObject;
                if (localDedeActivity.isFinishing()) {
                    return true;
                }
                if (Build.VERSION.SDK_INT < 17) {
                } else if (localDedeActivity.isDestroyed()) {
                    return true;
                }
            } else {
                if (localObject instanceof JddBaseV4AppFragment) {
                    localObject = (JddBaseV4AppFragment) localObject;
                    Activity ddActivity = ((JddBaseV4AppFragment) localObject).getActivity();
                    if (ddActivity == null) {
                        return true;
                    }
                    if (ddActivity.isFinishing()) {
                        return true;
                    }

                    if (Build.VERSION.SDK_INT < 17) {

                    } else if (ddActivity.isDestroyed()) {
                            return true;
                        }
                    if (!((JddBaseV4AppFragment) localObject).isAdded()) {
                        return true;
                    }
                    if (((JddBaseV4AppFragment) localObject).isDetached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empty text, text without a brace and unparsable text each yield an empty JSONObject and
     * success false, each with its own message; otherwise the parsed object itself goes to the
     * callback.
     */
    public void sendSuccessResultCallback(final String json, final TRequestRawCallBack callback) {
        if (callback == null) {
            return;
        }

        mPlatform.execute(() -> {
            if (isActivityFragmentDead(callback)) {
                return;
            }
            dismissRequestDialog(callback, true);
            if (!TextUtils.isEmpty(json)) {
                Log.i("URL", "时间：" + System.currentTimeMillis() +" Json:"+ json);
                if (json.contains("{")) {
                    try {
                        JSONObject resultJson = new JSONObject(json);
                        // The test looks at the raw text, not the keys. For example,
                        // {"result":1,"errorCode":0,"msg":"ok"} contains both words, so success is
                        // result == 1 and the message comes from msg.
                        // {"code":200,"message":"done"} takes the else branch, where success is
                        // code == 200 and a missing code falls back to -1, which means failure.
                        if (json.contains("result") && json.contains("errorCode")) {
                            int resultTag = resultJson.optInt("result");
                            callback.callback(resultJson, resultJson.optString("msg"), resultTag == 1);
                        } else {
                            int resultTag = resultJson.optInt("code",-1);
                            callback.callback(resultJson, resultJson.optString("message"), resultTag == 200);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.callback(new JSONObject(), "无效的json格式", false);
                    }
                } else {
                    callback.callback(new JSONObject(), "无效的json格式", false);
                }
            } else {
                callback.callback(new JSONObject(), "返回的数据为空", false);
            }
        });
    }

    /**
     * Dismisses only a dialog that exists, is showing, and whose context AppUtils does not report
     * as dead.
     */
    final void dismissRequestDialog(TRequestRawCallBack paramDedeCallback, boolean paramBoolean) {
        if ((paramDedeCallback.callbackDialog != null) && (paramDedeCallback.callbackDialog.isShowing()) && (!AppUtils.isActivityFragmentDead(paramDedeCallback.callbackDialog.getContext()))) {
            paramDedeCallback.callbackDialog.dismiss();
        }
    }

    /**
     * tag must be non-null since tag.equals is called. Cancels every call in both lists whose
     * call.request().tag() equals tag.
     */
    public void cancelTag(Object tag) {
        // Queued calls are canceled before they start; running calls are canceled next, and the
        // isCanceled check in onResponse turns them into failures.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
