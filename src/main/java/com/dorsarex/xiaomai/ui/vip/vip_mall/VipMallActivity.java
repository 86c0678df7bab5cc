package com.dorsarex.xiaomai.ui.vip.vip_mall;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The member mall (IntentNavigator.openVipMall: extra "level", the member's level). Plain form: the app opens this screen but describes nothing of its content.
 */
public class VipMallActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "会员商城";
    }

    @Override
    protected CharSequence getPageContent() {
        return "当前等级：V" + getIntent().getIntExtra("level", 0);
    }
}
