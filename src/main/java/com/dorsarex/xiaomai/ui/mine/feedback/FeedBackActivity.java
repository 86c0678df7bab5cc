package com.dorsarex.xiaomai.ui.mine.feedback;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * Feedback (IntentNavigator.openFeedBack). Plain form: the app opens this screen but describes nothing of its content.
 */
public class FeedBackActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "问题反馈";
    }
}
