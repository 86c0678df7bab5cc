package com.dorsarex.xiaomai.newFrame.ui.mine;

import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.latestOrder;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardOrderInfoActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.CardOrderInputActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderJobsTest;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.order.CashierActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class ValueCardJobsTest {

    @Test
    public void twoBoughtAndPaidValueCardsLandInTheCardPackage() throws Exception {
        ShopState state = signIn();
        int held = state.stored("valueCards").size();
        // The card the buy page's banner hands over (its extendJson is a GoodsBean), as its button opens the order.
        GoodsBean card = new Gson().fromJson("{\"goodsId\":\"9020\",\"skuId\":\"90200\",\"goodsName\":\"小麦储值卡200元\","
                + "\"salePrice\":\"200\",\"originalPrice\":\"200\"}", GoodsBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardOrderInputActivity.class);
        intent.putExtra("Goods", card);
        CardOrderInputActivity input = Robolectric.buildActivity(CardOrderInputActivity.class, intent).setup().get();
        TestHost.settle();
        assertEquals("200.00", ((TextView) input.findViewById(R.id.tv_count_amount)).getText().toString());
        input.findViewById(R.id.iv_shop_plus).performClick();
        // Until the new count's price is back, the order cannot be submitted at the old amount.
        assertFalse(input.findViewById(R.id.tv_submit).isEnabled());
        TestHost.settle();
        assertEquals("400.00", ((TextView) input.findViewById(R.id.tv_count_amount)).getText().toString());
        assertTrue(input.findViewById(R.id.tv_submit).isEnabled());
        input.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();

        JsonObject order = latestOrder(state);
        assertEquals(400.0, order.get("payAmountStr").getAsDouble(), 0.001);
        assertEquals(51, order.get("orderStatus").getAsInt());
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        cashier.findViewById(R.id.ll_ali).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cashier.findViewById(R.id.tv_submit).performClick();
        notifyPaid(order.get("orderId").getAsString());
        TestHost.settle();

        assertEquals(held + 2, state.stored("valueCards").size());
        JsonObject issued = state.stored("valueCards").get(held);
        assertEquals("2001", issued.get("boundTo").getAsString());
        assertEquals(20000, issued.get("valueCardBalance").getAsLong());
    }

    @Test
    public void anInvoiceFilledForAPlacedCardOrderIsSavedAndShowsInItsDetails() {
        ShopState state = signIn();
        JsonObject placed = ShopState.find(state.stored("orders"), "cardSkuId", "90100");
        MyOrderListActivity list = MyOrderJobsTest.openList(46);
        MyOrderJobsTest.row(list, placed.get("orderId").getAsString()).performClick();
        CardOrderInfoActivity info = Robolectric.buildActivity(CardOrderInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestHost.settle();
        TextView invoiceRow = info.findViewById(R.id.tv_card_invoice);
        assertEquals(info.getString(R.string.repair_invoice), invoiceRow.getText().toString());
        invoiceRow.performClick();
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((TextView) invoice.findViewById(R.id.et_invoice_title)).setText("张三");
        invoice.findViewById(R.id.tv_confirm).performClick();
        TestHost.settle();

        assertTrue(invoice.isFinishing());
        assertEquals("张三", placed.get("invoiceTitle").getAsString());
        assertEquals(info.getString(R.string.electronic_invoice_personal), invoiceRow.getText().toString());
    }

    private static void notifyPaid(String orderId) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(ShopServer.baseUrl() + "pay/alipayNotify").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("out_trade_no=" + orderId + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }
}
