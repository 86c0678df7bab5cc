/*
 * Hosts a payment web page in a WebView and turns the page's navigations and script calls into an
 * activity result. A caller starts it through startWebViewActivity with the page URL. initView
 * reads that URL. initData configures the WebView, installs the two client classes, exposes a
 * script bridge named androidTools and loads the page. MyWebViewClient inspects each navigation:
 * some last path segments or URL markers end the activity through dealPayResult, payment-app
 * schemes go to other apps, and links to another host open outside. The isGoToPayResult flag is
 * set on each navigation, and onKeyDown reads it to block the back key on the result page.
 */
package com.dradalio.duo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradalio.duo.base.JddBaseActivity;
import com.dradalio.duo.helper.DialogHelper;
import com.dradalio.duo.interfaces.CallBackInterface;
import com.dradalio.duo.proxy.AgencyControll;
import com.dradalio.duo.proxy.JsToAndroid;
import com.dradalio.duo.proxy.WayForH5Interface;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.Platform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

public class JddWebViewPayActivity extends JddBaseActivity implements View.OnClickListener, WayForH5Interface {
    private String TAG = "webViewPayActivity";

    private ProgressBar mProgressBar;
    private WebView mWebView;

    private AgencyControll mAgencyControll;
    private WeakReference<Object> mActivityOrFragment;
    /**
     * Set to true or false by every call to shouldOverrideUrlLoading, depending on whether the URL
     * contains the result-page marker; while true, onKeyDown swallows the back key.
     */
    private boolean isGoToPayResult;

    /**
     * The launch URL, read in initView. Its host is also the reference host that decides which
     * navigations stay inside this WebView.
     */
    private String url;

    public JddWebViewPayActivity() {
    }
    /**
     * The URL travels as the "url" extra that initView reads. With FLAG_ACTIVITY_CLEAR_TOP,
     * activities stacked above an existing instance are cleared, and the intent is handed to
     * AnimUtils.toLeftAnim.
     */
    public static void startWebViewActivity(Context context, String url_data) {
        Intent intent = new Intent(context, JddWebViewPayActivity.class);
        intent.putExtra("url", url_data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AnimUtils.toLeftAnim(context, intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_activity_webview;
    }

    @Override
    public void initView() {
        mProgressBar = $(R.id.web_progress_bar);
        mWebView = $(R.id.web_view);

        ImageView mBack = $(R.id.iv_base_left);

        backWithTitle("支付");

        mBack.setOnClickListener(this);

        // intent is the launching intent held by the base class; a null or empty extra only
        // produces a toast here.
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)){
            showToast("支付链接为空");
            return;
        }
    }

    @Override
    public void initData() {
        // The controller keeps only a weak reference to this activity, so the bridge object built
        // from it does not keep the activity reachable once it is gone.
        mAgencyControll = new AgencyControll(this);
        mActivityOrFragment = new WeakReference<Object>(this);
        mAgencyControll.setActivityOrFragment(mActivityOrFragment);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());

        //设置支持js
        WebSettings settings = mWebView.getSettings();

        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);//设置是否启用文件访问来访问来自网页的文件数据
        settings.setAllowContentAccess(true);//是否可以访问Android应用的内容提供者
        settings.setAppCacheEnabled(true);//设置WebView是否启用应用特定的缓存可以加快速度
        settings.setDomStorageEnabled(true);//用于设置是否启用DOM缓存可提高速度

        // From API 21, an HTTPS page may not load any HTTP subresource.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Page scripts reach this bridge as window.androidTools. It is added before loadUrl so it
        // is present when the first page runs.
        mWebView.addJavascriptInterface(new JsToAndroid(mAgencyControll),"androidTools");
        mWebView.loadUrl(url);

    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }
    /**
     * Of the bridge callbacks in this class, only getUserInfo, jddPaySuccess, addBankCardSuccess
     * and selectedBankCardSuccess do anything; the rest are left empty.
     */
    @Override
    public void exitSdk() {

    }

    @Override
    public void sdkShowLog(String msg) {

    }

    @Override
    public void goOrder(String orderData) {

    }

    @Override
    public void goLogin() {

    }
    @Override
    public void getUserInfo() {
        Log.i(TAG, "JS调用了Android的getUserInfo方法");
        // Read before posting, so the value sent is the one present when the page asked.
        final String userInfoData = JddManager.getInstance().getUserInfoData();
        mWebView.post(() -> {
            Log.i(TAG, "getUserInfo-->>"+userInfoData);
            // userInfoData is pasted into the script unquoted, so it must already be a valid
            // JavaScript expression such as a JSON object; a JSON string {"a":1} yields
            // callbackToken({"a":1}).
            final String call = "javascript:callbackToken(" + userInfoData + ")";
            // From KitKat the script runs through evaluateJavascript and its return value is
            // ignored; older versions run it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread())
                mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else {
                mWebView.loadUrl(call);
            }
        });
    }

    @Override
    public void goShare(String shareData) {

    }


    @Override
    public void setWebTitleAppearance(String json) {

    }

    @Override
    public void setCommonData(String json) {

    }

    @Override
    public void setPayUrl(String paySuccessUrl) {

    }

    @Override
    public void copyOrderData(String orderId) {
    }


    @Override
    public void openUdesk() {

    }

    @Override
    public void callServicePhone(String phoneNo) {

    }

    @Override
    public void jddPaySuccess() {

        // Ends the activity with resultType 1, the same value the repayment, returnOrder and
        // showDetail pages produce.
        dealPayResult(1);
    }

    @Override
    public void getLocationInfo() {

    }

    @Override
    public void startAuth(String authData) {

    }

    @Override
    public void repeatCommitAuth(String result) {

    }

    @Override
    public void checkContactsPermission() {

    }

    @Override
    public void uploadAddressBook() {

    }

    @Override
    public void authResubmit() {

    }

    @Override
    public void addBankCardSuccess() {
        Log.i(TAG, "JS调用了Android的addBankCardSuccess方法");
        // Steps back one entry in history and leaves this activity open; when there is no history
        // nothing happens.
        Platform.get().execute(() -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        });
    }

    @Override
    public void selectedBankCardSuccess() {
        Log.i(TAG, "JS调用了Android的selectedBankCardSuccess方法");
        // The web view kept by JddManager is resumed on its own activity's UI thread. This
        // activity finishes whether or not that web view exists.
        if (JddManager.getInstance().getWebView() != null && JddManager.getInstance().getWebView().getActivity() != null) {

            JddManager.getInstance().getWebView().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JddManager.getInstance().getWebView().onResume();
                }
            });
        }
        finish();
    }

    @Override
    public void getProductOrderData() {

    }

    @Override
    public void setCommonResult(String data) {

    }

    @Override
    public void refreshWebView() {

    }

    @Override
    public void thirdPaySuccess(String msg) {

    }

    /**
     * Every exit through here returns RESULT_OK, so the caller tells outcomes apart only by the
     * resultType extra: 1 after a completed payment flow, 0 after backHome or the goToPayLast
     * marker.
     */
    private void dealPayResult(int resultType) {
        Intent intent = new Intent();
        intent.putExtra("resultType", resultType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_base_left) {
            // The title-bar back arrow walks back through page history first and only leaves
            // through AnimUtils.toRightAnim once none is left.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                AnimUtils.toRightAnim(jzContext);
            }
        }
        // Runs for every click, including clicks on views other than the back arrow.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checked before the history check, so on the result page the back key does nothing even
        // when the WebView could go back.
        if (isGoToPayResult && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置浏览器标题
     *
     * @param title 标题内容
     */
    public void setWebTitle(final String title) {
        // Posted to the UI thread because callers may be off it. A null or empty title becomes "",
        // and nothing changes when the layout has no title view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tvTitle = $(R.id.tv_base_title);
                if (tvTitle != null) {
                    backWithTitle(TextUtils.isEmpty(title) ? "" : title);
                    tvTitle.invalidate();
                }
            }
        });

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again, so a later page load
            // brings it back.
            if (newProgress == 100) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            } else {
                if (mProgressBar != null) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }

            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView the alert is handled here; the page's script stays
            // paused until the JsResult passed to the dialog is confirmed or cancelled.
            JddWebViewPayActivity.this.runOnUiThread(() -> DialogHelper.showWebAlertDialog(jzContext, message, result));
            return true;
        }

    }

    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "支付回调URL..." + url);
            String last = url.substring(url.lastIndexOf("/") + 1, url.length());

            // Runs before the branches below, so the back button and flag are updated even when
            // the navigation then finishes the activity.
            if (url.contains("juzifenqi_goToPayResult")) {//支付结果页隐藏返回按钮

                showBack(View.GONE);
                isGoToPayResult = true;
            } else {
                showBack(View.VISIBLE);
                isGoToPayResult = false;
            }

            if (last.startsWith("backHome")) {
                dealPayResult(0);
            } else if (last.startsWith("repayment")) {
                dealPayResult(1);
            } else if (last.startsWith("returnOrder")) {
                dealPayResult(1);
            } else if (last.startsWith("showDetail")) {
                dealPayResult(1);
            } else if (url.contains("juzifenqi_goToPayLast")) {
                dealPayResult(0);
            }
            //---------------------------------微信支付和支付宝支付---------------------------
            else if (url.startsWith("weixin://wap/pay?")) {  //微信支付请求
                boolean isWXAppInstalledAndSupported = isWXAppInstalledAndSupported();
                if (isWXAppInstalledAndSupported) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    showToast("请安装微信客户端");
                }
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {  //支付宝支付请求
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    DialogHelper.showCustomBtn(jzContext, "未检测到支付宝客户端，请安装后重试。", "立即安装", true, new CallBackInterface() {

                        @Override
                        public void callback(boolean confirmStairs) {
                            if (confirmStairs) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }
                    });
                }
                return true;
            } else if (Uri.parse(url).getHost() != null && !Uri.parse(url).getHost().equals(Uri.parse(JddWebViewPayActivity.this.url).getHost())) {
                // A page of another site opens outside the app, away from the androidTools bridge.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Reached for same-host pages and hostless URLs; the default returns false, so the
            // WebView loads them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page, so any certificate error leaves the load failed.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Also runs for the first page, which loadUrl loads without calling
            // shouldOverrideUrlLoading; it sets only the back button and never isGoToPayResult.
            if (url.contains("juzifenqi_goToPayResult")) {//支付结果页隐藏返回按钮
                showBack(View.GONE);
            } else {
                showBack(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }
    }

    public boolean isWXAppInstalledAndSupported() {
        // Scans the installed-package list for the literal package name and checks no version, so
        // a listed package counts as supported.
        List<PackageInfo> pinfo = jzContext.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
