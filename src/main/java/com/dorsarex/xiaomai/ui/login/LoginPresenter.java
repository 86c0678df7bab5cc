/*
 * Drives the login screen for password and SMS-code sign-in. Each entry point reads fields from
 * the view and stops at the first failed check with a toast. If every check passes, it calls
 * MemberModel with an encrypted password or the entered code, plus the device token. Loading is
 * shown before each login request and hidden in both callbacks. On success the returned member is
 * stamped with the typed phone and posted as a LOGIN event on RxBus, and a coupon message may be
 * toasted; init can post LOGOUT, and destroy disposes the model.
 */
package com.dorsarex.xiaomai.ui.login;

import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.CryptoUtils;
import com.dorsarex.xiaomai.global.utils.RegexUtils;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View2 view;
    private MemberModel model;
    private boolean agreed;

    public LoginPresenter(LoginContract.View2 view) {
        agreed = false;
        this.view = view;
        this.model = new MemberModel();
    }

    //账号密码登录
    @Override
    public void login() {
        // Checks run in order and each one toasts its own message, so only the first problem is
        // reported and no request is sent.
        if (!checkPhone()) return;
        if (!checkPassword()) return;
        view.showLoadingView(true);
        // A missing or empty device token is sent as an empty string instead of null.
        String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
        String encryptPassword = CryptoUtils.encrypt(view.getPassword());
        // Held final so the callback stamps the member with the number used for this request, not
        // whatever the field holds when the reply arrives.
        final String phone = view.getAccount();
        model.login(phone, encryptPassword, deviceToken, new ResultCallback<LoginMemberBean>() {
            @Override
            public void onSuccess(LoginMemberBean data) {
                view.showLoadingView(false);
                view.onLoginSuccess();
                // Must come before saveLoginMember, since the LOGIN event carries this same object
                // as its payload.
                data.setMobile(phone);
                saveLoginMember(data);
                if (needsCouponNotice(data)) {
                    view.showToast(data.getReceiveCouponsMsg());
                }
                //神策统计
                SensorsDataAPI.sharedInstance().login(data.getMemberId());
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * Broadcasts the login: RxBus subscribers receive a LOGIN event whose payload is the member,
     * then the view is told of success.
     */
    private void saveLoginMember(LoginMemberBean data) {
        EventMsg msg = EventMsg.create()
                .setType(EventMsg.EventType.LOGIN)
                .setPayload(data);
        RxBus.getDefault().post(msg);
        view.onLoginSuccess();
    }

    @Override
    public void loginWithCode() {
        if (!checkPhone()) return;
        if (!checkVerifyCode()) return;
        view.showLoadingView(true);
        String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
        String verifyCode = view.getFastLoginToken();
        final String phone = view.getAccount();
        String cityName = "";
        if (DqgApplication.getLocation(DqgApplication.getAppContext()) != null) {
            cityName = DqgApplication.getLocation(DqgApplication.getAppContext()).getCity();
        }
        model.loginWithCode(phone, verifyCode, deviceToken, cityName, new ResultCallback<LoginMemberBean>() {
            @Override
            public void onSuccess(LoginMemberBean data) {
                view.showLoadingView(false);
                view.onLoginSuccess();
                data.setMobile(phone);
                saveLoginMember(data);
                BiReporter.reportPageSwitch("","",System.currentTimeMillis(),0L);
                //神策统计
                SensorsDataAPI.sharedInstance().login(data.getMemberId());
                if (needsCouponNotice(data)) {
                    view.showToast(data.getReceiveCouponsMsg());
                }
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * True only for receive-coupons code "1" with no stored last-login mobile. Example: code "1"
     * with nothing stored gives true. Code "1" with a stored mobile gives false, and so does a
     * null code, since "1".equals avoids a null dereference.
     */
    private boolean needsCouponNotice(LoginMemberBean data) {
        return "1".equals(data.getReceiveCouponsCode()) && TextUtils.isEmpty(DqgApplication.getLastLoginMobile(view.getContext()));
    }

    @Override
    public void sendVerifyCode() {
        if (!checkPhone()) return;
        model.sendVerifyCode(view.getAccount(), 1, 0, new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                // Code "-1" goes to onAccountMissing instead of a toast; any other error shows the
                // server message.
                if ("-1".equals(code)) {
                    view.onAccountMissing();
                } else {
                    view.showToast(msg);
                }
            }
        });
        // Runs right after the request is issued, before either callback, so the view reacts at
        // once even when the send later fails.
        view.onCodeSent();
    }

    @Override
    public void setAgreed(boolean agree) {
        agreed = agree;
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(view.getAccount())) {
            view.showToast(R.string.please_input_your_phone);
            return false;
        } else if (!RegexUtils.isMobile(view.getAccount())) {
            view.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }


    /**
     * A password that fails the format rule gets the same message as wrong credentials, and
     * nothing is sent.
     */
    private boolean checkPassword() {
        if (TextUtils.isEmpty(view.getPassword())) {
            view.showToast(R.string.please_input_password);
            return false;
        } else if (!RegexUtils.isPassword(view.getPassword())) {
            view.showToast("用户名或密码错误");
            return false;
        }
        return true;
    }

    private boolean checkVerifyCode() {
        if (TextUtils.isEmpty(view.getFastLoginToken())) {
            view.showToast(R.string.please_input_verify_code);
            return false;
        }
        return true;
    }

    /**
     * LOGOUT is posted only when loginByErr is set and a login is still stored; otherwise init
     * does nothing.
     */
    @Override
    public void init(boolean loginByErr) {
        // Opened because the server refused the saved login: that login is dropped.
        if (loginByErr && DqgApplication.isLogin(view.getContext())) {
            RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGOUT));
        }
    }

    @Override
    public void destroy() {
        model.dispose();
    }
}
