package com.jalvano.chat;

import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.find;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.findText;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.google.gson.Gson;

import cn.udesk.muchat.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** The service chat opened from goods details: the conversation screen with the goods card, where typed lines are sent and shown. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatJobsTest {

    @Test
    public void twoTypedLinesShowInTheConversationOpenedFromGoodsDetails() {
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
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        TestHost.settle();
        assertTrue(texts(screen), texts(screen).contains("商品：澳洲坚果"));

        EditText input = find(screen.getWindow().getDecorView(), EditText.class);
        for (String line : new String[]{"这个坚果有现货吗", "   ", "明天能送到吗"}) {
            input.setText(line);
            findText(screen.getWindow().getDecorView(), "发送").performClick();
            TestHost.settle();
        }
        assertTrue(texts(screen), texts(screen).contains("这个坚果有现货吗 | 明天能送到吗 | "));
        // The empty line was not sent: the chat holds the two lines.
        String chatKey = ShopServer.state().stored("chatProducts").get(0).get("key").getAsString();
        assertEquals(2, ShopServer.state().stored("chatMessages:" + chatKey).size());
    }
}
