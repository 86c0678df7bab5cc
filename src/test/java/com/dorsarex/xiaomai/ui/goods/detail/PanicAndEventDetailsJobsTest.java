package com.dorsarex.xiaomai.ui.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.GoodsDetailsJobsTest;
import com.dorsarex.xiaomai.ui.goods.EventGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.EventOrderInputActivity;
import com.dorsarex.xiaomai.ui.goods.PanicBuyGoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    public void eventDetailsBuyNowOpensTheEventOrder() {
        GoodsDetailsJobsTest.signIn("2001");
        IntentNavigator.openGoodsDetailsByStoreType(list, "1002", "201", 380, "101", false, 0, 0, "");
        Activity details = next(list);
        assertEquals(EventGoodsDetailsActivity.class, details.getClass());
        assertTrue(text(details, R.id.tv_price), text(details, R.id.tv_price).contains("9.90"));
        details.findViewById(R.id.tv_add_cart).performClick();
        TestHost.settle();
        Activity order = next(details);
        assertEquals(EventOrderInputActivity.class, order.getClass());
    }
}
