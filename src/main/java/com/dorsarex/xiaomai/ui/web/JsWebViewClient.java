package com.dorsarex.xiaomai.ui.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebViewClient with a two-way bridge between the page and the app.
 * <p>
 * The page calls the app through the object {@value #BRIDGE_NAME}:
 * {@code DQCNativeBridge.send(JSON.stringify({handlerName: "DQC_setTitle", data: ..., callbackId: "cb_1"}))}.
 * The named handler gets data; its answer goes back to the page as
 * {@code window.DQCBridge._handleMessageFromNative({responseId: "cb_1", responseData: ...})}.
 * <p>
 * The app calls the page with {@link #callHandler}, which runs
 * {@code window.DQCBridge._handleMessageFromNative({handlerName: ..., data: ..., callbackId: ...})};
 * the page answers with {@code DQCNativeBridge.send(JSON.stringify({responseId: ..., responseData: ...}))}.
 */
public class JsWebViewClient extends WebViewClient {

    public static final String BRIDGE_NAME = "DQCNativeBridge";

    private final WebView webView;
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> pendingCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bridgeInstalled;
    private long nextCallbackId;

    public JsWebViewClient(WebView webView) {
        this.webView = webView;
    }

    /** Installs the bridge object on the web view; later calls do nothing. */
    public void initBridge() {
        if (bridgeInstalled) {
            return;
        }
        bridgeInstalled = true;
        webView.addJavascriptInterface(new NativeBridge(), BRIDGE_NAME);
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void unregisterHandler(String name) {
        handlers.remove(name);
    }

    /** Calls the page's handler name with data; callback (may be null) gets the page's answer. */
    public void callHandler(String name, Object data, JsCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            if (data != null) {
                message.put("data", data);
            }
            if (callback != null) {
                String callbackId = "native_cb_" + (++nextCallbackId);
                pendingCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        final String script = "javascript:window.DQCBridge && window.DQCBridge._handleMessageFromNative("
                + message.toString() + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    /** Handles one message from the page; runs on the main thread. */
    void dispatchFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            JsCallback callback = pendingCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.opt("responseData"));
            }
            return;
        }
        String name = message.optString("handlerName", null);
        JsHandler handler = name == null ? null : handlers.get(name);
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        Object data = readData(message.opt("data"));
        handler.handle(data, new JsCallback() {
            @Override
            public void onResult(Object result) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", result == null ? JSONObject.NULL : result);
                } catch (JSONException e) {
                    return;
                }
                sendToPage(response);
            }
        });
    }

    /** A string that itself holds JSON (the page often stringifies twice) is read as JSON. */
    private static Object readData(Object data) {
        if (data == JSONObject.NULL) {
            return null;
        }
        if (data instanceof String) {
            String text = ((String) data).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    return new JSONTokener(text).nextValue();
                } catch (JSONException e) {
                    return data;
                }
            }
        }
        return data;
    }

    private class NativeBridge {

        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFromPage(json);
                }
            });
        }
    }
}
