package com.dorsarex.xiaomai.newFrame.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.converter.GoodsStoreConverter;
import com.dorsarex.xiaomai.model.data.db.CartGoodsDbBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.model.response.ServerResponse;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainFragment;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_O2OJointGoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.cart.CartBizType;
import com.dorsarex.xiaomai.ui.goods.PromotionGoodsListActivity;
import com.dorsarex.xiaomai.ui.order.CashierActivity;
import com.dorsarex.xiaomai.ui.order.OrderInputActivity;
import com.dorsarex.xiaomai.ui.order.OrderTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The cart tab of the main screen: the cart kept by CartManager (memory and database), priced and
 * checked by the server (cart/goodsValid), the "you may like" list, and settling into the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest {

    private New_MainActivity main;

    @Before
    public void connect() {
        TestHost.connect(TestHost.WANGFUJING);
        DqgApplication.getSpHelper(null).putBoolean(DqgApplication.KEY_FIRST_START, false);
        newProcess();
    }

    /**
     * A new process of the app over what it stored: CartManager is built once per process (an enum),
     * so each test gives it this test's database and looper and lets it load the stored cart again.
     */
    private static int storedPieces() {
        int pieces = 0;
        for (CartGoodsDbBean line : DqgApplication.getDaoSession(DqgApplication.getAppContext()).getCartGoodsDbBeanDao().loadAll()) {
            pieces += line.getNum();
        }
        return pieces;
    }

    private static void newProcess() {
        CartManager cart = CartManager.CART;
        cart.getData().clear();
        cart.getPromotionAddPriceData().clear();
        ReflectionHelpers.setField(cart, "mHandler", new Handler(Looper.getMainLooper()));
        ReflectionHelpers.setField(cart, "mDbDao",
                DqgApplication.getDaoSession(DqgApplication.getAppContext()).getCartGoodsDbBeanDao());
        ReflectionHelpers.setField(cart, "prepared", false);
        ReflectionHelpers.callInstanceMethod(cart, "initDbCart");
        for (int i = 0; i < 50 && !(boolean) ReflectionHelpers.getField(cart, "prepared"); i++) {
            TestHost.settle();
        }
    }

    /** The shop's goods as the goods lists hold them (store set on each), best sellers first. */
    private static List<GoodsBean> shopGoods() throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder()
                .url(ShopServer.baseUrl() + "cart/usuallyBuyList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"shopId\":\"101\",\"page\":1,\"rows\":40}"))
                .build()).execute().body().string();
        ServerResponse<List<GoodsStoreBean>> response = new Gson().fromJson(json,
                new TypeToken<ServerResponse<List<GoodsStoreBean>>>() { }.getType());
        return GoodsStoreConverter.convertGoodsList(response.getData());
    }

    private static GoodsBean goods(List<GoodsBean> list, String skuId) {
        for (GoodsBean goods : list) {
            if (skuId.equals(goods.getSkuId())) {
                return goods;
            }
        }
        throw new AssertionError("no goods " + skuId);
    }

    private void login() {
        ShopServer.state().tokens.put("cart-token", "2001");
        RxBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.LOGIN).setPayload(new Gson().fromJson(
                "{\"memberId\":\"2001\",\"token\":\"cart-token\",\"mobile\":\"13800138000\"}", LoginMemberBean.class)));
    }

    private New_MainFragment openMain() {
        main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        return (New_MainFragment) main.getMainFragment();
    }

    private New_CartFragment openCartTab(New_MainFragment mainFragment) {
        mainFragment.getView().findViewById(R.id.rl_main_shopcar).performClick();
        TestHost.settle();
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof New_CartFragment) {
                return (New_CartFragment) fragment;
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** The cart's rows, laid out whole, each row's view by type. */
    private static List<View> rows(New_CartFragment cart, int type) {
        RecyclerView list = cart.getView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == type) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static View goodsRow(New_CartFragment cart, String name) {
        for (View row : rows(cart, New_CartFragment.TYPE_GOODS)) {
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no cart row " + name);
    }

    private static String total(New_CartFragment cart) {
        return ((TextView) cart.getView().findViewById(R.id.tv_total_fee)).getText().toString();
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cartTabTotalsTheCheckedGoodsAsTheServerPricesThem() throws Exception {
        List<GoodsBean> list = shopGoods();
        CartManager.CART.add(goods(list, "10091"));      // water 2.00
        CartManager.CART.add(goods(list, "10101"));      // mineral water 3.00
        CartManager.CART.add(goods(list, "10101"));
        New_CartFragment cart = openCartTab(openMain());

        assertEquals("2", shown(goodsRow(cart, "百岁山天然矿泉水").findViewById(R.id.btn_shop), R.id.tv_shop_num));
        assertEquals("¥8.00", total(cart));

        goodsRow(cart, "百岁山天然矿泉水").findViewById(R.id.iv_select).performClick();
        TestHost.settle();
        assertEquals("¥2.00", total(cart));

        goodsRow(cart, "农夫山泉饮用天然水").findViewById(R.id.btn_shop).findViewById(R.id.iv_shop_plus).performClick();
        TestHost.settle();
        assertEquals("¥4.00", total(cart));
        assertEquals(4, CartManager.CART.getCartCount());
    }

    @Test
    public void addingFromYouMayLikeCountsOnTheCartBadge() throws Exception {
        CartManager.CART.add(goods(shopGoods(), "10091"));
        New_MainFragment mainFragment = openMain();
        assertEquals("1", ((TextView) mainFragment.getView().findViewById(R.id.tv_badge)).getText().toString());
        New_CartFragment cart = openCartTab(mainFragment);

        View liked = rows(cart, New_CartFragment.TYPE_LIKE_GOODS).get(1);
        String name = shown(liked, R.id.tv_title);
        liked.findViewById(R.id.iv_cart_add).performClick();
        TestHost.settle();

        assertEquals(2, CartManager.CART.getCartCount());
        assertEquals("2", ((TextView) mainFragment.getView().findViewById(R.id.tv_badge)).getText().toString());
        assertEquals("1", shown(goodsRow(cart, name).findViewById(R.id.btn_shop), R.id.tv_shop_num));
    }

    @Test
    public void moreThanTheStockIsCutToTheStockWithATip() throws Exception {
        GoodsBean cakes = goods(shopGoods(), "10151");     // 25 in stock
        CartManager.CART.add(cakes);
        CartGoodsBean line = CartManager.CART.getData().get(cakes.getStore()).get(0);
        line.setBuyNum(30);
        CartManager.CART.update(line);
        New_CartFragment cart = openCartTab(openMain());

        View row = goodsRow(cart, "稻香村牛舌饼");
        assertEquals("25", shown(row.findViewById(R.id.btn_shop), R.id.tv_shop_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_stock_less_tips).getVisibility());
        assertEquals("¥497.50", total(cart));
    }

    @Test
    public void theCartOutlivesARestart() throws Exception {
        List<GoodsBean> list = shopGoods();
        CartManager.CART.add(goods(list, "10091"));
        CartManager.CART.add(goods(list, "10121"));
        // The cart is written to the database by a pool of threads, so a row's change can overtake
        // its insert: like a user, the test taps again once the first write is done.
        for (int i = 0; i < 50 && storedPieces() < 2; i++) {
            TestHost.settle();
        }
        CartManager.CART.add(goods(list, "10121"));
        for (int i = 0; i < 50 && storedPieces() < 3; i++) {
            TestHost.settle();
        }

        newProcess();
        assertEquals(3, CartManager.CART.getCartCount());
        New_CartFragment cart = openCartTab(openMain());
        assertEquals("汇源100%橙汁", shown(goodsRow(cart, "汇源100%橙汁"), R.id.tv_name));
        assertEquals("2", shown(goodsRow(cart, "汇源100%橙汁").findViewById(R.id.btn_shop), R.id.tv_shop_num));
    }

    @Test
    public void settleOpensTheOrderInputForTheCheckedGoods() throws Exception {
        login();
        List<GoodsBean> list = shopGoods();
        CartManager.CART.add(goods(list, "10091"));
        CartManager.CART.add(goods(list, "10101"));
        New_CartFragment cart = openCartTab(openMain());
        goodsRow(cart, "百岁山天然矿泉水").findViewById(R.id.iv_select).performClick();
        TestHost.settle();

        cart.getView().findViewById(R.id.btn_submit).performClick();
        TestHost.settle();

        Intent order = shadowOf(main).getNextStartedActivity();
        assertNotNull(order);
        assertEquals(OrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(CartBizType.O2O, order.getSerializableExtra("goods_biz_type"));
        StoreBean store = goods(list, "10091").getStore();
        assertTrue(CartManager.CART.getData().get(store).get(0).isSelected());
    }

    @Test
    public void aMetPromotionOffersItsAddPriceGoodsAndTheChosenOneJoinsTheCartAndTheOrder() throws Exception {
        login();
        List<GoodsBean> list = shopGoods();
        for (int i = 0; i < 15; i++) {
            CartManager.CART.add(goods(list, i < 14 ? "10111" : "10101"));      // soda 4.50: 63.00 meets 满59减10; mineral water 3.00 follows it
        }
        New_CartFragment cart = openCartTab(openMain());
        goodsRow(cart, "屈臣氏苏打汽水").findViewById(R.id.ll_prompt).performClick();
        Activity promotion = Robolectric.buildActivity(PromotionGoodsListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.settle();

        // 立即换购 offers the promotion's add-price goods with the first one chosen; confirmed, it joins the cart.
        promotion.findViewById(R.id.tv_exchange).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        TestHost.settle();
        main.getMainFragment().getView().findViewById(R.id.rl_main_classify).performClick();
        TestHost.settle();
        cart = openCartTab((New_MainFragment) main.getMainFragment());
        assertEquals("x1", shown(goodsRow(cart, "东方树叶茉莉花茶"), R.id.tv_explain));
        assertEquals("¥57.00", total(cart));     // 63.00 - 10 + 1.00 added + 3.00

        // Settled, the order charges the added price too.
        assertEquals(57.0, placeFromCart(cart).get("payAmountStr").getAsDouble(), 0.001);
    }

    @Test
    public void aGroupGoodsBoughtAloneIsPricedByItsOtherPromotionInTheCartAndTheOrder() {
        login();
        New_MainFragment mainFragment = openMain();
        IntentNavigator.openO2OJointGoodsDetails(main, "1016", "201", "101");
        Activity details = Robolectric.buildActivity(New_O2OJointGoodsDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.settle();
        for (int i = 0; i < 2; i++) {
            details.findViewById(R.id.tv_single_price).performClick();      // 单买¥99.00 (拼团¥85.00), twice: 满2件打9折
            TestHost.settle();
        }
        New_CartFragment cart = openCartTab(mainFragment);
        assertEquals("¥178.20", total(cart));
        JsonObject order = placeFromCart(cart);
        assertEquals(178.2, order.get("goodsAmountStr").getAsDouble() - order.get("promotionAmountStr").getAsDouble(), 0.001);
    }

    @Test
    public void anOrderOfTwoStoresIsPlacedAtTheAmountItsConfirmPageShowed() {
        login();
        // The member's 包邮券, in its time.
        ShopState.find(ShopServer.state().stored("coupons"), "templateId", "304")
                .addProperty("couponEndTime", System.currentTimeMillis() + 86400000L);
        New_MainFragment mainFragment = openMain();
        OrderTestSupport.addToCart(ShopServer.state(), "1008", "10081", 1);   // 胡萝卜 2.50, 小麦超市
        OrderTestSupport.addToCart(ShopServer.state(), "1301", "13011", 1);   // 宫保鸡丁饭 22.00, 小麦厨房
        OrderInputActivity confirm = settle(openCartTab(mainFragment));
        // Each store's part is under the 39.00 line: a 5.00 fee on each row, 10.00 on the bill, all taken by the coupon.
        assertEquals("¥10.00", ((TextView) confirm.findViewById(R.id.tv_money_freight)).getText().toString());
        assertPlacedAtTheAmountShown(confirm, "24.50");
    }

    @Test
    public void anOrderOfTwoStoresOnePickedUpIsPlacedAtTheAmountItsConfirmPageShowed() {
        login();
        New_MainFragment mainFragment = openMain();
        OrderTestSupport.addToCart(ShopServer.state(), "1021", "10211", 1);   // 立白洗洁精 14.90, 小麦超市, 闪电达
        OrderTestSupport.addToCart(ShopServer.state(), "1302", "13021", 1);   // 鱼香肉丝饭 20.00, 小麦厨房
        New_CartFragment cart = openCartTab(mainFragment);
        // 餐饮美食's way goes 外卖, 堂食, 自提 on each touch.
        for (String way : new String[] {"外卖", "堂食"}) {
            for (View row : rows(cart, New_CartFragment.TYPE_MODULE_TITLE)) {
                if (OrderTestSupport.findText(row, way) != null) {
                    OrderTestSupport.findText(row, way).performClick();
                }
            }
            TestHost.settle();
        }
        OrderInputActivity confirm = settle(cart);
        // Only the delivered 小麦超市 pays a fee; the picked-up 小麦厨房 pays none.
        assertEquals("¥5.00", ((TextView) confirm.findViewById(R.id.tv_money_freight)).getText().toString());
        ((View) OrderTestSupport.findText(confirm.getWindow().getDecorView(), "请您选择预计自提的时间").getParent()).performClick();
        ListView times = OrderTestSupport.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        TestHost.settle();
        assertPlacedAtTheAmountShown(confirm, "39.90");
    }

    /** Confirm's 实付 is this amount, and the order placed there asks the same at the cashier. */
    private static void assertPlacedAtTheAmountShown(OrderInputActivity confirm, String amount) {
        assertEquals(amount, ((TextView) confirm.findViewById(R.id.tv_actually_fee)).getText().toString());
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        TestHost.settle();
        assertTrue(OrderTestSupport.texts(cashier), OrderTestSupport.texts(cashier).contains("¥" + amount));
    }

    /** Settles the cart: the confirm page, its address and delivery time chosen. */
    private OrderInputActivity settle(New_CartFragment cart) {
        cart.getView().findViewById(R.id.btn_submit).performClick();
        TestHost.settle();
        OrderInputActivity confirm = Robolectric.buildActivity(OrderInputActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.settle();
        OrderTestSupport.chooseAddressAndTime(confirm, "王府井大街1号院");
        return confirm;
    }

    /** Settles the cart, places the order on the confirm page and gives the placed order. */
    private JsonObject placeFromCart(New_CartFragment cart) {
        OrderInputActivity confirm = settle(cart);
        confirm.findViewById(R.id.tv_submit).performClick();
        TestHost.settle();
        return OrderTestSupport.latestOrder(ShopServer.state());
    }
}
