/*
 * Runs identity checks against a remote face service: OCR of an ID-card photo, and a liveness
 * check compared against a given name and ID number. `imageOCR` uploads the image and reports
 * through `AuthenticationListener`. `getFaceAuthToken` chains three stages: fetch a business
 * token, prepare and run the local `MegLiveManager` detection, then upload the capture for
 * verification, ending in `AuthenticationFaceListener`. Every result, success or failure, is also
 * sent to the app's own backend through `uploadOcrLog` or `uploadFaceLog`. The loading dialog
 * passed in is shown and dismissed at several points along the way, so callers should not reuse it
 * for other work during the flow.
 */
package com.jalvano.auth;

import android.content.Context;
import android.util.Log;

import com.dradalio.duo.auth.FaceAuthErrorCode;
import com.dradalio.duo.auth.GenerateSign;
import com.dradalio.duo.dialog.JddLoadingDialog;
import com.dradalio.duo.http.AsyncRequest;
import com.dradalio.duo.http.TRequestRawCallBack;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.ImageIntentUtils;
import com.dradalio.duo.utils.JddJsonUtil;
import com.dradalio.duo.utils.Platform;
import com.dradalio.duo.utils.StringUtils;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.io.File;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Stateless holder of static helpers; all state for a flow lives in the parameters captured by its
 * nested callbacks.
 */
public class AuthenticationUtil {
    /**
     * 身份证识别  Face++
     *
     * @param imageFile
     * @param authenticationListener
     */
    public static void imageOCR(final Context mContext, File imageFile, final AuthenticationListener authenticationListener) {
        // The dialog is created and shown here and dismissed as the first step of the response
        // callback, whatever the outcome.
        final JddLoadingDialog loadingDialog = new JddLoadingDialog(mContext);
        loadingDialog.showDialog("上传中，请稍候...");
        // `LinkedHashMap` keeps the form fields in insertion order when the request is built.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("api_key", "YOUR_FACEID_API_KEY");
        params.put("api_secret", "YOUR_FACEID_API_SECRET");
        params.put("return_portrait", "1");
        // The image goes as multipart field "image" next to the form params; the reply is handled
        // asynchronously in the callback below.
        AsyncRequest.post().url("https://api.megvii.com/faceid/v3/ocridcard").
                addFile("image", imageFile.getName(), imageFile).params(params).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject jData, String msg, boolean ok) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Only a `result` field equal to 1001 counts as success; a missing field reads as
                // 0, so a reply without it takes the failure branch.
                if (jData != null && jData.optInt("result", 0) == 1001) {
                    uploadOcrLog(true, StringUtils.getValue(jData.optString("request_id")), "face", jData.toString(), mContext);
                    if (authenticationListener != null) {
                        authenticationListener.AuthenticationSuccess(jData);
                    }
                } else {
                    // On failure `jData` may be null; `String.valueOf` then logs the text "null",
                    // and the request id falls back to an empty string.
                    uploadOcrLog(false, jData == null ? "" : StringUtils.getValue(jData.optString("request_id")), "face", String.valueOf(jData), mContext);
                    if (authenticationListener != null) {
                        authenticationListener.AuthenticationFail();
                    }
                }
            }
        });
    }

    /**
     * Posts an OCR log record as a JSON body; the empty callback means the response and any error
     * are ignored, so logging never affects the caller's flow.
     */
    public static void uploadOcrLog(boolean success, String requestId, String ocrChannel, String message, Context context) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("channel", "1");
        params.put("logType", "1");
        params.put("code", success ? "success" : "failed");
        params.put("message", message);
        params.put("productLine", "auth");
        params.put("ocrChannel", ocrChannel);
        params.put("requestId", requestId);
        params.put("source", "1");
        // Builds the JSON body from the ordered map; `message` carries the raw service reply, or
        // the text "null", as a string.
        org.json.JSONObject jData = JddJsonUtil.getParams(params);
        AsyncRequest.post().url(AppUtils.appendUrl("juziAuth/authSave/saveOcrLog")).
                addJsonRquestDatas(jData.toString()).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject jData, String msg, boolean ok) {
            }
        });
    }

    /**
     * Same record as `uploadOcrLog`, but sent as form params to the face-log endpoint, with the
     * channel value also copied into `verifyChannel`; the response is likewise ignored.
     */
    public static void uploadFaceLog(boolean success, String requestId, String ocrChannel, String message, Context context) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("channel", "1");
        params.put("logType", "1");
        params.put("code", success ? "success" : "failed");
        params.put("message", message);
        params.put("productLine", "auth");
        params.put("requestId", requestId);
        params.put("ocrChannel", ocrChannel);
        params.put("verifyChannel", ocrChannel);
        params.put("source", "1");
        AsyncRequest.post().url(AppUtils.appendUrl("juziAuth/authSave/saveFaceLog")).
                params(params).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject jData, String msg, boolean ok) {

            }
        });
    }


    /**
     * 活体检测  face++
     *
     * @param mMegLiveManager
     * @param name
     * @param idNumber
     * @param listener
     */
    public static void getFaceAuthToken(final JddLoadingDialog mDialog, final Context mContext, final MegLiveManager mMegLiveManager, String name,
                                        String idNumber, final AuthenticationFaceListener listener) {
        // Form params for the token request; the name and ID number are sent so the service can
        // compare the face against that identity.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Computed once and captured as final, so the later verify request at the bottom of the
        // chain carries this same signature.
        final String sign = getFaceSign();
        params.put("sign", sign);
        params.put("sign_version", "hmac_sha1");
        params.put("liveness_type", "meglive");
        params.put("comparison_type", "1");
        params.put("api_key", "YOUR_FACEID_API_KEY");
        params.put("api_secret", "YOUR_FACEID_API_SECRET");
        params.put("idcard_name", name);
        params.put("idcard_number", idNumber);
        params.put("force_compare", "0");

        // Stage one: request a business token. Each failure path dismisses the dialog before
        // notifying the listener.
        AsyncRequest.post().url("https://api.megvii.com/faceid/v3/sdk/get_biz_token").params(params).build().execute(new TRequestRawCallBack() {
            @Override
            public void callback(JSONObject jData, String msg, boolean ok) {
                // No parsed reply; the listener is told to retry and no log is uploaded, since
                // there is no request id to report.
                if (jData == null) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    listener.AuthenticationGetFaceInfoFail("获取信息失败，请重试");
                    return;
                }
                // An `error` key marks a service-side failure; the whole reply is logged before
                // the listener gets a generic retry message.
                if (jData.has("error")) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    uploadFaceLog(false, StringUtils.getValue(jData.optString("request_id")), "face", jData.toString(), mContext);
                    listener.AuthenticationGetFaceInfoFail("获取信息失败，请重试");
                    return;
                }
                // The token must be used for both `preDetect` and the final verify call; an absent
                // token yields an empty string here.
                final String biztoken = jData.optString("biz_token");
                //拿到biztoken后 进行本地活体检测
                mMegLiveManager.preDetect(mContext, biztoken, "zh", "https://api.megvii.com", new PreCallback() {
                    @Override
                    public void onPreStart() {

                    }

                    @Override
                    public void onPreFinish(final String token, final int errorCode, final String errorMessage) {
                        // The dialog is dismissed through `Platform`'s executor rather than
                        // directly, because this callback comes from the SDK and not from the
                        // request library.
                        Platform.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                            }
                        });
                        // Only error code 1000 moves on to detection; any other code ends the flow
                        // at the else branch with a failure log.
                        if (errorCode == 1000) {
//SDK打开成功, 调用开始检测方法,
                            mMegLiveManager.setVerticalDetectionType(0);
                            mMegLiveManager.startDetect(new com.megvii.meglive_sdk.listener.DetectCallback() {
                                @Override
                                public void onDetectFinish(String token, int errorCode, String errorMessage, final String data) {
                                    Log.i("URL", "人脸信息=" + errorCode + "=" + errorMessage);
                                    // Detection also signals success with 1000; in that case the
                                    // returned `data` string is saved as a file and uploaded for
                                    // verification.
                                    if (errorCode == 1000) {
                                        Platform.get().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mDialog != null) {
                                                    mDialog.showDialog("正在识别，请稍后...");
                                                }
                                            }
                                        });
                                        // The detection data is written to a file because the
                                        // verify request uploads it as multipart field
                                        // "meglive_data".
                                        File file = ImageIntentUtils.saveToFile(mContext, data.getBytes());
                                        LinkedHashMap<String, String> params = new LinkedHashMap<>();
                                        params.put("sign", sign);
                                        params.put("sign_version", "hmac_sha1");
                                        params.put("biz_token", biztoken);
                                        AsyncRequest.post().url("https://api.megvii.com/faceid/v3/sdk/verify").
                                                addFile("meglive_data", file.getName(), file).params(params).build().execute(new TRequestRawCallBack() {
                                            @Override
                                            public void callback(JSONObject jData, String msg, boolean ok) {
                                                if (mDialog != null) {
                                                    mDialog.dismiss();
                                                }
                                                if (jData == null) {
                                                    listener.AuthenticationGetFaceInfoFail("认证失败，请稍后重试");
                                                    return;
                                                }
                                                if (jData.has("error")) {
                                                    uploadFaceLog(false, StringUtils.getValue(jData.optString("request_id")), "face", jData.toString(), mContext);
                                                    listener.AuthenticationGetFaceInfoFail("认证失败，请稍后重试");
                                                } else {
                                                    JSONObject jDataVerification = jData.optJSONObject("verification");
                                                    // Defaults apply when the reply lacks a verification
                                                    // block: confidence 0 against threshold 70, which
                                                    // always yields a non-match below.
                                                    int confidence = 0;
                                                    int thresholds = 70;
                                                    if (jDataVerification != null) {
                                                        JSONObject jDataIdcard = jDataVerification.optJSONObject("idcard");
                                                        if (jDataIdcard != null) {
                                                            // Both values are read from string fields and cut to
                                                            // `int`; the threshold is taken from the key "1e-6"
                                                            // when a thresholds object is present.
                                                            confidence = StringUtils.get2Num(jDataIdcard.optString("confidence")).intValue();
                                                            JSONObject jDatathresholds = jDataIdcard.optJSONObject("thresholds");
                                                            if (jDatathresholds != null)
                                                                thresholds = StringUtils.get2Num(jDatathresholds.optString("1e-6")).intValue();
                                                        }
                                                    }

                                                    // `result_code` 1000 alone is not enough: the
                                                    // confidence must also reach the threshold. For
                                                    // example, 75 against 70 reports a match with the
                                                    // best image, while 65 against 70 reports no match
                                                    // with `result_message`.
                                                    if (jData.optInt("result_code") == 1000) {
                                                        // Read before the `images` key is removed further
                                                        // down, so the listener still receives the best
                                                        // image.
                                                        String image_best = jData.optJSONObject("images") == null ? "" : jData.optJSONObject("images").optString("image_best");
                                                        if (confidence >= thresholds) {
                                                            listener.AuthenticationFaceSuccess(true, confidence, thresholds, image_best);
                                                        } else {
                                                            listener.AuthenticationFaceSuccess(false, confidence, thresholds, jData.optString("result_message"));
                                                        }
                                                    } else {
                                                        // A non-1000 result code reports no match, still
                                                        // passing along the parsed confidence and threshold
                                                        // for display.
                                                        listener.AuthenticationFaceSuccess(false, confidence, thresholds, jData.optString("result_message"));
                                                    }

                                                    // Images are stripped from the reply only after the
                                                    // listener call, so the log record carries just the
                                                    // verification fields.
                                                    if (jData.has("images")) {
                                                        jData.remove("images");
                                                    }
                                                    // Logged as success because the service answered
                                                    // without an error, even when the face did not
                                                    // match.
                                                    uploadFaceLog(true, StringUtils.getValue(jData.optString("request_id")), "face", jData.toString(), mContext);
                                                }
                                            }
                                        });
                                    } else {
                                        // The SDK's error message is mapped through
                                        // `FaceAuthErrorCode` to display text, which is used both
                                        // for the log and for the listener.
                                        uploadFaceLog(false, StringUtils.getValue(jData.optString("request_id")), "face", FaceAuthErrorCode.getType(errorMessage).getText(), mContext);
                                        listener.AuthenticationGetFaceInfoFail(FaceAuthErrorCode.getType(errorMessage).getText());
                                    }

                                }

                            });
                        } else {
                            // Covers any `preDetect` result other than 1000; the dialog has
                            // already been dismissed by the runnable posted above.
                            listener.AuthenticationGetFaceInfoFail("打开人脸识别失败，请重试");
                        uploadFaceLog(false, StringUtils.getValue(jData.optString("request_id")), "face", "打开人脸识别失败，请重试", mContext);

                        }
                    }
                });
            }
        });
    }

    /**
     * Signs with the key pair and a validity window. Start is now in seconds, and end adds 360000
     * ms, which is 360 seconds; for example, 10000 ms gives 10 and 370.
     */
    private static String getFaceSign() {
        return GenerateSign.appSign("YOUR_FACEID_API_KEY", "YOUR_FACEID_API_SECRET", System.currentTimeMillis() / 1000, (System.currentTimeMillis() + 360000) / 1000);
    }


    /**
     * Result callback for `imageOCR`: success receives the full service reply, and failure carries
     * no detail.
     */
    public interface AuthenticationListener {
        void AuthenticationSuccess(JSONObject result);

        void AuthenticationFail();
    }


    /**
     * Result callback for `getFaceAuthToken`: setup, detection and transport problems go to
     * `AuthenticationGetFaceInfoFail`, while any verify reply without an error goes to
     * `AuthenticationFaceSuccess`.
     */
    public interface AuthenticationFaceListener {
        /**
         * `isFace` tells a match from a non-match; `bestImage` holds the best image on a match and
         * the service's `result_message` otherwise.
         */
        void AuthenticationFaceSuccess(boolean isFace, int similarity, int threshold, String bestImage);

        void AuthenticationGetFaceInfoFail(String msg);
    }


}
