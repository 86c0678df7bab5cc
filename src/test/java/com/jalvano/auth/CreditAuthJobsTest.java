package com.jalvano.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dorsarex.xiaomai.JzAuthActivity;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dradalio.duo.JddManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The credit authorisation as far as the ID-card service lets it go. */
@RunWith(RobolectricTestRunner.class)
public class CreditAuthJobsTest {

    @Test
    public void withoutTheIdCardLicenceTheIdentityStepStopsBeforeTheScanner() throws Exception {
        TestHost.connect(TestHost.WANGFUJING);
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app's member, signed in to the SDK through the app's JddInterface.
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"2001\",\"token\":\"auth-token\",\"mobile\":\"13800138000\"}", LoginMemberBean.class)));
        JddManager.getInstance().initUserAuthorize();
        TestHost.settle();

        // How the app opens it (IntentNavigator.openJzAuth, for the cashier's result 10001).
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentNavigator.openJzAuth(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity auth = Robolectric.buildActivity(JzAuthActivity.class, intent).setup().get();
        TestHost.settle();

        // The server's auth info opens the identity step; the ID-card licence stand-in answers
        // "not available", so scanning the photo side is refused and no scanner opens.
        auth.findViewById(R.id.iv_take_user_card_front).performClick();
        TestHost.settle();
        assertEquals("联网授权失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }
}
