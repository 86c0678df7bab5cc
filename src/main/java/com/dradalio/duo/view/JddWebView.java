package com.dradalio.duo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradalio.duo.JddManager;
import com.dradalio.duo.JddWebViewPayActivity;
import com.dradalio.duo.helper.DialogHelper;
import com.dradalio.duo.interfaces.JddInterface;
import com.dradalio.duo.interfaces.JddWebViewBackListener;
import com.dradalio.duo.permission.PermissionHelper;
import com.dradalio.duo.proxy.AgencyControll;
import com.dradalio.duo.proxy.JsToAndroid;
import com.dradalio.duo.proxy.WayForH5Interface;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.Platform;
import com.dradalio.duo.utils.ToastHelper;
import com.jalvano.auth.JddAuthActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The SDK's H5 page: loads JddManager's URL and answers the page's "androidTools" calls
 * (JsToAndroid, dropped once its page is gone). Answers to the page go back as
 * javascript:callbackXxx(data). Calls the host must handle go to JddManager's JddInterface.
 */
public class JddWebView extends WebView implements WayForH5Interface {

    private static final String TAG = "JddWebView";
    /** Request code of the pay page opened by setPayUrl. */
    public static final int REQUEST_PAY = 0x4A50;

    private Activity activity;
    private JddWebViewBackListener backListener;
    private boolean shieldBack;

    public JddWebView(Context context) {
        super(context);
    }

    public JddWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JddWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the page up for its host (an activity or a fragment) and loads JddManager's URL. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView(Object activityOrFragment) {
        Activity host = AppUtils.getActivity(activityOrFragment);
        if (host != null) {
            activity = host;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The SDK's own site loads here; a page of another site opens outside the app, away
                // from the androidTools bridge.
                if ((url.startsWith("http://") || url.startsWith("https://"))
                        && Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals(Uri.parse(JddManager.getInstance().getUrl()).getHost())) {
                    return false;
                }
                // weixin://, alipays:// and other app links open their app when it is there
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastHelper.getInstance(getContext()).showToast("未安装相应的客户端");
                }
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                DialogHelper.showWebAlertDialog(getContext(), message, result);
                return true;
            }
        });
        AgencyControll agency = new AgencyControll(this);
        agency.setActivityOrFragment(new WeakReference<>(activityOrFragment));
        addJavascriptInterface(new JsToAndroid(agency), JsToAndroid.CONTROLLINTERFACE);
        String url = JddManager.getInstance().getUrl();
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public void setJddWebViewBackListener(JddWebViewBackListener listener) {
        this.backListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isShieldBack() {
        return shieldBack;
    }

    /** Goes back a page when there is one (true); otherwise tells the listener and answers false. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        if (backListener != null) {
            backListener.onBackClick(false);
            return true;
        }
        return false;
    }

    /** A finished payment or authorisation refreshes the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    /** Hands the page the user info again and reloads it (after sign-in or re-authorisation). */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        reload();
    }

    public void onDestroy() {
        if (JddManager.getInstance().getWebView() == this) {
            JddManager.getInstance().setWebView(null);
        }
        removeJavascriptInterface(JsToAndroid.CONTROLLINTERFACE);
        stopLoading();
        destroy();
        activity = null;
    }

    private JddInterface host() {
        return JddManager.getInstance().getJddInterface();
    }

    /** Calls the page's function with the data on the main thread. */
    private void callJs(final String function, final String data) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                String call = "javascript:" + function + "(" + (data == null || data.isEmpty() ? "''" : data) + ")";
                if (Build.VERSION.SDK_INT >= 19) {
                    evaluateJavascript(call, null);
                } else {
                    loadUrl(call);
                }
            }
        });
    }

    private static String quote(String s) {
        return JSONObject.quote(s == null ? "" : s);
    }

    @Override
    public void exitSdk() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void sdkShowLog(String string) {
        Log.i(TAG, String.valueOf(string));
    }

    @Override
    public void goOrder(String str) {
        if (host() != null) {
            host().goOrder(str);
        }
    }

    /** Third-party sign-in signs in through the host's user; otherwise the page signs in itself. */
    @Override
    public void goLogin() {
        if (host() != null && host().isThirdLogin()) {
            JddManager.getInstance().initUserAuthorize();
        }
    }

    @Override
    public void getUserInfo() {
        String userInfo = JddManager.getInstance().getUserInfoData();
        callJs("callbackToken", TextUtils.isEmpty(userInfo) ? "{}" : userInfo);
    }

    @Override
    public void goShare(String s) {
        if (host() != null) {
            host().goShare(s);
        }
    }

    /** {"isShieldBack":true} keeps back presses from leaving the page. */
    @Override
    public void setWebTitleAppearance(String str) {
        try {
            shieldBack = new JSONObject(str).optBoolean("isShieldBack", false);
        } catch (JSONException | NullPointerException e) {
            shieldBack = false;
        }
    }

    @Override
    public void setCommonData(String data) {
        PreferManager.setString("common_data", data);
    }

    @Override
    public void jddPaySuccess() {
        if (host() != null) {
            host().thirdPaySuccessCallBack();
        }
    }

    @Override
    public void copyOrderData(final String orderData) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("orderData", orderData));
                    ToastHelper.getInstance(getContext()).showToast("已复制");
                }
            }
        });
    }

    @Override
    public void openUdesk() {
        JddManager.getInstance().getUdeskSign(getContext());
    }

    @Override
    public void callServicePhone(String servicePhone) {
        AppUtils.callServicePhone(getContext(), servicePhone);
    }

    @Override
    public void getLocationInfo() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                JddManager.getInstance().startGetLocationMsg(getContext(), (ok, json) ->
                        callJs("callbackLocation", ok ? json : "{}"));
            }
        });
    }

    /** The host opens its authorisation when it has a JddInterface; otherwise the SDK's own. */
    @Override
    public void startAuth(String authData) {
        if (host() != null) {
            host().openUserAuth(authData);
        } else {
            JddAuthActivity.startJddAuthActivity(getContext(), authData);
        }
    }

    @Override
    public void repeatCommitAuth(String authData) {
        JddManager.getInstance().repeatCommitAuth(getContext(), authData);
    }

    @Override
    public void checkContactsPermission() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.requestPermissionContacts(getContext(),
                        permissions -> callJs("callbackContactsPermission", "true"));
            }
        });
    }

    /** Hands the page the address book as [{"name":..,"phone":..}], once contacts may be read. */
    @Override
    public void uploadAddressBook() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.requestPermissionContacts(getContext(),
                        permissions -> callJs("callbackAddressBook", readContacts().toString()));
            }
        });
    }

    private JSONArray readContacts() {
        JSONArray list = new JSONArray();
        try (Cursor c = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                JSONObject item = new JSONObject();
                item.put("name", c.getString(0));
                item.put("phone", c.getString(1));
                list.put(item);
            }
        } catch (SecurityException | JSONException e) {
            Log.w(TAG, "contacts not readable", e);
        }
        return list;
    }

    @Override
    public void authResubmit() {
        refreshWebView();
    }

    @Override
    public void addBankCardSuccess() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                if (canGoBack()) {
                    goBack();
                }
            }
        });
    }

    @Override
    public void selectedBankCardSuccess() {
        refreshWebView();
    }

    @Override
    public void getProductOrderData() {
        callJs("callbackProductOrderData", quote(JddManager.getInstance().getProductOrderData()));
    }

    @Override
    public void setCommonResult(String jsChannel) {
        if (host() != null) {
            host().commonResultCallBack(jsChannel);
        }
    }

    @Override
    public void refreshWebView() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    @Override
    public void thirdPaySuccess(String jsOrderNum) {
        if (host() != null) {
            host().thirdPaySuccessCallBack();
        }
    }

    /** Opens the pay page; its result comes back to onActivityResult. */
    @Override
    public void setPayUrl(String payUrl) {
        Intent pay = new Intent(getContext(), JddWebViewPayActivity.class).putExtra("url", payUrl);
        AnimUtils.toLeftAnimForResult(getContext(), pay, REQUEST_PAY);
    }
}
