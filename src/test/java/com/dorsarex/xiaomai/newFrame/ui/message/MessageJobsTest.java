package com.dorsarex.xiaomai.newFrame.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.ui.message.MyMessageActivity;
import com.google.gson.Gson;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

/** The message centre and its lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageJobsTest {

    @Test
    public void eachTypesListShowsItsRowsAndReadingItClearsItsUnreadCount() throws Exception {
        TestHost.connect(TestHost.WANGFUJING);
        ShopServer.state().tokens.put("tok-msg", "3201");
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"3201\",\"token\":\"tok-msg\",\"mobile\":\"13800003201\"}", LoginMemberBean.class)));
        Activity host = Robolectric.setupActivity(FragmentActivity.class);

        MyMessageActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<MyMessageActivity> centre = Robolectric.buildActivity(MyMessageActivity.class, intent).setup();
        TestHost.settle();
        RecyclerView types = centre.get().findViewById(R.id.rv_message);
        assertEquals(5, types.getAdapter().getItemCount());

        Set<Integer> rowTypes = new TreeSet<>();
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            View row = types.getChildAt(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_count).getVisibility());
            row.performClick();
            Intent open = shadowOf(centre.get()).getNextStartedActivity();
            assertNotNull(open);
            Activity list = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
            TestHost.settle();
            RecyclerView messages = list.findViewById(R.id.rv_message);
            assertTrue(messages.getChildCount() > 0);
            for (int j = 0; j < messages.getChildCount(); j++) {
                rowTypes.add(messages.getAdapter().getItemViewType(j));
            }
        }
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", rowTypes.toString());

        // Back in the centre, every type has been read.
        centre.pause().resume();
        TestHost.settle();
        for (int i = 0; i < types.getChildCount(); i++) {
            assertFalse(((TextView) types.getChildAt(i).findViewById(R.id.tv_count)).isShown());
        }
    }
}
