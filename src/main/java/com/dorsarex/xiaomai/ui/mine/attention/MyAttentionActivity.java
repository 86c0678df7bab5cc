package com.dorsarex.xiaomai.ui.mine.attention;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The columns the member follows (mine page, service 157). Plain form: the app opens this screen but describes nothing of its content.
 */
public class MyAttentionActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "我的关注";
    }
}
