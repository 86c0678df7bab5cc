/*
 * Drives the reset-password screen: sendVerifyCode requests a code for the phone. changePassword
 * submits the code, phone, member id and encrypted new password, and loginWithCode signs in with
 * the phone and new password. Both submit paths share isFormValid, which toasts the first problem
 * and blocks the request, and every callback hides the loading view shown before the request. A
 * successful login is broadcast as a LOGIN event on RxBus, and a successful change updates the
 * token on the stored member if one is logged in.
 */
package com.dorsarex.xiaomai.ui.login;

import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.CryptoUtils;
import com.dorsarex.xiaomai.global.utils.RegexUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;

public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {
    ResetPasswordContract.View2 view;
    private MemberModel model;

    public ResetPasswordPresenter(ResetPasswordContract.View2 view) {
        this.view = view;
        this.model = new MemberModel();
    }

    @Override
    public void sendVerifyCode() {
        // Loading appears before validation, so a failed phone check has to hide it again before
        // returning.
        view.showLoadingView(true);
        if (!checkPhone()) {
            view.showLoadingView(false);
            return;
        }
        model.sendVerifyCode(view.getPhone(), 3, 0, new ResultCallback() {

            @Override
            //发送短信验证码成功返回
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                // Here onCodeSent waits for a successful send; a failure toasts through ToastUtils
                // and calls onCodeFailed instead.
                view.showToast(view.getContext().getString(R.string.detify_code_send_sucess));
                view.onCodeSent();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                ToastUtils.showShort(msg);
                view.showLoadingView(false);
                view.onCodeFailed();
            }
        });

    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showToast(R.string.please_input_your_phone);
            return false;
        } else if (!RegexUtils.isMobile(view.getPhone())) {
            view.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks in order: phone present, phone format, code, password present, no space, then
     * password format. A password like "abc 123" stops at the space check, and both password rules
     * show the same message.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(view.getPhone())) {
            view.showToast(R.string.please_input_your_phone);
            return false;
        } else if (!RegexUtils.isMobile(view.getPhone())) {
            view.showToast("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(view.getVerifyCode())) {
            view.showToast(R.string.please_input_verify_code);
            return false;
        } else if (TextUtils.isEmpty(view.getPassword())) {
            view.showToast(R.string.please_input_password);
            return false;
        } else if (view.getPassword().indexOf(" ") != -1) {
            view.showToast("请输入6-18位字母或数字组成的密码");
            return false;
        } else if (!RegexUtils.isPassword(view.getPassword())) {
            view.showToast("请输入6-18位字母或数字组成的密码");
            return false;
        }
        return true;
    }

    @Override
    public void changePassword() {
        if (!isFormValid()) return;
        view.showLoadingView(true);
        LoginMemberBean member = DqgApplication.getLoginMember(view.getContext());
        // With no logged-in member the id is sent as an empty string, so the request is still made
        // when signed out.
        String memberId = "";
        if (member != null) {
            memberId = member.getMemberId();
        }
        String password = CryptoUtils.encrypt(view.getPassword());
        String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
        model.changePassword(view.getVerifyCode(), deviceToken, "", "", "",
                memberId, view.getPhone(), password, new ResultCallback<LoginMemberBean>() {
                    @Override
                    public void onSuccess(LoginMemberBean loginMemberBean) {
                        view.showLoadingView(false);
                        view.showToast("密码更改成功");
                        view.onPasswordChanged();
                        // Copies the token from the reply onto the member object getLoginMember
                        // returns; when nobody is logged in, the returned token is not kept here.
                        LoginMemberBean loginMember = DqgApplication.getLoginMember(view.getContext());
                        if (loginMember != null) {
                            loginMember.setToken(loginMemberBean.getToken());
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Throwable error) {
                        view.showLoadingView(false);
                        view.showToast(msg);
                    }
                });

    }

    @Override
    public void loginWithCode() {
        // Requires the full reset form, code included, but the request itself sends only the
        // phone, the encrypted password and the device token through model.login.
        if (!isFormValid()) return;
        view.showLoadingView(true);
        String deviceToken = !TextUtils.isEmpty(DqgApplication.getDeviceToken()) ? DqgApplication.getDeviceToken() : "";
        String password = CryptoUtils.encrypt(view.getPassword());
        model.login(view.getPhone(), password, deviceToken, new ResultCallback<LoginMemberBean>() {
            @Override
            public void onSuccess(LoginMemberBean data) {
                view.showLoadingView(false);
                view.onLoginSuccess();
                // The phone is read from the view when the reply arrives, and it is set before
                // posting because the LOGIN event carries this object.
                data.setMobile(view.getPhone());
                EventMsg msg = EventMsg.create()
                        .setType(EventMsg.EventType.LOGIN)
                        .setPayload(data);
                RxBus.getDefault().post(msg);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showToast(msg);
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void destroy() {
        model.dispose();
    }
}
