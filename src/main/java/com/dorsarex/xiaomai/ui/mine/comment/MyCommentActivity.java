package com.dorsarex.xiaomai.ui.mine.comment;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * My reviews (mine page, service 155). Plain form: the app opens this screen but describes nothing of its content.
 */
public class MyCommentActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "我的评价";
    }
}
