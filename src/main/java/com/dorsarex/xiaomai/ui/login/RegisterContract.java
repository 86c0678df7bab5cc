/*
 * Declares the registration contract. The view supplies phone, password and code and is told of a
 * sent code, an existing account or success; the presenter sends codes, validates the form and
 * registers.
 */
package com.dorsarex.xiaomai.ui.login;

import com.dorsarex.xiaomai.internal.base.BaseView;

public interface RegisterContract {
    interface View2 extends BaseView {
        String getPhone();

        String getPassword();

        String getVerifyCode();

        boolean isFormValid();

        /**
         * 验证码发送成功
         */
        void onCodeSent();

        /**
         * 账号已存在
         */
        void onAccountExists();

        void onRegisterSuccess();
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        /**
         * 发送验证码
         */
        void sendVerifyCode();

        boolean isFormValid();

        /**
         * 注册
         */
        void register();
    }
}
