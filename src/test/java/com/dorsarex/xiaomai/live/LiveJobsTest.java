package com.dorsarex.xiaomai.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.live.ui.LiveMainActivity;
import com.dorsarex.xiaomai.live.ui.livelist.LiveListActivity;
import com.dorsarex.xiaomai.live.ui.play.LiveControllerFragment;
import com.dorsarex.xiaomai.live.ui.play.LivePlayerActivity;
import com.dorsarex.xiaomai.live.ui.play.adapter.LiveMessageAdapter;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Live video from the live entry: the room list, a room's chat and a gift to its anchor. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void signIn() {
        TestHost.connect(TestHost.WANGFUJING);
        ShopServer.state().tokens.put("live-tk", "2001");
        LoginMemberBean member = new Gson().fromJson(
                "{\"memberId\":\"2001\",\"token\":\"live-tk\",\"mobile\":\"13800138000\"}", LoginMemberBean.class);
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(member));
    }

    private ActivityController<LivePlayerActivity> player;

    /** Leaves the room the way the viewer does (back: the chat is left first), so the next test enters afresh. */
    @After
    public void leaveRoom() {
        if (player != null) {
            player.get().onBackPressed();
            TestHost.settle();
            player.pause().stop().destroy();
        }
    }

    private LiveListActivity openList() {
        LiveMainActivity main = Robolectric.setupActivity(LiveMainActivity.class);
        main.findViewById(R.id.btn_live_list).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class, next).setup().get();
        TestHost.settle();
        return list;
    }

    @Test
    public void liveListShowsTheRoomsStreamingNow() {
        RecyclerView rows = openList().findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("今晚做红烧肉", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());
        // A room without a title shows its anchor's name.
        assertEquals("果园阿梅", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_video_title)).getText().toString());
    }

    /** Taps the first room, confirms watching off Wi-Fi, and waits until the viewer has joined its chat. */
    private LiveControllerFragment enterFirstRoom() {
        LiveListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next == null) {
            DialogFragment confirm = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("goLivePlayer");
            assertNotNull("neither the room nor the non-Wi-Fi confirm opened: " + ShadowToast.getTextOfLatestToast(), confirm);
            confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(list).getNextStartedActivity();
        }
        assertEquals(LivePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LivePlayerActivity.TYPE_INTERACTIVE, next.getIntExtra(LivePlayerActivity.EXTRA_PLAY_TYPE, 0));
        player = Robolectric.buildActivity(LivePlayerActivity.class, next).setup();
        TestHost.settle();
        TestHost.settle();
        List<Fragment> fragments = player.get().getSupportFragmentManager().getFragments();
        return (LiveControllerFragment) fragments.get(0);
    }

    private static String messages(LiveControllerFragment room) {
        RecyclerView list = room.getView().findViewById(R.id.rv_message_list);
        LiveMessageAdapter adapter = (LiveMessageAdapter) list.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            text.append(adapter.getItem(i).getNickName()).append(':').append(adapter.getItem(i).getContent()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void chatLineSentShowsInTheRoomsMessages() {
        LiveControllerFragment room = enterFirstRoom();
        // The server counted the viewer in and the room greeted it.
        assertEquals(1, ShopServer.state().stored("liveViewers:@TGS#lvb501").size());
        assertTrue(messages(room), messages(room).contains("麦小禾:进入了直播间"));

        room.getView().findViewById(R.id.iv_im).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the bound clicks take one tap at a time
        ((EditText) room.getView().findViewById(R.id.et_input)).setText("红烧肉放冰糖吗");
        room.getView().findViewById(R.id.tv_send_btn).performClick();
        TestHost.settle();
        assertTrue(messages(room), messages(room).endsWith("麦小禾:红烧肉放冰糖吗\n"));
    }

    @Test
    public void giftSentIsRecordedForTheAnchor() {
        LiveControllerFragment room = enterFirstRoom();
        room.getView().findViewById(R.id.iv_gift).performClick();
        TestHost.settle();
        DialogFragment gifts = (DialogFragment) room.getFragmentManager().findFragmentByTag("giftDialog");
        RecyclerView grid = (RecyclerView) ((ViewGroup) gifts.getView()).getChildAt(0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.getChildAt(1).performClick();            // 龙虾
        View send = ((ViewGroup) gifts.getView()).getChildAt(1);
        send.performClick();
        send.performClick();                          // two taps make one combo of two
        TestHost.settle();
        TestHost.settle();                            // the combo is sent 3 s after the last tap

        List<JsonObject> sent = ShopServer.state().stored("liveGiftsSent");
        assertEquals(1, sent.size());
        assertEquals("2", sent.get(0).get("giftId").getAsString());
        assertEquals(2, sent.get(0).get("giftCount").getAsInt());
        assertEquals("3001", sent.get(0).get("anchorId").getAsString());
        assertEquals("2001", sent.get(0).get("memberId").getAsString());
    }
}
