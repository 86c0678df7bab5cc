package com.dorsarex.xiaomai.ui.health;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * One health report (IntentNavigator.openHealthDetail: extra "scaner_data", the scanned code, and/or
 * "list_data", a HealthBimBean). Plain form: the app opens this screen but describes nothing of its content. It shows the scanned code.
 */
public class HealthDetailActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "体质报告详情";
    }

    @Override
    protected CharSequence getPageContent() {
        return getIntent().getStringExtra("scaner_data");
    }
}
