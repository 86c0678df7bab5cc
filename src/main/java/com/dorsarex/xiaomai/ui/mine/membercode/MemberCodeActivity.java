package com.dorsarex.xiaomai.ui.mine.membercode;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The member code (IntentNavigator.openMemberCode). Plain form: the app opens this screen but describes nothing of its content. It shows the member id.
 */
public class MemberCodeActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "会员码";
    }

    @Override
    protected CharSequence getPageContent() {
        return DqgApplication.isLogin(this) ? "会员号：" + DqgApplication.getMemberId(this) : null;
    }
}
