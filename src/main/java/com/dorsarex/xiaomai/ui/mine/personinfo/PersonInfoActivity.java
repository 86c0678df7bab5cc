package com.dorsarex.xiaomai.ui.mine.personinfo;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The member's profile (IntentNavigator.openPersonInfo, optional extra "taskId": the coupon task
 * that sent the member here). Plain form: the app opens this screen but describes nothing of its content. It shows the signed-in mobile number.
 */
public class PersonInfoActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "个人信息";
    }

    @Override
    protected CharSequence getPageContent() {
        String mobile = DqgApplication.getLastLoginMobile(this);
        return mobile == null ? null : "手机号：" + mobile;
    }
}
