/*
 * Bridge object whose @JavascriptInterface methods page JavaScript can call. Each method, most
 * after logging under tag "jdd", forwards to a WayForH5Interface dynamic proxy. The proxy's
 * AgencyControll then decides whether the real handler runs. Several JavaScript names map to
 * interface methods with different names.
 */
package com.dradalio.duo.proxy;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Proxy;

public class JsToAndroid {
    public static final String CONTROLLINTERFACE = "androidTools";
    public static final String TAG = "jdd";
    public WayForH5Interface mWayForH5Interface;

    public JsToAndroid(AgencyControll agencyControll) {
        // The proxy implements only WayForH5Interface, so every call goes through
        // AgencyControll.invoke, which holds the real handler and drops calls once the page's host
        // is gone.
        mWayForH5Interface = (WayForH5Interface) Proxy.newProxyInstance(WayForH5Interface.class.getClassLoader(), new Class[]{WayForH5Interface.class}, agencyControll);
    }

    /**
     * WebView runs these methods on its own background thread, not the UI thread, so handlers that
     * touch views must switch threads themselves.
     */
    @JavascriptInterface
    public void exitSdk() {
        mWayForH5Interface.exitSdk();
    }

    @JavascriptInterface
    public void sdkShowLog(String log) {
        // Forwards the page's log text without logging it here.
        mWayForH5Interface.sdkShowLog(log);
    }

    @JavascriptInterface
    public void goOrder(String str) {
        Log.i(TAG, "JS调用了Android的goOrder方法");
        mWayForH5Interface.goOrder(str);
    }

    @JavascriptInterface
    public void goLogin() {
        Log.i(TAG, "JS调用了Android的goLogin方法");
        mWayForH5Interface.goLogin();
    }

    @JavascriptInterface
    public void getUserInfo() {
        Log.i(TAG, "JS调用了Android的getUserInfo方法");
        mWayForH5Interface.getUserInfo();
    }

    @JavascriptInterface
    public void goShareDialog(String s) {
        Log.i(TAG, "JS调用了Android的goShareDialog方法");
        // The JavaScript name goShareDialog maps to the interface method goShare.
        mWayForH5Interface.goShare(s);
    }

    @JavascriptInterface
    public void setWebTitleAppearance(String s) {
        Log.i(TAG, "JS调用了Android的设置标题方法");
        mWayForH5Interface.setWebTitleAppearance(s);
    }

    @JavascriptInterface
    public void setCommonData(String s) {
        Log.i(TAG, "JS调用了Android的setCommonData方法");
        mWayForH5Interface.setCommonData(s);
    }

    @JavascriptInterface
    public void setPayUrl(String s) {
        Log.i(TAG, "JS调用了Android的setPayUrl方法");
        mWayForH5Interface.setPayUrl(s);
    }

    @JavascriptInterface
    public void jddPaySuccess() {
        Log.i(TAG, "JS调用了Android的jddPaySuccess方法");
        mWayForH5Interface.jddPaySuccess();
    }

    @JavascriptInterface
    public void copyOrderData(String s) {
        // Forwarded without a log line, unlike most other bridge methods.
        mWayForH5Interface.copyOrderData(s);
    }

    @JavascriptInterface
    public void openUdesk() {
        Log.i(TAG, "JS调用了Android的openUdesk方法");
        mWayForH5Interface.openUdesk();
    }

    @JavascriptInterface
    public void callServicePhone(String s) {
        Log.i(TAG, "JS调用了Android的callServicePhone方法");
        mWayForH5Interface.callServicePhone(s);
    }

    @JavascriptInterface
    public void getLocationInfo() {
        Log.i(TAG, "JS调用了Android的getLocationInfo方法");
        mWayForH5Interface.getLocationInfo();
    }

    @JavascriptInterface
    public void startAuth(String authData) {
        Log.i(TAG, "JS调用了Android的startAuth方法");
        mWayForH5Interface.startAuth(authData);
    }

    @JavascriptInterface
    public void resubmitAuth(String authData) {
        Log.i(TAG, "JS调用了Android的resubmitAuth方法");
        // The JavaScript name resubmitAuth maps to repeatCommitAuth.
        mWayForH5Interface.repeatCommitAuth(authData);
    }

    @JavascriptInterface
    public void checkContactsPermission() {
        Log.i(TAG, "JS调用了Android的checkContactsPermission方法");
        mWayForH5Interface.checkContactsPermission();
    }

    @JavascriptInterface
    public void uploadAddressBook() {
        Log.i(TAG, "JS调用了Android的uploadAddressBook方法");
        mWayForH5Interface.uploadAddressBook();
    }

    @JavascriptInterface
    public void authResubmitJsMethod() {
        Log.i(TAG, "JS调用了Android的authResubmitJsMethod方法");
        // The JavaScript name authResubmitJsMethod maps to authResubmit.
        mWayForH5Interface.authResubmit();
    }

    @JavascriptInterface
    public void addBankCardSuccess() {
        Log.i(TAG, "JS调用了Android的addBankCardSuccess方法");
        mWayForH5Interface.addBankCardSuccess();
    }

    @JavascriptInterface
    public void selectedBankCardSuccess() {
        Log.i(TAG, "JS调用了Android的selectedBankCardSuccess方法");
        mWayForH5Interface.selectedBankCardSuccess();
    }

    @JavascriptInterface
    public void getProductOrderData() {
        Log.i(TAG, "JS调用了Android的getProductOrderData方法");
        mWayForH5Interface.getProductOrderData();
    }

    @JavascriptInterface
    public void setCommonResult(String jsChannel) {
        Log.i(TAG, "JS调用了Android的setCommonData方法");
        // Forwards to setCommonData with the channel string, the same target that setCommonData
        // above uses.
        mWayForH5Interface.setCommonData(jsChannel);
    }

    @JavascriptInterface
    public void refreshWebView() {
        Log.i(TAG, "JS调用了Android的refreshWebView方法");
        mWayForH5Interface.refreshWebView();
    }

    @JavascriptInterface
    public void thirdPaySuccess(String jsOrderNum) {
        Log.i(TAG, "JS调用了Android的thirdPaySuccess方法");
        // Passes the order number from the page through unchanged.
        mWayForH5Interface.thirdPaySuccess(jsOrderNum);
    }
}
