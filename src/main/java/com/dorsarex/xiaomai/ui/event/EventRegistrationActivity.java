package com.dorsarex.xiaomai.ui.event;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * Event registration (IntentNavigator.openEventRegistration). Plain form: the app opens this screen but describes nothing of its content.
 */
public class EventRegistrationActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "活动报名";
    }
}
