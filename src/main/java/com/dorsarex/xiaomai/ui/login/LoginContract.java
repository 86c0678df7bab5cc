package com.dorsarex.xiaomai.ui.login;

import com.dorsarex.xiaomai.internal.base.BaseView;

/**
 * The login screen (quick login by SMS code, or password login) and its presenter.
 */
public interface LoginContract {

    interface View2 extends BaseView {

        /** The mobile number typed on the current page. */
        String getAccount();

        /** The password typed on the password page; empty on the quick-login page. */
        String getPassword();

        /** The SMS code typed on the quick-login page; empty on the password page. */
        String getFastLoginToken();

        void navigateToRegister();

        void onLoginStart();

        void onLoginSuccess();

        void onLoginFailed();

        /** The SMS code was asked for: the code button starts its countdown. */
        void onCodeSent();

        /** The number has no account yet. */
        void onAccountMissing();

        void closeLogin();
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {

        /** loginByErr: the screen was opened because the saved login was refused. */
        void init(boolean loginByErr);

        /** Password login. */
        void login();

        /** Quick login with the SMS code. */
        void loginWithCode();

        void sendVerifyCode();

        void setAgreed(boolean agree);
    }
}
