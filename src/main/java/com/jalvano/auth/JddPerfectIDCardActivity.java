/*
 * Drives a screen that scans both sides of an identity card and submits the result. On start it
 * makes sure the card-quality scanner license is available and stores the outcome under the
 * "auth_success" preference. Tapping a card side requests camera and file permissions, then opens
 * IDCardDetectActivity. The returned image is saved, sent to AuthenticationUtil.imageOCR and
 * parsed into fields. A front result must pass a legality score, completeness checks and a server
 * identity check before it is accepted and stored, while a back result is checked and shown
 * directly. Each accepted image is uploaded so its remote URL fills frontImgPath or backImgPath,
 * and submitting needs both URLs plus the visible fields before a countdown dialog triggers a
 * location lookup and the final request.
 */
package com.jalvano.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvano.auth.idcardlib.IDCardDetectActivity;
import com.jalvano.auth.idcardlib.util.Configuration;
import com.jalvano.chat.R;
import com.dradalio.duo.JddManager;
import com.dradalio.duo.base.JddBaseActivity;
import com.dradalio.duo.dialog.CountDownDialog;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.interfaces.GpsLocationCallBackInterface;
import com.dradalio.duo.permission.PermissionHelper;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.thirdpart.oss.OssUploadListener;
import com.dradalio.duo.thirdpart.oss.OssUploadTaskImpl;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.ImageIntentUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.StringUtils;
import com.dradalio.duo.utils.ThreadPoolUtils;
import com.dradalio.duo.utils.ToastHelper;
import com.megvii.idcardquality.IDCardQualityLicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善身份信息
 */

public class JddPerfectIDCardActivity extends JddBaseActivity {

    /**
     * Stays empty until the front image upload succeeds, and checkUserInfoIsNotComplete treats
     * empty as not uploaded. The same URL is sent as both certFrontImageUrl and portraitImagePath.
     */
    private String frontImgPath = "";
    private String backImgPath = "";
    /**
     * -1 means gender was not recognized, and judgeUserIdentifyFront rejects it. A recognized
     * value becomes 1 when the OCR text equals "男" and 0 for any other text.
     */
    private int sex = -1;
    /**
     * These working fields hold the latest scan and are overwritten as soon as an OCR result
     * arrives. The front-side ones are rolled back from the accepted* snapshot on rejection.
     * organization and idCardDate have no snapshot and keep whatever the latest back scan
     * produced.
     */
    private String nation;
    private String birthday;
    private String realName;
    private String idCardNum;
    private String idCardAddress;
    private String organization;
    private String idCardDate;
    /**
     * Front-side values from the last scan that passed server validation.
     */
    private String acceptedRealName, acceptedIdCardNum, acceptedAddress, acceptedNation, acceptedBirthday;
    /**
     * Starts at -1 to match the initial sex, so a rollback before any accepted scan returns to the
     * unrecognized state.
     */
    private int acceptedSex = -1;
    /**
     * Mirrored into the "auth_success" preference, which is what the camera methods actually read.
     */
    private boolean isAuthSuccess;
    /**
     * Created lazily on the first complete submit and reused afterwards, so a tap while it is
     * showing is ignored.
     */
    private CountDownDialog mCountDownDialog;

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread even
     * though netWorkWarranty posts to it from a pool thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 sets the flag and 2 clears it. Any other code leaves the field unchanged but still
            // rewrites the preference with it.
            switch (msg.what) {
                case 1:
                    isAuthSuccess = true;
                    break;
                case 2:
                    isAuthSuccess = false;
                    break;
                default:
                    break;
            }
            PreferManager.setBoolean("auth_success", isAuthSuccess);
        }
    };

    /**
     * View references are bound in initView and are null before it runs; setCommitClickable guards
     * against that.
     */
    TextView mTvUserCardTip;
    ImageView mIvTakeUserCardFront;
    ImageView mIvTakeUserCardBack;
    ImageView mIvTakeCardFront;
    EditText mTvUserCardName;
    EditText mTvUserCardNum;
    LinearLayout mAuthCardFrontLayout;
    ConstraintLayout mAuthCardFrontContentLayout;
    ImageView mIvTakeCardBack;
    LinearLayout mAuthCardBackLayout;
    ConstraintLayout mAuthCardBackContentLayout;
    TextView mTvUserCardOffice;
    TextView mTvUserCardPeriod;
    LinearLayout mAuthCheckInfoTipLayout;
    LinearLayout mAuthScanCardTipLayout;
    TextView mBtnAuthNext1;
    LinearLayout mAuthLayoutStep1;

    /**
     * 进入本页面
     * 入口
     */
    public static void startCompleteIdentityAuth(Context context) {
        Intent intent = new Intent(context, JddPerfectIDCardActivity.class);
        // A start from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses to launch the activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AnimUtils.toLeftAnim(context, intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jdd_fragment_identity;
    }

    @Override
    protected void initView() {
        mTvUserCardTip = (TextView) $(R.id.tv_user_card_tip);
        mIvTakeUserCardFront = (ImageView) $(R.id.iv_take_user_card_front);
        mIvTakeUserCardBack = (ImageView) $(R.id.iv_take_user_card_back);
        mAuthCardFrontLayout = (LinearLayout) $(R.id.auth_card_front_layout);
        mTvUserCardName = (EditText) $(R.id.et_user_card_name);
        mTvUserCardNum = (EditText) $(R.id.et_user_card_num);
        mIvTakeCardFront = (ImageView) $(R.id.iv_take_card_front);
        mAuthCardFrontContentLayout = (ConstraintLayout) $(R.id.auth_card_front_content_layout);
        mAuthCardBackLayout = (LinearLayout) $(R.id.auth_card_back_layout);
        mTvUserCardOffice = (TextView) $(R.id.tv_user_card_office);
        mTvUserCardPeriod = (TextView) $(R.id.tv_user_card_period);
        mIvTakeCardBack = (ImageView) $(R.id.iv_take_card_back);
        mAuthCardBackContentLayout = (ConstraintLayout) $(R.id.auth_card_back_content_layout);
        mAuthCheckInfoTipLayout = (LinearLayout) $(R.id.auth_check_info_tip_layout);
        mAuthScanCardTipLayout = (LinearLayout) $(R.id.auth_scan_card_tip_layout);
        mBtnAuthNext1 = (TextView) $(R.id.btn_auth_next_1);
        mAuthLayoutStep1 = (LinearLayout) $(R.id.auth_layout_step_1);
        // All clicks go to onClick, where the small placeholders and the larger card images for a
        // side share one branch.
        mIvTakeUserCardFront.setOnClickListener(this);
        mIvTakeUserCardBack.setOnClickListener(this);
        mIvTakeCardFront.setOnClickListener(this);
        mIvTakeCardBack.setOnClickListener(this);
        mBtnAuthNext1.setOnClickListener(this);
        // The button label is set in code, overriding whatever the layout defines.
        mBtnAuthNext1.setText("提交");
        backWithTitle("认证");
    }

    @Override
    protected void initData() {
        // Until this check finishes, the camera gate reads whatever value the "auth_success"
        // preference already holds, with false as its default.
        netWorkWarranty();
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }


    /**
     * A positive checkCachedLicense() result marks the scanner usable at once. Otherwise the network step runs on a
     * pool thread and reports back through mHandler with 1 (authorized) or 2 (not).
     */
    private void netWorkWarranty() {
        final IDCardQualityLicenseManager idCardQualityLicenseManager = new IDCardQualityLicenseManager(this);
        if (idCardQualityLicenseManager.checkCachedLicense() > 0) {
            isAuthSuccess = true;
            PreferManager.setBoolean("auth_success", isAuthSuccess);
        } else {
            // Fetching the license is a network call, so it runs on a pool thread and reports only
            // a message code back through mHandler.
            ThreadPoolUtils.execute(() -> {
                com.megvii.licensemanager.Manager authorityManagement = new com.megvii.licensemanager.Manager(getApplicationContext());
                // 权限管理
                authorityManagement.registerLicenseManager(idCardQualityLicenseManager);
                // The license request context is built from the UUID returned by
                // Configuration.getUUID for this activity.
                authorityManagement.takeLicenseFromNetwork(idCardQualityLicenseManager.getContext(Configuration.getUUID(JddPerfectIDCardActivity.this)));
                // The cache is checked again after the download, and a positive count is what
                // counts as authorized.
                if (idCardQualityLicenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A front tap needs no earlier step; it only waits for camera and file permissions before
        // goFrontCamera runs.
        if (id == R.id.iv_take_user_card_front || id == R.id.iv_take_card_front) {
            PermissionHelper.requestPermissionCameraFile(this.jzContext, new PermissionHelper
                    .PermissionGrantedCallback() {
                @Override
                public void granted(List<String> permissionList) {
                    goFrontCamera();
                }
            });
        } else if (id == R.id.iv_take_user_card_back || id == R.id.iv_take_card_back) {
            // The front content layout becomes visible only in initFrontUserMessage, after a front
            // scan passes the server check. The back side cannot be scanned before that.
            if (mAuthCardFrontContentLayout.getVisibility() != View.VISIBLE) {
                showToast("请先扫描身份证正面");
                return;
            }
            PermissionHelper.requestPermissionCameraFile(this.jzContext, new PermissionHelper
                    .PermissionGrantedCallback() {
                @Override
                public void granted(List<String> permissionList) {
                    goBackCamera();
                }
            });
        } else if (id == R.id.btn_auth_next_1) {
            //检查用户信息是否完整
            if (checkUserInfoIsNotComplete()) {
                return;
            }
            // The dialog is built once with the name and number shown at that moment. Later taps
            // update it through the setters below.
            if (mCountDownDialog == null) {
                mCountDownDialog = CountDownDialog.newInstance(
                        mTvUserCardName.getText().toString(),
                        mTvUserCardNum.getText().toString(), 3);
                // When the dialog fires onCountDown, the location lookup and final submission
                // begin.
                mCountDownDialog.setOnCountDownClickListener(new CountDownDialog.OnCountDownClickListener() {
                    @Override
                    public void onCountDown() {
                        checkRealNameAndIdCard();
                    }
                });
            } else if (mCountDownDialog.isVisible()) {
                return;
            }
            // The fields are refreshed because the user may have edited the EditTexts since the
            // dialog was created. The isAdded check keeps one fragment from being shown twice.
            if (!mCountDownDialog.isAdded()) {
                mCountDownDialog.setUserName(mTvUserCardName.getText().toString());
                mCountDownDialog.setCardNum(mTvUserCardNum.getText().toString());
                mCountDownDialog.show(getFragmentManager(), "countDownDialog");
            }
        }
    }

    /**
     * 前面
     */
    private void goFrontCamera() {
        // 判断联网授权是否成功
        if (!PreferManager.getBoolean("auth_success", false)) {
            showToast("联网授权失败，请检查网络后重试");
            return;
        }
        // Card type 1 selects the front for the detector, and goBackCamera uses 2.
        Configuration.setIsVertical(jzContext, true);
        Configuration.setCardType(jzContext, 1);
        intent = new Intent(jzContext, IDCardDetectActivity.class);
        // Both sides share request code 0x000005. onActivityResult therefore tells them apart by
        // the OCR "side" field, not by the request.
        startActivityForResult(intent, 0x000005);
    }

    /**
     * 后面
     */
    private void goBackCamera() {
        // 判断联网授权是否成功
        if (!PreferManager.getBoolean("auth_success", false)) {
            showToast("联网授权失败，请检查网络后重试");
            return;
        }
        Configuration.setIsVertical(jzContext, true);
        Configuration.setCardType(jzContext, 2);
        intent = new Intent(jzContext, IDCardDetectActivity.class);
        startActivityForResult(intent, 0x000005);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed detection returns silently without any toast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0x000005) {
            // The detector returns the crop as a byte array. It is decoded and written to a file
            // because both OCR and upload take a file.
            byte[] image_byte = data.getByteArrayExtra("idcardimg_bitmap");
            if (image_byte == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(image_byte, 0, image_byte.length);
            final File imgFile = ImageIntentUtils.saveToFile(this.jzContext, bitmap);
            if (imgFile == null) {
                showToast("扫描失败，请重新扫描");
                return;
            }
            // Network availability is checked only after the image is saved, so an offline attempt
            // still writes the file.
            if (!AppUtils.isNetworkAvailable(this.jzContext)) {
                showToast(R.string.jzsdk_net_work_disable);
                return;
            }
            AuthenticationUtil.imageOCR(this.jzContext, imgFile, new AuthenticationUtil.AuthenticationListener() {
                @Override
                public void AuthenticationSuccess(JSONObject json) {
                    // A "side" of 1 is handled as the back. Any other value, including a missing
                    // key that defaults to 0, is handled as the front.
                    if (json.optInt("side", 0) == 1) {
                        JSONObject jsonObjectStart = json.optJSONObject("valid_date_start"); //身份证有效期
                        String start = jsonObjectStart != null ? jsonObjectStart.optString("result") : "";
                        JSONObject jsonObjectEnd = json.optJSONObject("valid_date_end"); //身份证有效期
                        String end = jsonObjectEnd != null ? jsonObjectEnd.optString("result") : "";
                        // The validity period is two converted dates joined by "-". When both dates
                        // are missing the result is an empty string.
                        idCardDate = TextUtils.isEmpty(start) && TextUtils.isEmpty(end) ? ""
                                : StringUtils.getIDCardTime(start) + "-" + StringUtils.getIDCardTime(end);

                        // organization is only overwritten when "issued_by" is present. Otherwise
                        // the value from an earlier scan remains.
                        JSONObject jsonObjectOrganization = json.optJSONObject("issued_by");//签发机关
                        if (jsonObjectOrganization != null) {
                            organization = jsonObjectOrganization.optString("result");
                        }
                        // 检查合法性
                        if (!checkLegalityPass(json.optJSONObject("legality"))) {
                            return;
                        }
                        // 判断返回的信息，是否存在缺失情况
                        if (!judgeUserIdentifyBack()) {
                            return;
                        }
                        // 上传阿里云
                        upLoadToAliYun(imgFile.getAbsolutePath(), 1);

                        // These preferences are written again from the visible text by
                        // checkUserInfoIsNotComplete on submit.
                        PreferManager.setString("card_date", idCardDate);
                        PreferManager.setString("organization", organization);
                        //为后图填值
                        initBackUserMessage();
                    } else {
                        //正面
                        JSONObject jsonObjectName = json.optJSONObject("name");
                        if (jsonObjectName != null) {
                            realName = jsonObjectName.optString("result");
                        }
                        //身份证
                        JSONObject jsonObjectCard = json.optJSONObject("idcard_number");
                        if (jsonObjectCard != null) {
                            idCardNum = jsonObjectCard.optString("result");
                        }
                        //地址
                        JSONObject jsonObjectAddress = json.optJSONObject("address");
                        if (jsonObjectAddress != null) {
                            idCardAddress = jsonObjectAddress.optString("result");
                        }
                        //民族
                        JSONObject jsonObjectNation = json.optJSONObject("nationality");
                        if (jsonObjectNation != null) {
                            nation = jsonObjectNation.optString("result");
                        }
                        //性别
                        JSONObject jsonObjectSex = json.optJSONObject("gender");
                        if (jsonObjectSex != null) {
                            // For example, "男" gives 1, while "女" or any other text gives 0.
                            sex = jsonObjectSex.optString("result").equals("男") ? 1 : 0;
                        }
                        //出生日期
                        JSONObject jsonObjectYear = json.optJSONObject("birth_year");
                        String year = jsonObjectYear != null ? jsonObjectYear.optString("result") : "";
                        JSONObject jsonObjectMonth = json.optJSONObject("birth_month");
                        String month = jsonObjectMonth != null ? jsonObjectMonth.optString("result") : "";
                        JSONObject jsonObjectDay = json.optJSONObject("birth_day");
                        String day = jsonObjectDay != null ? jsonObjectDay.optString("result") : "";
                        // Parts are joined as year-month-day, with month and day passed through
                        // strFormat. Missing parts leave empty pieces, and when all three are
                        // missing the string is empty.
                        birthday = TextUtils.isEmpty(year) && TextUtils.isEmpty(month) && TextUtils.isEmpty(day) ? ""
                                : year + "-" + StringUtils.strFormat(month) + "-" + StringUtils.strFormat(day);
                        // 检查合法性
                        if (!checkLegalityPass(json.optJSONObject("legality"))) {
                            restoreAcceptedFront();
                            return;
                        }
                        // 判断返回的信息，是否存在缺失情况
                        if (!judgeUserIdentifyFront()) {
                            restoreAcceptedFront();
                            return;
                        }
                        //校验年龄
                        verifyAge(imgFile);
                    }
                }

                @Override
                public void AuthenticationFail() {
                    showToast("请使用真实有效身份证，避免污损遮挡");
                }
            });
        }
    }

    /**
     * 检查合法性
     */
    private boolean checkLegalityPass(JSONObject jsonLegality) {
        // optDouble yields NaN for a missing key, and NaN is never greater than 0.8, so a missing
        // legality block fails. For example, 0.81 passes and exactly 0.8 fails.
        double copy = jsonLegality != null ? jsonLegality.optDouble("ID_Photo") : Double.NaN;
        if (copy > 0.8) {
            return true;
        } else {
            showToast("请用真实有效的二代身份证原件扫描");
            return false;
        }
    }

    /**
     * 判断正面
     */
    private boolean judgeUserIdentifyFront() {
        // The checks run in a fixed order and stop at the first missing field, so only one toast
        // appears per scan.
        if (TextUtils.isEmpty(realName)) {
            showToast("暂未检测到身份证姓名，请重新扫描");
            return false;
        }

        if (TextUtils.isEmpty(idCardNum)) {
            showToast("暂未检测到身份证号，请重新扫描");
            return false;
        }

        if (TextUtils.isEmpty(idCardAddress)) {
            showToast("暂未检测到身份证地址，请重新扫描");
            return false;
        }

        if (sex == -1) {
            showToast("暂未检测到身份证性别信息，请重新扫描");
            return false;
        }
        if (TextUtils.isEmpty(nation)) {
            showToast("暂未检测到身份证民族信息，请重新扫描");
            return false;
        }
        if (TextUtils.isEmpty(birthday)) {
            showToast("暂未检测到身份证出生日期，请重新扫描");
            return false;
        }
        return true;
    }

    /**
     * 判断反面
     */
    private boolean judgeUserIdentifyBack() {
        if (TextUtils.isEmpty(idCardDate)) {
            showToast("暂未检测到身份证有效期，请重新扫描");
            return false;
        }

        if (TextUtils.isEmpty(organization)) {
            showToast("暂未检测到身份证签发机关，请重新扫描");
            return false;
        }
        return true;
    }

    /**
     * 检查用户信息是否完整
     */
    private boolean checkUserInfoIsNotComplete() {
        // This returns true when something is missing. Both upload URLs are checked first, so a
        // scan whose upload failed or has not finished blocks submission.
        if (TextUtils.isEmpty(frontImgPath)) {
            showToast("请上传身份证照片面");
            return true;
        }

        if (TextUtils.isEmpty(backImgPath)) {
            showToast("请上传身份证国徽面");
            return true;
        }

        //校验姓名
        if (TextUtils.isEmpty(mTvUserCardName.getText().toString())) {
            showToast("姓名不能为空");
            return true;
        }

        //校验身份证号
        if (TextUtils.isEmpty(mTvUserCardNum.getText().toString())) {
            showToast("身份证号不能为空");
            return true;
        }

        //校验签发机关
        if (TextUtils.isEmpty(mTvUserCardOffice.getText().toString())) {
            showToast("身份证签发机关不能为空");
            return true;
        }

        //校验有效期
        if (TextUtils.isEmpty(mTvUserCardPeriod.getText().toString())) {
            showToast("身份证有效期限不能为空");
            return true;
        }
        // 保存姓名
        PreferManager.setString("realName", mTvUserCardName.getText().toString());
        // 保存身份证号码
        PreferManager.setString("idCardNum", mTvUserCardNum.getText().toString());
        PreferManager.setString("organization", mTvUserCardOffice.getText().toString());
        // 有效日期
        PreferManager.setString("card_date", mTvUserCardPeriod.getText().toString());
        return false;
    }

    /**
     * 认证年龄
     */
    private void verifyAge(final File file) {
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<>();
        requestParams.clear();
        // The card number is uppercased before being sent, as it is again in the final submission.
        requestParams.put("certNo", StringUtils.toUpperCaseString(idCardNum));
        requestParams.put("ethnicity", nation);

        requestData("juziAuth/query/validateIdentityInfo", "提交中，请稍后...",
                JddJsonUtil.getParams(requestParams).toString(), new TRequestRawCallBack() {
                    @Override
                    public void callback(JSONObject response, String msg, boolean isSuccess) {
                        // Only a successful response leads to acceptance. A failure rolls back the
                        // front fields and shows the server message.
                        if (isSuccess) {
                            upLoadAndInitUserInfo(file);
                        } else {
                            restoreAcceptedFront();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Before any accepted scan this resets the fields to null strings and -1.
     */
    private void restoreAcceptedFront() {
        realName = acceptedRealName;
        idCardNum = acceptedIdCardNum;
        idCardAddress = acceptedAddress;
        nation = acceptedNation;
        birthday = acceptedBirthday;
        sex = acceptedSex;
    }

    /**
     * The current fields are snapshotted as accepted before uploading, so later rejected scans
     * roll back to this state.
     */
    private void upLoadAndInitUserInfo(File file) {
        acceptedRealName = realName;
        acceptedIdCardNum = idCardNum;
        acceptedAddress = idCardAddress;
        acceptedNation = nation;
        acceptedBirthday = birthday;
        acceptedSex = sex;
        //上传正面图片至阿里云
        upLoadToAliYun(file.getAbsolutePath(), 0);
        // 保存姓名
        PreferManager.setString("realName", realName);
        // 保存身份证号码
        PreferManager.setString("idCardNum", idCardNum);
        // Address, nation, sex and birthday come only from the scan and have no editable field on
        // this screen.
        PreferManager.setString("card_address", idCardAddress);
        // 民族
        PreferManager.setString("card_nation", nation);
        // 0:女/1:男
        PreferManager.setInt("card_sex", sex);
        // 出生日期
        PreferManager.setString("card_birthday", birthday);
        //为前图填值
        initFrontUserMessage();
    }

    /**
     * Any exception thrown while updating these views is caught and ignored.
     */
    private void initFrontUserMessage() {
        try {
            mAuthCardFrontLayout.setVisibility(View.GONE);
            mAuthCardFrontContentLayout.setVisibility(View.VISIBLE);
            mTvUserCardName.setText(realName);
            mTvUserCardNum.setText(idCardNum);
            // The tip layout switches only once both sides have supplied their fields.
            checkFrontBackInfo();
        } catch (Exception e) {
        }
    }

    /**
     * All four values must be non-empty. Nothing here switches the tip layouts back.
     */
    private void checkFrontBackInfo() {
        if (!TextUtils.isEmpty(realName) &&
                !TextUtils.isEmpty(idCardNum) &&
                !TextUtils.isEmpty(organization) &&
                !TextUtils.isEmpty(idCardDate)) {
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
            // The selected state marks the submit button once a back scan has been accepted.
            mBtnAuthNext1.setSelected(true);
            checkFrontBackInfo();
        } catch (Exception e) {

        }
    }

    private void upLoadToAliYun(String imgPath, final int imgType) {
        OssUploadTaskImpl task = new OssUploadTaskImpl(
                jzContext, PreferManager.getString("jzsdk_user_id"), imgPath);
        task.onStart();
        task.setOssUploadListener(new OssUploadListener() {
            @Override
            public void onSuccess(ArrayList<String> netUrlList) {
                // Type 0 fills the front URL and type 1 the back URL, each from the first entry of
                // the returned list. Any other type is ignored.
                switch (imgType) {
                    case 0:
                        frontImgPath = netUrlList.get(0);
                        PreferManager.setString("card_front", frontImgPath);
                        break;
                    case 1:
                        backImgPath = netUrlList.get(0);
                        PreferManager.setString("card_back", backImgPath);
                        break;
                }
            }

            @Override
            public void onFailure() {
                // A failed upload leaves the path unchanged, so submission stays blocked until a
                // later scan of that side uploads successfully.
                showToast("图片上传失败，请重新扫描身份证！");
            }
        });
    }

    private void checkRealNameAndIdCard() {
        // The location arrives as a JSON string. A parse failure is only printed, so nothing is
        // submitted and the button state does not change.
        JddManager.getInstance().startGetLocationMsg(jzContext, new GpsLocationCallBackInterface() {
            @Override
            public void callback(boolean success, String msg) {
                if (success) {
                    try {
                        JSONObject msgJsonObject = new JSONObject(msg);
                        String gpsLatitude = msgJsonObject.optString("gpsLatitude");//纬度
                        String gpsLongitude = msgJsonObject.optString("gpsLongitude");//经度
                        String gpsProvince = msgJsonObject.optString("gpsProvince");//省
                        String gpsCity = msgJsonObject.optString("gpsCity");//市
                        String gpsDistrict = msgJsonObject.optString("gpsDistrict");//县
                        String gpsAddress = msgJsonObject.optString("gpsAddress");//细节地址

                        //调用提交接口
                        requestCompleteIdentityApi(gpsLatitude, gpsLongitude, gpsProvince, gpsCity, gpsDistrict, gpsAddress);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure only a long toast is shown. The user can submit again, which
                    // shows the countdown dialog anew.
                    ToastHelper.getInstance(jzContext).showLongToast("定位信息获取失败，为了保障您的账户安全，请移步室外或" +
                            "更换网络环境（WiFi/4G）后多尝试几次");
                }
            }
        });
    }

    /**
     * 调取提交接口
     */
    private void requestCompleteIdentityApi(String gpsLatitude, String gpsLongitude,
                                            String gpsProvince, String gpsCity, String gpsDistrict,
                                            String gpsAddress) {
        //客户端防双击
        setCommitClickable(false);
        // Name, number, office and period are read from the views, so edits are sent. Birthday,
        // address, nation and sex come from the last accepted scan.
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<>();
        requestParams.put("accurate", gpsAddress);//详细地址
        requestParams.put("cityName", gpsCity);//城市
        requestParams.put("latitude", gpsLatitude);//纬度
        requestParams.put("longitude", gpsLongitude);//经度
        requestParams.put("name", mTvUserCardName.getText().toString());//姓名
        requestParams.put("birthday", birthday);//生日
        requestParams.put("certAddress", idCardAddress);//地址
        requestParams.put("certBackImageUrl", backImgPath);//身份证反面图片
        requestParams.put("certFrontImageUrl", frontImgPath);//身份证正面图片
        requestParams.put("certNo", StringUtils.toUpperCaseString(mTvUserCardNum.getText().toString()));//身份证号码
        requestParams.put("certValidTime", mTvUserCardPeriod.getText().toString());//身份证有效期
        requestParams.put("ethnicity", nation);//民族
        requestParams.put("portraitImagePath", frontImgPath);//身份证正面图片
        // logincode is filled from AppUtils.getIMEI for this context.
        requestParams.put("logincode", AppUtils.getIMEI(jzContext));//logincode
        requestParams.put("sex", sex);//性别
        requestParams.put("signingOrganization", mTvUserCardOffice.getText().toString());//签发机关
        requestParams.put("productLine", "auth");//产品线标识
        requestParams.put("type", 1);
        requestParams.put("authState", 2);

        requestData("juziAuth/authSave/completeIdentityDetail", "提交中，请稍后...",
                JddJsonUtil.getParams(requestParams).toString(), new TRequestRawCallBack() {
                    @Override
                    public void callback(JSONObject response, String msg, boolean isSuccess) {
                        if (isSuccess) {
                            // The button stays unclickable after success because the screen is
                            // leaving.
                            setCommitClickable(false);
                            //回调，刷新调用前的页面
                            if (JddManager.getInstance().getWebView() != null &&
                                    JddManager.getInstance().getWebView().getActivity() != null) {
                                JddManager.getInstance().getWebView().getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JddManager.getInstance().getWebView().onResume();
                                    }
                                });
                            }
                            AnimUtils.toRightAnim(jzContext);
                        } else {
                            // Only a failed response makes the button clickable again, so the user
                            // can retry.
                            setCommitClickable(true);
                            showToast(msg);
                        }
                    }
                });
    }

    private void setCommitClickable(boolean clickable) {
        // The null check covers calls made before initView has bound the button.
        if (mBtnAuthNext1 != null) {
            mBtnAuthNext1.setClickable(clickable);
        }
    }
}
