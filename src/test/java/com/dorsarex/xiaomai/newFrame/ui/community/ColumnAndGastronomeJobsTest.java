package com.dorsarex.xiaomai.newFrame.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;

import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The expert page and the column list against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ColumnAndGastronomeJobsTest {

    private Activity host;

    @Before
    public void start() {
        TestHost.connect(TestHost.WANGFUJING);
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    private Activity open() throws Exception {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        return screen;
    }

    @Test
    public void theExpertPageShowsTheServersExpert() throws Exception {
        IntentNavigator.openGastronomeDetails(host, 21);
        Activity expert = open();
        TextView details = expert.findViewById(R.id.tv_details);
        assertEquals("国家二级营养师，专注孕产与婴幼儿营养。", details.getText().toString());
        List<String> texts = CommunityJobsTest.texts(expert);
        assertTrue(texts.contains("王营养师"));
    }

    @Test
    public void theColumnListShowsTheServersColumns() throws Exception {
        IntentNavigator.openColumnList(host);
        List<String> texts = CommunityJobsTest.texts(open());
        // The list asks the server for column 1, page 1 of 10.
        assertTrue(texts.toString(), texts.contains("【孕期食谱】"));
        assertTrue(texts.contains("订阅：86"));
        assertFalse(texts.contains("【营养课堂】"));
    }
}
