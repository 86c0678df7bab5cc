/*
 * Declares one-key login: the presenter takes a phone number and the view is told whether login
 * succeeded or failed.
 */
package com.dorsarex.xiaomai.ui.login;

import com.dorsarex.xiaomai.internal.base.BaseView;

//一键登录契约
public interface OneKeyLoginContract {
    interface View2 extends BaseView {
        void onLoginSuccess();

        void onLoginFailed();
    }

    interface Presenter extends com.dorsarex.xiaomai.internal.base.Presenter {
        void oneKeyLogin(String phone);
    }
}
