package com.dorsarex.xiaomai.ui.mine.babyspace;

import com.dorsarex.xiaomai.ui.mine.SimplePageActivity;

/**
 * Baby space (IntentNavigator.openBabySpace). Plain form: the app opens this screen but describes nothing of its content.
 */
public class BabySpaceActivity extends SimplePageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return "宝贝空间";
    }
}
