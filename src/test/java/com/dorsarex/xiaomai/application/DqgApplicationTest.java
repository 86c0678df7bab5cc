package com.dorsarex.xiaomai.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DqgApplicationTest {

    /** A new process: a fresh application object over the same stored preferences. */
    private static Context restart() {
        DqgApplication app = new DqgApplication();
        ReflectionHelpers.callInstanceMethod(app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void loginShopAndAddressOutliveARestartAndLogoutClearsTheLogin() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(DqgApplication.isLogin(context));
        Gson gson = new Gson();
        // What the login presenters post after the server accepted the member.
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(
                gson.fromJson("{\"memberId\":\"7\",\"token\":\"tk\",\"mobile\":\"13800000000\"}", LoginMemberBean.class)));
        DqgApplication.setShopBean(context, gson.fromJson("{\"shopId\":\"12\",\"cityId\":\"3\"}", ShopBean.class));
        AddrSearchRecordDbBean address = new AddrSearchRecordDbBean();
        address.setCity("Hangzhou");
        DqgApplication.saveLocation(context, address);

        context = restart();
        assertTrue(DqgApplication.isLoggedIn(context));
        assertEquals("7", DqgApplication.getMemberId(context));
        assertEquals("tk", DqgApplication.getLoginToken(context));
        assertEquals("13800000000", DqgApplication.getLastLoginMobile(context));
        assertEquals("12", DqgApplication.getShopId(context));
        assertEquals("3", DqgApplication.getCityId(context));
        assertEquals("Hangzhou", DqgApplication.getCurrentAddress(context).getCity());

        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGOUT));
        context = restart();
        assertFalse(DqgApplication.isLogin(context));
        assertEquals("", DqgApplication.getMemberId(context));
        assertEquals("12", DqgApplication.getShopId(context));
    }
}
