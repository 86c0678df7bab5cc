/*
 * Shows the result of a verification submission, chosen by the "authPageStatus" intent extra, and
 * in the repeat case lets the user resubmit from this page. initView binds the views and routes
 * both clickable views to onClick. initData then reads the extras and sets the icon, texts, title
 * and button for the chosen status. In the repeat state, a button click disables the button and
 * fetches the location asynchronously. The location callback calls repeatAuth, which posts
 * location and device fields and, on success, switches the page to the success state in place.
 */
package com.jalvano.auth;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvano.chat.R;
import com.dradalio.duo.JddManager;
import com.dradalio.duo.base.JddBaseActivity;
import com.dradalio.duo.http.TRequestCallBack;
import com.dradalio.duo.interfaces.GpsLocationCallBackInterface;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.StringUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证结果页
 */
public class JddAuthStatusActivity extends JddBaseActivity {

    /**
     * 默认
     */
    public static final int PAGE_STATUS_NONE = 0;
    /**
     * 认证成功
     */
    public static final int PAGE_STATUS_SUCCESS = 1;
    /**
     * 认证失败
     */
    public static final int PAGE_STATUS_FAIL = 2;
    /**
     * 认证失败——拒绝
     */
    public static final int PAGE_STATUS_REFUSE = 3;
    /**
     * 认证重复可再次提交
     */
    public static final int PAGE_STATUS_REPEAT = 4;
    /**
     * Bound in initView, so they are non-null only after that runs; initData relies on initView
     * having run first.
     */
    private ImageView mIvAuthStatus;
    private TextView mTvAuthStatusMain;
    private TextView mTvAuthStatusSub;
    private TextView mBtnAuthStatusYes;
    private TextView mTvCheckAuthState;


    /**
     * Holds one of the PAGE_STATUS constants and decides both onClick's branch and whether Back is
     * allowed; repeatAuth changes it from REPEAT to SUCCESS.
     */
    private int pageStatus;
    /**
     * Used only by the REFUSE case, where it is substituted into the sub-text template.
     */
    private String retryData;
    /**
     * Forwarded to the resubmission request, through StringUtils.getEmptyValue with "" as the
     * fallback.
     */
    private String riskToken;

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_activity_auth_status;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        // With the back arrow hidden and the Back key swallowed in dispatchKeyEvent, non-repeat
        // states leave only through the button or the check link.
        showBack(View.GONE);
        mIvAuthStatus = $(R.id.iv_auth_status);
        mTvAuthStatusMain = $(R.id.tv_auth_status_main);
        mTvAuthStatusSub = $(R.id.tv_auth_status_sub);
        mBtnAuthStatusYes = $(R.id.btn_auth_status_yes);
        mTvCheckAuthState = $(R.id.tv_check_auth_state);
        // Both views dispatch to this activity's onClick, which tells them apart by view id.
        mBtnAuthStatusYes.setOnClickListener(this);
        mTvCheckAuthState.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is PAGE_STATUS_NONE, so the generic failure view is
        // shown.
        pageStatus = intent.getIntExtra("authPageStatus", 0);
        retryData = intent.getStringExtra("retryData");
        riskToken = intent.getStringExtra("riskToken");
        // A value outside 0 to 4 matches no case and leaves the layout's default texts and
        // visibility unchanged.
        switch (pageStatus) {
            case PAGE_STATUS_NONE:
                backWithTitle(getString(R.string.auth_fail_title));
                // NONE, FAIL and REFUSE hide the button, so the button branch of onClick only ever
                // runs for SUCCESS and REPEAT.
                mBtnAuthStatusYes.setVisibility(View.GONE);
                mIvAuthStatus.setImageResource(R.drawable.jdd_common_fail);
                mTvAuthStatusMain.setText(R.string.auth_fail_default_tips);
                mTvAuthStatusSub.setText(R.string.auth_fail_default_des);
                break;
            case PAGE_STATUS_SUCCESS:
                backWithTitle(getString(R.string.auth_success_title));
                mIvAuthStatus.setImageResource(R.drawable.jdd_common_success);
                mBtnAuthStatusYes.setText("返回首页");
                mTvAuthStatusMain.setText("恭喜您，认证信息已提交成功");
                mTvAuthStatusSub.setText("您的认证信息已提交，我们审核后会将认证结果以短信方式通知您，请注意查收哦～");
                // Only the success state reveals the link that opens the wallet page.
                mTvCheckAuthState.setVisibility(View.VISIBLE);
                break;
            case PAGE_STATUS_FAIL:
                backWithTitle(getString(R.string.auth_fail_title));
                mBtnAuthStatusYes.setVisibility(View.GONE);
                mIvAuthStatus.setImageResource(R.drawable.jdd_common_fail);
                mTvAuthStatusMain.setText(R.string.get_quota_fail);
                mTvAuthStatusSub.setText(R.string.auth_fail_only);
                break;
            case PAGE_STATUS_REFUSE:
                backWithTitle(getString(R.string.auth_fail_title));
                mBtnAuthStatusYes.setVisibility(View.GONE);
                mIvAuthStatus.setImageResource(R.drawable.jdd_common_fail);
                mTvAuthStatusMain.setText(R.string.get_quota_fail);
                // The retryData extra fills the placeholder in the delay message.
                mTvAuthStatusSub.setText(String.format(getString(R.string.auth_fail_recommit_refuse_delay), retryData));
                break;
            case PAGE_STATUS_REPEAT:
                backWithTitle(getString(R.string.auth_fail_title));
                mIvAuthStatus.setImageResource(R.drawable.jdd_common_fail);
                mTvAuthStatusMain.setText("很遗憾，获得额度失败");
                mTvAuthStatusSub.setText(R.string.auth_fail_repeat);
                // The button stays visible here and relabeled; clicking it starts
                // getGpsLocationInfo.
                mBtnAuthStatusYes.setText("重新提交");
                break;

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_auth_status_yes) {
            if (pageStatus == PAGE_STATUS_REPEAT) {
                // Disabled so repeated taps cannot start several location lookups and submissions;
                // every failure path and the request callback turn it back on.
                setCommitClickable(false);
                getGpsLocationInfo();
            } else if (pageStatus == PAGE_STATUS_SUCCESS) {
                // The web view and its activity are each checked for null; if either is missing,
                // the page just finishes.
                if(JddManager.getInstance().getWebView()!=null){
                    if(JddManager.getInstance().getWebView().getActivity()!=null){
                        // onResume is posted to the web view's own activity UI thread rather than
                        // called directly.
                        JddManager.getInstance().getWebView().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JddManager.getInstance().getWebView().onResume();
                            }
                        });
                    }
                }
                // Runs whether or not the web view was resumed.
                finish();
            }
        }else if(v.getId() == R.id.tv_check_auth_state){
            // Opens the wallet page, then closes this page so it does not stay underneath.
            JddManager.getInstance().openCreditWalletPage(this);
            finish();
        }
        // Runs for every click, including REPEAT-less branches where nothing else happened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 获取地理位置
     */

    private void getGpsLocationInfo() {
        JddManager.getInstance().startGetLocationMsg(jzContext, new GpsLocationCallBackInterface() {
            @Override
            public void callback(boolean isMsg, String msg) {
                // isMsg true means msg carries a JSON object with the location fields; false means
                // the lookup failed.
                if (isMsg) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // optString gives "" for absent keys, so missing location parts are
                        // submitted as empty strings instead of failing.
                        String gpsLat = jsonObject.optString("gpsLatitude");
                        String gpsLon = jsonObject.optString("gpsLongitude");
                        String province = jsonObject.optString("gpsProvince");
                        String city = jsonObject.optString("gpsCity");
                        String district = jsonObject.optString("gpsDistrict");
                        String address = jsonObject.optString("gpsAddress");
                        repeatAuth(gpsLat, gpsLon, province, city, district, address);
                    } catch (JSONException e) {
                        // A malformed payload only re-enables the button; unlike the failed lookup
                        // below, no toast is shown.
                        e.printStackTrace();
                        setCommitClickable(true);
                    }
                } else {
                    setCommitClickable(true);
                    ToastHelper.getInstance(jzContext).showLongToast("定位信息获取失败，为了保障您的账户安全，请移步室外或更换网络环境（WiFi/4G）后多尝试几次");
                }
            }
        });
    }

    private void repeatAuth(String gpsLat, String gpsLon, String province,
                            String city, String district,String address) {
        // LinkedHashMap keeps the put order, so the parameters iterate in exactly the sequence
        // written below.
        LinkedHashMap<String, Object> values = new LinkedHashMap<>();
        values.put("productLine", "auth");
        values.put("type", "1");
        values.put("gpsAddress",address);
        values.put("gpsProvince",province);
        values.put("gpsCity",city);
        values.put("gpsDistrict",district);
        // The location keys are renamed here: gpsLatitude and gpsLongitude from the callback go
        // out as gpsLat and gpsLng.
        values.put("gpsLat",gpsLat);
        values.put("gpsLng",gpsLon);
        values.put("deviceBrand", AppUtils.getDeviceBrand());
        values.put("BlackBox", JddManager.getInstance().getFMBlackBox(jzContext));
        values.put("xyToken", "");
        values.put("deviceMAC", AppUtils.getAdresseMAC(jzContext));
        values.put("deviceSIM", AppUtils.getSimID(jzContext));
        values.put("riskToken", StringUtils.getEmptyValue(riskToken, ""));
        // The second argument is the progress text shown while the request is pending.
        requestData("juziAuth/authSave/confirmRepeatAuth", "提交中...", JddJsonUtil.getParams(values).toString(), new TRequestCallBack() {
            @Override
            public void callback(JSONObject jsonObject, JSONArray jsonArray, String msg, boolean isSuccess) {
                // Re-enabled before checking the result, so the button is usable again on both
                // success and failure.
                setCommitClickable(true);
                if (isSuccess) {
                    // From now on a button click takes the success branch (resume web view,
                    // finish) and the Back key is blocked.
                    pageStatus = PAGE_STATUS_SUCCESS;
                    mIvAuthStatus.setImageResource(R.drawable.jdd_common_success);
                    mTvAuthStatusMain.setText("激活额度申请已提交");
                    mTvAuthStatusSub.setText(getString(R.string.auth_success_tips));
                    mBtnAuthStatusYes.setText("知道了");
                } else {
                    // The server message is shown and pageStatus stays REPEAT, so the user can tap
                    // resubmit again.
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 是否可以点击提交按钮
     */
    private void setCommitClickable(boolean is) {
        // Guards against the button not yet being bound by initView.
        if (mBtnAuthStatusYes != null) {
            mBtnAuthStatusYes.setClickable(is);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the repeat state passes every key event, Back included, to the default handling.
        if (pageStatus == PAGE_STATUS_REPEAT) {
            return super.dispatchKeyEvent(event);
        } else {
            // For other states a Back key-down returns true without reaching super, so Back cannot
            // leave the page; all other events pass through.
            return (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) || super.dispatchKeyEvent(event);
        }

    }
}
