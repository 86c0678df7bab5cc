package com.dorsarex.xiaomai.ui.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The AR goods scene: the screen starts the scene's camera, the scene names the
 * goods it found, and the scene's goods link opens that goods' details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArPlayJobsTest {

    private Activity host;

    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void theScenesGoodsLinkOpensTheGoodsDetails() {
        IntentNavigator.openArPlay(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ArPlayActivity ar = Robolectric.buildActivity(ArPlayActivity.class, intent).setup().get();
        assertTrue(UnityPlayer.getSentMessages().toString(),
                UnityPlayer.getSentMessages().toString().contains("cameraStart"));

        // What the scene calls when it recognises goods, then when its link is tapped.
        ar.getGoodsId("1003");
        TestHost.settle();
        ar.goGoodsDetail("1003");

        Intent details = shadowOf(ar).getNextStartedActivity();
        assertNotNull("no details opened", details);
        assertEquals("1003", details.getStringExtra("GOODS_ID"));
        assertTrue(ar.isFinishing());
    }
}
