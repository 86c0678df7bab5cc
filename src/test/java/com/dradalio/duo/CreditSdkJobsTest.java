package com.dradalio.duo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dradalio.duo.constant.OrderStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The credit SDK as the app starts it: the host's user authorised on the SDK's server, and a page opener. */
@RunWith(RobolectricTestRunner.class)
public class CreditSdkJobsTest {

    @Test
    public void loginAuthorisationStoresTheServersSession() throws Exception {
        TestHost.connect(TestHost.WANGFUJING);
        // The app's member signs in; the app's JddInterface tells the SDK who it is.
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"2001\",\"token\":\"sdk-token\",\"mobile\":\"13800138000\"}", LoginMemberBean.class)));
        JddManager.getInstance().initUserAuthorize();
        TestHost.settle();

        JsonObject session = ShopServer.state().stored("jddUsers").get(0);
        JSONObject stored = new JSONObject(JddManager.getInstance().getUserInfoData());
        assertEquals(session.get("accessToken").getAsString(), stored.getString("token"));
        assertEquals(session.get("id").getAsString(), stored.getString("userId"));
    }

    @Test
    public void orderListOpenerLoadsItsPageInTheSdkWebView() {
        TestHost.connect(TestHost.WANGFUJING);
        Activity mine = Robolectric.setupActivity(Activity.class);
        // What the Mine tab's credit-orders entry does.
        JddManager.getInstance().openOrderListPage(mine, OrderStatus.TYPE_ALL.getValue());
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(JddWebViewActivity.class.getName(), intent.getComponent().getClassName());
        JddWebViewActivity page = Robolectric.buildActivity(JddWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.jdd_web_view);
        assertNotNull(web);
        assertEquals("https://h5.example/webapp/user/order.html?stateId=0", shadowOf(web).getLastLoadedUrl());
    }
}
