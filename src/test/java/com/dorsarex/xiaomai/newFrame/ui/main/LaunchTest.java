package com.dorsarex.xiaomai.newFrame.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.SharedPrefsHelper;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() {
        New_WelcomeActivity welcome = Robolectric.setupActivity(New_WelcomeActivity.class);
        assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuide() {
        assertEquals(New_GuidePageActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterStartOfTheSameVersionOpensMain() {
        // What the first run left behind: the first-start flag cleared and this version's guide seen.
        DqgApplication.getSpHelper(null).putBoolean(DqgApplication.KEY_FIRST_START, false);
        new SharedPrefsHelper("dqg_guide_config").putString(New_WelcomeActivity.KEY_APP_VERSION_NAME, "7.1.0.7pro");
        assertEquals(New_MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void upgradeFromAnOlderMinorVersionShowsTheGuideAgain() {
        DqgApplication.getSpHelper(null).putBoolean(DqgApplication.KEY_FIRST_START, false);
        new SharedPrefsHelper("dqg_guide_config").putString(New_WelcomeActivity.KEY_APP_VERSION_NAME, "7.0.9");
        assertEquals(New_GuidePageActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void lastGuidePageOpensMain() {
        New_GuidePageActivity guide = Robolectric.setupActivity(New_GuidePageActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        clickEveryLoadedPage(pager);
        assertTrue(shadowOf(guide).getNextStartedActivity() == null);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        clickEveryLoadedPage(pager);
        assertEquals(New_MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    private static void clickEveryLoadedPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
    }
}
