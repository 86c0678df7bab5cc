package com.dorsarex.xiaomai.newFrame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.internal.widget.GoodsTimeTextView;
import com.dorsarex.xiaomai.internal.widget.dialog.HomeMemberCodeDialogFragment;
import com.dorsarex.xiaomai.live.ui.play.LivePlayerActivity;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.classify.New_GoodsCateActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.New_AllharborFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.New_KeXuanFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.locationSearch.New_LocationActivity;
import com.dorsarex.xiaomai.ui.codescaner.ScannerCodeActivity;
import com.dorsarex.xiaomai.ui.community.mostin.ArticleDetailActivity;
import com.dorsarex.xiaomai.ui.community.recipe.RecipeDetailActivity;
import com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details.SubscibeDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.GoodsDetailsJobsTest;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.dorsarex.xiaomai.ui.login.LoginActivity;
import com.dorsarex.xiaomai.ui.location.adapter.AddrHistoryAdapter;
import com.dorsarex.xiaomai.ui.location.adapter.AddrListAdapter;
import com.dorsarex.xiaomai.ui.mine.babyspace.BabySpaceActivity;
import com.dorsarex.xiaomai.ui.mine.coupons.CouponsActivity;
import com.dorsarex.xiaomai.ui.order.OrderTestSupport;
import com.dorsarex.xiaomai.ui.search.SearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.ShopState;

/** The home tab's jobs from a later start (guide seen, user located) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static New_MainActivity startMain() {
        TestHost.connect(TestHost.WANGFUJING);
        DqgApplication.getSpHelper(RuntimeEnvironment.getApplication()).putBoolean(DqgApplication.KEY_FIRST_START, false);
        New_MainActivity main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        layout(main);
        return main;
    }

    private static void layout(New_MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static New_HomeFragment home(New_MainActivity main) {
        return child(main.getMainFragment(), New_HomeFragment.class);
    }

    private static RecyclerView feed(New_MainActivity main, Class<? extends Fragment> tab) {
        return child(home(main), tab).getView().findViewById(R.id.rv_list);
    }

    /** The feed's rows that show a goods card, by their titles. */
    private static List<View> cards(RecyclerView feed) {
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i).findViewById(R.id.iv_cart_add) != null) {
                cards.add(feed.getChildAt(i));
            }
        }
        return cards;
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
    }

    private static List<Intent> started(New_MainActivity main) {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            intents.add(next);
        }
        return intents;
    }

    private static Set<String> targets(List<Intent> intents) {
        Set<String> names = new HashSet<>();
        for (Intent intent : intents) {
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getType());
        }
        return names;
    }

    @Test
    public void theHeaderOpensSearchTheAddressPickerAndTheScanMenu() {
        New_MainActivity main = startMain();
        started(main);
        View homeView = home(main).getView();

        homeView.findViewById(R.id.rl_seach).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0xac, search.getIntExtra("search_world", 0));

        shadowOf(Looper.getMainLooper()).idle();
        homeView.findViewById(R.id.ll_address).performClick();
        assertEquals(New_LocationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The menu opens once the icon has turned; with the camera allowed, "scan" opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        homeView.findViewById(R.id.iv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.ll_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(targets(started(main)).contains(ScannerCodeActivity.class.getName()));
    }

    @Test
    public void theMemberCodeFromTheMenuLeadsToTheCoupons() {
        New_MainActivity main = startMain();
        New_HomeFragment home = home(main);
        home.showMemberCodeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        HomeMemberCodeDialogFragment dialog = (HomeMemberCodeDialogFragment)
                home.getFragmentManager().findFragmentByTag("memberCode");
        assertNotNull(dialog);
        started(main);
        dialog.getView().findViewById(R.id.tv_coupon).performClick();
        assertTrue(targets(started(main)).contains(CouponsActivity.class.getName()));
    }

    @Test
    public void theMarketFeedShowsTheShopsSectionsAndAGoodsOpensItsDetails() {
        New_MainActivity main = startMain();
        RecyclerView market = feed(main, New_AllharborFragment.class);
        List<View> cards = cards(market);
        assertFalse(cards.isEmpty());
        // The hot list is the shop's best sellers, best first; goods of another shop don't show.
        assertEquals("农夫山泉饮用天然水", title(cards.get(0)));
        for (View card : cards) {
            assertFalse(title(card).isEmpty());
        }
        // The flash sale's card counts down the time its sale has left, a tick a second on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String left = OrderTestSupport.find(market, GoodsTimeTextView.class).getText().toString();
        assertTrue(left, left.startsWith("距结束"));
        started(main);
        cards.get(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertNotNull(details);
        assertEquals("1009", details.getStringExtra("GOODS_ID"));
    }

    @Test
    public void addingAGoodsFromTheMarketFeedRaisesTheCartBadge() {
        New_MainActivity main = startMain();
        int before = CartManager.CART.getCartCount();
        View card = cards(feed(main, New_AllharborFragment.class)).get(0);
        card.findViewById(R.id.iv_cart_add).performClick();
        TestHost.settle();
        assertEquals(before + 1, CartManager.CART.getCartCount());
        TextView badge = main.findViewById(R.id.tv_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
    }

    /** Asserts that a view lies on the 640dp screen, where a finger can reach it. */
    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(at[1] + "+" + view.getHeight(), view.isShown() && view.getHeight() > 0 && at[1] >= 0
                && at[1] + view.getHeight() <= 640 * view.getResources().getDisplayMetrics().density);
        return at;
    }

    /** Touches a view at its place on the screen, as a finger does. */
    private static void touch(View view) {
        int[] at = onScreen(view);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        TestHost.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFeedGoodsGoesIntoTheCartFromItsDetailsSpecDialog() {
        New_MainActivity main = startMain();
        GoodsDetailsJobsTest.signIn("2001");
        int before = CartManager.CART.getCartCount();
        started(main);
        cards(feed(main, New_AllharborFragment.class)).get(0).performClick();
        FragmentActivity details = Robolectric.buildActivity(New_GoodsDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.settle();
        assertEquals("加入购物车", ((TextView) details.findViewById(R.id.tv_add_cart)).getText().toString());
        touch(details.findViewById(R.id.tv_add_cart));
        DialogFragment norms = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("numsDialog");
        // The count's + and 确定 lie on the screen, and a touch at 确定's place adds the goods.
        onScreen(norms.getDialog().findViewById(R.id.iv_shop_plus));
        touch(norms.getDialog().findViewById(R.id.bt_ture));
        assertEquals(before + 1, CartManager.CART.getCartCount());
        assertEquals(String.valueOf(before + 1),
                ((TextView) details.findViewById(R.id.tv_cart_badge)).getText().toString());
    }

    @Test
    public void aGoodsOutOfStockIsNotAddedAndTheUserIsTold() {
        New_MainActivity main = startMain();
        int before = CartManager.CART.getCartCount();
        View soldOut = null;
        for (View card : cards(feed(main, New_AllharborFragment.class))) {
            if ("四川丑橘".equals(title(card))) {
                soldOut = card;
            }
        }
        assertNotNull(soldOut);
        soldOut.findViewById(R.id.iv_cart_add).performClick();
        TestHost.settle();
        assertEquals(before, CartManager.CART.getCartCount());
        assertEquals(main.getString(R.string.toast_goods_out_of_stock), ShadowToast.getTextOfLatestToast());
    }

    /** The home's address bar opens the place picker, located and loaded. */
    private static New_LocationActivity openPicker(New_MainActivity main) {
        started(main);
        home(main).getView().findViewById(R.id.ll_address).performClick();
        New_LocationActivity picker = Robolectric.buildActivity(New_LocationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.settle();
        return picker;
    }

    @Test
    public void aPlacePickedOnThePickerIsListedInItsHistoryOnReopening() {
        New_MainActivity main = startMain();
        New_LocationActivity picker = openPicker(main);
        picker.findViewById(R.id.tv_location).performClick();
        TestHost.settle();
        assertTrue(picker.isFinishing());
        ListView history = openPicker(main).findViewById(R.id.lv_history_record);
        assertEquals("王府井大街1号", ((AddrHistoryAdapter) history.getAdapter()).getRecord(0).getAddress());
    }

    @Test
    public void anAddressAddedOnTheMembersPickerSelectsTheShopThatServesIt() {
        New_MainActivity main = startMain();
        OrderTestSupport.signIn();
        New_LocationActivity picker = openPicker(main);
        assertFalse(picker.isFinishing());
        ListView mine = picker.findViewById(R.id.lv_my_address);
        int listed = mine.getAdapter().getCount();
        assertTrue(listed > 0);
        OrderTestSupport.addAddress(picker, "东四十条甲22号");
        assertEquals(listed + 1, mine.getAdapter().getCount());
        for (int i = 0; i < listed + 1; i++) {
            if ("东四十条甲22号".equals(((AddrListAdapter) mine.getAdapter()).getAddress(i).getAddress())) {
                mine.performItemClick(null, i, i);
            }
        }
        TestHost.settle();
        assertTrue(picker.isFinishing());
        assertEquals("101", DqgApplication.getShopId(main));
    }

    @Test
    public void theMarketFeedFollowsAChangeOfPlace() {
        New_MainActivity main = startMain();
        New_LocationActivity picker = openPicker(main);
        picker.findViewById(R.id.ll_search).performClick();
        AddrSearchRecordDbBean place = new AddrSearchRecordDbBean();
        place.setLatitude("39.9087");
        place.setLongitude("116.4605");
        place.setCity("北京市");
        place.setDistrict("朝阳区");
        place.setAddress("建国门外大街1号");
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("bundle_data", place));
        TestHost.settle();
        assertEquals("102", DqgApplication.getShopId(RuntimeEnvironment.getApplication()));

        layout(main);
        List<View> cards = cards(feed(main, New_AllharborFragment.class));
        assertFalse(cards.isEmpty());
        started(main);
        cards.get(0).performClick();
        String goodsId = shadowOf(main).getNextStartedActivity().getStringExtra("GOODS_ID");
        assertEquals("102", ShopState.find(ShopServer.state().seedList("goods"), "goodsId", goodsId)
                .get("shopId").getAsString());
    }

    @Test
    public void theSelectedFeedShowsItsSections() {
        New_MainActivity main = startMain();
        home(main).switchPage(1);
        TestHost.settle();
        layout(main);
        RecyclerView selected = feed(main, New_KeXuanFragment.class);
        List<String> titles = new ArrayList<>();
        collectTexts(selected, titles);
        assertTrue(titles.toString(), titles.contains("白色恋人巧克力夹心饼干"));
        assertTrue(titles.toString(), titles.contains("每日坚果混合装"));
    }

    @Test
    public void eachBannerLinkOpensItsScreen() {
        New_MainActivity main = startMain();
        // On Wi-Fi the live link plays without asking first.
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        started(main);
        RecyclerView market = feed(main, New_AllharborFragment.class);
        ViewPager pager = (ViewPager) ((ViewGroup) market.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount() && i < 40; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                pager.getChildAt(c).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            intents.addAll(started(main));
        }
        Set<String> opened = targets(intents);
        for (String screen : new String[]{
                New_GoodsCateActivity.class.getName(),
                LoginActivity.class.getName(),
                SubscibeDetailsActivity.class.getName(),
                RecipeDetailActivity.class.getName(),
                ArticleDetailActivity.class.getName(),
                LivePlayerActivity.class.getName(),
                BabySpaceActivity.class.getName(),
                "video/mp4",
                New_GoodsDetailsActivity.class.getName()}) {
            assertTrue(screen + " not in " + opened, opened.contains(screen));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
