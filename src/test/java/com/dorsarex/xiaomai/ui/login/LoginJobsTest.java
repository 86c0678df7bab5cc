package com.dorsarex.xiaomai.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.model.database.session.StaffSession;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.base.AppComponents;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    private static final String MEMBER_MOBILE = "13800138000";

    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
    }

    /** The main screen on its Mine tab. */
    static New_MainActivity mineTab() {
        New_MainActivity main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        main.findViewById(R.id.rl_main_self).performClick();
        TestHost.settle();
        drain(main);
        return main;
    }

    static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened on its own
        }
    }

    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        TestHost.settle();
        return screen;
    }

    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        TestHost.settle();
    }

    /** The latest unused code the server sent to the number, as the user reads it in the SMS. */
    static String smsCode(String mobile) {
        String code = null;
        List<JsonObject> sent = ShopServer.state().stored("smsCodes");
        synchronized (ShopServer.state()) {
            for (JsonObject sms : sent) {
                if (sms.get("mobile").getAsString().equals(mobile) && !sms.get("used").getAsBoolean()) {
                    code = sms.get("code").getAsString();
                }
            }
        }
        assertNotNull("no code sent to " + mobile, code);
        return code;
    }

    static View page(LoginActivity login, int index) {
        ViewPager pager = login.findViewById(R.id.viewpager);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getChildAt(index);
    }

    /** Password login on the login screen's second page. */
    static void passwordLogin(LoginActivity login, String mobile, String password) {
        View page = page(login, 1);
        ((EditText) page.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoginRequiredActionOpensTheSmsLoginWhenOneKeyLoginIsNotAvailable() {
        New_MainActivity main = mineTab();
        click(main, R.id.ll_value_card);
        open(main, LoginActivity.class);
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenSignsInAndTheActionGoesOn() {
        New_MainActivity main = mineTab();
        click(main, R.id.ll_value_card);
        LoginActivity login = open(main, LoginActivity.class);
        View page = page(login, 0);
        ((EditText) page.findViewById(R.id.et_mobile)).setText(MEMBER_MOBILE);
        page.findViewById(R.id.tv_pull_code).performClick();
        TestHost.settle();
        String code = smsCode(MEMBER_MOBILE);

        ((EditText) page.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(DqgApplication.isLogin(login));

        ((EditText) page.findViewById(R.id.et_code)).setText(code);
        click(login, R.id.btn_login);
        assertTrue(DqgApplication.isLogin(login));
        assertTrue(login.isFinishing());
        assertEquals("麦小禾", text(main, R.id.tv_user));
        click(main, R.id.ll_value_card);
        open(main, New_StorageCardActivity.class);
    }

    @Test
    public void aCodeSignsInOnlyOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, 0);
        ((EditText) page.findViewById(R.id.et_mobile)).setText(MEMBER_MOBILE);
        page.findViewById(R.id.tv_pull_code).performClick();
        TestHost.settle();
        ((EditText) page.findViewById(R.id.et_code)).setText(smsCode(MEMBER_MOBILE));
        click(login, R.id.btn_login);
        assertTrue(DqgApplication.isLogin(login));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page2 = page(again, 0);
        ((EditText) page2.findViewById(R.id.et_mobile)).setText(MEMBER_MOBILE);
        ((EditText) page2.findViewById(R.id.et_code)).setText(((EditText) page.findViewById(R.id.et_code)).getText().toString());
        click(again, R.id.btn_login);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerThenSignInWithThePassword() {
        String mobile = "13712345678";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, 1).findViewById(R.id.tv_register).performClick();
        RegisterActivity register = open(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_mobile)).setText(mobile);
        click(register, R.id.ll_code);
        ((EditText) register.findViewById(R.id.et_code)).setText(smsCode(mobile));
        ((EditText) register.findViewById(R.id.et_password)).setText("wheat2024");
        click(register, R.id.btn_register);
        assertTrue(register.isFinishing());
        assertEquals(mobile, DqgApplication.getLoginMember(register).getMobile());

        // signed out, the new account signs in with its password
        click(Robolectric.buildActivity(com.dorsarex.xiaomai.ui.setting.SettingActivity.class).setup().get(), R.id.tv_logout);
        assertFalse(DqgApplication.isLogin(register));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(again, mobile, "wheat2024");
        assertTrue(DqgApplication.isLogin(again));
        assertEquals(mobile, DqgApplication.getLoginMember(again).getMobile());
    }

    @Test
    public void resetPasswordSignsInWithTheNewOneAndTheOldOneIsRefused() {
        String mobile = "13900139000";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, 1);
        ((EditText) page.findViewById(R.id.et_mobile)).setText(mobile);
        page.findViewById(R.id.tv_forget_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        click(reset, R.id.tv_pull_code);
        ((EditText) reset.findViewById(R.id.et_code)).setText(smsCode(mobile));
        ((EditText) reset.findViewById(R.id.et_password)).setText("new");
        click(reset, R.id.btn_confirm);
        assertEquals("请输入6-18位字母或数字组成的密码", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass99");
        click(reset, R.id.btn_confirm);
        assertTrue(reset.isFinishing());
        assertTrue(DqgApplication.isLogin(reset));
        assertEquals(mobile, DqgApplication.getLoginMember(reset).getMobile());

        RxBusLogout.post();
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(old, mobile, "pass888");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DqgApplication.isLogin(old));
        passwordLogin(old, mobile, "newpass99");
        assertTrue(DqgApplication.isLogin(old));
    }

    @Test
    public void anExpiredSessionSignsOutAndRestartsMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(login, MEMBER_MOBILE, "abc123");
        assertTrue(DqgApplication.isLogin(login));
        // the server ends the session
        synchronized (ShopServer.state()) {
            ShopServer.state().tokens.remove(DqgApplication.getLoginToken(login));
        }
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        TestHost.settle();
        assertFalse(DqgApplication.isLogin(coupons));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(New_MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void staffSignInGivesTheSessionTheSettlementModelKeeps() {
        ServerResponse<StaffSession> answer = AppComponents.get(RuntimeEnvironment.getApplication()).getDataManager()
                .login("S1001", "staff1001").blockingFirst();
        assertEquals("000000", answer.getCode());
        assertEquals("李店长", answer.getData().getStaffName());
        assertEquals("000100", AppComponents.get(RuntimeEnvironment.getApplication()).getDataManager()
                .login("S1001", "wrong").blockingFirst().getCode());
    }

    /** The sign-out the settings screen posts. */
    static final class RxBusLogout {
        static void post() {
            com.dorsarex.xiaomai.newFrame.image.RxBus.getDefault().post(com.dorsarex.xiaomai.global.common.EventMsg.create()
                    .setType(com.dorsarex.xiaomai.global.common.EventMsg.EventType.LOGOUT));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
