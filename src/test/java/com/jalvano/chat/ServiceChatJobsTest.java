package com.jalvano.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.udesk.muchat.MuchatClient;
import cn.udesk.muchat.MuchatConfig;
import cn.udesk.muchat.ResponseCallback;
import cn.udesk.muchat.bean.MessageBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** The service chat opened from goods details: the goods card goes with it, and a line sent is listed back. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatJobsTest {

    private final String[] answer = new String[1];

    private final ResponseCallback keep = new ResponseCallback() {
        @Override
        public void onSuccess(String body) {
            answer[0] = body;
        }

        @Override
        public void onSuccessFail(String body) {
            answer[0] = "error " + body;
        }

        @Override
        public void onFail(Throwable t) {
            answer[0] = "failed " + t;
        }
    };

    @Test
    public void chatLineSentIsListedBackWithItsGoodsCard() {
        TestHost.connect(TestHost.WANGFUJING);
        ShopServer.state().tokens.put("chat-tk", "2001");
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"2001\",\"token\":\"chat-tk\",\"mobile\":\"13800138000\"}", LoginMemberBean.class)));
        Activity list = Robolectric.setupActivity(Activity.class);
        IntentNavigator.openGoodsDetailsByStoreType(list, "1202", "203", 0, "101", false, 0, 0, "");
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(New_GoodsDetailsActivity.class, intent).setup().get();
        TestHost.settle();

        details.findViewById(R.id.iv_service).performClick();
        TestHost.settle();

        // The member became the chat's customer and holds the key that signs its chat requests.
        Context context = RuntimeEnvironment.getApplication();
        String key = PreferenceHelper.readString(context, MuchatConfig.PrefKeys.MULTI_SDK_KEY, MuchatConfig.PrefKeys.SIGN_KEY);
        assertNotNull(key);
        JsonObject customer = ShopServer.state().stored("chatCustomers").get(0);
        assertEquals("13800138000", customer.get("euid").getAsString());
        assertEquals(key, customer.get("auth_token").getAsString());

        String merchant = ShopServer.state().stored("chatProducts").get(0).get("key").getAsString().split(":")[1];
        MuchatClient.getInstance().sendMessage(key, merchant, new MessageBean2("text", "这个坚果有现货吗"), keep);
        TestHost.settle();
        MuchatClient.getInstance().getMessages(key, merchant, null, keep);
        TestHost.settle();

        JsonObject chat = new JsonParser().parse(answer[0]).getAsJsonObject();
        JsonArray messages = chat.getAsJsonArray("messages");
        JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("这个坚果有现货吗", last.get("content").getAsString());
        assertEquals("澳洲坚果", last.getAsJsonObject("product").get("name").getAsString());
        assertEquals("澳洲坚果", chat.getAsJsonObject("product").get("name").getAsString());
    }
}
