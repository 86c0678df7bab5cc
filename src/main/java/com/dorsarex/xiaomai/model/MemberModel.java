package com.dorsarex.xiaomai.model;

import android.content.Context;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallWrapBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.MembereQuityListBean;
import com.dorsarex.xiaomai.model.data.entity.PrintPhotoCountBean;
import com.dorsarex.xiaomai.model.data.entity.SignInBean;
import com.dorsarex.xiaomai.model.data.entity.UploadPrintPhotoBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.MemberApi;
import com.dorsarex.xiaomai.network.callback.HttpCallback;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Member account requests: login, register, verify codes, password reset, member info, the VIP
 * centre, share records and photo printing.
 */
public class MemberModel extends DisposableModel {

    private MemberApi api() {
        return RetrofitClient.INSTANCE.create(MemberApi.class);
    }

    /**
     * password must already be encrypted.
     */
    public void login(String mobile, String password, String deviceToken, ResultCallback<LoginMemberBean> callback) {
        api().login(mobile, password, deviceToken).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void loginWithCode(String mobile, String verifyCode, String deviceToken, String cityName,
                              ResultCallback<LoginMemberBean> callback) {
        api().loginWithCode(mobile, verifyCode, deviceToken, cityName).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void oneKeyLogin(String mobile, String deviceToken, String cityName, ResultCallback<LoginMemberBean> callback) {
        api().oneKeyLogin(mobile, deviceToken, cityName).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void register(String mobile, String password, String verifyCode, ResultCallback<LoginMemberBean> callback) {
        api().register(mobile, password, verifyCode).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * type: 1 for login and register, 3 for a password reset.
     */
    public void sendVerifyCode(String mobile, int type, int sendType, ResultCallback<Object> callback) {
        api().sendVerifyCode(mobile, type, sendType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void changePassword(String verifyCode, String deviceToken, String openId, String unionId, String loginType,
                               String memberId, String mobile, String password, ResultCallback<LoginMemberBean> callback) {
        api().changePassword(verifyCode, deviceToken, openId, unionId, loginType, memberId, mobile, password).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getMemberInfo(ResultCallback<MemberBean> callback) {
        api().getMemberInfo().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getGrowUpTasks(int page, int rows, ResultCallback<List<MemberTaskBean>> callback) {
        api().getGrowUpTasks(page, rows).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getLevelList(ResultCallback<List<MemberCenterLevelBean>> callback) {
        api().getLevelList().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getLevelEquities(ResultCallback<MembereQuityListBean> callback) {
        api().getLevelEquities().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getMemberMall(int levelId, int page, int rows, ResultCallback<MemberMallWrapBean> callback) {
        api().getMemberMall(levelId, page, rows).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void signIn(int taskId, int taskType, ResultCallback<SignInBean> callback) {
        api().signIn(taskId, taskType).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Reports a finished share. Nobody waits for the answer, so it is dropped.
     */
    public void recordShare(String shareKey, int shareId, int shareSource) {
        api().recordShare(shareKey, shareId, shareSource).bind(this)
                .enqueue(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String code, String msg, Throwable throwable) {
                    }
                });
    }

    /**
     * Uploads the image file at photoPath as the multipart part "file".
     */
    public void uploadPrintPhoto(Context context, String photoPath, ResultCallback<UploadPrintPhotoBean> callback) {
        File photo = new File(photoPath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), photo);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", photo.getName(), body);
        api().uploadPrintPhoto(part).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    public void getPrintPhotoCount(ResultCallback<PrintPhotoCountBean> callback) {
        api().getPrintPhotoCount().bind(this)
                .enqueue(new RelayCallback<>(callback));
    }
}
