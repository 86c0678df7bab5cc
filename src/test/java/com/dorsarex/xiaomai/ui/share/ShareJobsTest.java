package com.dorsarex.xiaomai.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.ui.web.JsWebViewClient;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.dorsarex.xiaomai.wxapi.ShareMessage;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing from the in-app web page: the page asks the bridge for the share dialog,
 * the user picks WeChat and the page goes to the share service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareJobsTest {

    private Activity host;

    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void aPageShareOffersWeixinAndMomentsAndPickingOneClosesTheDialog() throws Exception {
        WebActivity.start(host, "孕妈水果节", shopserver.ShopServer.baseUrl() + "h5/activity.html");
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TestHost.settle();

        JSONObject share = new JSONObject();
        share.put("shareType", 1);
        share.put("title", "孕妈水果节");
        share.put("desc", "水果五折");
        share.put("link", shopserver.ShopServer.baseUrl() + "h5/activity.html");
        send(web, "DQC_openShareDialog", share.toString());

        DialogFragment dialog = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("shareDialog");
        assertNotNull("no share dialog", dialog);
        // The link shared names the shop and warehouses it was shared from.
        String link = ((ShareMessage) dialog.getArguments().getParcelable("")).getUrl();
        assertTrue(link, link.startsWith(shopserver.ShopServer.baseUrl() + "h5/activity.html?centerWarehouseId="));
        assertTrue(link, link.endsWith("&share_app=diqiugang_2c"));
        RecyclerView menu = dialog.getDialog().findViewById(R.id.rv_share_menu);
        assertEquals(2, menu.getAdapter().getItemCount());

        menu.measure(0, 0);
        menu.layout(0, 0, 720, 200);
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog hands the web page to the share service without a result listener (only its
        // Weibo path sets one), so the screen hears nothing back: no toast, no share record.
        assertNull("dialog still open", web.getSupportFragmentManager().findFragmentByTag("shareDialog"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Sends a message to the bridge object the page talks to, as the page's script would. */
    private static void send(WebActivity web, String handler, String data) throws Exception {
        WebView view = web.findViewById(R.id.webView);
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        message.put("data", data);
        message.put("callbackId", "cb_1");
        Object bridge = shadowOf(view).getJavascriptInterface(JsWebViewClient.BRIDGE_NAME);
        assertNotNull(bridge);
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
