package com.dorsarex.xiaomai.ui.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.GoodsDetailsJobsTest;
import com.dorsarex.xiaomai.ui.goods.EventGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2.EventOrderInputAdapter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.EventOrderInputActivity;
import com.dorsarex.xiaomai.ui.goods.PanicBuyGoodsDetailsActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * The older details screens as the lists reach them: store type 1 (and 1037) opens the panic-buy /
 * cross-border details, promotion type 380 the event details; both load the goods from the shop
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PanicAndEventDetailsJobsTest {

    private Activity list;

    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
        list = Robolectric.setupActivity(Activity.class);
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        try {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            TestHost.settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void panicBuyDetailsShowTheGoodsAndAddItToTheCart() {
        IntentNavigator.openGoodsDetailsByStoreType(list, "1001", "201", 1, "101", false, 601, 1037, "");
        Activity details = next(list);
        assertEquals(PanicBuyGoodsDetailsActivity.class, details.getClass());
        assertEquals("烟台红富士苹果", text(details, R.id.tv_goods_name));
        int before = CartManager.CART.getCartCount();
        details.findViewById(R.id.tv_add_cart).performClick();
        TestHost.settle();
        assertEquals(before + 1, CartManager.CART.getCartCount());
    }

    @Test
    public void eventDetailsBuyNowOpensTheEventOrderWithItsCouponAndInvoiceRows() {
        GoodsDetailsJobsTest.signIn("2001");
        DqgApplication.setShopBean(list, new Gson().fromJson("{\"shopId\":\"101\"}", ShopBean.class));
        IntentNavigator.openGoodsDetailsByStoreType(list, "1002", "201", 380, "101", false, 0, 0, "");
        Activity details = next(list);
        assertEquals(EventGoodsDetailsActivity.class, details.getClass());
        assertTrue(text(details, R.id.tv_price), text(details, R.id.tv_price).contains("9.90"));
        details.findViewById(R.id.tv_add_cart).performClick();
        TestHost.settle();
        Activity order = next(details);
        assertEquals(EventOrderInputActivity.class, order.getClass());

        // The coupon row opens the coupon choice, the invoice row the invoice screen.
        RecyclerView rows = order.findViewById(R.id.rv_order_entries);
        row(rows, 5).performClick();
        TestHost.settle();
        // The member holds no coupon these goods can use.
        assertEquals("暂无可用优惠券", ShadowToast.getTextOfLatestToast());
        row(rows, 3).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, pick).setup().get();
        ((RadioGroup) invoice.findViewById(R.id.rg_invoice_type)).check(R.id.rb_personal);
        ((TextView) invoice.findViewById(R.id.et_invoice_title)).setText("张三");
        invoice.findViewById(R.id.tv_confirm).performClick();
        shadowOf(order).receiveResult(pick, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(order.getString(R.string.electronic_invoice_personal),
                ((TextView) row(rows, 3).findViewById(R.id.tv_is_need_tip)).getText().toString());
        order.findViewById(R.id.btn_submit).performClick();
        TestHost.settle();
        List<JsonObject> orders = ShopServer.state().stored("orders");
        assertEquals("张三", orders.get(orders.size() - 1).get("invoiceTitle").getAsString());
    }

    /** The event order of 周末亲子烘焙课 as its details' buy button opens it, for member 2001. */
    private Activity openBakingClassOrder() {
        GoodsDetailsJobsTest.signIn("2001");
        DqgApplication.setShopBean(list, new Gson().fromJson("{\"shopId\":\"101\"}", ShopBean.class));
        IntentNavigator.openGoodsDetailsByStoreType(list, "1022", "206", 380, "101", false, 0, 0, "");
        Activity details = next(list);
        details.findViewById(R.id.tv_add_cart).performClick();
        TestHost.settle();
        return next(details);
    }

    @Test
    public void theEventOrderShowsItsEventAndTakesTheCouponChosen() {
        Activity order = openBakingClassOrder();
        assertNotNull(OrderTestSupport.findText(order.getWindow().getDecorView(), "2027.01.09-2027.03.27"));
        // 128.00 less the member's usable 满99减20元, taken at first; none chosen, then the coupon again.
        assertEquals("¥108.00", text(order, R.id.tv_real_pay));
        RecyclerView rows = order.findViewById(R.id.rv_order_entries);
        pickCoupon(rows, "不使用优惠券");
        assertEquals("¥128.00", text(order, R.id.tv_real_pay));
        pickCoupon(rows, "满99减20元");
        assertEquals("¥108.00", text(order, R.id.tv_real_pay));
    }

    @Test
    public void theEventOrderCarriesItsRemark() {
        Activity order = openBakingClassOrder();
        ((TextView) order.findViewById(R.id.et_remark)).setText("带孩子周六上午场");
        order.findViewById(R.id.btn_submit).performClick();
        TestHost.settle();
        assertEquals("带孩子周六上午场", OrderTestSupport.latestOrder(ShopServer.state()).get("remark").getAsString());
    }

    /** Taps the coupon row and picks the named entry in its choice. */
    private static void pickCoupon(RecyclerView rows, String name) {
        row(rows, 5).performClick();
        TestHost.settle();
        ListView entries = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                entries = ((AlertDialog) dialog).getListView();
            }
        }
        for (int i = 0; i < entries.getCount(); i++) {
            if (name.equals(entries.getItemAtPosition(i))) {
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
            }
        }
        TestHost.settle();
    }

    /** The row of the event order built as the given entry type, scrolled into view. */
    private static View row(RecyclerView rows, int type) {
        EventOrderInputAdapter adapter = (EventOrderInputAdapter) rows.getAdapter();
        int at = 0;
        while (adapter.getItem(at).getItemType() != type) {
            at++;
        }
        rows.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(at).itemView;
    }
}
