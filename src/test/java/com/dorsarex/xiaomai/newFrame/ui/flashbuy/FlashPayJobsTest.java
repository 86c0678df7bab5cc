package com.dorsarex.xiaomai.newFrame.ui.flashbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.widget.dialog.FlashGoodsBuyDialogFragment;
import com.dorsarex.xiaomai.internal.widget.dialog.ShopBagDialogFragment;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.db.FlashPayGoodsDbBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.ShopBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.ui.flashbuy.FlashPayActivity;
import com.dorsarex.xiaomai.ui.order.CashierActivity;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.List;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * Flash pay (scan and go), opened as the Mine tab's scan entry opens it: goods are scanned or typed
 * by bar code in the current shop, kept in the local flash cart, and settled into the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlashPayJobsTest {

    private FlashPayActivity screen;

    @Before
    public void openInTheShop() {
        TestHost.connect(TestHost.WANGFUJING);
        ShopServer.state().tokens.put("flash-token", "2001");
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"2001\",\"token\":\"flash-token\",\"mobile\":\"13800000001\"}", LoginMemberBean.class)));
        // What the main screen leaves behind: the place chosen near the Wangfujing shop, and that shop.
        DqgApplication.saveLocation(DqgApplication.getAppContext(), new Gson().fromJson(
                "{\"city\":\"北京市\",\"latitude\":\"39.9149\",\"longitude\":\"116.4108\"}", AddrSearchRecordDbBean.class));
        DqgApplication.setShopBean(DqgApplication.getAppContext(), new Gson().fromJson(
                "{\"shopId\":\"101\",\"shopName\":\"小麦王府井店\",\"cityId\":\"110100\"}", ShopBean.class));
        screen = Robolectric.buildActivity(FlashPayActivity.class,
                new Intent(DqgApplication.getAppContext(), FlashPayActivity.class)).setup().get();
        TestHost.settle();
    }

    private List<FlashPayGoodsDbBean> flashCart() {
        return DqgApplication.getDaoSession(screen).getFlashPayGoodsDbBeanDao().loadAll();
    }

    private <T extends Fragment> T dialog(String tag) {
        @SuppressWarnings("unchecked")
        T fragment = (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("dialog " + tag, fragment);
        return fragment;
    }

    private void typeCode(String code) {
        screen.findViewById(R.id.rb_enter).performClick();
        ((EditText) screen.findViewById(R.id.et_goods_code)).setText(code);
        screen.findViewById(R.id.tv_confirm).performClick();
        TestHost.settle();
    }

    private static Bitmap barcode(String ean13) throws Exception {
        BitMatrix matrix = new EAN13Writer().encode(ean13, BarcodeFormat.EAN_13, 400, 120);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth() + 40, matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x + 20, y, 0xFF000000);
                }
            }
        }
        return bitmap;
    }

    @Test
    public void scanningACodeAddsItsGoodsToTheFlashCart() throws Exception {
        QRCodeView scanner = screen.findViewById(R.id.zxingview);
        assertEquals("6921168509256", scanner.decodeQRCode(barcode("6921168509256")));
        TestHost.settle();

        FlashGoodsBuyDialogFragment offer = dialog("goods_buy");
        assertEquals("农夫山泉饮用天然水", ((TextView) offer.getView().findViewById(R.id.tv_name)).getText().toString());
        offer.getView().findViewById(R.id.tv_ensure).performClick();
        TestHost.settle();

        List<FlashPayGoodsDbBean> lines = flashCart();
        assertEquals(1, lines.size());
        assertEquals("10091", lines.get(0).getSkuId());
        assertEquals(1, lines.get(0).getNum());
        assertEquals("已添加1/30件商品", ((TextView) screen.findViewById(R.id.tv_buy_num_tips)).getText().toString());
        assertEquals("合计：¥2.00", ((TextView) screen.findViewById(R.id.tv_actually_amount)).getText().toString());
    }

    @Test
    public void typingAnUnknownCodeShowsTheNoticeAndAddsNothing() {
        typeCode("1234567890128");
        assertEquals("未找到该商品", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("goods_buy"));
        assertTrue(flashCart().isEmpty());
    }

    @Test
    public void settleOffersTheShopBagThenOpensTheFlashOrder() {
        typeCode("6901236341056");
        FlashGoodsBuyDialogFragment offer = dialog("goods_buy");
        offer.getView().findViewById(R.id.tv_ensure).performClick();
        TestHost.settle();
        assertEquals("合计：¥29.90", ((TextView) screen.findViewById(R.id.tv_actually_amount)).getText().toString());

        screen.findViewById(R.id.tv_settle).performClick();
        TestHost.settle();
        ShopBagDialogFragment bag = dialog("bag");
        bag.getView().findViewById(R.id.tv_plus).performClick();
        bag.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("order_input_type", -1));
        List<OrderStoreBean> stores = order.getParcelableArrayListExtra("flash_pay_goods_data");
        assertEquals(1, stores.size());
        assertEquals(2, stores.get(0).getGoodsList().size());
        assertEquals("90011", stores.get(0).getGoodsList().get(1).getSkuId());
        assertEquals(2, flashCart().size());

        // Bought in the store: no address is asked and no delivery fee is charged.
        OrderInputActivity confirm = Robolectric.buildActivity(OrderInputActivity.class, order).setup().get();
        TestHost.settle();
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        Intent cashier = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        List<JsonObject> orders = ShopServer.state().stored("orders");
        assertEquals(0.0, orders.get(orders.size() - 1).get("shippingAmountStr").getAsDouble(), 0.001);
    }
}
