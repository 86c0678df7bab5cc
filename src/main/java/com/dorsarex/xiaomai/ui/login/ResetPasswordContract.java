/*
 * Declares the reset-password contract. The view supplies phone, code and new password and hears
 * about code sending, a changed password or login; the presenter sends codes, changes the password
 * and logs in.
 */
package com.dorsarex.xiaomai.ui.login;

import com.dorsarex.xiaomai.internal.base.BaseView;

public interface ResetPasswordContract {
    interface View2 extends BaseView {
        void onCodeSent();

        void onCodeFailed();

        String getPhone();

        String getVerifyCode();

        String getPassword();

        void onPasswordChanged();

        void onLoginSuccess();
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void sendVerifyCode();

        void changePassword();

        void loginWithCode();
    }
}
