/*
 * Runs the face-liveness step of an identity-verification flow and switches between three views:
 * the entry view, the done view and the failure view. Tapping start or retry asks for camera and
 * file permissions, fetches a liveness token with the stored real name and ID number, and runs the
 * check. A passing check uploads the returned image and stores the upload id in preferences, and a
 * failing one shows the returned numbers. The next button then reads those stored ids and the kept
 * score to save the result to the server. Each view change also calls the hosting activity.
 */
package com.jalvano.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradalio.duo.R;
import com.dradalio.duo.auth.FaceAuthErrorCode;
import com.dradalio.duo.base.JddBaseFragment;
import com.dradalio.duo.dialog.JddLoadingDialog;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.permission.PermissionHelper;
import com.dradalio.duo.sp.PreferManager;
import com.dradalio.duo.thirdpart.oss.OssUploadListener;
import com.dradalio.duo.thirdpart.oss.OssUploadTaskImpl;
import com.dradalio.duo.updatetype.UpdateType;
import com.dradalio.duo.utils.ImageIntentUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.StringUtils;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JddFaceFragment extends JddBaseFragment implements View.OnClickListener {
    LinearLayout mAuthFaceLayout;
    RelativeLayout mAuthFaceDoneLayout, mAuthFaceFailLayout;

    TextView mBtnAuthFace, mBtnAuthFaceNext, mTvFaceDone, mTvAuthAgain;
    TextView mTvAuthScore, mTvAuthFailTips;

    JddAuthActivity mActivity;
    private JSONObject mData;
    /**
     * Fetched once in initData and passed into every token request in openToFaceAuth.
     */
    private MegLiveManager mMegLiveManager;
    private JddLoadingDialog loadingDialog;

    private double mFaceConfidence;   //活体对比的分数


    @Override
    protected int getLayoutID() {
        return R.layout.jdd_fragment_face;
    }

    @Override
    protected void initView(View view) {
        mAuthFaceLayout = view.findViewById(R.id.auth_face_layout);
        mBtnAuthFaceNext = view.findViewById(R.id.btn_auth_face_next);

        mAuthFaceDoneLayout = view.findViewById(R.id.auth_face_done_layout);
        mTvAuthScore = view.findViewById(R.id.tv_face_auth_result);
        mTvAuthFailTips = view.findViewById(R.id.tv_face_auth_result_tips);
        mTvAuthAgain = view.findViewById(R.id.btn_auth_face_again);

        mAuthFaceFailLayout = view.findViewById(R.id.auth_face_fail_layout);
        mTvFaceDone = view.findViewById(R.id.tv_face_done);


        mBtnAuthFace = view.findViewById(R.id.btn_auth_face);

        mBtnAuthFace.setOnClickListener(this);
        mBtnAuthFaceNext.setOnClickListener(this);
        mTvAuthAgain.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs before the activity and arguments are read, so the manager exists before any click
        // can start a check.
        initFaceAuthInfo();
        loadingDialog = new JddLoadingDialog(jzContext);

        mActivity = (JddAuthActivity) getActivity();
        Bundle dataBundle = getArguments();
        try {
            // Any argument string that parses as JSON, whatever its contents, leads initUserData
            // to show the done view; a parse failure leaves mData null and the page unchanged.
            mData = new JSONObject(dataBundle.getString("jsonData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initUserData(mData);
    }

    /**
     * face初始化
     */
    private void initFaceAuthInfo() {
        mMegLiveManager = MegLiveManager.getInstance();
    }


    private void initUserData(JSONObject jsonData) {
        if (jsonData == null) {
            return;
        }

        setPageHaveAuth();
    }


    /**
     * Sets the done view, shows the done label and hides the next button, so a page opened with
     * data cannot save again from here.
     */
    private void setPageHaveAuth() {
        setPageState(1);
        mTvFaceDone.setText("已认证");
        mBtnAuthFaceNext.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_face:
            case R.id.btn_auth_face_again:
                // Start and retry share one path, and the check opens only from the permission
                // callback.
                PermissionHelper.requestPermissionCameraFile(jzContext, permission -> openToFaceAuth());
                break;


            case R.id.btn_auth_face_next:
                // Disabled before the request so repeated taps cannot send duplicate saves. The
                // failure callback clicks it back on; after a success it stays disabled.
                setCommitClickable(false);
                saveFaceStatusInfo();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 保存到服务端
     */

    private void saveFaceStatusInfo() {

        LinkedHashMap<String, Object> mMap = new LinkedHashMap<>();
        // These ids are written only when an upload succeeds in dealFaceJudgeResult; before that,
        // both fields are sent as empty strings.
        mMap.put("livingImage1", PreferManager.getString("action_img_url1", ""));
        mMap.put("livingImage2", PreferManager.getString("action_img_url2", ""));

        mMap.put("productLine", "auth");
        mMap.put("type", 1);
        // Holds the value kept from the last passing check, or 0.0 if no check has passed since
        // the fragment was created.
        mMap.put("score", mFaceConfidence);
        mMap.put("faceStatus", 1);
        mMap.put("faceSource", 1);


        String url = "juziAuth/authSave/saveFaceDetail";
        String msgTip = "验证中，请稍后...";
        String argument = JddJsonUtil.getParams(mMap).toString();

        requestData(url, msgTip, argument, new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject obj, String msg, boolean isSucc) {
                if (isSucc) {
                    // On success, page changes are handled by whoever listens for this event, and
                    // this fragment changes no view itself.
                    EventBus.getDefault().post(UpdateType.SPEED_AUTH_TAB_CHANGE);

                } else {
                    setCommitClickable(true);
                    showToast(msg);
                }
            }
        });
    }

    private void setCommitClickable(boolean isClickable) {
        // Guards calls that come before initView has bound the button.
        if (mBtnAuthFaceNext != null) {
            mBtnAuthFaceNext.setClickable(isClickable);
        }
    }

    /**
     * 打开人脸识别
     */

    private void openToFaceAuth() {
        //1.获取参数
        String userName = PreferManager.getString("realName");
        String idCardNum = PreferManager.getString("idCardNum");
        //身份信息错误判断

        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(idCardNum)) {
            showToast("身份信息错误，请重试");
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.showDialog("正在打开人脸识别，请稍后...");
        }

        AuthenticationUtil.getFaceAuthToken(loadingDialog, jzContext, mMegLiveManager, userName, idCardNum, new AuthenticationUtil.AuthenticationFaceListener() {
            @Override
            public void AuthenticationFaceSuccess(boolean isFaceSucc, int whiteTime, int totalTime, String oriImg) {
                // On failure, whiteTime is shown as the score and totalTime fills the tips text,
                // and oriImg is read as an error code rather than an image. The try block keeps an
                // unmatched code or view error from reaching the caller.
                if (!isFaceSucc) {
                    try {
                        setPageState(2);
                        setAuthFailDatas(whiteTime, totalTime);
                        String errorTip = FaceAuthErrorCode.getType(oriImg).getText();
                        showToast(errorTip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                //face++ 返回的可信度分数
                mFaceConfidence = (double) whiteTime;
                //处理返回的照片
                dealFaceJudgeResult(oriImg);
            }

            @Override
            public void AuthenticationGetFaceInfoFail(String msg) {
                // Only a toast is shown here; the page keeps whatever view it had.
                showToast(msg);
            }
        });
    }

    /**
     * 人脸识别成功， 保存base64成图片
     */
    private void dealFaceJudgeResult(String faceResBase64) {
        //进行上传
        if (loadingDialog != null) {
            loadingDialog.showDialog("正在上传，请稍后...");
        }

        // The success string is decoded to a file, and its path becomes the only item in the
        // upload list.
        File faceFile = ImageIntentUtils.decoderBase64File(jzContext, faceResBase64);
        LinkedList<String> sourceList = new LinkedList<>();
        sourceList.add(faceFile.getAbsolutePath());

        // The uploader is keyed by the stored user id and started before its listener is attached.
        OssUploadTaskImpl ossTask = new OssUploadTaskImpl(jzContext, PreferManager.getString("jzsdk_user_id"), sourceList);
        ossTask.onStart();
        ossTask.setOssUploadListener(new OssUploadListener() {
            @Override
            public void onSuccess(final ArrayList<String> uploadIds) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //保存到sp
                PreferManager.setString("action_img_url1", uploadIds.get(0));    //第一张开始的a照片 ,b 也认为是 a
                // Both image keys get the first upload id, because only one image is uploaded.
                PreferManager.setString("action_img_url2", uploadIds.get(0));
                // The done view appears only after the upload succeeds, which makes the stored ids
                // ready for saveFaceStatusInfo.
                setPageState(1);
            }

            @Override
            public void onFailure() {
                // On failure, the page stays on its current view and the stored ids keep any
                // earlier values.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //提示
                showToast("人脸图片上传失败，请重试");
            }
        });
    }

    /**
     * Example: whileTime 45 and totalTime 3 show "45" as the score, with 3 filled into the format
     * string resource for the tips.
     */
    private void setAuthFailDatas(int whileTime, int totalTime) {
        mTvAuthScore.setText(String.valueOf(whileTime));
        mTvAuthFailTips.setText(String.format(jzContext.getResources().getString(R.string.jdd_face_auth_result_tips), totalTime));
    }


    public void setPageState(int authStatus) {
        // Returns early if views are not yet bound; every other case assumes all three layouts and
        // mActivity are set.
        if (mAuthFaceLayout == null) {
            return;
        }
        // 0 is the entry view, 1 is done and 2 is failure. Other values change nothing.
        switch (authStatus) {
            case 0:
                mAuthFaceLayout.setVisibility(View.VISIBLE);
                mAuthFaceDoneLayout.setVisibility(View.GONE);
                mAuthFaceFailLayout.setVisibility(View.GONE);
                mActivity.initPageResultOrAuthDatas(false);
                break;
            case 1:
                mAuthFaceLayout.setVisibility(View.GONE);
                mAuthFaceDoneLayout.setVisibility(View.VISIBLE);
                mAuthFaceFailLayout.setVisibility(View.GONE);
                mActivity.initPageResultOrAuthDatas(false);
                break;
            case 2:
                mAuthFaceLayout.setVisibility(View.GONE);
                mAuthFaceDoneLayout.setVisibility(View.GONE);
                mAuthFaceFailLayout.setVisibility(View.VISIBLE);
                // Only the failure view passes true to the activity; the entry and done views pass
                // false.
                mActivity.initPageResultOrAuthDatas(true);
                break;
        }
    }

    /**
     * Returns true only while the failure layout is visible, which after setPageState means state
     * 2 was set last. Calling it before initView throws, because the layout is not bound yet.
     */
    public boolean isAuthFailPager() {
        return mAuthFaceFailLayout.getVisibility() == View.VISIBLE;
    }
}
