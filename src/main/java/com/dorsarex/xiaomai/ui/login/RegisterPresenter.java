/*
 * Drives registration: sendVerifyCode checks the phone and requests a code. register runs the full
 * form check, encrypts the password and calls MemberModel. A successful registration posts the
 * returned member as a LOGIN event on RxBus, so registering also signs the user in, then hides
 * loading and notifies the view. Errors hide loading and toast the server message.
 */
package com.dorsarex.xiaomai.ui.login;

import android.text.TextUtils;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.CryptoUtils;
import com.dorsarex.xiaomai.global.utils.RegexUtils;
import com.dorsarex.xiaomai.model.MemberModel;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View2 view;

    private MemberModel model;

    public RegisterPresenter(RegisterContract.View2 view) {
        this.view = view;
        model = new MemberModel();
    }

    @Override
    public void register() {
        if (!isFormValid()) return;
        view.showLoadingView(true);
        // Only the encrypted password is passed on to the model.
        String encryptPassword = CryptoUtils.encrypt(view.getPassword());
        model.register(view.getPhone(), encryptPassword, view.getVerifyCode(), new ResultCallback<LoginMemberBean>() {
            @Override
            public void onSuccess(LoginMemberBean data) {
                // The phone is read from the view again when the reply arrives, so it reflects the
                // field at that moment.
                data.setMobile(view.getPhone());
                EventMsg msg = EventMsg.create()
                        .setType(EventMsg.EventType.LOGIN)
                        .setPayload(data);
                RxBus.getDefault().post(msg);
                view.showLoadingView(false);
                view.onRegisterSuccess();
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);

            }
        });
    }

    @Override
    public void sendVerifyCode() {
        if (checkPhone()) {
            model.sendVerifyCode(view.getPhone(), 1, 0, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String code, String msg, Throwable error) {
                    // Here code "-1" is taken as an already registered account rather than shown
                    // as a toast.
                    if ("-1".equals(code)) {
                        view.onAccountExists();
                    } else {
                        view.showToast(msg);
                    }
                }
            });
            // Called right after the request is issued, not from onSuccess, so it runs even if
            // sending later fails.
            view.onCodeSent();
        }

    }

    /**
     * Checks phone, then code, then password presence, then password format, toasting the first
     * failure; register sends nothing unless all pass.
     */
    @Override
    public boolean isFormValid() {
        if (!checkPhone()) return false;
        if (TextUtils.isEmpty(view.getVerifyCode())) {
            view.showToast(R.string.please_input_verify_code);
            return false;
        }
        if (TextUtils.isEmpty(view.getPassword())) {
            view.showToast(R.string.please_input_password);
            return false;
        }
        if (!RegexUtils.isPassword(view.getPassword())) {
            view.showToast("请输入6-18位字母或数字组成的密码");
            return false;
        }
        return true;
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

    @Override
    public void destroy() {
        model.dispose();
    }
}
