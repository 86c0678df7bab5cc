/*
 * Runs a multi-step identity verification flow. On start it registers with EventBus, makes sure an
 * ID-card quality license is cached, and asks the server for the user's auth steps; a license
 * fetched on a worker thread reports back through mHandler. The server's authKeys and authItems
 * arrays are paired by position into a tab title and that step's JSON, and the first position
 * without JSON becomes the page shown by changePageRefreshIndicator, which also updates the
 * progress bar. An SPEED_AUTH_TAB_CHANGE event moves to the next position. After the last one, or
 * when the server already reports every step done with approveState 4, the GPS location is read
 * and an auth order is submitted, and the outcome opens JddAuthStatusActivity.
 */
package com.jalvano.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import com.dradalio.duo.JddManager;
import com.dradalio.duo.R;
import com.dradalio.duo.auth.bean.IdentityModel;
import com.dradalio.duo.base.JddBaseActivity;
import com.dradalio.duo.base.JddBaseFragment;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.interfaces.GpsLocationCallBackInterface;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.updatetype.UpdateType;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.StringUtils;
import com.dradalio.duo.utils.ThreadPoolUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.jalvano.auth.idcardlib.util.Configuration;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JddAuthActivity extends JddBaseActivity {

    /**
     * Shows completed steps as a percentage of the server's authAllStep total, which is stored in
     * preferences under "auth_all_steps".
     */
    private ProgressBar mAuthProgressBar;
    /**
     * Each of these four page fragments is created on its first display and then reused by hiding
     * and showing it.
     */
    private JddIdentityFragment mIdentityFragment;
    private JddJobInfoFragment mJobInfoFragment;
    private JddContactFragment mContactInfoFragment;
    private JddFaceFragment mFaceFragment;
    /**
     * The page currently shown. It is hidden on the next page change, receives forwarded activity
     * results, and decides what the back key does.
     */
    protected JddBaseFragment lastFragment;
    /**
     * changePageRefreshIndicator switches on these exact strings, and requestUserAuthData picks an
     * entry by server key, so the order and the text here must stay in step with both.
     */
    private String[] tabString = new String[]{"身份认证", "单位信息", "联系人", "人脸识别"};
    /**
     * Keyed by the server's position, not by the title's index. For example, authKeys
     * ["authCompanyDetail","authIdentityDetail"] gives key 0 the company title and key 1 the
     * identity title.
     */
    private SparseArray<String> tabArray = new SparseArray<>();
    /**
     * The server item for the same position. A stored null marks a step that is not filled yet.
     */
    private SparseArray<JSONObject> tabJsonObject = new SparseArray<>();

    private int currentIndex = 0;
    /**
     * Position of the last completed step. It becomes -1 when the first step is still open, so
     * refreshProgressBar counts haveAuthIndex + 1 = 0 completed steps.
     */
    private int haveAuthIndex = 0;//已经完成的tab页

    /**
     * Parsed from the identity item and handed to the identity page as a serializable argument.
     */
    private IdentityModel identityModel = null;
    protected EventBus eventBus;
    /**
     * Mirrored to the "auth_success" preference; onDestroy resets that preference to false.
     */
    private boolean isAuthSuccess;

    /**
     * Starts this screen with the caller's tag in the "type" extra. NEW_TASK is added for
     * non-Activity contexts because Android needs it to start an activity from them.
     */
    public static void startJddAuthActivity(Context context, String from) {
        Intent intent = new Intent(context, JddAuthActivity.class);
        intent.putExtra("type", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AnimUtils.toLeftAnim(context, intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_auth_activity;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        mAuthProgressBar = (ProgressBar) $(R.id.auth_progress_bar);
        backWithTitle("认证");
    }

    @Override
    protected void initData() {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice. onDestroy unregisters it.
        eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // The license check and the auth-data request run independently; neither waits for the
        // other.
        netWorkWarranty();
        requestUserAuthData();
    }

    /**
     * 检查本地缓存的身份证识别授权，没有时从网络获取
     */
    private void netWorkWarranty() {
        final IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(this);
        // A positive value means a usable license is cached, so the flag is stored at once with no
        // network call.
        long minQuality = licenseManager.checkCachedLicense();
        if (minQuality > 0) {
            isAuthSuccess = true;
            PreferManager.setBoolean("auth_success", isAuthSuccess);
            return;
        }
        final JddAuthActivity activity = this;
        // The network fetch blocks, so it runs on the pool thread. Its outcome is posted to
        // mHandler, which writes the flag and the preference on the main thread.
        ThreadPoolUtils.execute(() -> {
            Manager manager = new Manager(activity.getApplicationContext());
            manager.registerLicenseManager(licenseManager);
            manager.takeLicenseFromNetwork(licenseManager.getContext(Configuration.getUUID(activity)));
            // Checks the cache again after the fetch; 1 reports success and 2 reports failure to
            // mHandler.
            if (licenseManager.checkCachedLicense() > 0) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    private void requestUserAuthData() {
        String pathUrl;
        pathUrl = "juziAuth/query/getUserAuthInfo";
        JSONObject jsonParams = new JSONObject();
        requestData(pathUrl, "", jsonParams.toString(), new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject response, String msg, boolean success) {
                if (success) {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        return;
                    }

                    // Cleared so that a repeated response cannot leave stale positions behind.
                    tabArray.clear();
                    tabJsonObject.clear();

                    // When every step is done and approved, submission starts here and no tabs are
                    // built.
                    if (checkJavaApprovalList(data)) {
                        return;
                    }


                    // Saved so that refreshProgressBar can read the step total later.
                    PreferManager.setInt("auth_all_steps", data.optInt("authAllStep"));
                    JSONArray authKeys = data.optJSONArray("authKeys");
                    if (authKeys == null || authKeys.length() == 0)
                        return;
                    JSONArray authItems = data.optJSONArray("authItems");
                    if (authItems == null || authItems.length() == 0)
                        return;
                    // The two arrays are read as pairs by index, so different lengths stop the
                    // setup with a toast.
                    if (authKeys.length() != authItems.length()) {
                        ToastHelper.getInstance(jzContext).showToast("认证项数据源不匹配，请稍后重试");
                        return;
                    }
                    for (int i = 0; i < authKeys.length(); i++) {
                        String key = authKeys.optString(i);
                        JSONObject item = authItems.optJSONObject(i);
                        // An unknown key gets no entry. Its position then has no title, and
                        // changePageRefreshIndicator returns without showing a page for it.
                        switch (key) {
                            case "authIdentityDetail"://  (身份信息)
                                tabArray.put(i, tabString[0]);
                                tabJsonObject.put(i, item);
                                // Only the identity item is parsed, and its name and certificate
                                // number are also saved to preferences.
                                if (item != null) {
                                    identityModel = IdentityModel.parse(item);
                                    saveIdcardInfo();
                                }
                                break;
                            case "authCompanyDetail"://  (工作信息)
                                tabArray.put(i, tabString[1]);
                                tabJsonObject.put(i, item);
                                break;
                            case "authLinkDetail"://  (联系人信息)
                                tabArray.put(i, tabString[2]);
                                tabJsonObject.put(i, item);
                                break;
                            case "authFaceDetail"://  (人脸识别)
                                tabArray.put(i, tabString[3]);
                                tabJsonObject.put(i, item);
                                break;
                        }
                    }
                    // Picks the first position whose item is null. For example, items [obj, obj,
                    // null, null] give currentIndex 2 and haveAuthIndex 1. When no null is found,
                    // both keep their earlier values, which start at 0.
                    for (int i = 0; i < tabJsonObject.size(); i++) {
                        JSONObject jsonObject = tabJsonObject.get(i);
                        if (jsonObject == null) {
                            currentIndex = i;
                            haveAuthIndex = i - 1;
                            break;
                        }
                    }
                    initTabData();
                } else {
                    showToast(msg);
                }
            }

        });
    }

    /**
     * 保存身份信息
     */
    private void saveIdcardInfo() {
        // Empty values are skipped, so a stored name or number is not replaced with a blank.
        if (!StringUtils.isEmpty(identityModel.name)) PreferManager.setString("realName", identityModel.name);//姓名
        if (!StringUtils.isEmpty(identityModel.certNo))
            PreferManager.setString("idCardNum", identityModel.certNo);//证件号码
    }

    /**
     * 判断认证步骤是否全部完成且审批状态满足，满足时获取定位并提交
     *
     * @param data 服务器返回的信息
     * @return 是否达到提交条件
     */
    private boolean checkJavaApprovalList(JSONObject data) {
        // optInt reads missing fields as 0. An empty object passes authedStep >= authAllStep (0 >=
        // 0) but fails the approveState check.
        if (data == null)
            return false;
        int approveState = data.optInt("approveState");
        int authAllStep = data.optInt("authAllStep");

        int authedStep = data.optInt("authedStep");
        if (authedStep >= authAllStep && approveState == 4) {
            getGpsLocationInfo();
            return true;
        }

        return false;
    }


    /**
     * 获取GPS定位信息
     */
    private void getGpsLocationInfo() {
        // On success the location JSON is unpacked and submitted. A parse error is only printed
        // and nothing is sent, and a failed lookup shows a long toast with no retry.
        JddManager.getInstance().startGetLocationMsg(jzContext, new GpsLocationCallBackInterface() {
            @Override
            public void callback(boolean isSuccess, String locationInfoJson) {
                if (isSuccess) {
                    try {
                        JSONObject json = new JSONObject(locationInfoJson);
                        String latitude = json.optString("gpsLatitude");
                        String longitude = json.optString("gpsLongitude");
                        String province = json.optString("gpsProvince");
                        String city = json.optString("gpsCity");
                        String district = json.optString("gpsDistrict");
                        String address = json.optString("gpsAddress");
                        commitAuthBill(latitude, longitude, province, city, district, address);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.getInstance(jzContext).showLongToast("定位信息获取失败，为了保障您的账户安全，请移步室外或更换网络环境（WiFi/4G）后多尝试几次");
                }
            }
        });
    }

    /**
     * 提交认证订单
     */
    private void commitAuthBill(String latitude, String longitude, String province, String city, String district, String address) {
        // LinkedHashMap keeps the parameters in insertion order when they are turned into the
        // request JSON.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("productLine", "auth");//进件来源
        map.put("type", "1");
        map.put("gpsLat", latitude);//GPS经纬度
        map.put("gpsLng", longitude);
        map.put("gpsProvince", province);//省份
        map.put("gpsCity", city);//市
        map.put("gpsDistrict", district);//区
        map.put("gpsAddress", address);//详细地址
        // Device identifiers and the BlackBox value travel with the location; xyToken is sent as
        // an empty string.
        map.put("deviceCode", AppUtils.getIMEI(jzContext));
        map.put("deviceBrand", AppUtils.getDeviceBrand());
        map.put("BlackBox", JddManager.getInstance().getFMBlackBox(jzContext));
        map.put("xyToken", "");
        map.put("deviceMAC", AppUtils.getAdresseMAC(jzContext));
        map.put("deviceSIM", AppUtils.getSimID(jzContext));

        String pathUrl = "juziAuth/authSave/createAuthOrder";
        JSONObject jsonParams = JddJsonUtil.getParams(map);
        // Success opens the status page with authPageStatus 1. On failure, errorCode "100908" maps
        // to status 2, and "100907" maps to status 3 with msg passed as retryData. Any other code
        // only shows msg and stays on this page.
        requestData(pathUrl, null, jsonParams.toString(), new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject response, String msg, boolean success) {
                if (success) {
                    Intent intent = new Intent(jzContext, JddAuthStatusActivity.class);
                    intent.putExtra("authPageStatus", 1);
                    AnimUtils.toLeftAnim(JddAuthActivity.this, intent, true);
                } else {
                    String errorCode = response.optString("errorCode");
                    Intent intent = new Intent(jzContext, JddAuthStatusActivity.class);
                    switch (errorCode) {
                        case "100908":
                            intent.putExtra("authPageStatus", 2);
                            AnimUtils.toLeftAnim(jzContext, intent);
                            break;
                        case "100907":
                            intent.putExtra("authPageStatus", 3);
                            intent.putExtra("retryData", msg);
                            AnimUtils.toLeftAnim(jzContext, intent);
                            break;
                        default:
                            ToastHelper.getInstance(jzContext).showLongToast(msg);
                            break;
                    }
                }
            }

        });
    }

    /**
     * Shows the page chosen in requestUserAuthData.
     */
    private void initTabData() {
        changePageRefreshIndicator(currentIndex);
    }

    /**
     * Builds one transaction per call: hide the previous page, add the target on its first use,
     * show it, then commit. commitAllowingStateLoss avoids an exception when this runs after state
     * is saved. The early returns for a missing title or an already visible target skip the
     * commit, so the hide is dropped as well.
     */
    public void changePageRefreshIndicator(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction hide = fragmentManager.beginTransaction();
        if (lastFragment != null) {
            hide.hide(lastFragment);
        }
        String title;
        // currentIndex and the progress bar are updated even when no page exists for this
        // position.
        currentIndex = position;
        refreshProgressBar();
        title = tabArray.get(position);
        if (StringUtils.isEmpty(title))
            return;
        switch (title) {
            case "身份认证":
                backWithTitle("身份认证");
                if (mIdentityFragment != null) {
                    if (mIdentityFragment.isVisible()) {
                        return;
                    }
                }
                if (mIdentityFragment == null) {
                    mIdentityFragment = new JddIdentityFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("identityModel", identityModel);
                    mIdentityFragment.setArguments(bundle);
                    hide.add(R.id.auth_layout, mIdentityFragment);
                }
                hide.show(mIdentityFragment);
                lastFragment = mIdentityFragment;
                break;
            case "单位信息":
                backWithTitle("单位信息");
                if (mJobInfoFragment != null) {
                    if (mJobInfoFragment.isVisible()) {
                        return;
                    }
                }
                if (mJobInfoFragment == null) {
                    mJobInfoFragment = new JddJobInfoFragment();
                    Bundle bundle = new Bundle();
                    // The page gets its position's JSON as text, or an empty string when there is
                    // none. Arguments are set only on creation, so a reused fragment keeps its
                    // first data.
                    bundle.putString("jsonData", tabJsonObject.get(currentIndex) != null ? tabJsonObject.get(currentIndex).toString() : "");
                    mJobInfoFragment.setArguments(bundle);
                    hide.add(R.id.auth_layout, mJobInfoFragment);
                }
                hide.show(mJobInfoFragment);
                lastFragment = mJobInfoFragment;
                break;
            case "联系人":
                backWithTitle("联系人信息");
                if (mContactInfoFragment != null) {
                    if (mContactInfoFragment.isVisible()) {
                        return;
                    }
                }
                if (mContactInfoFragment == null) {
                    mContactInfoFragment = new JddContactFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("jsonData", tabJsonObject.get(currentIndex) != null ? tabJsonObject.get(currentIndex).toString() : "");
                    mContactInfoFragment.setArguments(bundle);
                    hide.add(R.id.auth_layout, mContactInfoFragment);
                }
                hide.show(mContactInfoFragment);
                lastFragment = mContactInfoFragment;
                break;
            case "人脸识别":
                backWithTitle("人脸识别");
                if (mFaceFragment != null) {
                    if (mFaceFragment.isVisible()) {
                        return;
                    }
                }
                if (mFaceFragment == null) {
                    mFaceFragment = new JddFaceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("jsonData", tabJsonObject.get(currentIndex) != null ? tabJsonObject.get(currentIndex).toString() : "");
                    mFaceFragment.setArguments(bundle);
                    hide.add(R.id.auth_layout, mFaceFragment);
                }
                hide.show(mFaceFragment);
                lastFragment = mFaceFragment;
                break;
        }
        hide.commitAllowingStateLoss();
    }

    /**
     * Converts completed steps to a whole-number percentage. With four steps and haveAuthIndex 1,
     * it passes 2 and 4 to get2DividePercent, whose string result must parse as an int.
     */
    private void refreshProgressBar() {
        mAuthProgressBar.setMax(100);
        int authAllSteps = PreferManager.getInt("auth_all_steps", 0);
        String percentNum = StringUtils.get2DividePercent(haveAuthIndex + 1, authAllSteps);
        mAuthProgressBar.setProgress(Integer.parseInt(percentNum));
    }


    /**
     * Switches between a result view, with a fixed title and no progress bar, and the step view
     * with the bar shown.
     */
    public void initPageResultOrAuthDatas(boolean isResult) {
        if (isResult) {
            setTitle("身份认证");
            mAuthProgressBar.setVisibility(View.GONE);
        } else {
            setTitle("认证");
            mAuthProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any component can post this event. It advances one position; at the last one, for example 4
     * tabs with currentIndex 3 so nextIndex is 4, it fetches the location and submits instead.
     * Other UpdateType values are ignored.
     */
    @Subscribe
    public void onEvent(UpdateType type) {
        if (type == null) {
            return;
        }
        switch (type) {
            case SPEED_AUTH_TAB_CHANGE:
                int nextIndex = currentIndex + 1;
                if (nextIndex == tabArray.size()) {
                    getGpsLocationInfo();//最后一页完成，获取定位并提交认证
                    return;
                }
                // Marks the current step done before moving on, so the progress bar counts it.
                haveAuthIndex = currentIndex;
                changePageRefreshIndicator(nextIndex);
                break;
        }
    }


    /**
     * Created while the activity is built on the main thread, so handleMessage runs there. Any
     * message other than 1 or 2 just rewrites the current flag to the preference.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                isAuthSuccess = true;
            } else if (msg.what == 2) {
                isAuthSuccess = false;
            }
            PreferManager.setBoolean("auth_success", isAuthSuccess);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the visible page, so a page that started an activity through this
        // activity still receives its result.
        if (lastFragment != null)//转发给当前页面
            lastFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (lastFragment == null) {
            super.onBackPressed();
            return;
        }
        // While the face page is in its failure state, back resets that page to state 0 instead of
        // leaving the screen.
        if (lastFragment instanceof JddFaceFragment && mFaceFragment.isAuthFailPager()) {
            mFaceFragment.setPageState(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, resets the license flag, and drops any license
        // result still queued on mHandler.
        eventBus.unregister(this);
        PreferManager.setBoolean("auth_success", false);
        mHandler.removeCallbacksAndMessages(null);
    }


}
