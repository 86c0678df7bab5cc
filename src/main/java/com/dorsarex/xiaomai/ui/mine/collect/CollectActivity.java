package com.dorsarex.xiaomai.ui.mine.collect;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * The member's favourites (IntentNavigator.openCollect). Plain form: the app opens this screen but describes nothing of its content.
 */
public class CollectActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "我的收藏";
    }
}
