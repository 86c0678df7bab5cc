package com.dorsarex.xiaomai.newFrame.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui.cart.New_CartActivity;
import com.dorsarex.xiaomai.ui.community.recipe.SendWorksActivity;
import com.dorsarex.xiaomai.ui.community.recipe.WorkDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Article and recipe details, praise, foods materials, works and column subscriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityJobsTest {

    private Activity host;

    @Before
    public void signIn() {
        TestHost.connect(TestHost.WANGFUJING);
        ShopServer.state().tokens.put("tok-find", "3101");
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"3101\",\"token\":\"tok-find\",\"mobile\":\"13800003101\"}", LoginMemberBean.class)));
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    private Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        return screen;
    }

    @Test
    public void praisingACommentIsStoredAndShownWhenTheArticleOpensAgain() throws Exception {
        IntentNavigator.openArticleDetail(host, 5001, true);
        Activity article = open(host);
        assertTrue(texts(article).contains("一直担心吃太多水果，这下心里有数了。"));
        TextView praise = article.findViewById(R.id.tv_comment_praise);
        assertEquals("3", praise.getText().toString());

        int praisesBefore = ShopServer.state().stored("commentPraises").size();
        praise.performClick();
        TestHost.settle();
        assertEquals(1, ShopServer.state().stored("commentPraises").size() - praisesBefore);

        IntentNavigator.openArticleDetail(host, 5001, true);
        TextView again = open(host).findViewById(R.id.tv_comment_praise);
        assertEquals("4", again.getText().toString());
        assertTrue(again.isSelected());
    }

    @Test
    public void fastBuyListsTheArticlesFoodsMaterialsAndAddsThemToTheCart() throws Exception {
        IntentNavigator.openArticleDetail(host, 5001, false);
        FragmentActivity article = (FragmentActivity) open(host);
        View fastBuy = article.findViewById(R.id.iv_fast_buy);
        assertEquals(View.VISIBLE, fastBuy.getVisibility());
        fastBuy.performClick();
        TestHost.settle();
        DialogFragment dialog = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("foodsMaterial");
        List<String> shown = texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("推荐水果") && shown.contains("烟台红富士苹果"));
        int before = CartManager.CART.getCartCount();
        dialog.getDialog().findViewById(R.id.iv_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        TestHost.settle();
        assertEquals(before + 3, CartManager.CART.getCartCount());
        assertEquals(New_CartActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWorkOfFewerThanTenCharactersIsRefused() throws Exception {
        SendWorksActivity send = openSendWorks();
        cropped(send);
        int worksBefore = ShopServer.state().stored("works").size();
        ((EditText) send.findViewById(R.id.et_feel)).setText("太好吃了真的好吃");
        send.findViewById(R.id.tv_send).performClick();
        TestHost.settle();
        assertEquals("最少十个字哦", ShadowToast.getTextOfLatestToast());
        assertEquals(worksBefore, ShopServer.state().stored("works").size());
    }

    @Test
    public void aPostedWorkIsStoredAndShownOnItsPage() throws Exception {
        SendWorksActivity send = openSendWorks();
        cropped(send);
        int worksBefore = ShopServer.state().stored("works").size();
        ((EditText) send.findViewById(R.id.et_feel)).setText("按步骤做的小米粥，软糯香甜，孩子很爱喝。");
        send.findViewById(R.id.tv_send).performClick();
        TestHost.settle();
        assertTrue(send.isFinishing());
        List<JsonObject> works = ShopServer.state().stored("works");
        assertEquals(worksBefore + 1, works.size());
        JsonObject posted = works.get(works.size() - 1);
        assertEquals("5002", posted.get("recipeId").getAsString());

        Intent intent = new Intent(host, WorkDetailActivity.class).putExtra("contentId",
                posted.get("contentId").getAsInt());
        Activity work = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        TestHost.settle();
        List<String> shown = texts(work);
        assertTrue(shown.toString(), shown.contains("按步骤做的小米粥，软糯香甜，孩子很爱喝。"));
    }

    @Test
    public void subscribingAColumnIsStoredAndShown() throws Exception {
        IntentNavigator.openSubscribeDetails(host, 11);
        Activity column = open(host);
        List<String> shown = texts(column);
        assertTrue(shown.toString(), shown.contains("营养课堂") && shown.contains("4篇文章 · 120人订阅"));
        View subscribe = column.findViewById(R.id.tv_sub_button);
        subscribe.performClick();
        TestHost.settle();
        List<JsonObject> collects = ShopServer.state().stored("collects:3101");
        assertEquals(1, collects.size());
        assertEquals("727", collects.get(0).get("dataType").getAsString());
        assertTrue(subscribe.isSelected());
    }

    /** The recipe page's "send" opens the works screen for that recipe. */
    private SendWorksActivity openSendWorks() throws Exception {
        IntentNavigator.openRecipeDetail(host, 5002, false);
        Activity recipe = open(host);
        recipe.findViewById(R.id.tv_send_works).performClick();
        SendWorksActivity send = (SendWorksActivity) open(recipe);
        assertEquals("学做 核桃红枣小米粥", ((TextView) send.findViewById(R.id.tv_tltle)).getText().toString());
        return send;
    }

    /** The user picks a photo from the gallery and crops it to the square cover. */
    private static void cropped(SendWorksActivity send) throws Exception {
        shadowOf(send.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send.findViewById(R.id.iv_works_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_gallery).performClick();
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        File photo = new File(send.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(send).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(send).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
