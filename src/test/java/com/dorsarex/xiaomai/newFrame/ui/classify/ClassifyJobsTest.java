package com.dorsarex.xiaomai.newFrame.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsCategoryBean;
import com.dorsarex.xiaomai.model.manager.CartManager;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import shopserver.ShopServer;

/** The classify tab and the category screen, from a later start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassifyJobsTest {

    /** Starts the app at central Beijing (shop 101) and opens the classify tab. */
    private static New_MainActivity openClassifyTab() {
        TestHost.connect(TestHost.WANGFUJING);
        DqgApplication.getSpHelper(RuntimeEnvironment.getApplication()).putBoolean(DqgApplication.KEY_FIRST_START, false);
        New_MainActivity main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        main.findViewById(R.id.rl_main_classify).performClick();
        TestHost.settle();
        return main;
    }

    private static List<String> shownGoodsIds(View screen) {
        List<String> ids = new ArrayList<>();
        for (Object goods : adapter(screen, R.id.rv_shop_list).getData()) {
            ids.add(((GoodsBean) goods).getGoodsId());
        }
        return ids;
    }

    private static BaseQuickAdapter<?, ?> adapter(View screen, int listId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter();
    }

    private static void tapItem(View screen, int listId, int position) {
        ((RecyclerView) screen.findViewById(listId)).getChildAt(position).performClick();
        TestHost.settle();
    }

    @Test
    public void aThirdLevelPickShowsThatCategorysGoodsFromTheServer() {
        New_MainActivity main = openClassifyTab();
        View screen = main.getWindow().getDecorView();
        // The shop's first category (fresh food) with all its goods.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"), shownGoodsIds(screen));

        tapItem(screen, R.id.rv_third_cate, 1);   // 柑橘橙柚
        assertEquals(Arrays.asList("1003", "1004"), shownGoodsIds(screen));

        tapItem(screen, R.id.rv_fist_cate, 1);    // 酒水饮料: its second level and the first one's third level
        assertEquals("饮用水", ((GoodsCategoryBean) adapter(screen, R.id.rv_secondCate).getData().get(0)).getCateName());
        assertEquals(Arrays.asList("1009", "1010"), shownGoodsIds(screen));
    }

    @Test
    public void aSecondLevelWithoutThirdLevelsDropsTheThirdLevelPickedBefore() {
        TestHost.connect(TestHost.WANGFUJING);
        JsonArray fresh = ShopServer.state().seedList("categories").get(0).getAsJsonArray("subs");
        JsonObject meat = new JsonObject();
        meat.addProperty("cateId", "13");
        meat.addProperty("cateName", "肉禽蛋");
        meat.add("subs", new JsonArray());
        fresh.add(meat);
        try {
            View screen = openClassifyTab().getWindow().getDecorView();
            tapItem(screen, R.id.rv_third_cate, 1);   // 柑橘橙柚
            tapItem(screen, R.id.rv_secondCate, 2);   // 肉禽蛋: no third level and no goods
            assertTrue(shownGoodsIds(screen).toString(), shownGoodsIds(screen).isEmpty());
        } finally {
            fresh.remove(meat);
        }
    }

    @Test
    public void theDeliveryFilterNarrowsTheListAndThePriceSortOrdersIt() throws Exception {
        New_MainActivity main = openClassifyTab();
        View screen = main.getWindow().getDecorView();
        main.findViewById(R.id.ll_filtrate).performClick();
        TestHost.settle();
        PopupWindow popup = (PopupWindow) field(classify(main), "filterPopup");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_delivery_pick).performClick();
        TestHost.settle();
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        TestHost.settle();
        // Only the goods that can be picked up in the shop (1004 and 1008 are delivered only).
        assertEquals(Arrays.asList("1001", "1002", "1003", "1005", "1006", "1007"), shownGoodsIds(screen));

        main.findViewById(R.id.ll_sales).performClick();   // price, falling
        TestHost.settle();
        assertEquals(Arrays.asList("1003", "1002", "1001", "1005", "1006", "1007"), shownGoodsIds(screen));
    }

    @Test
    public void addToCartRaisesTheBadge() {
        New_MainActivity main = openClassifyTab();
        View screen = main.getWindow().getDecorView();
        int before = CartManager.CART.getCartCount();
        ((RecyclerView) screen.findViewById(R.id.rv_shop_list)).getChildAt(0).findViewById(R.id.iv_cart_add).performClick();
        TestHost.settle();
        assertEquals(before + 1, CartManager.CART.getCartCount());
        TextView badge = main.findViewById(R.id.tv_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
    }

    @Test
    public void aGoodsRowOpensItsDetailsAndTheSearchBoxOpensSearch() {
        New_MainActivity main = openClassifyTab();
        View screen = main.getWindow().getDecorView();
        tapItem(screen, R.id.rv_shop_list, 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("1002", details.getStringExtra("GOODS_ID"));
        main.findViewById(R.id.ll_search).performClick();
        TestHost.settle();   // lets ButterKnife's click debouncer re-arm
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains("Search"));
    }

    @Test
    public void theCategoryScreenShowsTheGivenCategorySelected() {
        New_MainActivity main = openClassifyTab();
        IntentNavigator.openGoodsCate(main, "2", "22");
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity cate = Robolectric.buildActivity(New_GoodsCateActivity.class, next).setup().get();
        TestHost.settle();
        View screen = cate.getWindow().getDecorView();
        // The unnamed leading entry is dropped, so the given parent sits at its own place.
        List<?> firsts = adapter(screen, R.id.rv_fist_cate).getData();
        assertEquals("酒水饮料", ((GoodsCategoryBean) firsts.get(1)).getCateName());
        assertTrue(((GoodsCategoryBean) firsts.get(1)).isSelected());
        assertEquals("饮用水", ((GoodsCategoryBean) adapter(screen, R.id.rv_secondCate).getData().get(0)).getCateName());
        assertEquals(Arrays.asList("1012", "1013"), shownGoodsIds(screen));
    }

    private static Fragment classify(New_MainActivity main) {
        for (Fragment f : main.getMainFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof New_ClassifyFragment) {
                return f;
            }
        }
        throw new AssertionError("no classify tab");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
