/*
 * Keeps one process-wide instance that holds the H5 entry URL, its host, the host app's
 * JddInterface and the current web view, and drives the SDK from outside the page. init must run
 * first: it stores the context, sets up HTTP, preferences, screen size, map-key detection and the
 * Tongdun agent, then derives mUrl and the "host_name" preference that setUrl, getUdeskSign and
 * clearUserInfo read. The open*Page methods rewrite mUrl through setUrl and then start
 * JddWebViewActivity, which registers its web view back here. Login, logout, re-authentication and
 * customer-service signing post JSON through AsyncRequest and, on success, store results in
 * PreferManager or refresh the registered web view.
 */
package com.dradalio.duo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.dradalio.duo.constant.Domain;
import com.dradalio.duo.dialog.JddLoadingDialog;
import com.dradalio.duo.http.AsyncRequest;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.http.utils.HttpUtils;
import com.dradalio.duo.interfaces.GpsLocationCallBackInterface;
import com.dradalio.duo.interfaces.JddInterface;
import com.dradalio.duo.permission.PermissionHelper;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.LocationUtils;
import com.dradalio.duo.utils.RASUtil;
import com.dradalio.duo.utils.StringUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.dradalio.duo.view.JddWebView;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class JddManager {
    private static final String TAG = "JddManager";
    /**
     * Created lazily by getInstance; volatile makes the published reference visible to every
     * thread that reads it.
     */
    private static volatile JddManager jzDuoManager = null;
    /**
     * Context given to init. The clearUserInfo and initUserAuthorize callbacks use it for toasts,
     * IMEI and the Tongdun blackbox, so those methods need init to have run.
     */
    private Context jzContext;
    // H5地址
    private String mUrl;
    // H5域名
    private String domain;
    // 外部提供的接口
    private JddInterface mJddInterface;
    // webView
    private JddWebView mWebView;
    /**
     * True when the manifest has no map API key. In that case returnLocationInfo takes location
     * from the host's JddInterface instead of LocationUtils. It stays false if init never ran or
     * the package lookup failed.
     */
    private boolean isGetThirdLocationInfo;
    /**
     * A new LocationUtils is built on every GPS lookup in returnLocationInfo; this is null until
     * the first lookup.
     */
    private LocationUtils mLocationUtils;
    /**
     * Order payload held only in memory through the setter and getter below; it is never written
     * to preferences.
     */
    private String productOrderData;

    private JddManager() {
    }

    /**
     * Creation is guarded by both the method lock and the class lock, so at most one instance is
     * ever built.
     */
    public static synchronized JddManager getInstance() {
        if (null == jzDuoManager) {
            synchronized (JddManager.class) {
                if (null == jzDuoManager) {
                    jzDuoManager = new JddManager();
                }
            }
        }
        return jzDuoManager;
    }

    /**
     * 入口activity
     */
    public void startJddWebViewActivity(Context context) {
        // The intent carries no extras; the open*Page methods set mUrl through setUrl before they
        // call this.
        Intent mIntent = new Intent(context, JddWebViewActivity.class);
        AnimUtils.toLeftAnim(context, mIntent);
    }

    /**
     * 初始化操作
     *
     * @param path        路径
     * @param environment 环境类型
     */
    public void init(Context context, String path, Domain.ENVIRONMENT environment) {
        jzContext = context;
        // HTTP and preferences are set up first because initScreenSize and the URL branch below
        // both write through PreferManager.
        HttpUtils.initAsyncHttp(jzContext);
        PreferManager.init(jzContext);
        initScreenSize(jzContext);
        initThirdChannelId();
        initFMAgent(environment);

        // 判断传入的path是不是完整的url
        if (TextUtils.isEmpty(path) || !path.startsWith("http")) {
            domain = Domain.getDomainUrl(environment.getValue(), path) + "/";
            mUrl = domain + "webapp/main/index.html";
            // setUrl prepends host_name to relative paths, so this value keeps its trailing slash.
            PreferManager.setString("host_name", domain);
        } else {
            mUrl = path;
            // host_name changes only if the full URL contains the known host for the environment;
            // otherwise the stored value is left as it was.
            setJddDefaultHost(environment);
        }
    }

    /**
     * 初始化同盾Sdk
     */
    private void initFMAgent(Domain.ENVIRONMENT environment) {
        try {
            // RELEASE maps to the production environment and every other environment maps to the
            // sandbox. An FMException is only printed, so init goes on even if the agent failed to
            // start.
            FMAgent.init(jzContext, environment == Domain.ENVIRONMENT.RELEASE ? FMAgent.ENV_PRODUCTION : FMAgent.ENV_SANDBOX);
        } catch (FMException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存屏幕尺寸
     */
    private void initScreenSize(Context context) {
        // Pixel sizes of this context's display, stored once at init time.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        PreferManager.setInt("screen_width", metrics.widthPixels);
        PreferManager.setInt("jdd_screen_height", metrics.heightPixels);
    }

    /**
     * 读取高德地图key配置
     */
    private void initThirdChannelId() {
        try {
            // GET_META_DATA is needed so that metaData is filled in for the key lookup below.
            ApplicationInfo appInfo = jzContext.getPackageManager().getApplicationInfo(jzContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return;
            }
            // A missing metadata bundle and a missing key both give an empty string, which sets
            // isGetThirdLocationInfo to true.
            String mapKey = appInfo.metaData == null ? "" : appInfo.metaData.getString("com.amap.api.v2.apikey", "");
            //未配置高德地图的key时，定位信息由宿主提供
            isGetThirdLocationInfo = StringUtils.isEmpty(mapKey);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the flag keeps its previous value, which is false on the first
            // init.
            e.printStackTrace();
        }
    }

    /**
     * 设置回调
     */
    public void setJddInterface(JddInterface jiface) {
        mJddInterface = jiface;
    }

    /**
     * 获取回调接口
     */
    public JddInterface getJddInterface() {
        return mJddInterface;
    }

    /**
     * 设置webView
     */
    public void setWebView(JddWebView webView) {
        mWebView = webView;
    }

    /**
     * 获取webView
     */
    public JddWebView getWebView() {
        return mWebView;
    }

    /**
     * 调起H5 获取用户信息
     */
    public void jddWebViewGetUserInfo() {
        // Requires a registered web view; setUserInfoData checks for one before calling this.
        mWebView.getUserInfo();
    }

    public LocationUtils getLocationUtils() {
        return mLocationUtils;
    }

    /**
     * 获取H5域名
     */
    public String getDomain() {
        return domain;
    }

    /**
     * 获取H5地址
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置H5地址
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            String hostName = PreferManager.getString("host_name", "");
            mUrl = hostName + url;
        } else {
            mUrl = url;
        }
    }

    /**
     * Does nothing when no web view is registered.
     */
    public void exitSdk() {
        if (mWebView != null) {
            mWebView.exitSdk();
        }
    }

    /**
     * 设置用户信息
     */
    public void setUserInfoData(String userData) {
        // The data is saved first. The H5 page is then asked to read user info, but only if a web
        // view is registered.
        PreferManager.setString("user_info", userData);

        if (getWebView() != null) {
            jddWebViewGetUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    public String getUserInfoData() {
        String userInfo = PreferManager.getString("user_info", "");
        return userInfo;
    }

    /**
     * 客户通过 Udesk 消息 SDK 联系在线客服
     */
    public void getUdeskSign(final Context mContext) {
        Log.i(TAG, "\u83b7\u53d6Udesk\u7b7e\u540d");
        String hostName = PreferManager.getString("host_name", "");
        // Returns without any request if no host has been stored by init.
        if (TextUtils.isEmpty(hostName)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String url = AppUtils.appendUrl("api/app/udesk/getSign");
        // Posts an empty JSON object. The response's data object supplies sign, timestamp and
        // euid, which go to the host's openKefu together with the stored user info.
        AsyncRequest.post().url(url).addJsonRquestDatas(jsonObject.toString()).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject result, String msg, boolean ret) {
                if (ret) {
                    JSONObject data = result.optJSONObject("data");
                    String sign = data.optString("sign");
                    String timestamp = data.optString("timestamp");
                    String euid = data.optString("euid");
                    if (mJddInterface != null) {
                        String userInfoData = getUserInfoData();
                        mJddInterface.openKefu(mContext, euid, sign, timestamp, userInfoData);
                    }
                } else {
                    // On failure, the message from the callback is toasted using the caller's
                    // context.
                    ToastHelper.getInstance(mContext).showToast(msg);
                }
            }
        });
    }

    /**
     * 开始定位并返回定位信息
     */
    public void startGetLocationMsg(final Context mContext, final GpsLocationCallBackInterface callBackInterface) {
        // On API 19 to 22, location permission is granted at install time, so the lookup runs at
        // once. On every other level, including below 19, permission is requested first and the
        // lookup runs in the grant callback.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            // 直接返回定位信息
            returnLocationInfo(mContext, callBackInterface);
        } else {
            PermissionHelper.requestPermissionLocation(mContext, list -> returnLocationInfo(mContext, callBackInterface));
        }
    }

    /**
     * 返回定位信息
     */
    private void returnLocationInfo(Context mContext, final GpsLocationCallBackInterface glcbi) {
        // LocationUtils is used when there is no host interface, or when a map key is set and the
        // host gives no location string. Otherwise the host's string is returned, and success
        // means it is non-empty. For example, with no map key and a registered interface, the host
        // string is always used, even if it is empty, which gives callback(false, "").
        if (mJddInterface == null
                || (!isGetThirdLocationInfo && StringUtils.isEmpty(mJddInterface.getGpsLocationInfo()))) {
            // 获取gps定位信息
            mLocationUtils = new LocationUtils(mContext, new LocationUtils.LocationResult() {
                @Override
                public void getLocationResult(boolean isCallBack, String result) {
                    glcbi.callback(isCallBack, result);
                }
            });
            if (mLocationUtils != null) {
                mLocationUtils.startLocation();
            }
        } else {
            // getGpsLocationInfo is called a second time here, so the value returned may differ
            // from the one tested above.
            String gpsLocationInfo = mJddInterface.getGpsLocationInfo();
            glcbi.callback(!StringUtils.isEmpty(gpsLocationInfo), gpsLocationInfo);
        }
    }


    /**
     * 重新提交认证
     */
    public void repeatCommitAuth(final Context mContext, final String jsonMsg) {
        // Location is fetched first; only a successful fix leads to the re-authentication request.
        startGetLocationMsg(mContext, new GpsLocationCallBackInterface() {
            @Override
            public void callback(boolean isCallBack, String locationJson) {
                if (isCallBack) {
                    try {
                        // Missing gps* keys become empty strings through optString. JSON that
                        // cannot be parsed is only printed, and no request is sent.
                        JSONObject locationInfo = new JSONObject(locationJson);
                        String latitude = locationInfo.optString("gpsLatitude");
                        String longitude = locationInfo.optString("gpsLongitude");
                        String gpsProvince = locationInfo.optString("gpsProvince");
                        String gpsCity = locationInfo.optString("gpsCity");
                        String gpsDistrict = locationInfo.optString("gpsDistrict");
                        String gpsAddress = locationInfo.optString("gpsAddress");

                        repeatAuth(mContext, latitude, longitude, gpsProvince, gpsCity,
                                gpsDistrict, gpsAddress, jsonMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // If location fails, a long toast is shown and nothing is submitted.
                    ToastHelper.getInstance(mContext).showLongToast("\u5b9a\u4f4d\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff0c\u4e3a\u4e86\u4fdd\u969c\u60a8\u7684\u8d26\u6237\u5b89\u5168\uff0c\u8bf7\u79fb\u6b65\u5ba4\u5916\u6216\u66f4\u6362\u7f51\u7edc\u73af\u5883\uff08WiFi/4G\uff09\u540e\u591a\u5c1d\u8bd5\u51e0\u6b21");
                }
            }
        });
    }

    private void repeatAuth(final Context mContext, String latitude, String longitude, String gpsProvince,
                            String gpsCity, String gpsDistrict, String gpsAddress, String jsonMsg) {
        // riskToken comes from jsonMsg; it stays empty when jsonMsg is empty, is not valid JSON,
        // or lacks the key.
        String extData = "";
        if (!StringUtils.isEmpty(jsonMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonMsg);
                extData = jsonObject.optString("riskToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The dialog stays up until the response callback dismisses it, whether the request
        // succeeded or failed.
        final JddLoadingDialog loadingDialog = new JddLoadingDialog(mContext);
        loadingDialog.showDialog("\u63d0\u4ea4\u4e2d...");
        // LinkedHashMap keeps the fields in insertion order for JddJsonUtil.getParams.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("productLine", "auth");
        params.put("type", "1");
        params.put("gpsAddress", gpsAddress);
        params.put("gpsProvince", gpsProvince);
        params.put("gpsCity", gpsCity);
        params.put("gpsDistrict", gpsDistrict);
        params.put("gpsLat", latitude);
        params.put("gpsLng", longitude);
        params.put("deviceBrand", AppUtils.getDeviceBrand());
        // Device fingerprint returned by FMAgent.onEvent through getFMBlackBox.
        params.put("BlackBox", getInstance().getFMBlackBox(mContext));
        params.put("xyToken", "");
        params.put("deviceMAC", AppUtils.getAdresseMAC(mContext));
        params.put("deviceSIM", AppUtils.getSimID(mContext));
        params.put("riskToken", extData);

        final JSONObject jsonObject = JddJsonUtil.getParams(params);
        String url = AppUtils.appendUrl("juziAuth/authSave/confirmRepeatAuth");
        AsyncRequest.post().url(url).addJsonRquestDatas(jsonObject.toString()).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject result, String msg, boolean ret) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (ret) {
                    // On success, the registered web view is resumed on its activity's UI thread.
                    // If no web view or activity is registered, nothing is refreshed.
                    if (JddManager.getInstance().getWebView() != null && JddManager.getInstance().getWebView().getActivity() != null) {
                        JddManager.getInstance().getWebView().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "\u91cd\u63d0\u6210\u529f");
                                JddManager.getInstance().getWebView().onResume();
                            }
                        });
                    }
                } else {
                    // On failure the dialog is already gone, and the message is toasted with the
                    // caller's context.
                    ToastHelper.getInstance(mContext).showToast(msg);
                }
            }
        });
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        Log.i(TAG, "\u6e05\u9664\u7528\u6237\u4fe1\u606f");
        String userInfoData = getUserInfoData();
        // Logout needs both stored user info and a stored host; if either is missing, it returns
        // and clears nothing.
        if (TextUtils.isEmpty(userInfoData)) {
            return;
        }
        String hostName = PreferManager.getString("host_name", "");
        if (TextUtils.isEmpty(hostName)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(userInfoData);
            final JSONObject jsonObject2 = jsonObject;
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            // The stored token is sent in the body as Authorization; a missing token becomes an
            // empty string.
            params.put("Authorization", jsonObject2.optString("token"));

            final JSONObject jsonObject3 = JddJsonUtil.getParams(params);
            String url = AppUtils.appendUrl("api/app/auth/dologout");
            AsyncRequest.post().url(url).addJsonRquestDatas(jsonObject3.toString()).build().execute(new TRequestRawCallBack() {
                @Override
                public void callback(JSONObject result, String msg, boolean ret) {
                    if (ret) {
                        // PreferManager.removeAll runs only after the server confirms logout. On
                        // failure, the stored data is kept and the message is toasted.
                        PreferManager.removeAll();
                    } else {
                        ToastHelper.getInstance(jzContext).showToast(msg);
                    }
                }
            });
        } catch (JSONException e) {
            // Stored user info that cannot be parsed is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 外部认证 用户授权
     */
    public void initUserAuthorize() {
        Log.i(TAG, "\u7528\u6237\u6388\u6743\u5f00\u59cb");
        // Needs a host interface that returns non-empty user JSON; otherwise nothing happens.
        if (mJddInterface == null) {
            return;
        }
        String userInfoJson = mJddInterface.initUserInfo();
        if (TextUtils.isEmpty(userInfoJson)) {
            return;
        }
        JSONObject jsonObject1 = null;
        try {
            JSONObject jsonObject = new JSONObject(userInfoJson);
            jsonObject1 = new JSONObject();
            Iterator iterator = jsonObject.keys();
            // Copies every field as a string and renames userId to channelUid. For example,
            // {"userId":7,"name":"a"} becomes {"channelUid":"7","name":"a"}.
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String data = jsonObject.optString(key);
                if (key.equals("userId")) {
                    key = "channelUid";
                }
                jsonObject1.put(key, data);
            }
        } catch (JSONException e) {
            // If the input cannot be parsed, jsonObject1 stays null and an empty string is
            // encrypted below.
            e.printStackTrace();
        }

        // The remapped JSON is encrypted with RASUtil, and the resulting string is posted as the
        // request body.
        String jsonObject2 = RASUtil.buildRSAEncryptByBublicKey(jsonObject1 == null ? "" : jsonObject1.toString());
        Log.i(TAG, "\u7528\u6237\u6388\u6743\u5f00\u59cb\u8bf7\u6c42");
        String url = AppUtils.appendUrl("api/app/auth/appdologinencrypt");
        AsyncRequest.post().url(url).addJsonRquestDatas(jsonObject2).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject result, String msg, boolean ret) {
                if (ret) {
                    // A successful response without a data object does nothing further.
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        String token = data.optString("accessToken");
                        String mobile = data.optString("mobile");
                        String userId = data.optString("id");
                        String channel = data.optString("channelId");
                        String channelUid = data.optString("channelUid");

                        // User id and phone are stored under their own keys, in addition to the
                        // combined user info built below.
                        PreferManager.setString("jzsdk_user_id", userId);
                        PreferManager.setString("user_phone", mobile);

                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("token", token);
                        params.put("phone", mobile);
                        params.put("userId", userId);
                        params.put("channel", channel);
                        params.put("channelUid", channelUid);
                        params.put("imei", AppUtils.getIMEI(jzContext));
                        params.put("versionCode", "29");
                        params.put("versionName", "1.5.5");
                        params.put("source", "android");
                        // Fresh blackbox from FMAgent.onEvent, taken with the context given to
                        // init.
                        params.put("blackbox", FMAgent.onEvent(jzContext));
                        final JSONObject jsonObject = JddJsonUtil.getParams(params);
                        // Saved as user_info, whose "token" field clearUserInfo later sends and
                        // which getUdeskSign passes to openKefu.
                        JddManager.getInstance().setUserInfoData(jsonObject.toString());
                        Log.i(TAG, "\u7528\u6237\u6388\u6743\u7ed3\u679c1");
                        // As in repeatAuth, the registered web view is resumed on its activity's
                        // UI thread if one exists.
                        if (JddManager.getInstance().getWebView() != null && JddManager.getInstance().getWebView().getActivity() != null) {
                            JddManager.getInstance().getWebView().getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "\u7528\u6237\u6388\u6743\u6210\u529f");
                                    JddManager.getInstance().getWebView().onResume();
                                }
                            });
                        }
                    }
                } else {
                    ToastHelper.getInstance(jzContext).showToast(msg);
                }
            }
        });
    }

    private void setJddDefaultHost(Domain.ENVIRONMENT eType) {
        if (StringUtils.isEmpty(mUrl)) {
            return;
        }
        String host = "h5-test.example";
        if (eType == Domain.ENVIRONMENT.RELEASE) {
            host = "h5.example";
        }
        // The first match is used; if there is no match, host_name is left untouched.
        int urlIndex = mUrl.indexOf(host);
        if (urlIndex != -1) {
            String hostName = mUrl.substring(0, urlIndex + host.length()) + "/";
            PreferManager.setString("host_name", hostName);
        }
    }

    public void setProductOrderData(String data) {
        productOrderData = data;
    }

    public String getProductOrderData() {
        return productOrderData;
    }

    /**
     * Returns whatever FMAgent.onEvent yields for the given context; repeatAuth sends it as
     * BlackBox.
     */
    public String getFMBlackBox(Context context) {
        return FMAgent.onEvent(context);
    }

    /**
     * 首页
     * */
    public void openMallPage(Context context){
        // setUrl resolves this relative path against host_name before the activity starts.
        setUrl("webapp/main/index.html");
        startJddWebViewActivity(context);
    }

    /**
     * 借钱首页
     * */
    public void openLoanPage(Context context){
        setUrl("borrowMoney/webapp/main/index.html");
        startJddWebViewActivity(context);
    }

    /**
     * 商品分类
     * @param categoryId 商品分类id
     * */
    public void openProductCategoryPage(Context context, String categoryId){
        // categoryId is joined into the query as given; a null id becomes the text "null".
        setUrl("webapp/main/category.html?categoryId=" + categoryId);
        startJddWebViewActivity(context);
    }

    /**
     * 订单
     * @param stateId 订单状态id
     * */
    public void openOrderListPage(Context context, int stateId){
        // stateId goes in as decimal text, so 2 gives "?stateId=2".
        setUrl("webapp/user/order.html?stateId=" + stateId);
        startJddWebViewActivity(context);
    }

    /**
     * 优惠券
     * */
    public void openCouponPage(Context context){
        setUrl("webapp/user/coupon.html");
        startJddWebViewActivity(context);
    }

    /**
     * 个人
     * */
    public void openMinePage(Context context){
        setUrl("webapp/user/my.html");
        startJddWebViewActivity(context);
    }

    /**
     * 借钱钱包
     * */
    public void openCreditWalletPage(Context context){
        setUrl("borrowMoney/webapp/user/credit-box.html");
        startJddWebViewActivity(context);
    }

    /**
     * 账单
     * */
    public void openBillPage(Context context){
        setUrl("borrowMoney/webapp/user/my-bill.html");
        startJddWebViewActivity(context);
    }

    /**
     * 信用支付
     * */
    public void openCreditPayPage(Context context){
        setUrl("borrowMoney/webapp/jzPay/jdd-choice.html");
        startJddWebViewActivity(context);
    }

    /**
     * 商品详情
     * @param productId 商品id
     * */
    public void openProductDetailPage(Context context, String productId){
        // productId is joined into the query as given; a null id becomes the text "null".
        setUrl("webapp/main/detail.html?productId=" + productId);
        startJddWebViewActivity(context);
    }

    /**
     * 获取版本号和versionCode
     * */
    public String getVersionNameAndCode() {
        // Fixed string that matches the versionName and versionCode sent by initUserAuthorize.
        return "VersionName_1.5.5_VersionCode_29";
    }
}
