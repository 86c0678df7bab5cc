package com.dorsarex.xiaomai.ui.order;

import static com.dorsarex.xiaomai.newFrame.ui.web.WebJobsTest.open;
import static com.dorsarex.xiaomai.newFrame.ui.web.WebJobsTest.tap;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.find;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.latestOrder;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.ShopState;

/** The confirm page's other modes, each opened by its own caller, placing its order for the cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderModesJobsTest {

    private static Intent submit(Activity confirm) {
        TestHost.settle();
        OrderTestSupport.tapTwiceBeforeTheAnswer(confirm.findViewById(R.id.tv_submit));
        return shadowOf(confirm).getNextStartedActivity();
    }

    private static WebActivity page() throws Exception {
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        WebActivity.start(host, "孕妈水果节", ShopServer.baseUrl() + "h5/activity.html");
        return (WebActivity) open(host);
    }

    @Test
    public void buyNowFromTheDetailsPlacesAnOrderOfThatGoods() throws Exception {
        ShopState state = signIn();
        Activity list = Robolectric.setupActivity(Activity.class);
        IntentNavigator.openGoodsDetailsByStoreType(list, "1001", "201", 62, "101", false, 0, 0, "");
        Activity details = open(list);
        details.findViewById(R.id.tv_to_buy).performClick();
        TestHost.settle();
        DialogFragment norms = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("numsDialog");
        norms.getDialog().findViewById(R.id.bt_ture).performClick();
        Activity confirm = open(details);
        assertEquals(7, confirm.getIntent().getIntExtra("order_input_type", -1));

        Intent cashier = submit(confirm);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        JsonObject order = latestOrder(state);
        assertEquals(order.get("orderId").getAsString(), cashier.getStringExtra("unpaid_order_id"));
        JsonObject item = order.getAsJsonArray("storeGoodsList").get(0).getAsJsonObject()
                .getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("10011", item.get("goodsSkuId").getAsString());
    }

    @Test
    public void theStoresMarketPushIsBoughtInTheStoreWithoutAddressOrDeliveryFee() throws Exception {
        ShopState state = signIn();
        WebActivity web = page();
        tap(web, "market");
        Activity confirm = open(web);
        assertEquals(4, confirm.getIntent().getIntExtra("order_input_type", -1));
        int orders = state.stored("orders").size();

        Intent cashier = submit(confirm);
        assertEquals(orders + 1, state.stored("orders").size());
        JsonObject order = latestOrder(state);
        assertEquals(990, cashier.getIntExtra("unpaid_order_amount", 0));
        assertEquals(0.0, order.get("shippingAmountStr").getAsDouble(), 0.001);
        assertEquals(9.9, order.get("payAmountStr").getAsDouble(), 0.001);
    }

    @Test
    public void aDoorPromotionOrderWaitsForAPickupTime() throws Exception {
        ShopState state = signIn();
        WebActivity web = page();
        tap(web, "door");
        Activity confirm = open(web);
        assertEquals(6, confirm.getIntent().getIntExtra("order_input_type", -1));
        int orders = state.stored("orders").size();
        assertNull(submit(confirm));
        assertEquals(confirm.getString(R.string.please_select_take_time), ShadowToast.getTextOfLatestToast());
        assertEquals(orders, state.stored("orders").size());

        confirm.findViewById(R.id.ll_pick_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView times = find(popup.getContentView(), ListView.class);
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        Intent cashier = submit(confirm);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(orders + 1, state.stored("orders").size());
    }
}
