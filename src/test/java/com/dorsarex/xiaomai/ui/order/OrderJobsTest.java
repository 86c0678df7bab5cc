package com.dorsarex.xiaomai.ui.order;

import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.addAddress;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.addToCart;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.chooseAddressAndTime;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.latestOrder;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.openConfirm;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.placeOrder;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.ui.invoice.InvoiceActivity;
import com.dorsarex.xiaomai.ui.mine.address.AddressEditActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dradalio.duo.JddManager;
import com.dradalio.duo.JddWebViewActivity;
import com.dradalio.duo.JddWebViewPayActivity;
import com.dradalio.duo.proxy.JsToAndroid;
import com.dradalio.duo.view.JddWebView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Test
    public void cartSettlesIntoAnUnpaidOrderAtTheCashier() {
        ShopState state = signIn();
        Intent cashier = placeOrder(state);

        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        JsonObject order = latestOrder(state);
        assertEquals(51, order.get("orderStatus").getAsInt());
        // 19.70 of goods is under the shop's 39.00 free-delivery line: 5.00 delivery fee.
        assertEquals(5.0, order.get("shippingAmountStr").getAsDouble(), 0.001);
        assertEquals(24.7, order.get("payAmountStr").getAsDouble(), 0.001);
        assertEquals("王小麦", order.get("addrName").getAsString());
        assertEquals(0, CartManager.CART.getCartCount());
        CashierActivity screen = Robolectric.buildActivity(CashierActivity.class, cashier).setup().get();
        assertTrue(texts(screen), texts(screen).contains("24.70"));
    }

    @Test
    public void goodsSoldOutMeanwhileHoldTheOrderUntilTheyAreBackInStock() {
        ShopState state = signIn();
        addToCart(state, "1002", "10021", 1);
        OrderInputActivity confirm = openConfirm();
        chooseAddressAndTime(confirm, "王府井大街1号院");
        int orders = state.stored("orders").size();
        JsonObject sku = null;
        for (JsonObject goods : state.seedList("goods")) {
            if (goods.get("goodsId").getAsString().equals("1002")) {
                sku = goods.getAsJsonArray("skus").get(0).getAsJsonObject();
            }
        }
        int stock = sku.get("goodsStock").getAsInt();
        sku.addProperty("goodsStock", 0);
        try {
            confirm.findViewById(R.id.tv_submit).performClick();
            TestHost.settle();
        } finally {
            sku.addProperty("goodsStock", stock);
        }
        DialogFragment soldOut = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("stock");
        assertEquals(orders, state.stored("orders").size());
        soldOut.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestHost.settle();

        // Back in stock, the same page places the order.
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        assertEquals(orders + 1, state.stored("orders").size());
    }

    @Test
    public void aCouponTakesItsValueOffAndIsSpentWithTheOrder() {
        ShopState state = signIn();
        addToCart(state, "1016", "10161", 1);   // 99.00: meets coupon 301 (20 off from 99), no delivery fee
        OrderInputActivity confirm = openConfirm();
        confirm.findViewById(R.id.ll_coupon).performClick();
        TestHost.settle();
        DialogFragment coupons = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = coupons.getDialog().findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();
        TestHost.settle();
        assertTrue(texts(confirm), texts(confirm).contains("79.00"));

        chooseAddressAndTime(confirm, "王府井大街1号院");
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        JsonObject order = latestOrder(state);
        assertEquals(20.0, order.get("couponAmountStr").getAsDouble(), 0.001);
        assertEquals(79.0, order.get("payAmountStr").getAsDouble(), 0.001);
        JsonObject coupon = ShopState.find(state.stored("coupons"), "codeId", order.get("couponCodeId").getAsString());
        assertTrue(coupon.get("used").getAsBoolean());
    }

    @Test
    public void aValueCardChosenOnTheConfirmPagePaysPartOfTheOrderFromItsBalance() {
        ShopState state = signIn();
        addToCart(state, "1016", "10161", 2);   // 178.20 (满2件打9折), delivered free
        OrderInputActivity confirm = openConfirm();
        chooseAddressAndTime(confirm, "王府井大街1号院");
        confirm.findViewById(R.id.ll_storagecard).performClick();
        TestHost.settle();
        DialogFragment cards = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("StorageCardDialog");
        RecyclerView list = cards.getDialog().findViewById(R.id.rv_recycler);
        list.getChildAt(0).performClick();   // the member's card 8800100000000001, 120.50 left
        cards.getDialog().findViewById(R.id.bt_ture).performClick();
        TestHost.settle();
        assertTrue(texts(confirm), texts(confirm).contains("可抵扣120.5 元"));

        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        assertEquals(120.5, latestOrder(state).get("storeCardAmountStr").getAsDouble(), 0.001);
        assertEquals(0, ShopState.find(state.stored("valueCards"), "valueCardCode", "8800100000000001").get("valueCardBalance").getAsLong());
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertTrue(texts(cashier), texts(cashier).contains("57.70"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theConfirmPageScrolledToItsEndPlacesTheOrderFromSubmitOnScreen() {
        ShopState state = signIn();
        addToCart(state, "1016", "10161", 1);
        OrderInputActivity confirm = openConfirm();
        chooseAddressAndTime(confirm, "王府井大街1号院");
        int orders = state.stored("orders").size();
        ScrollView content = confirm.findViewById(R.id.sv_content);
        content.fullScroll(View.FOCUS_DOWN);
        TestHost.settle();
        View submit = confirm.findViewById(R.id.tv_submit);
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        assertTrue(content.getScrollY() > 0);
        assertTrue(at[1] + " px", submit.isShown() && at[1] + submit.getHeight() <= confirm.getWindow().getDecorView().getHeight());

        submit.performClick();
        TestHost.settle();
        assertEquals(orders + 1, state.stored("orders").size());
        assertEquals(CashierActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnansweredAlipayPaymentLeavesTheOrderUnpaid() {
        ShopState state = signIn();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, placeOrder(state)).setup().get();
        cashier.findViewById(R.id.ll_ali).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the click debouncer lets the next tap through
        cashier.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();

        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(51, latestOrder(state).get("orderStatus").getAsInt());
        assertTrue(shadowOf(cashier).getNextStartedActivity() == null);
    }

    @Test
    public void instalmentsOpenTheCreditPayPageWithTheOrder() {
        ShopState state = signIn();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, placeOrder(state)).setup().get();
        cashier.findViewById(R.id.ll_jdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the click debouncer lets the next tap through
        cashier.findViewById(R.id.tv_submit).performClick();

        Intent credit = shadowOf(cashier).getNextStartedActivity();
        assertEquals(JddWebViewActivity.class.getName(), credit.getComponent().getClassName());
        assertTrue(JddManager.getInstance().getUrl(), JddManager.getInstance().getUrl().endsWith("jzPay/jdd-choice.html"));
        assertTrue(JddManager.getInstance().getProductOrderData().contains(latestOrder(state).get("orderId").getAsString()));

        // The page's script hands over the pay address: the SDK's pay page opens on it.
        JddWebViewActivity page = Robolectric.buildActivity(JddWebViewActivity.class, credit).setup().get();
        android.webkit.WebView web = page.findViewById(com.dradalio.duo.R.id.jdd_web_view);
        // The SDK's page keeps to its own site: a page of another site opens outside, away from the bridge.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, JddManager.getInstance().getUrl() + "?step=2"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/offer"));
        assertEquals("https://elsewhere.example/offer", shadowOf(page).getNextStartedActivity().getDataString());
        ((JsToAndroid) shadowOf(web).getJavascriptInterface(JsToAndroid.CONTROLLINTERFACE)).setPayUrl("https://h5.example/pay/1");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(JddWebViewPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(JddWebView.REQUEST_PAY, pay.requestCode);

        // The pay page keeps to its own site: a page of another site opens outside, away from the bridge.
        JddWebViewPayActivity payPage = Robolectric.buildActivity(JddWebViewPayActivity.class, pay.intent).setup().get();
        android.webkit.WebView payWeb = payPage.findViewById(com.dradalio.duo.R.id.web_view);
        android.webkit.WebViewClient client = shadowOf(payWeb).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(payWeb, "https://h5.example/pay/1/confirm"));
        assertTrue(client.shouldOverrideUrlLoading(payWeb, "https://elsewhere.example/offer"));
        assertEquals("https://elsewhere.example/offer", shadowOf(payPage).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPaidOrderGoesToDeliveryAndTheCashierShowsTheOrders() throws Exception {
        ShopState state = signIn();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, placeOrder(state)).setup().get();
        JsonObject order = latestOrder(state);
        // The test's own payment: the SDK answers paid and the payment service tells the shop server.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        cashier.findViewById(R.id.ll_ali).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the click debouncer lets the next tap through
        cashier.findViewById(R.id.tv_submit).performClick();
        notifyPaid(order.get("orderId").getAsString());
        TestHost.settle();

        assertEquals(MyOrderListActivity.class.getName(),
                shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cashier.isFinishing());
        assertEquals(41, order.get("orderStatus").getAsInt());
    }

    @Test
    public void anAddressIsEditedInThePickerWithTheCitySelector() {
        signIn();
        OrderInputActivity confirm = openConfirm();
        confirm.findViewById(R.id.ll_address).performClick();
        OrderAddrListActivity picker = Robolectric.buildActivity(OrderAddrListActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        TestHost.settle();
        ListView addresses = OrderTestSupport.find(picker.getWindow().getDecorView(), ListView.class);
        addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.rl_edit).performClick();
        Activity edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();

        edit.findViewById(R.id.et_city).performClick();
        TestHost.settle();
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cities.getContentView().findViewById(R.id.tv_ensure).performClick();
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.et_province)).getText().toString());
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.et_city)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_address)).setText("王府井大街2号");
        edit.findViewById(R.id.tv_title_right).performClick();
        TestHost.settle();
        AddressBean saved = shadowOf(edit).getResultIntent().getParcelableExtra(AddressEditActivity.EXTRA_ADDRESS);
        assertEquals("王府井大街2号", saved.getAddress());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The change is kept on the server for the member: the same address, changed.
        JsonObject kept = ShopState.find(ShopServer.state().stored("addresses"), "addrId", String.valueOf(saved.getAddrId()));
        assertEquals("王府井大街2号", kept.get("address").getAsString());
        assertEquals(OrderTestSupport.MEMBER, kept.get("memberId").getAsString());
    }

    @Test
    public void aNewMemberAddsAnAddressInThePickerAndPlacesADeliveryOrderWithIt() throws Exception {
        ShopState state = OrderTestSupport.signInNewMember("13655558888");
        addToCart(state, "1001", "10011", 1);
        OrderInputActivity confirm = openConfirm();
        confirm.findViewById(R.id.ll_address).performClick();
        OrderAddrListActivity picker = Robolectric.buildActivity(OrderAddrListActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        TestHost.settle();
        addAddress(picker, "东单北大街66号3单元502");
        assertTrue(texts(picker), texts(picker).contains("东单北大街66号3单元502"));

        chooseAddressAndTime(confirm, "东单北大街66号3单元502");
        // 4.90 of goods: the store's row carries the 5.00 delivery fee the bill charges.
        assertEquals("¥5.00", ((TextView) confirm.findViewById(R.id.tv_freight)).getText().toString());
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        JsonObject order = latestOrder(state);
        assertEquals("陈麦穗", order.get("addrName").getAsString());
        assertEquals("北京市北京市东城区东单北大街66号3单元502", order.get("addrFull").getAsString());
    }

    @Test
    public void aCompanyInvoiceChosenOnTheConfirmPageGoesWithTheOrder() {
        ShopState state = signIn();
        addToCart(state, "1016", "10161", 1);
        OrderInputActivity confirm = openConfirm();
        chooseAddressAndTime(confirm, "王府井大街1号院");
        confirm.findViewById(R.id.ll_invoice_view).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, pick).setup().get();
        ((android.widget.RadioGroup) invoice.findViewById(R.id.rg_invoice_type)).check(R.id.rb_company);
        ((TextView) invoice.findViewById(R.id.et_invoice_title)).setText("小麦科技有限公司");
        invoice.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        ((TextView) invoice.findViewById(R.id.et_invoice_no)).setText("91110101MA0000000X");
        invoice.findViewById(R.id.tv_confirm).performClick();
        shadowOf(confirm).receiveResult(pick, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        TestHost.settle();

        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        JsonObject order = latestOrder(state);
        assertEquals("小麦科技有限公司", order.get("invoiceTitle").getAsString());
        assertEquals(InvoiceActivity.TYPE_COMPANY, order.get("invoiceType").getAsInt());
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
