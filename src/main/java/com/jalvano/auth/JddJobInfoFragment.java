/*
 * Shows and submits a user's work details (employer, phone, city, address, start date, job) for an
 * authentication flow. When the "jsonData" argument parses, initUserData fills the fields from it
 * and locks the page. Otherwise two loads run side by side: dictionary lists from the server, and
 * city data read from a cache file on a pool thread and then refreshed from the server. Each
 * finished load adds a flag to requestSet, and the job and address pickers are built once both
 * flags are present. Submitting validates, splits the hyphen-joined address strings into parts and
 * posts them; success posts an event and locks the page.
 */
package com.jalvano.auth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.duo.R;
import com.dradalio.duo.auth.bean.AuthJobModel;
import com.dradalio.duo.auth.bean.City;
import com.dradalio.duo.auth.bean.KeyValueObj;
import com.dradalio.duo.base.JddBaseFragment;
import com.dradalio.duo.dialog.JddLoadingDialog;
import com.dradalio.duo.http.TRequestCallBack;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.interfaces.JsonInterface;
import com.dradalio.duo.thirdpart.pickerview.PickerViewHelper;
import com.dradalio.duo.updatetype.UpdateType;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.CacheFileUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.ThreadPoolUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 认证添加工作信息界面
 */
public class JddJobInfoFragment extends JddBaseFragment implements View.OnClickListener {

    /**
     * 编辑框和提交按钮
     */
    EditText mEtUserJobName;
    EditText mEtUserJobPhone;
    TextView mTvUserJobCity;
    EditText mTvUserJobAddress;
    TextView mTvUserJobStartTime;
    TextView mTvUserJobName;

    TextView mBtnAuthJob;

    /**
     * 下拉箭头
     */
    ImageView mIvArrowJobCityAddress;
    ImageView mIvArrowJobStartTime;
    ImageView mIvArrowJobName;

    LinearLayout mJobCityAddressLayout;
    LinearLayout mJobStartTimeLayout;
    LinearLayout mJobNameLayout;

    /**
     * Parsed from the "jsonData" argument; it stays null when parsing fails, and initUserData then
     * loads lists instead of showing a saved record.
     */
    private JSONObject mData;

    /**
     * 收入地址相关
     **/
    private List<City> salaryworkOneCitys = new ArrayList<>();
    /**
     * The three city lists are kept parallel: salaryworkTwoCitys.get(i) holds the children of
     * salaryworkOneCitys.get(i), and salaryworkThreeCitys.get(i).get(j) holds the children of
     * salaryworkTwoCitys.get(i).get(j).
     */
    private List<List<City>> salaryworkTwoCitys = new ArrayList<>();
    private List<List<List<City>>> salaryworkThreeCitys = new ArrayList<>();

    private ArrayList<KeyValueObj> educationList = new ArrayList<>();
    private ArrayList<KeyValueObj> degreeList = new ArrayList<>();
    /**
     * Of the three dictionary lists, only jobList is handed to a picker (type 7) in this class.
     */
    private ArrayList<KeyValueObj> jobList = new ArrayList<>();

    private PickerViewHelper mPickerViewHelper;

    /**
     * Sent to the server as "companyDuty"; set from the job picker or from a saved record.
     */
    private String companyDutyId = ""; // 当前的职位id

    /**
     * Held as "provinceId-cityId-areaId"; postUserJobInfo splits it on "-" to fill the three code
     * parameters.
     */
    private String workAddressId = ""; // 当前工作地址id

    /**
     * Held as "province-city-area" in the same order as workAddressId, and split the same way on
     * submit.
     */
    private String workAddressString = ""; // 当前工作地址

    private String cityJsonData;

    /**
     * Sent as "otherData" to getOpenCity; the handler switches it to 2 when the cached city JSON
     * was non-empty.
     */
    private int requestCityStatus = 1;     // 1无缓存的城市信息；2已读取缓存的城市信息
    private JddLoadingDialog requestDialog;
    /**
     * Collects the flags of finished loads; because the flags are two distinct constants, a size
     * of REQUEST_NUMBER means both loads are done.
     */
    private HashSet<Integer> requestSet;
    /**
     * Added after city data is parsed, whether from cache or server.
     */
    public static final int AUTH_CHECK_REQUEST_FLAG = 0x2000;
    /**
     * Added after the dictionary lists arrive successfully.
     */
    public static final int AUTH_GET_LIST_DATA_REQUEST_FLAG = 0x2001;
    public static final int REQUEST_NUMBER = 2;


    @Override
    protected int getLayoutID() {
        return R.layout.jdd_fragment_auth_job_info;
    }

    @Override
    protected void initView(View convertView) {
        mEtUserJobName = (EditText) convertView.findViewById(R.id.et_user_job_name);
        mEtUserJobPhone = (EditText) convertView.findViewById(R.id.et_user_job_phone);
        mTvUserJobCity = (TextView) convertView.findViewById(R.id.tv_user_job_city);
        mTvUserJobAddress = (EditText) convertView.findViewById(R.id.tv_user_job_address);
        mTvUserJobStartTime = (TextView) convertView.findViewById(R.id.tv_user_job_start_time);
        mTvUserJobName = (TextView) convertView.findViewById(R.id.tv_user_job_name);

        mBtnAuthJob = (TextView) convertView.findViewById(R.id.btn_auth_job);

        mJobCityAddressLayout = (LinearLayout) convertView.findViewById(R.id.job_city_address_layout);
        mJobStartTimeLayout = (LinearLayout) convertView.findViewById(R.id.job_start_time_layout);
        mJobNameLayout = (LinearLayout) convertView.findViewById(R.id.job_name_layout);

        mIvArrowJobCityAddress = (ImageView) convertView.findViewById(R.id.iv_arrow_job_city_address);
        mIvArrowJobCityAddress = (ImageView) convertView.findViewById(R.id.iv_arrow_job_city_address);
        mIvArrowJobStartTime = (ImageView) convertView.findViewById(R.id.iv_arrow_job_start_time);
        mIvArrowJobName = (ImageView) convertView.findViewById(R.id.iv_arrow_job_name);

        // Only the submit button is wired here; the layouts get their listeners from
        // initClickListener and the picker helper.
        mBtnAuthJob.setOnClickListener(this);
    }


    @Override
    protected void initData() {

        Bundle dataBundle = getArguments();
        try {
            mData = new JSONObject(dataBundle.getString("jsonData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestDialog = new JddLoadingDialog(getActivity());
        requestSet = new HashSet<>();

        mPickerViewHelper = new PickerViewHelper();
        // 初始化入职时间选择控件
        mPickerViewHelper.initDateChooseView(mJobStartTimeLayout, null, 10, "选择入职时间");

        mPickerViewHelper.setOnPickerIdSelectListener(new PickerViewHelper.OnPickerIdSelectListener() {
            @Override
            public void onPickerSelect(int type, String id, String value) {

                // Type 5 is the address picker and type 7 the job picker, as registered in
                // initPickerVIewData; ids are kept for the request, while values are shown and
                // also kept for the address.
                if (type == 5) {

                    mTvUserJobCity.setText(value);
                    workAddressString = value;
                    workAddressId = id;
                } else if (type == 7) {
                    mTvUserJobName.setText(value);
                    companyDutyId = id;
                }
            }
        });

        mPickerViewHelper.setOnPickerSelectListener(new PickerViewHelper.OnPickerSelectListener() {
            @Override
            public void onPickerSelect(int type, String value) {
                if (type == 10) {
                    mTvUserJobStartTime.setText(value);
                }
            }
        });

        // Called last so the picker helper and its listeners already exist when the page is filled
        // or the loads start.
        initUserData(mData);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_auth_job) {
            // The button is disabled before posting so a second tap can't send a duplicate; it is
            // re-enabled on a validation failure or an error response, and hidden on success.
            setCommitClickable(false);
            postUserJobInfo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 点击认证
     */
    private void postUserJobInfo() {
        AppUtils.hideSoftKeyboard(mBtnAuthJob);
        if (!check()) {
            // 恢复按钮点击
            setCommitClickable(true);
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("companyAddress", mTvUserJobAddress.getText().toString());
        params.put("companyDuty", companyDutyId);
        params.put("companyName", mEtUserJobName.getText().toString());
        params.put("companyPhone", mEtUserJobPhone.getText().toString());
        params.put("entryTime", mTvUserJobStartTime.getText().toString());

        // An empty value becomes "---", which String.split turns into a zero-length array because
        // trailing empty strings are dropped, so all three parts become "". A value like "P-C-A"
        // gives workP=P, workC=C, workA=A. The field itself keeps the "---" replacement.
        workAddressString = TextUtils.isEmpty(workAddressString) ? "---" : workAddressString;
        String[] workAddrs = workAddressString.split("-");

        String workA = workAddrs.length > 2 ? workAddrs[2] : "";
        String workC = workAddrs.length > 1 ? workAddrs[1] : "";
        String workP = workAddrs.length > 0 ? workAddrs[0] : "";

        params.put("workA", workA);
        params.put("workC", workC);
        params.put("workP", workP);

        // Same splitting as the address names: "11-22-33" gives workPCode=11, workCCode=22,
        // workACode=33, and an empty id gives three empty codes.
        workAddressId = TextUtils.isEmpty(workAddressId) ? "---" : workAddressId;
        String[] workAddrsIds = workAddressId.split("-");

        String workACode = workAddrsIds.length > 2 ? workAddrsIds[2] : "";
        String workCCode = workAddrsIds.length > 1 ? workAddrsIds[1] : "";
        String workPCode = workAddrsIds.length > 0 ? workAddrsIds[0] : "";
        params.put("workACode", workACode);
        params.put("workCCode", workCCode);
        params.put("workPCode", workPCode);
        params.put("productLine", "auth");
        params.put("type", 1);

        // Sent with a progress message; the callback gets a status flag that chooses between
        // locking the page and restoring the button.
        requestData("juziAuth/authSave/saveCompanyDetail", "提交中，请稍后...", JddJsonUtil.getParams
                (params).toString(), new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject jsonObject, String message, boolean status) {

                if (status) {
                    //成功
                    EventBus.getDefault()
                            .post(UpdateType.SPEED_AUTH_TAB_CHANGE);

                    // 这里设计不能点击的界面
                    setPageHaveAuth();
                } else {
                    // 这里恢复点击
                    setCommitClickable(true);
                    // The server's message is shown as it is.
                    showToast(message);
                }
            }
        });
    }

    /**
     * 设计已经认证之后的页面
     */
    private void setPageHaveAuth() {
        setPageCanNotEdit();
    }

    /**
     * 检查填写的数据
     */
    private boolean check() {
        // Only the company name and phone are validated; city, address, start time and job may be
        // submitted empty.
        if (TextUtils.isEmpty(mEtUserJobName.getText().toString())) {
            showToast("请输入单位名称");
            return false;
        }
        if (TextUtils.isEmpty(mEtUserJobPhone.getText().toString())) {
            showToast("请输入单位电话");
            return false;
        }
        // The phone must be 11 or 12 characters: 10 fails, and both 11 and 12 pass.
        if (mEtUserJobPhone.getText().toString().length() < 11 || mEtUserJobPhone.getText()
                .toString().length() > 12) {
            showToast("请输入正确的单位电话");
            return false;
        }
        return true;
    }

    /**
     * 设置提交按钮是否可以点击
     *
     * @param isClickable true可以点击；false不可以点击
     */
    private void setCommitClickable(boolean isClickable) {
        // The null check lets this run even when the button was never found.
        if (mBtnAuthJob != null) {
            mBtnAuthJob.setClickable(isClickable);
        }
    }

    /**
     * 根据传入的数据初始化页面或者请求数据
     */
    private void initUserData(JSONObject mData) {
        // A null record starts the loads; a non-null record is shown read-only, and nothing
        // happens if AuthJobModel.parse returns null.
        if (mData == null) {
            // 请求列表数据呢
            requestApiData();
        } else {
            AuthJobModel authJob = AuthJobModel.parse(mData);
            if (authJob != null) {
                initPageData(authJob, false);
            }
        }
    }

    /**
     * 根据后台返回的数据设置页面
     */
    private void initPageData(AuthJobModel authJob, boolean isListData) {
        // Rebuilds the hyphen-joined id and name strings in the province-city-area order that
        // postUserJobInfo splits, so a resubmit sends the same parts.
        if (authJob == null) return;
        // 职位id
        companyDutyId = authJob.companyDuty;
        // 工作地址id
        workAddressId = authJob.workPCode + "-" + authJob.workCCode + "-" + authJob.workACode;
        // 工作地址
        workAddressString = authJob.workP + "-" + authJob.workC + "-" + authJob.workA;
        // 初始化界面信息
        mEtUserJobName.setText(authJob.companyName);
        mEtUserJobPhone.setText(authJob.companyPhone);
        // The city label joins the three names with no separator, unlike workAddressString.
        mTvUserJobCity.setText(authJob.workP + authJob.workC + authJob.workA);
        mTvUserJobAddress.setText(authJob.companyAddress);
        mTvUserJobStartTime.setText(authJob.entryTime);
        mTvUserJobName.setText(authJob.companyDutyStr);

        // With isListData true the fields stay editable; the caller shown here passes false, so a
        // loaded record is always locked.
        if (isListData) return;
        // 设置页面不可编辑
        setPageCanNotEdit();
    }

    /**
     * 设计页面已经不可编辑状态
     */
    private void setPageCanNotEdit() {
        // Locks both the field views and the layouts that open pickers, hides the arrows and the
        // submit button, so nothing on the page can be changed or resubmitted.
        mEtUserJobName.setEnabled(false);
        mEtUserJobPhone.setEnabled(false);
        mTvUserJobCity.setEnabled(false);
        mTvUserJobAddress.setEnabled(false);
        mTvUserJobStartTime.setEnabled(false);
        mTvUserJobName.setEnabled(false);

        mJobCityAddressLayout.setEnabled(false);
        mJobStartTimeLayout.setEnabled(false);
        mJobNameLayout.setEnabled(false);

        mIvArrowJobCityAddress.setVisibility(View.GONE);
        mIvArrowJobStartTime.setVisibility(View.GONE);
        mIvArrowJobName.setVisibility(View.GONE);

        mBtnAuthJob.setVisibility(View.GONE);
    }

    /**
     * 请求接口数据
     */
    private void requestApiData() {
        // The dialog stays up until the pickers are built or a load fails.
        if (requestDialog != null && !requestDialog.isShowing()) {
            requestDialog.showDialog();
        }

        // Placeholder listeners are set before loading so taps on the address or job rows during
        // loading show this message.
        initClickListener("数据初始化中，请稍后...");
        // 这里需要请求相关的接口
        requestListData();

        // The cache file is read off the main thread; message 0 brings the result back to
        // mHandler, which parses it and then queries the server.
        ThreadPoolUtils.execute(() -> {
            cityJsonData = CacheFileUtils.readAuthCityCacheInfo(jzContext);
            mHandler.sendEmptyMessage(0);
        });
    }

    private void requestListData() {
        LinkedHashMap<String, Object> jsonParams = new LinkedHashMap<>();
        // The three keys are requested in one call and read back from "data" by the same keys.
        jsonParams.put("typeKey", "86,85,10");
        requestData("juziAuth/authDict/getDictionaryByKeys", "",
                JddJsonUtil
                        .getParams(jsonParams).toString(), new TRequestRawCallBack() {
                    @Override
                    public void callback(JSONObject jsonObject, String message, boolean status) {
                        if (status) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            educationList = JddJsonUtil.getTypeList("86", data);
                            degreeList = JddJsonUtil.getTypeList("85", data);
                            jobList = JddJsonUtil.getTypeList("10", data);

                            // Whichever load finishes second makes isRequestAvailable return true
                            // and builds the pickers.
                            requestSet.add(AUTH_GET_LIST_DATA_REQUEST_FLAG);
                            if (isRequestAvailable()) {
                                initPickerVIewData();
                            }
                        } else {
                            // 请求出错
                            if (requestDialog != null && requestDialog.isShowing()) {
                                requestDialog.dismiss();
                            }
                            showToast(message);
                            initClickListener("数据加载出错，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 判断当前的数据是否能完全被初始化
     */
    private boolean isRequestAvailable() {
        // Example: lists arrive first and the set is {0x2001}, size 1, false; cities parse and the
        // set is {0x2001, 0x2000}, size 2, so it is cleared and true is returned. After clearing,
        // a later single flag, such as one from a server city refresh, does not rebuild the
        // pickers.
        if (requestSet == null) return false;

        if (requestSet.size() == REQUEST_NUMBER) {
            requestSet.clear();
            return true;
        }
        return false;
    }

    /**
     * 初始化界面的pickerview控件
     */
    private void initPickerVIewData() {
        // The dialog is closed here on the success path, since both loads are now done.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        // 初始化职位控件
        mPickerViewHelper.initPickerViewId(mJobNameLayout, null, 7, jobList, "选择职位");

        // 初始化工作地址
        mPickerViewHelper.initAddressChooseViewId(mJobCityAddressLayout, null, 5
                , salaryworkOneCitys, salaryworkTwoCitys
                , salaryworkThreeCitys);

    }

    private void initClickListener(String message) {
        // Both picker rows get the same toast-only listener.
        setClickListener(mJobCityAddressLayout, message);
        setClickListener(mJobNameLayout, message);
    }

    /**
     * 设置页面控件点击监听
     */
    private void setClickListener(View view, String message) {
        if (view == null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ToastHelper.getInstance(jzContext).showToast(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 查询城市列表
     */
    private void queryCities() {
        LinkedHashMap<String, Object> p = new LinkedHashMap<>();
        p.clear();
        // Tells the server whether a cached city list was already read: 1 means none, 2 means
        // cached.
        p.put("otherData", "" + requestCityStatus);

        requestData("juziAuth/query/getOpenCity", null, JddJsonUtil.getParams(p).toString(), new
                TRequestCallBack() {
                    @Override
                    public void callback(JSONObject jsonObject, JSONArray jsonArray, String msg,
                                         boolean status) {

                        // The dialog is closed whatever the result.
                        if (requestDialog != null && requestDialog.isShowing()) {
                            requestDialog.dismiss();
                        }

                        if (status) {
                            boolean update = jsonObject.optBoolean("update");
                            // City data is saved to the cache and reparsed only when the server
                            // reports an update and includes "cityInfo"; otherwise whatever was
                            // parsed from cache remains. If the cache was empty and no update
                            // comes, the city flag is never added and the pickers are not built.
                            if (update) {
                                JSONObject cityInfo = jsonObject.optJSONObject("cityInfo");
                                if (cityInfo != null) {
                                    // 缓存这里的JSON数据
                                    CacheFileUtils.saveAuthCityAddress(jzContext, cityInfo
                                            .toString());
                                    initCityData(cityInfo.toString());
                                }
                            }
                        } else {
                            // 请求出错
                            showToast(msg);
                            initClickListener("数据加载出错，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 初始化城市信息
     */
    private void initCityData(String city) {

        // Empty input returns without adding the city flag.
        if (TextUtils.isEmpty(city)) return;

        try {

            JSONObject jsonCity = new JSONObject(city);
            JSONArray cityArray = jsonCity.optJSONArray("companyAddr");
            // The lists are cleared in place before refilling, so a reparse after the server
            // refresh replaces the cached entries instead of appending duplicates.
            salaryworkOneCitys.clear();
            salaryworkTwoCitys.clear();
            salaryworkThreeCitys.clear();
            JddJsonUtil.JSonArray(cityArray, new JsonInterface() {

                @Override
                public void parse(JSONObject json, int index) {
                    // Each top-level entry gets its own child list and grandchild list, which are
                    // added at the same index as the entry so the three lists stay aligned.
                    salaryworkOneCitys.add(new City(json.optString("id"), json.optString("name")));
                    // 市区/县城
                    final List<City> oneChilList = new ArrayList<>();
                    // 区域/镇
                    final List<List<City>> twoChildList = new ArrayList<>();
                    JddJsonUtil.JSonArray(json.optJSONArray("child"), new JsonInterface() {
                        @Override
                        public void parse(JSONObject json, int index) {
                            oneChilList.add(new City(json.optString("id"), json.optString("name")));

                            final List<City> threeChilList = new ArrayList<>();
                            JddJsonUtil.JSonArray(json.optJSONArray("child"), new JsonInterface() {
                                @Override
                                public void parse(JSONObject json, int index) {
                                    threeChilList.add(new City(json.optString("id"), json.optString
                                            ("name")));
                                }
                            });
                            // Added even when the entry has no "child" array, so every city has a
                            // matching, possibly empty, area list.
                            twoChildList.add(threeChilList);
                        }
                    });
                    salaryworkTwoCitys.add(oneChilList);
                    salaryworkThreeCitys.add(twoChildList);
                }
            });

            // Added only after the whole tree parsed without an exception.
            requestSet.add(AUTH_CHECK_REQUEST_FLAG);
            if (isRequestAvailable()) {
                initPickerVIewData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("城市信息加载异常，请稍后重试");
            initClickListener("数据加载异常，请稍后重试");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, sent after the cache read, is handled.
            if (msg.what == 0) {
                if (!TextUtils.isEmpty(cityJsonData)) {
                    // Marks that cached data exists before it is parsed, so the following server
                    // query reports status 2.
                    requestCityStatus = 2;
                    initCityData(cityJsonData.toString());
                }
                // The server is queried whether or not the cache had data.
                queryCities();
            }
        }
    };

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops any pending cache message so handleMessage doesn't parse or query after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
