package com.dorsarex.xiaomai.newFrame.ui.goodsDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.ui.comment.GoodsCommentActivity;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;
import com.dorsarex.xiaomai.ui.order.OrderTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * The goods details jobs as the app reaches them: a list opens the details through
 * IntentNavigator, the screen loads the goods from the shop server stand-in, and what the user taps
 * goes to the server or on to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsDetailsJobsTest {

    private Activity list;

    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
        list = Robolectric.setupActivity(Activity.class);
    }

    /** Signs a seed member in the way the login screens do: a token the server issued, posted as LOGIN. */
    public static void signIn(String memberId) {
        String token = "test-token-" + memberId;
        ShopServer.state().tokens.put(token, memberId);
        JsonObject login = new JsonObject();
        login.addProperty("memberId", memberId);
        login.addProperty("token", token);
        login.addProperty("mobile", "13800138000");
        LoginMemberBean member = new Gson().fromJson(login, LoginMemberBean.class);
        RxBus.getDefault().post(new EventMsg().setType(EventMsg.EventType.LOGIN).setPayload(member));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        try {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            TestHost.settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestHost.settle();
    }

    /** The standard details of a goods of the cross-border store (store type 0), as the classify list opens it. */
    private Activity openStandardDetails() {
        IntentNavigator.openGoodsDetailsByStoreType(list, "1202", "203", 0, "101", false, 0, 0, "");
        Activity details = next(list);
        assertEquals(New_GoodsDetailsActivity.class, details.getClass());
        return details;
    }

    @Test
    public void standardDetailsShowTheServersGoodsPriceAndSpec() {
        Activity details = openStandardDetails();
        assertEquals("澳洲坚果", text(details, R.id.tv_goods_name));
        assertTrue(text(details, R.id.tv_price), text(details, R.id.tv_price).contains("69"));
        assertEquals("500g", text(details, R.id.tv_unit));
        // The view of the goods goes to the analytics.
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsData")) {
            tracked |= item.msg.startsWith("track ") && item.msg.contains("\"commodity_id\":\"1202\"");
        }
        assertTrue(ShadowLog.getLogsForTag("SensorsData").toString(), tracked);
    }

    @Test
    public void aGoodsUnderAnOrderPromotionShowsItsSalePrice() {
        IntentNavigator.openGoodsDetailsByStoreType(list, "1011", "201", 0, "101", false, 0, 0, "");
        Activity details = next(list);
        assertEquals("屈臣氏苏打汽水", text(details, R.id.tv_goods_name));   // 满59减10 lowers the order, not the goods
        assertEquals("¥4.50", text(details, R.id.tv_price));
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        signIn("2001");
        Activity details = openStandardDetails();
        View collect = details.findViewById(R.id.iv_collect);
        assertFalse(collect.isSelected());
        tap(details, R.id.iv_collect);
        assertTrue(collect.isSelected());
        List<JsonObject> collects = ShopServer.state().stored("collects:2001");
        assertEquals("12021", collects.get(0).get("dataId").getAsString());
        // Opened again, the details carry the favourite.
        Activity again = openStandardDetails();
        assertTrue(again.findViewById(R.id.iv_collect).isSelected());
        tap(again, R.id.iv_collect);
        assertFalse(again.findViewById(R.id.iv_collect).isSelected());
        assertTrue(ShopServer.state().stored("collects:2001").isEmpty());
    }

    @Test
    public void addingPastTheStockSaysTheGoodsIsOutOfStock() {
        signIn("2001");
        JsonObject sku = null;
        for (JsonObject goods : ShopServer.state().seedList("goods")) {
            if (goods.get("goodsId").getAsString().equals("1202")) {
                sku = goods.getAsJsonArray("skus").get(0).getAsJsonObject();
            }
        }
        sku.addProperty("goodsStock", 1);
        try {
            FragmentActivity details = (FragmentActivity) openStandardDetails();
            for (int i = 0; i < 2; i++) {
                tap(details, R.id.tv_add_cart);
                DialogFragment norms = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("numsDialog");
                norms.getDialog().findViewById(R.id.bt_ture).performClick();
                TestHost.settle();
            }
            assertEquals(details.getString(R.string.toast_goods_out_of_stock), ShadowToast.getTextOfLatestToast());
        } finally {
            sku.addProperty("goodsStock", 30);
        }
    }

    @Test
    public void aLoadMarksASavedFavouriteAndSaysNothingOfIt() {
        signIn("2002");
        tap(openStandardDetails(), R.id.iv_collect);
        ShadowToast.reset();
        assertTrue(openStandardDetails().findViewById(R.id.iv_collect).isSelected());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void drawingACouponOfferedOnTheGoodsGivesItToTheMember() {
        signIn("2002");
        Activity details = openStandardDetails();
        tap(details, R.id.iv_coupon_more);
        DialogFragment coupons = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("couponDialog");
        android.support.v7.widget.RecyclerView list = coupons.getDialog().findViewById(R.id.rv_coupons);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(0, held("2002", 301));
        list.getChildAt(0).findViewById(R.id.bt_get).performClick();
        TestHost.settle();
        assertEquals(1, held("2002", 301));
        // Opened again, the details mark the coupon as drawn.
        Activity again = openStandardDetails();
        tap(again, R.id.iv_coupon_more);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("couponDialog");
        android.support.v7.widget.RecyclerView rows = dialog.getDialog().findViewById(R.id.rv_coupons);
        assertTrue(((com.dorsarex.xiaomai.model.data.entity.GoodsSkuBean.Coupons)
                ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getItem(0)).isGet());
    }

    private static int held(String memberId, int templateId) {
        int held = 0;
        for (JsonObject coupon : ShopServer.state().stored("coupons")) {
            if (memberId.equals(coupon.get("memberId").getAsString()) && coupon.get("templateId").getAsInt() == templateId) {
                held++;
            }
        }
        return held;
    }

    @Test
    public void commentsOpenFromTheDetails() {
        Activity details = openStandardDetails();
        tap(details, R.id.ll_comment);
        Activity comments = next(details);
        assertEquals(GoodsCommentActivity.class, comments.getClass());
    }

    /** The O2O order page a group screen opened: address and time chosen, the order placed. */
    private static void placeGroupOrder(Intent order) {
        OrderInputActivity confirm = Robolectric.buildActivity(OrderInputActivity.class, order).setup().get();
        TestHost.settle();
        OrderTestSupport.chooseAddressAndTime(confirm, "王府井大街1号院");
        tap(confirm, R.id.tv_submit);
    }

    @Test
    public void launchingAGroupMakesTheMemberItsHead() {
        OrderTestSupport.signIn();
        IntentNavigator.openO2OJointGoodsDetails(list, "1016", "201", "101");
        Activity details = next(list);
        assertEquals("拼团¥85.00", text(details, R.id.tv_group_price));
        tap(details, R.id.tv_group_price);
        placeGroupOrder(shadowOf(details).getNextStartedActivity());
        IntentNavigator.openO2OJointGoodsDetails(list, "1016", "201", "101");
        assertEquals("查看我的团", text(next(list), R.id.tv_group_price));
    }

    @Test
    public void joiningAnOpenGroupOpensTheO2OOrder() {
        OrderTestSupport.signIn();
        IntentNavigator.openO2OJointGoodsDetails(list, "1009", "201", "101");
        Activity details = next(list);
        // The open groups of the goods' group buy, with their heads, each with a join button.
        assertTrue(text(details, R.id.tv_group_sale_info).contains("3"));
        View firstGroup = ((android.view.ViewGroup) details.findViewById(R.id.ll_group_list)).getChildAt(0);
        assertEquals("王小麦", ((TextView) firstGroup.findViewById(R.id.tv_member_name)).getText().toString());
        firstGroup.findViewById(R.id.tv_join_group).performClick();
        Activity group = next(details);
        assertEquals(New_O2OJointAlearyDetailsActivity.class, group.getClass());
        assertEquals("¥28.80", text(group, R.id.tv_price));
        tap(group, R.id.tv_want_join);
        Intent order = shadowOf(group).getNextStartedActivity();
        assertEquals(OrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(8, order.getIntExtra("order_input_type", 0));
        OrderStoreBean store = (OrderStoreBean) order.getParcelableExtra("world_time_goods_data");
        assertEquals("9001", store.getGroupId());
        assertEquals("10092", store.getGoodsList().get(0).getSkuId());
        // Placed, the order puts the member into the group: one member short of three.
        placeGroupOrder(order);
        IntentNavigator.openO2OJointAleryDetails(list, "9001");
        assertEquals("1", text(next(list), R.id.tv_diff_count));
    }

    @Test
    public void aMemberCannotJoinTheGroupHeIsAlreadyIn() throws Exception {
        signIn("3001");
        IntentNavigator.openO2OJointAleryDetails(list, "9001");
        Activity group = next(list);
        assertEquals("我要参团", text(group, R.id.tv_want_join));
        tap(group, R.id.tv_want_join);
        assertNull(shadowOf(group).getNextStartedActivity());
        assertEquals("您已在该团中", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
