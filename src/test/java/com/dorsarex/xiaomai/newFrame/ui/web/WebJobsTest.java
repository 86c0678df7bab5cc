package com.dorsarex.xiaomai.newFrame.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.web.JsWebViewClient;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.google.gson.Gson;

import cn.udesk.muchat.ConversationActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-app web page and its JS bridge. Robolectric's WebView runs no script, so a
 * button of the page (served by the server stand-in) is "tapped" by sending the message its onclick
 * sends to the bridge object the app installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {

    private Activity host;

    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void theArticlesPictureLinkOpensThePageAndItsButtonAddsGoodsToTheCart() throws Exception {
        IntentNavigator.openArticleDetail(host, 5001, false);
        Activity article = open(host);
        RecyclerView body = article.findViewById(R.id.rv_article_detail);
        View linked = null;
        for (int i = 0; i < body.getChildCount() && linked == null; i++) {
            View picture = body.getChildAt(i).findViewById(R.id.riv_find_item_pic);
            linked = picture != null && picture.hasOnClickListeners() ? picture : null;
        }
        linked.performClick();
        WebActivity web = (WebActivity) open(article);
        assertTrue(web.getTitle() + "", texts(web).contains("孕妈水果节"));

        int before = CartManager.CART.getCartCount();
        tap(web, "add");
        assertEquals(before + 1, CartManager.CART.getCartCount());
        assertEquals(web.getString(R.string.had_add_cart), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsDetailOpensTheGoodsThePageNames() throws Exception {
        WebActivity.start(host, "孕妈水果节", shopserver.ShopServer.baseUrl() + "h5/activity.html");
        WebActivity web = (WebActivity) open(host);
        tap(web, "goods");
        Intent goods = shadowOf(web).getNextStartedActivity();
        assertEquals(New_GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1003", goods.getStringExtra("GOODS_ID"));
        assertEquals("201", goods.getStringExtra("STORE_ID"));
    }

    @Test
    public void aGuestAsksThePagesServiceAndTheConversationOpens() throws Exception {
        DqgApplication.setShopBean(host, new Gson().fromJson("{\"shopId\":\"101\"}", ShopBean.class));
        WebActivity.start(host, "孕妈水果节", shopserver.ShopServer.baseUrl() + "h5/activity.html");
        WebActivity web = (WebActivity) open(host);
        tap(web, "service");
        TestHost.settle();
        Intent chat = shadowOf(web.getApplication()).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void backFromALinkThePageFollowedReturnsToThePage() throws Exception {
        String page = shopserver.ShopServer.baseUrl() + "h5/activity.html";
        WebActivity.start(host, "孕妈水果节", page);
        WebActivity web = (WebActivity) open(host);
        WebView view = web.findViewById(R.id.webView);
        send(web, "DQC_goToLink", "{\"nextLinkUrl\":\"" + page + "?rules\",\"title\":\"活动规则\"}");
        assertEquals(page + "?rules", shadowOf(view).getLastLoadedUrl());
        web.onBackPressed();
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());

        // A second link from the page, then back, returns to the page again.
        send(web, "DQC_goToLink", "{\"nextLinkUrl\":\"" + page + "?goods\",\"title\":\"活动商品\"}");
        web.onBackPressed();
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheAppAndNotUnderTheBridge() throws Exception {
        String page = shopserver.ShopServer.baseUrl() + "h5/activity.html";
        WebActivity.start(host, "孕妈水果节", page);
        WebActivity web = (WebActivity) open(host);
        WebView view = web.findViewById(R.id.webView);
        send(web, "DQC_goToLink", "{\"nextLinkUrl\":\"https://elsewhere.example/offer\",\"title\":\"优惠\"}");
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/offer", outside.getDataString());
    }

    /** Sends what the page's button (by id) sends to the bridge when tapped. */
    public static void tap(WebActivity web, String buttonId) throws Exception {
        WebView view = web.findViewById(R.id.webView);
        String page = read(shadowOf(view).getLastLoadedUrl());
        Matcher button = Pattern.compile("<button id=\"" + buttonId
                + "\" data-handler=\"([^\"]*)\" data-payload='([^']*)'").matcher(page);
        assertTrue("no button " + buttonId, button.find());
        send(web, button.group(1), button.group(2));
    }

    /** Sends a message to the bridge, as the page's script does. */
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

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        return screen;
    }

    private static java.util.List<String> texts(Activity screen) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
