package com.dorsarex.xiaomai.ui.mine.onlineservice;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * Online service (IntentNavigator.openOnlineService). Plain form: the app opens this screen but describes nothing of its content.
 */
public class OnlineServiceActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "在线客服";
    }
}
