/*
 * Runs an identity-card verification screen. The user scans the photo side and then the emblem
 * side with IDCardDetectActivity, and each capture goes through OCR in AuthenticationUtil. Each
 * scan must then pass a legality score and a required-field check before it is uploaded through
 * OssUploadTaskImpl and copied into PreferManager and the form views. The photo side must also
 * pass a server validation call, and a snapshot of the last accepted photo-side values is restored
 * whenever a later scan fails. Submitting needs both uploaded image paths and a filled form, shows
 * a CountDownDialog, fetches GPS through JddManager and posts everything to the save endpoint.
 */
package com.jalvano.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvano.auth.idcardlib.IDCardDetectActivity;
import com.jalvano.auth.idcardlib.util.Configuration;
import com.dradalio.duo.JddManager;
import com.dradalio.duo.R;
import com.dradalio.duo.auth.bean.IdentityModel;
import com.dradalio.duo.base.JddBaseFragment;
import com.dradalio.duo.dialog.CountDownDialog;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.interfaces.GpsLocationCallBackInterface;
import com.dradalio.duo.permission.PermissionHelper;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.thirdpart.oss.OssUploadListener;
import com.dradalio.duo.thirdpart.oss.OssUploadTaskImpl;
import com.dradalio.duo.updatetype.UpdateType;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.ImageIntentUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.StringUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 这块是身份认证页面
 */
public class JddIdentityFragment extends JddBaseFragment implements View.OnClickListener {

    TextView mTvUserCardTip;
    LinearLayout mAuthLayoutStep1;
    LinearLayout mAuthCardFrontLayout;
    EditText mTvUserCardName;
    EditText mTvUserCardNum;
    ConstraintLayout mAuthCardFrontContentLayout;
    LinearLayout mAuthCardBackLayout;
    TextView mTvUserCardOffice;
    TextView mTvUserCardPeriod;
    ConstraintLayout mAuthCardBackContentLayout;
    LinearLayout mAuthCheckInfoTipLayout;
    LinearLayout mAuthScanCardTipLayout;
    TextView mBtnAuthNext1;
    ImageView mIvTakeUserCardFront;
    ImageView mIvTakeUserCardBack;
    ImageView mIvTakeCardBack;
    /**
     * Created on the first complete submit click and reused afterwards; its countdown callback
     * starts the location lookup and submission.
     */
    private CountDownDialog mCountDownDialog;
    ImageView mIvTakeCardFront;

    /**
     * Read from the fragment arguments; when non-null the page is shown in its already-verified
     * state.
     */
    private IdentityModel identityModel;

    /**
     * Remote paths returned by the upload, not local files; they stay empty until an upload
     * succeeds, and an empty value blocks submission.
     */
    private String frontImgPath = "";
    private String backImgPath = "";

    /**
     * Working values parsed from the latest OCR result; a field is overwritten only when the OCR
     * JSON contains its object, so an absent key keeps the earlier value.
     */
    private String realName, idCardNum, idCardDate, idCardAddress, organization;
    private String nation, birthday;
    /**
     * -1 means no gender was recognized; OCR sets 1 when the result is 男 and 0 for any other
     * string.
     */
    private int sex = -1;
    /**
     * Photo-side values from the last scan that passed server validation.
     */
    private String acceptedRealName, acceptedIdCardNum, acceptedAddress, acceptedNation, acceptedBirthday;
    /**
     * Stays -1 until a photo-side scan is accepted; restoring copies it back into sex.
     */
    private int acceptedSex = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_fragment_identity;
    }

    @Override
    protected void initView(View view) {
        mTvUserCardTip = (TextView) view.findViewById(R.id.tv_user_card_tip);
        mIvTakeUserCardFront = (ImageView) view.findViewById(R.id.iv_take_user_card_front);
        mIvTakeUserCardBack = (ImageView) view.findViewById(R.id.iv_take_user_card_back);
        mAuthCardFrontLayout = (LinearLayout) view.findViewById(R.id.auth_card_front_layout);
        mTvUserCardName = (EditText) view.findViewById(R.id.et_user_card_name);
        mTvUserCardNum = (EditText) view.findViewById(R.id.et_user_card_num);
        mIvTakeCardFront = (ImageView)view.findViewById(R.id.iv_take_card_front);
        mAuthCardFrontContentLayout = (ConstraintLayout) view.findViewById(R.id.auth_card_front_content_layout);
        mAuthCardBackLayout = (LinearLayout) view.findViewById(R.id.auth_card_back_layout);
        mTvUserCardOffice = (TextView) view.findViewById(R.id.tv_user_card_office);
        mTvUserCardPeriod = (TextView) view.findViewById(R.id.tv_user_card_period);
        mIvTakeCardBack = (ImageView) view.findViewById(R.id.iv_take_card_back);
        mAuthCardBackContentLayout = (ConstraintLayout) view.findViewById(R.id.auth_card_back_content_layout);
        mAuthCheckInfoTipLayout = (LinearLayout) view.findViewById(R.id.auth_check_info_tip_layout);
        mAuthScanCardTipLayout = (LinearLayout) view.findViewById(R.id.auth_scan_card_tip_layout);
        mBtnAuthNext1 = (TextView) view.findViewById(R.id.btn_auth_next_1);
        mAuthLayoutStep1 = (LinearLayout) view.findViewById(R.id.auth_layout_step_1);

        // All four camera images and the next button share onClick, which dispatches on the view
        // id.
        mIvTakeUserCardFront.setOnClickListener(this);
        mIvTakeUserCardBack.setOnClickListener(this);
        mIvTakeCardFront.setOnClickListener(this);
        mIvTakeCardBack.setOnClickListener(this);
        mBtnAuthNext1.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here; a missing key gives a null model and leaves the
        // scan form visible.
        identityModel = (IdentityModel)getArguments().getSerializable("identityModel");
        refreshView(identityModel);
    }


    /**
     * Any non-null model, whatever its contents, switches to the verified view: tip shown and
     * step-one form hidden, the same state setPageHaveAuth produces after a successful submit.
     */
    private void refreshView(IdentityModel identityModel) {
        if (identityModel == null){
            return;
        }
        mTvUserCardTip.setVisibility(View.VISIBLE);
        mAuthLayoutStep1.setVisibility(View.GONE);
    }


    /**
     * 启动图像识别控件 用于实名认证
     *
     */
    private void goFrontCamera() {
        // auth_success is a preference flag read here; when it is false or was never written, the
        // detector is not started and a network-authorization toast is shown instead.
        boolean auth_success = PreferManager.getBoolean("auth_success", false);
        if (!auth_success) {
            showToast("联网授权失败，请检查网络后重试");
            return;
        }
        //设置身份证类型  0x01:身份证正面 0x02:身份证国徽面
        Configuration.setIsVertical(jzContext, true);
        Configuration.setCardType(jzContext, 1);
        Intent newIntent = new Intent(jzContext, IDCardDetectActivity.class);
        // Both sides use request code 5; the result handler tells them apart by the side field in
        // the OCR response, not by the request code.
        startActivityForResult(newIntent,5);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_take_user_card_front:
            case R.id.iv_take_card_front:
                // The camera is launched only from the permission callback, so nothing starts
                // until camera and file access are granted.
                PermissionHelper.requestPermissionCameraFile(jzContext,data -> goFrontCamera());
                break;
            case R.id.iv_take_user_card_back:
            case R.id.iv_take_card_back:
                // The front content layout becomes visible only in initFrontUserMessage, after a
                // photo-side scan passed OCR and server validation, so this gates the back scan on
                // an accepted front.
                if (mAuthCardFrontContentLayout.getVisibility() != View.VISIBLE) {
                    showToast("请先扫描身份证正面");
                } else {
                    PermissionHelper.requestPermissionCameraFile(jzContext,data -> goBackCamera());
                }
                break;
            case R.id.btn_auth_next_1:
                // Each early return records the click itself, because the shared trackViewOnClick
                // at the end of the method is skipped.
                if (checkUserInfoIsNotComplete()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The dialog is built once with the current name and number; a click while it is
                // showing does nothing, and on later clicks its fields are refreshed before it is
                // shown again.
                if (mCountDownDialog == null) {
                    mCountDownDialog = CountDownDialog.newInstance(mTvUserCardName.getText().toString(),
                            mTvUserCardNum.getText().toString(), 3);
                    mCountDownDialog.setOnCountDownClickListener(() -> checkRealNameAndIdCard());
                }else if (mCountDownDialog.isVisible()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // isAdded keeps the same dialog instance from being shown twice, and a detached
                // fragment has no activity to host it.
                if (getActivity() != null && !mCountDownDialog.isAdded()) {
                    mCountDownDialog.setUserName(mTvUserCardName.getText().toString());
                    mCountDownDialog.setCardNum(mTvUserCardNum.getText().toString());
                    mCountDownDialog.show(getActivity().getFragmentManager(), "countDownDialog");
                }
                break;
            default:
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 启动图像识别控件 用于实名认证
     *
     */
    private void goBackCamera() {
        boolean auth_success = PreferManager.getBoolean("auth_success", false);
        if (!auth_success) {
            showToast("联网授权失败，请检查网络后重试");
            return;
        }

        //设置身份证类型  0x01:身份证正面 0x02:身份证国徽面
        Configuration.setIsVertical(jzContext, true);
        // Same launch as goFrontCamera except the card type, which selects the emblem side per the
        // note above.
        Configuration.setCardType(jzContext, 2);
        Intent newIntent = new Intent(jzContext, IDCardDetectActivity.class);
        startActivityForResult(newIntent,5);
    }

    /**
     * Returns true and shows one toast for the first missing item, checked in the order front
     * image, back image, name, number, issuing office, validity period. Only when everything is
     * present are the four form values saved to PreferManager, replacing what the scans stored,
     * since name and number sit in editable fields.
     */
    private boolean checkUserInfoIsNotComplete() {
        if (TextUtils.isEmpty(frontImgPath)) {
            showToast("请上传身份证照片面");
            return true;
        } else if (TextUtils.isEmpty(backImgPath)) {
            showToast("请上传身份证国徽面");
            return true;
        } else if (TextUtils.isEmpty(mTvUserCardName.getText().toString())) {
            showToast("姓名不能为空");
            return true;
        } else if (TextUtils.isEmpty(mTvUserCardNum.getText().toString())) {
            showToast("身份证号不能为空");
            return true;
        } else if (TextUtils.isEmpty(mTvUserCardOffice.getText().toString())) {
            showToast("身份证签发机关不能为空");
            return true;
        } else if (TextUtils.isEmpty(mTvUserCardPeriod.getText().toString())) {
            showToast("身份证有效期限不能为空");
            return true;
        } else {
            PreferManager.setString("realName", mTvUserCardName.getText().toString());
            PreferManager.setString("idCardNum", mTvUserCardNum.getText().toString());
            PreferManager.setString("organization", mTvUserCardOffice.getText().toString());
            PreferManager.setString("card_date", mTvUserCardPeriod.getText().toString());
            return false;
        }
    }

    /**
     * 获取定位信息后提交实名信息
     */
    private void checkRealNameAndIdCard() {
        // Runs from the countdown dialog; the request is sent only inside the location callback,
        // so a failed location lookup shows a toast and submits nothing.
        JddManager.getInstance().startGetLocationMsg(jzContext, new GpsLocationCallBackInterface() {
            @Override
            public void callback(boolean state, String data) {
                if (state) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String latitude = jsonObject.optString("gpsLatitude");
                        String longitude = jsonObject.optString("gpsLongitude");
                        String province = jsonObject.optString("gpsProvince");
                        String cityName = jsonObject.optString("gpsCity");
                        String district = jsonObject.optString("gpsDistrict");
                        String gpsAddress = jsonObject.optString("gpsAddress");

                        requestConfirmIdentityApi(latitude, longitude, province, cityName, district, gpsAddress);
                    } catch (JSONException e) {
                        // A malformed location payload is only logged: no request is sent and no
                        // message is shown, so the button stays clickable.
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.getInstance(jzContext).showLongToast("定位信息获取失败，为了保障您的账户安全，请移步室外或更换网络环境（WiFi/4G）后多尝试几次");
                }
            }
        });
    }

    private void requestConfirmIdentityApi(String latitude, String longitude, String province, String cityName, String district, String gpsAddress) {
        // Disabled before the request so repeated taps cannot send duplicates; it is re-enabled
        // only on failure.
        setCommitClickable(false);
        LinkedHashMap<String,Object> paramsMap = new LinkedHashMap<>();
        // frontImgPath fills both portraitImagePath and certFrontImageUrl.
        paramsMap.put("portraitImagePath", frontImgPath);
        paramsMap.put("birthday", birthday);
        paramsMap.put("certAddress", idCardAddress);
        paramsMap.put("certBackImageUrl", backImgPath);
        paramsMap.put("certFrontImageUrl", frontImgPath);
        // Name, number, office and period come from the form views, which the user may have
        // edited; birthday, address, nation and sex come from the OCR fields.
        paramsMap.put("certNo", StringUtils.toUpperCaseString(mTvUserCardNum.getText().toString()));
        paramsMap.put("certValidTime", mTvUserCardPeriod.getText().toString());
        paramsMap.put("ethnicity", nation);
        paramsMap.put("name", mTvUserCardName.getText().toString());
        paramsMap.put("sex", sex);
        paramsMap.put("signingOrganization", mTvUserCardOffice.getText().toString());
        paramsMap.put("productLine", "auth");
        paramsMap.put("accurate", gpsAddress);
        paramsMap.put("cityName", cityName);
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        // logincode is the device IMEI from AppUtils, read through the host activity.
        paramsMap.put("logincode", AppUtils.getIMEI(getActivity()));
        paramsMap.put("authState", 2);
        paramsMap.put("type", 1);

        requestData("juziAuth/authSave/saveIdentityDetail", "提交中，请稍后...", JddJsonUtil.getParams(paramsMap).toString(), new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject json, String msg, boolean status) {
                if (status) {
                    // On success the button stays disabled, other listeners are told through
                    // EventBus that the auth tab changed, and the page switches to its verified
                    // view.
                    setCommitClickable(false);
                    EventBus.getDefault().post(UpdateType.SPEED_AUTH_TAB_CHANGE);
                    setPageHaveAuth();
                } else {
                    setCommitClickable(true);
                    showToast(msg);
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility changes from show and hide transactions are mapped onto the base class pause
        // and resume hooks.
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
        }
    }

    private void setCommitClickable(boolean isClickable){
        // The null check makes this a no-op when the button is not bound.
        if (mBtnAuthNext1 != null){
            mBtnAuthNext1.setClickable(isClickable);
        }
    }

    /**
     * 页面已经认证
     */
    private void setPageHaveAuth() {
        mTvUserCardTip.setVisibility(View.VISIBLE);
        mAuthLayoutStep1.setVisibility(View.GONE);
    }

    /**
     * 图像识别数据回传并审核
     *
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is routed to faceidCardOCR without calling super, and that method ignores
        // anything but RESULT_OK with request code 5.
        faceidCardOCR(requestCode, resultCode, data);
    }


    private void faceidCardOCR(int requestCode, int resultCode, Intent result) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (5 == requestCode) {
            // The detector returns the card image as encoded bytes, decoded below with
            // BitmapFactory; a missing extra ends the flow silently.
            byte[] bytes = result.getByteArrayExtra("idcardimg_bitmap");
            if (null == bytes){
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The bitmap is written to a file because both OCR and the upload take a file; a null
            // file means the save failed.
            final File imgFile = ImageIntentUtils.saveToFile(jzContext, bitmap);

            if (imgFile == null) {
                showToast("扫描失败，请重新扫描");
                return;
            }
            // Checked after saving and before OCR, since OCR and the later upload both need the
            // network.
            if (!AppUtils.isNetworkAvailable(jzContext)) {
                showToast(R.string.jzsdk_net_work_disable);
                return;
            }

            AuthenticationUtil.imageOCR(jzContext, imgFile, new AuthenticationUtil.AuthenticationListener() {
                @Override
                public void AuthenticationSuccess(JSONObject data) {
                    // side 1 is treated as the emblem side; 0, a missing key or any other value
                    // goes to the photo-side branch.
                    int side=data.optInt("side",0);
                    if (side==1) {
                        //国徽面OCR识别
                        JSONObject valid_date_start_JSONObject = data.optJSONObject("valid_date_start");
                        String valid_date_start = "";
                        if (valid_date_start_JSONObject != null) {
                            valid_date_start = valid_date_start_JSONObject.optString("result");
                        }
                        JSONObject valid_date_end_JSONObject = data.optJSONObject("valid_date_end");
                        String valid_date_end = "";
                        if (valid_date_end_JSONObject != null) {
                            valid_date_end = valid_date_end_JSONObject.optString("result");
                        }
                        // Validity is empty only when both dates are missing; otherwise each date
                        // is passed through StringUtils.getIDCardTime and the two are joined with
                        // a dash, so start S and end E give getIDCardTime(S) + "-" +
                        // getIDCardTime(E).
                        idCardDate = (TextUtils.isEmpty(valid_date_start) && TextUtils.isEmpty(valid_date_end)) ? ""
                                : StringUtils.getIDCardTime(valid_date_start) + "-" + StringUtils.getIDCardTime(valid_date_end);

                        JSONObject organizationJSONObject = data.optJSONObject("issued_by");
                        if (organizationJSONObject != null) {
                            organization = organizationJSONObject.optString("result");
                        }
                        JSONObject legalityJSONObject = data.optJSONObject("legality");
                        // Returns before the upload, so a rejected emblem scan stores nothing new
                        // in preferences or views, although idCardDate and organization keep the
                        // parsed values.
                        if (!checkLegalityPass(legalityJSONObject)) {
                            return;
                        }
                        if (!judgeUserIdentifyBack()) {
                            return;
                        }

                        // The upload runs asynchronously; backImgPath changes only when it
                        // succeeds, while the preferences and views below update at once.
                        upLoadToAliYun(imgFile.getAbsolutePath(), 1);
                        PreferManager.setString("card_date",idCardDate);
                        PreferManager.setString("organization",organization);
                        initBackUserMessage();
                    } else {
                        JSONObject nameJSONObject = data.optJSONObject("name");
                        if (nameJSONObject != null) {
                            realName = nameJSONObject.optString("result");
                        }
                        JSONObject cardNumberJSONObject = data.optJSONObject("idcard_number");
                        if (cardNumberJSONObject != null) {
                            idCardNum = cardNumberJSONObject.optString("result");
                        }
                        JSONObject addressJSONObject = data.optJSONObject("address");
                        if (addressJSONObject != null) {
                            idCardAddress = addressJSONObject.optString("result");
                        }
                        JSONObject nationJSONObject = data.optJSONObject("nationality");
                        if (nationJSONObject != null) {
                            nation = nationJSONObject.optString("result");
                        }
                        JSONObject genderJSONObject = data.optJSONObject("gender");
                        if (genderJSONObject != null) {
                            // A missing gender object leaves sex at its prior value, which is -1
                            // on a first scan and is then rejected by judgeUserIdentifyFront.
                            sex = genderJSONObject.optString("result").equals("男") ? 1 : 0;
                        }
                        JSONObject birth_year_JSONObject = data.optJSONObject("birth_year");
                        String birth_year = "";
                        if (birth_year_JSONObject != null) {
                            birth_year = birth_year_JSONObject.optString("result");
                        }
                        JSONObject birth_month_JSONObject = data.optJSONObject("birth_month");
                        String birth_month = "";
                        if (birth_month_JSONObject != null) {
                            birth_month = birth_month_JSONObject.optString("result");
                        }
                        JSONObject birth_day_JSONObject = data.optJSONObject("birth_day");
                        String birth_day = "";
                        if (birth_day_JSONObject != null) {
                            birth_day = birth_day_JSONObject.optString("result");
                        }
                        // Birthday is year-month-day joined by "-", with month and day passed
                        // through StringUtils.strFormat; with none of the three it is empty.
                        birthday = (TextUtils.isEmpty(birth_year) && TextUtils.isEmpty(birth_month) && TextUtils.isEmpty(birth_day)) ? ""
                                : birth_year + "-" + StringUtils.strFormat(birth_month) + "-" + StringUtils.strFormat(birth_day);

                        JSONObject legalityJSONObject = data.optJSONObject("legality");//法律性
                        if (!checkLegalityPass(legalityJSONObject)) {
                            // Rolling back keeps the working fields equal to the last accepted
                            // scan, so a rejected rescan cannot carry its values into the
                            // birthday, address and nation sent on submit.
                            restoreAcceptedFront();
                            return;
                        }

                        if (!judgeUserIdentifyFront()){
                            restoreAcceptedFront();
                            return;
                        }

                        // Acceptance continues asynchronously: verifyAge asks the server, and only
                        // its success snapshots, uploads and shows the values.
                        verifyAge(imgFile);
                    }
                }

                @Override
                public void AuthenticationFail() {
                    // Failure only shows a toast; the working fields are left as they were.
                    showToast("请使用真实有效身份证，避免污损遮挡");
                }


            });
        }

    }


    private boolean checkLegalityPass(JSONObject legalityJSONObject) {
        // The score must be strictly greater than 0.8: 0.85 passes and 0.8 fails, and a missing
        // object or a non-numeric ID_Photo (optDouble gives NaN) fails too.
        if (legalityJSONObject != null && legalityJSONObject.optDouble("ID_Photo") > 0.8) {
            return true;
        } else {
            showToast("请用真实有效的二代身份证原件扫描");
            return false;
        }
    }

    /**
     * Checks only the working emblem-side fields and shows a toast for the first empty one:
     * validity first, then issuing office.
     */
    private boolean judgeUserIdentifyBack() {
        if (TextUtils.isEmpty(idCardDate)) {
            showToast("暂未检测到身份证有效期，请重新扫描");
            return false;
        } else if (TextUtils.isEmpty(organization)) {
            showToast("暂未检测到身份证签发机关，请重新扫描");
            return false;
        }
        return true;
    }

    /**
     * 上传到阿里云
     *
     */
    private void upLoadToAliYun(String imgUrl, final int imgType) {
        // A new uploader is created for each image, using the stored user id and the local file
        // path.
        final OssUploadTaskImpl mOssUploadTaskImpl = new OssUploadTaskImpl(jzContext, PreferManager.getString("jzsdk_user_id"), imgUrl);
        mOssUploadTaskImpl.onStart();
        mOssUploadTaskImpl.setOssUploadListener(new OssUploadListener() {
            @Override
            public void onSuccess(ArrayList<String> list) {
                // imgType 0 fills the front path and 1 the back path, each taken from the first
                // returned entry and mirrored to preferences; other values are ignored.
                switch (imgType) {
                    case 0:
                        frontImgPath = list.get(0);
                        PreferManager.setString("card_front", frontImgPath);
                        break;
                    case 1:
                        backImgPath = list.get(0);
                        PreferManager.setString("card_back", backImgPath);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure() {
                // On failure the previous path is kept, so submission stays blocked only if no
                // earlier upload for that side succeeded.
                showToast("图片上传失败，请重新扫描身份证！");
            }
        });
    }

    /**
     * Every photo-side field must be present, checked in the order name, number, address, sex,
     * nation, birthday; the first gap shows a toast and returns false.
     */
    private boolean judgeUserIdentifyFront() {
        if (TextUtils.isEmpty(realName)) {
            showToast("暂未检测到身份证姓名，请重新扫描");
            return false;
        } else if (TextUtils.isEmpty(idCardNum)) {
            showToast("暂未检测到身份证号，请重新扫描");
            return false;
        } else if (TextUtils.isEmpty(idCardAddress)) {
            showToast("暂未检测到身份证地址，请重新扫描");
            return false;
        } else if (sex == -1) {
            showToast("暂未检测到身份证性别信息，请重新扫描");
            return false;
        } else if (TextUtils.isEmpty(nation)) {
            showToast("暂未检测到身份证民族信息，请重新扫描");
            return false;
        } else if (TextUtils.isEmpty(birthday)) {
            showToast("暂未检测到身份证出生日期，请重新扫描");
            return false;
        }
        return true;
    }

    /**
     * 判断年龄是否在标准
     *
     */
    private void verifyAge(final File file) {

        LinkedHashMap<String,Object> paramsMap = new LinkedHashMap<>();
        paramsMap.clear();
        // Only the number and nation are sent for the server check; its status alone decides
        // acceptance, and its message is shown on rejection.
        paramsMap.put("certNo", StringUtils.toUpperCaseString(idCardNum));
        paramsMap.put("ethnicity", nation);

        requestData("juziAuth/query/validateIdentityInfo", "提交中，请稍后...", JddJsonUtil.getParams(paramsMap).toString(), new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject json, String msg, boolean status) {
                if (status){
                    upLoadAndInitUserInfo(file);
                }else {
                    // A server rejection rolls back like a local one, so the fields still hold the
                    // last accepted scan.
                    restoreAcceptedFront();
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Copies the accepted snapshot back into the working fields; before any scan has been accepted
     * this resets the strings to null and sex to -1.
     */
    private void restoreAcceptedFront() {
        realName = acceptedRealName;
        idCardNum = acceptedIdCardNum;
        idCardAddress = acceptedAddress;
        nation = acceptedNation;
        birthday = acceptedBirthday;
        sex = acceptedSex;
    }

    private void upLoadAndInitUserInfo(File file){
        // The snapshot is taken only after OCR, the local checks and server validation have all
        // passed; restoreAcceptedFront reads it back.
        acceptedRealName = realName;
        acceptedIdCardNum = idCardNum;
        acceptedAddress = idCardAddress;
        acceptedNation = nation;
        acceptedBirthday = birthday;
        acceptedSex = sex;
        // The upload starts before the views update, and frontImgPath is set later, when the
        // upload finishes.
        upLoadToAliYun(file.getAbsolutePath(), 0);
        PreferManager.setString("realName", realName);
        PreferManager.setString("idCardNum", idCardNum);
        PreferManager.setString("card_address",idCardAddress);
        PreferManager.setString("card_nation",nation);
        PreferManager.setInt("card_sex",sex);
        PreferManager.setString("card_birthday",birthday);
        initFrontUserMessage();
    }

    private void initFrontUserMessage() {
        try {
            mAuthCardFrontLayout.setVisibility(View.GONE);
            // Showing this layout also unlocks the back-side scan in onClick.
            mAuthCardFrontContentLayout.setVisibility(View.VISIBLE);
            mTvUserCardName.setText(realName);
            mTvUserCardNum.setText(idCardNum);
            checkFrontBackInfo();
        } catch (Exception e) {

        }

    }

    private void checkFrontBackInfo() {
        // Shows the review tip only when both sides have been read; it runs after each side, so
        // whichever side finishes second switches the tips, and it never switches them back.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCardNum) && !TextUtils.isEmpty(organization) && !TextUtils.isEmpty(idCardDate)) {
            mAuthCheckInfoTipLayout.setVisibility(View.VISIBLE);
            mAuthScanCardTipLayout.setVisibility(View.GONE);
        }
    }

    private void initBackUserMessage() {
        try {
            mAuthCardBackLayout.setVisibility(View.GONE);
            mAuthCardBackContentLayout.setVisibility(View.VISIBLE);
            mTvUserCardOffice.setText(organization);
            mTvUserCardPeriod.setText(idCardDate);
            // Selected sets the next button's visual state only; clickability is handled
            // separately by setCommitClickable.
            mBtnAuthNext1.setSelected(true);
            checkFrontBackInfo();
        } catch (Exception e) {
        }

    }
}
