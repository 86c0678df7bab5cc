package com.dorsarex.xiaomai.ui.mine.growvalue;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * Growth value (IntentNavigator.openGrowValue: extras "grow_value" and "current_level"). Plain form: the app opens this screen but describes nothing of its content.
 */
public class GrowValueActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "成长值";
    }

    @Override
    protected CharSequence getPageContent() {
        int growValue = getIntent().getIntExtra("grow_value", 0);
        int level = getIntent().getIntExtra("current_level", 0);
        return "当前等级：V" + level + "\n成长值：" + growValue;
    }
}
