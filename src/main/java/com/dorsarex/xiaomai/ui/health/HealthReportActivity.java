package com.dorsarex.xiaomai.ui.health;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The member's health reports (IntentNavigator.openHealthReport). Plain form: the app opens this screen but describes nothing of its content.
 */
public class HealthReportActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "体质报告";
    }
}
