package com.dorsarex.xiaomai.ui.mine.score;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * My points (mine page). Plain form: the app opens this screen but describes nothing of its content.
 */
public class MyScoreActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "我的积分";
    }
}
