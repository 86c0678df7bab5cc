package com.dorsarex.xiaomai.ui.myorder;

import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.findText;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.latestOrder;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.placeOrder;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.model.data.entity.MyOrderBean;
import com.dorsarex.xiaomai.ui.myorder.logistics_information.LogisticsInformationActivity;
import com.dorsarex.xiaomai.ui.order_reverse.cancle_order.CancleOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class MyOrderJobsTest {

    /** Mine -> orders of one status (0: all), as the app opens the list. */
    public static MyOrderListActivity openList(int status) {
        MyOrderListActivity.start(RuntimeEnvironment.getApplication(), status, null, status == 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        TestHost.settle();
        return list;
    }

    /** The list row of an order (by its number). */
    public static View row(MyOrderListActivity list, String orderId) {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("订单号：" + orderId + " ")) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for order " + orderId + " in " + texts(list));
    }

    private static JsonObject order(ShopState state, int status) {
        return ShopState.find(state.stored("orders"), "orderStatus", String.valueOf(status));
    }

    @Test
    public void anOrderOpensFromTheListWithItsPickupCode() {
        ShopState state = signIn();
        JsonObject pickup = order(state, 44);
        MyOrderListActivity list = openList(0);
        row(list, pickup.get("orderId").getAsString()).performClick();
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestHost.settle();
        assertTrue(texts(detail), texts(detail).contains("东方树叶茉莉花茶"));
        assertTrue(texts(detail), texts(detail).contains("北京市东城区王府井大街88号"));

        detail.findViewById(R.id.tv_order_code).performClick();
        OrderCodeActivity code = Robolectric.buildActivity(OrderCodeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(texts(code), texts(code).contains(pickup.get("orderStoreId").getAsString()));
    }

    @Test
    public void aDoneOrdersRedBagShowsInItsDialogWhoseButtonOffersTheShare() {
        ShopState state = signIn();
        MyOrderListActivity list = openList(46);
        findText(row(list, order(state, 46).get("orderId").getAsString()), "抢红包").performClick();
        TestHost.settle();
        DialogFragment bag = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("red_bag_dialog");
        View card = bag.getDialog().findViewById(R.id.rl_content);
        assertTrue(texts(card), texts(card).contains("恭喜您 | 获得20元分享红包 | 20 | 立即分享"));
        card.findViewById(R.id.tv_btn).performClick();
        TestHost.settle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("shareDialog"));
    }

    @Test
    public void aRedBagClosedIsNotShownAgainWhenTheListReloads() {
        ShopState state = signIn();
        placeOrder(state);
        JsonObject unpaid = latestOrder(state);
        MyOrderListActivity list = openList(0);
        String done = order(state, 46).get("orderId").getAsString();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        List<MyOrderBean> orders = ((BaseQuickAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < orders.size(); i++) {
            if (done.equals(orders.get(i).getOrderId())) {
                rows.scrollToPosition(i);
            }
        }
        TestHost.settle();
        findText(row(list, done), "抢红包").performClick();
        TestHost.settle();
        DialogFragment bag = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("red_bag_dialog");
        bag.getDialog().findViewById(R.id.iv_close).performClick();
        rows.scrollToPosition(0);
        TestHost.settle();
        findText(row(list, unpaid.get("orderId").getAsString()), "取消订单").performClick();
        TestHost.settle();
        assertEquals(115, unpaid.get("orderStatus").getAsInt());
        assertNull(list.getSupportFragmentManager().findFragmentByTag("red_bag_dialog"));
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        ShopState state = signIn();
        placeOrder(state);
        JsonObject unpaid = latestOrder(state);
        MyOrderListActivity list = openList(51);
        findText(row(list, unpaid.get("orderId").getAsString()), "取消订单").performClick();
        TestHost.settle();
        assertEquals(115, unpaid.get("orderStatus").getAsInt());
    }

    @Test
    public void confirmingReceiptMovesADeliveringOrderToDone() {
        ShopState state = signIn();
        JsonObject delivering = ShopState.find(state.stored("orders"), "develiyNo", "JD0098765432");
        MyOrderListActivity list = openList(42);
        findText(row(list, delivering.get("orderId").getAsString()), "确认收货").performClick();
        TestHost.settle();
        assertEquals(46, delivering.get("orderStatus").getAsInt());
    }

    @Test
    public void theLogisticsOfADeliveringOrderShowItsTrace() {
        ShopState state = signIn();
        JsonObject delivering = ShopState.find(state.stored("orders"), "develiyNo", "SF1234567890");
        MyOrderListActivity list = openList(42);
        findText(row(list, delivering.get("orderId").getAsString()), "查看物流").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LogisticsInformationActivity.class.getName(), next.getComponent().getClassName());
        LogisticsInformationActivity logistics = Robolectric.buildActivity(LogisticsInformationActivity.class, next).setup().get();
        TestHost.settle();
        assertTrue(texts(logistics), texts(logistics).contains("快递员正在派送，请保持电话畅通"));
        assertTrue(texts(logistics), texts(logistics).contains("SF1234567890"));
    }

    @Test
    public void aPaidOrderIsCancelledWithARefundOfItsPayment() {
        ShopState state = signIn();
        JsonObject paid = order(state, 41);
        MyOrderListActivity list = openList(41);
        findText(row(list, paid.get("orderId").getAsString()), "取消订单").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        CancleOrderActivity cancel = Robolectric.buildActivity(CancleOrderActivity.class, next).setup().get();
        TestHost.settle();
        assertTrue(texts(cancel), texts(cancel).contains("不想买了"));
        cancel.findViewById(R.id.tv_btn_commit).performClick();
        TestHost.settle();

        assertEquals(115, paid.get("orderStatus").getAsInt());
        JsonObject refund = ShopState.find(state.stored("refunds"), "orderStoreId", paid.get("orderStoreId").getAsString());
        assertEquals(paid.get("payAmountStr").getAsDouble(), refund.get("amount").getAsDouble(), 0.001);
        assertTrue(cancel.isFinishing());
    }
}
