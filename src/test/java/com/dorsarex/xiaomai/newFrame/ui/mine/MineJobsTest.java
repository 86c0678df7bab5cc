package com.dorsarex.xiaomai.newFrame.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.model.data.entity.CardPackageBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GroupingVipMallBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_GoodsCateActivity;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.New_StorageCardActivity;
import com.dorsarex.xiaomai.ui.aboutus.AboutUsActivity;
import com.dorsarex.xiaomai.ui.login.LoginActivity;
import com.dorsarex.xiaomai.ui.mine.address.AddressManageActivity;
import com.dorsarex.xiaomai.ui.mine.certificate.AddCertificateActivity;
import com.dorsarex.xiaomai.ui.mine.certificate.MyCertificateActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponDetailsActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.dorsarex.xiaomai.ui.mine.score.MyScoreActivity;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.BindValueCardActivity;
import com.dorsarex.xiaomai.ui.myorder.MyOrderListActivity;
import com.dorsarex.xiaomai.ui.setting.SettingActivity;
import com.dorsarex.xiaomai.ui.vip.VipActivity;
import com.dorsarex.xiaomai.ui.vip.adapter.VipActivityAdapter;
import com.dorsarex.xiaomai.ui.vip.adapter.VipActivityGoodsAdapter;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobsTest {

    private New_MainActivity main;

    /** From the start: the main screen on its Mine tab, signed in with the password as a user does. */
    @Before
    public void setUp() {
        TestHost.connect(TestHost.WANGFUJING);
        // not the first run: the main screen locates the user and chooses the shop itself
        DqgApplication.getSpHelper(null).putBoolean(DqgApplication.KEY_FIRST_START, false);
        main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        main.findViewById(R.id.rl_main_self).performClick();
        TestHost.settle();
        drain();
        click(main, R.id.ll_value_card);
        LoginActivity login = open(main, LoginActivity.class);
        android.support.v4.view.ViewPager pager = login.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) pager.getChildAt(1).findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) pager.getChildAt(1).findViewById(R.id.et_password)).setText("abc123");
        click(login, R.id.btn_login);
        assertTrue(DqgApplication.isLogin(main));
        drain();
    }

    private void drain() {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens opened before the step under test
        }
    }

    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        TestHost.settle();
        return screen;
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        TestHost.settle();
    }

    /** Taps the Mine service grid's item with that name. */
    private void service(String name) {
        RecyclerView grid = main.findViewById(R.id.rv_service_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_service_name);
            if (name.contentEquals(label.getText())) {
                shadowOf(Looper.getMainLooper()).idle();
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    private static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheMemberAndTheServicesOpenTheirScreens() {
        assertEquals("麦小禾", text(main, R.id.tv_user));
        assertEquals(score(), text(main, R.id.tv_score));
        assertEquals("860", text(main, R.id.tv_grow_count));

        service("收货地址");
        String addresses = texts(open(main, AddressManageActivity.class));
        assertTrue(addresses, addresses.contains("北京市北京市东城区王府井大街1号院3号楼1201"));
        assertTrue(addresses, addresses.contains("北京市北京市海淀区中关村大街27号"));

        service("系统设置");
        SettingActivity settings = open(main, SettingActivity.class);
        click(settings, R.id.tv_about_us);
        open(settings, AboutUsActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUnpaidShortcutSaysSoOnScreenAndATapThereOpensTheUnpaidOrders() {
        View word = labelled(main.getWindow().getDecorView(), "待付款");
        Rect place = new Rect();
        assertTrue(word.getGlobalVisibleRect(place));
        View decor = main.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, place.centerX(), place.centerY(), 0));
        TestHost.settle();
        MyOrderListActivity orders = open(main, MyOrderListActivity.class);
        assertEquals(OrderConfig.TO_BE_PAID.getStatus(), orders.getIntent().getIntExtra(MyOrderListActivity.EXTRA_ORDER_STATUS, 0));
    }

    private static View labelled(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bindingAValueCardAddsItToTheCardPackage() {
        click(main, R.id.ll_value_card);
        New_StorageCardActivity cards = open(main, New_StorageCardActivity.class);
        click(cards, R.id.rl_bind_card);
        BindValueCardActivity bind = open(cards, BindValueCardActivity.class);
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("8800100000000003");
        ((EditText) bind.findViewById(R.id.et_card_pwd)).setText("000000");
        click(bind, R.id.btn_bind);
        assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_card_pwd)).setText("888666");
        click(bind, R.id.btn_bind);
        assertTrue(bind.isFinishing());

        click(main, R.id.ll_value_card);
        RecyclerView canUse = open(main, New_StorageCardActivity.class).findViewById(R.id.rv_card_package_can_use);
        boolean listed = false;
        for (Object card : ((com.chad.library.adapter.base.BaseQuickAdapter) canUse.getAdapter()).getData()) {
            listed |= "8800100000000003".equals(((CardPackageBean.ListBean) card).getValueCardCode());
        }
        assertTrue(listed);
    }

    @Test
    public void couponsListTheUsableOnesAboveTheUsedAndOpenTheirDetails() {
        click(main, R.id.ll_discount_coupon);
        CouponsActivity coupons = open(main, CouponsActivity.class);
        RecyclerView usable = coupons.findViewById(R.id.rv_coupons);
        String usableText = texts(coupons.findViewById(R.id.rv_coupons));
        assertTrue(usableText, usableText.contains("满99减20元"));
        assertFalse(usableText, usableText.contains("包邮券"));
        String overdue = texts(coupons.findViewById(R.id.rv_coupons_overdue));
        assertTrue(overdue, overdue.contains("包邮券") && overdue.contains("已过期"));
        shadowOf(Looper.getMainLooper()).idle();
        usable.getChildAt(0).performClick();
        open(coupons, CouponDetailsActivity.class);
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    @Test
    public void vipCentreShowsThePointsAndGrowthTheServerHolds() {
        click(main, R.id.ll_members);
        VipActivity centre = open(main, VipActivity.class);
        String vip = texts(centre);
        assertTrue(vip, vip.contains("积分：" + score()));
        assertTrue(vip, vip.contains("成长值：860"));

        // The points open the member's records, newest first, and the points mall of the shop.
        click(centre, R.id.tv_integral);
        String points = texts(open(centre, MyScoreActivity.class));
        assertTrue(points, points.indexOf("积分抵现") < points.indexOf("购物赠送") && points.contains("-200"));
        assertTrue(points, points.contains("小麦保温杯") && !points.contains("小麦帆布包") && !points.contains("注册赠送"));
    }

    private static String score() {
        synchronized (ShopServer.state()) {
            return ShopState.find(ShopServer.state().stored("members"), "memberId", "2001").get("balanceScore").getAsString();
        }
    }

    @Test
    public void vipCentreShowsLevelsAndEquitiesSellsItsMallAndSignsInOnceADay() throws Exception {
        click(main, R.id.ll_members);
        VipActivity centre = open(main, VipActivity.class);
        View steps = centre.findViewById(R.id.vip_level_step_view);
        Field tip = steps.getClass().getSuperclass().getDeclaredField("tipText");
        tip.setAccessible(true);
        assertEquals("还需1140成长值", tip.get(steps));
        String vip = texts(centre);
        assertTrue(vip, vip.contains("积分抵现|会员特权价|生日礼包|V3会员专享活动|会员特权价|免费配送|专属客服"));

        // The member's level's goods go into the cart; the next level's show the level tip.
        RecyclerView mall = centre.findViewById(R.id.rv_vip_mall);
        List<GroupingVipMallBean> rows = ((VipActivityGoodsAdapter) mall.getAdapter()).getData();
        int cart = CartManager.CART.getCartCount();
        for (int i = 0; i < mall.getChildCount(); i++) {
            GroupingVipMallBean row = rows.get(mall.getChildAdapterPosition(mall.getChildAt(i)));
            GoodsBean goods = row.getGoodsBean();
            if (goods != null) {
                mall.getChildAt(i).findViewById(row.isCanBuy() ? R.id.iv_cart_add : R.id.tv_rigth_tips).performClick();
                assertEquals(goods.getShortTitle(), row.isCanBuy() ? 1 : 0, CartManager.CART.getGoodsBuyNum(goods));
                // What is bought joins its store's group in the cart: the store's id and type.
                assertEquals(goods.getShortTitle(), row.isCanBuy(), inCartGroup(goods.getStoreId(), goods.getStoreType(), goods.getSkuId()));
            }
        }
        assertEquals(cart + 2, CartManager.CART.getCartCount());
        assertTrue(ShadowToast.showedToast("您还未达到V3等级，无法购买该商品"));

        int before = Integer.parseInt(score());
        tapTask(centre, 207);
        tapTask(centre, 207);
        TestHost.settle();
        assertEquals(String.valueOf(before + 5), score());
        assertTrue(ShadowToast.showedToast("今日已签到，请明天再来"));
        assertTrue(texts(centre).contains("积分：" + (before + 5)));
    }

    @Test
    public void aNewCertificateNeedsBothSidesAndIsSavedWithThem() throws Exception {
        service("证件信息");
        MyCertificateActivity certificates = open(main, MyCertificateActivity.class);
        click(certificates, R.id.tv_add_certificate);
        AddCertificateActivity add = open(certificates, AddCertificateActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("赵小麦");
        ((EditText) add.findViewById(R.id.et_id_num)).setText("110101199202021234");
        cropped(add, R.id.riv_id_front_pic, "front.png");
        click(add, R.id.tv_title_right);
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());

        cropped(add, R.id.riv_id_back_pic, "back.png");
        click(add, R.id.tv_title_right);
        synchronized (ShopServer.state()) {
            JsonObject saved = ShopState.find(ShopServer.state().stored("customsDocs"), "name", "赵小麦");
            assertNotNull(saved);
            assertEquals("110101199202021234", saved.get("idCard").getAsString());
        }
    }

    /** A tap on an ID side, then the crop screen's answer with a picture for it. */
    private static void cropped(Activity add, int side, String name) throws Exception {
        click(add, side);
        File picture = new File(add.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Method result = AddCertificateActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(add, UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
    }

    @Test
    public void deletingACertificateRemovesItOnTheServer() {
        service("证件信息");
        MyCertificateActivity certificates = open(main, MyCertificateActivity.class);
        RecyclerView list = certificates.findViewById(R.id.rv_certificate);
        String shown = texts(list);
        assertTrue(shown, shown.contains("王小麦") && shown.contains("李禾"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("李禾")) {
                list.getChildAt(i).findViewById(R.id.tv_delete).performClick();
            }
        }
        TestHost.settle();
        synchronized (ShopServer.state()) {
            assertNull(ShopState.find(ShopServer.state().stored("customsDocs"), "customsDocId", "502"));
            assertNotNull(ShopState.find(ShopServer.state().stored("customsDocs"), "customsDocId", "501"));
        }
        assertFalse(texts(list).contains("李禾"));
    }

    @Test
    public void aGrowUpTaskOfTheVipCentreOpensItsScreen() {
        click(main, R.id.ll_members);
        VipActivity centre = open(main, VipActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_grow_up).getVisibility());
        tapTask(centre, 209);
        open(centre, New_GoodsCateActivity.class);
        tapTask(centre, 208);
        MyOrderListActivity orders = open(centre, MyOrderListActivity.class);
        assertEquals(OrderConfig.WAIT_COMMENT.getStatus(), orders.getIntent().getIntExtra(MyOrderListActivity.EXTRA_ORDER_STATUS, 0));
    }

    /** Whether the cart holds the SKU in the group of the store with that id and type. */
    private static boolean inCartGroup(int storeId, int storeType, String skuId) {
        StoreBean store = new StoreBean();
        store.setStoreId(String.valueOf(storeId));
        store.setStoreType(storeType);
        List<CartGoodsBean> group = CartManager.CART.getData().get(store);
        for (CartGoodsBean line : group == null ? new ArrayList<CartGoodsBean>() : group) {
            if (skuId.equals(line.getSkuId())) {
                return true;
            }
        }
        return false;
    }

    private static void tapTask(VipActivity centre, int taskType) {
        RecyclerView tasks = centre.findViewById(R.id.rv_grow_up_activiy);
        List<MemberTaskBean> data = ((VipActivityAdapter) tasks.getAdapter()).getData();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (data.get(tasks.getChildAdapterPosition(tasks.getChildAt(i))).getTaskType() == taskType) {
                tasks.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no task " + taskType);
    }

    @Test
    public void choosingAnotherShopMakesItTheHomeShop() {
        assertEquals("101", DqgApplication.getShopId(main));
        service("门店查询");
        New_ShopListActivity shops = open(main, New_ShopListActivity.class);
        RecyclerView list = shops.findViewById(R.id.rv_shop_list);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("小麦国贸店")) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(shops.isFinishing());
        assertEquals("102", DqgApplication.getShopId(main));
    }
}
