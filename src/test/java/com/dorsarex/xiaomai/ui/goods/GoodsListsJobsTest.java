package com.dorsarex.xiaomai.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.goodsDetails.New_GoodsDetailsActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.New_KeXuanFragment;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.adapter.New_KeXuanAdapter;
import com.dorsarex.xiaomai.ui.store.StoreIndexActivity;
import com.dorsarex.xiaomai.ui.store.StoreListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;
import shopserver.ShopState;

/** The goods lists and the store pages, opened the way the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsListsJobsTest {

    /** A later start at central Beijing (shop 101). */
    private static New_MainActivity startMain() {
        TestHost.connect(TestHost.WANGFUJING);
        DqgApplication.getSpHelper(RuntimeEnvironment.getApplication()).putBoolean(DqgApplication.KEY_FIRST_START, false);
        New_MainActivity main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        return main;
    }

    /** The screen the given one has just started. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        return screen;
    }

    private static List<String> goodsIds(Activity screen, int listId) {
        List<String> ids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter()).getData()) {
            ids.add(item instanceof GoodsBean ? ((GoodsBean) item).getSkuId() : ((PanicBuyGoodsBean) item).getSkuId());
        }
        return ids;
    }

    @Test
    public void aPanicBuySlotListsItsGoodsAndAGoodsOpensItsDetails() throws Exception {
        New_MainActivity main = startMain();
        IntentNavigator.openPanicBuyGoodsList(main);
        Activity list = next(main);
        assertEquals(Arrays.asList("10011", "10121", "10181"), goodsIds(list, R.id.rv_list));
        list.findViewById(R.id.tv_tab_coming).performClick();
        TestHost.settle();
        assertEquals(Arrays.asList("10141", "10201"), goodsIds(list, R.id.rv_list));

        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PanicBuyGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void theScrambleTradeRowOfAGoodsListsItsOwnGoods() throws Exception {
        New_MainActivity main = startMain();
        IntentNavigator.openGoodsDetailsByStoreType(main, "1005", "201", 0, "101", false, 0, 0, "");
        Activity details = next(main);
        LinearLayout promotions = details.findViewById(R.id.ll_promotion);
        promotions.getChildAt(promotions.getChildCount() - 1).performClick();   // the 1178 row
        Activity list = next(details);
        assertEquals(ScrambleTradeGoodsListActivity.class, list.getClass());
        assertEquals(Arrays.asList("10051", "10071"), goodsIds(list, R.id.rv_list));

        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(New_GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1178, goods.getIntExtra("PRO_TYPE", 0));
    }

    @Test
    public void theSelectedFeedsMoreListsTheKXPanicBuy() throws Exception {
        New_MainActivity main = startMain();
        flashSale(main).findViewById(R.id.tv_more).performClick();
        Activity list = next(main);
        assertEquals(KXPanicBuyGoodsListActivity.class, list.getClass());
        assertEquals(Arrays.asList("12011"), goodsIds(list, R.id.rv_list));

        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(New_GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1201", goods.getStringExtra("GOODS_ID"));
    }

    @Test
    public void theSelectedFeedShowsAFlashSaleWhoseGoodsAreAllGone() {
        // The server answers the flash sale with an empty goods array.
        JsonObject section = ShopState.find(ShopServer.state().seedList("recommendSections"), "sectionId", "16352");
        JsonElement kind = section.remove("panicKind");
        section.addProperty("contentJson", "[]");
        try {
            assertNotNull(flashSale(startMain()));
        } finally {
            section.remove("contentJson");
            section.add("panicKind", kind);
        }
    }

    /** The selected feed's flash sale row (null: none), with the feed laid out on the screen. */
    private static View flashSale(New_MainActivity main) {
        New_HomeFragment home = child(main.getMainFragment(), New_HomeFragment.class);
        home.switchPage(1);
        TestHost.settle();
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView feed = child(home, New_KeXuanFragment.class).getView().findViewById(R.id.rv_list);
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildViewHolder(feed.getChildAt(i)).getItemViewType() == New_KeXuanAdapter.ItemType.KEXUAN_SCRAMBLE_BUY.getType()) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aPromotionListsTheShopsGoodsThatCarryIt() throws Exception {
        New_MainActivity main = startMain();
        PromotionGoodsListActivity.start(main, 502, 288);
        Activity list = next(main);
        assertEquals(Arrays.asList("10091", "10111", "10121", "10181"), goodsIds(list, R.id.rv_list));
        assertTrue(texts(list).contains("满59减10"));
    }

    @Test
    public void aCouponListsTheGoodsItAppliesTo() throws Exception {
        New_MainActivity main = startMain();
        Intent intent = new Intent(main, CouponsGoodsListActivity.class);
        intent.putExtra(CouponsGoodsListActivity.EXTRA_TEMPLATE_ID, 303);   // fresh food only
        main.startActivity(intent);
        Activity list = next(main);
        assertEquals(Arrays.asList("10011", "10021", "10031", "10041", "10051", "10061", "10071", "10081"),
                goodsIds(list, R.id.rv_list));
    }

    @Test
    public void moreGoodsListsTheShopsGoods() throws Exception {
        New_MainActivity main = startMain();
        IntentNavigator.openGoodsListMore(main);
        Activity list = next(main);
        List<String> ids = goodsIds(list, R.id.rv_list);
        assertEquals("10011", ids.get(0));
        assertTrue(!ids.contains("11011"));   // another shop's goods
    }

    @Test
    public void theValueCardShopListsWhatTheCardBuys() throws Exception {
        New_MainActivity main = startMain();
        IntentNavigator.openStorageCardShop(main, "90200");
        Activity shop = next(main);
        assertEquals(Arrays.asList("10161", "10201", "12011"), goodsIds(shop, R.id.rv_recycler));
    }

    @Test
    public void aStoreShowsItsFoodsByCategory() throws Exception {
        New_MainActivity main = startMain();
        Intent intent = new Intent(main, StoreListActivity.class);
        intent.putExtra(StoreListActivity.EXTRA_CATE_ID, "2022");   // soups
        main.startActivity(intent);
        Activity stores = next(main);
        RecyclerView storeList = stores.findViewById(R.id.rv_list);
        assertEquals(1, storeList.getAdapter().getItemCount());
        assertTrue(texts(stores).contains("酸辣汤"));

        storeList.getChildAt(0).performClick();
        Activity store = next(stores);
        assertEquals(StoreIndexActivity.class, store.getClass());
        assertEquals(Arrays.asList("13011", "13021", "13031", "13041"), goodsIds(store, R.id.rv_list));
        List<String> tabs = texts(store.findViewById(R.id.indicator_cate));
        assertEquals(Arrays.asList("全部", "盖饭", "汤品", "饮品"), tabs);
        ((MagicIndicator) store.findViewById(R.id.indicator_cate)).onPageSelected(2);
        TestHost.settle();
        assertEquals(Arrays.asList("13031"), goodsIds(store, R.id.rv_list));
    }

    private static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
