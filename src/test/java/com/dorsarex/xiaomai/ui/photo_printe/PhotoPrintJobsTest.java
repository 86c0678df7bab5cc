package com.dorsarex.xiaomai.ui.photo_printe;

import static com.dorsarex.xiaomai.newFrame.ui.web.WebJobsTest.open;
import static com.dorsarex.xiaomai.newFrame.ui.web.WebJobsTest.tap;
import static com.dorsarex.xiaomai.ui.order.OrderTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.ui.flashbuy.check.DiTuiPayResultActivity;
import com.dorsarex.xiaomai.ui.flashbuy.check.FlashCheckActivity;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;
import shopserver.ShopState;

/** Photo print: a cropped photo is uploaded and opens the photo order (confirm page type 5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoPrintJobsTest {

    @Test
    public void aCroppedPhotoIsUploadedAndOpensThePhotoOrder() throws Exception {
        signIn();
        // The order the print is for: the web page's in-store goods, as the market push hands them on.
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        WebActivity.start(host, "孕妈水果节", ShopServer.baseUrl() + "h5/activity.html");
        WebActivity web = (WebActivity) open(host);
        tap(web, "market");
        ArrayList<OrderStoreBean> stores = shadowOf(web).getNextStartedActivity().getParcelableArrayListExtra("flash_pay_goods_data");
        IntentNavigator.openPhotoPrintWithOrders(web, stores, "QR-PRINT-1");
        PhotoPrintActivity print = (PhotoPrintActivity) open(web);

        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(50, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Method result = PhotoPrintActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(print, UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        // Picking and cropping took the user more than the 3 s that count as a rapid send.
        java.lang.reflect.Field opened = PhotoPrintActivity.class.getDeclaredField("lastClickTime");
        opened.setAccessible(true);
        opened.set(print, new java.util.Date(System.currentTimeMillis() - 4000));
        print.findViewById(R.id.tv_send).performClick();
        TestHost.settle();

        Intent order = shadowOf(print).getNextStartedActivity();
        assertEquals(OrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5, order.getIntExtra("order_input_type", -1));
        assertEquals("QR-PRINT-1", order.getStringExtra("goods_qr_code"));
        assertTrue(order.getStringExtra("photo_remark"), order.getStringExtra("photo_remark").startsWith("http://127.0.0.1/print/"));
        assertTrue(print.isFinishing());

        // Paid in full by the member's value card: no cashier, the in-store result and its check page.
        OrderInputActivity confirm = Robolectric.buildActivity(OrderInputActivity.class, order).setup().get();
        TestHost.settle();
        confirm.findViewById(R.id.ll_card).performClick();
        TestHost.settle();
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        Activity paid = open(confirm);
        assertEquals(DiTuiPayResultActivity.class, paid.getClass());
        JsonObject card = ShopState.find(ShopServer.state().stored("valueCards"), "valueCardCode", "8800100000000001");
        assertEquals(12050 - 990, card.get("valueCardBalance").getAsLong());
        paid.findViewById(R.id.tv_check).performClick();
        assertEquals(FlashCheckActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }
}
