package com.dorsarex.xiaomai.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.db.SearchRecordDbBean;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.home.New_HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Goods search from the home search bar against the server stand-in, with the local history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** The search screen as the home search bar opens it, after a start that located the user. */
    private static SearchActivity openFromHome() {
        TestHost.connect(TestHost.WANGFUJING);
        DqgApplication.getSpHelper(RuntimeEnvironment.getApplication()).putBoolean(DqgApplication.KEY_FIRST_START, false);
        New_MainActivity main = Robolectric.buildActivity(New_MainActivity.class).setup().get();
        TestHost.settle();
        for (android.support.v4.app.Fragment f : main.getMainFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof New_HomeFragment) {
                f.getView().findViewById(R.id.rl_seach).performClick();
            }
        }
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && !SearchActivity.class.getName().equals(intent.getComponent().getClassName()));
        return open(intent);
    }

    private static SearchActivity open(Intent intent) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TestHost.settle();
        return search;
    }

    private static Intent type(SearchActivity search, String word) {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
        return shadowOf(search).getNextStartedActivity();
    }

    private static List<String> history(SearchActivity search) {
        ListView list = search.findViewById(R.id.lv_history);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((SearchRecordDbBean) list.getAdapter().getItem(i)).getContent());
        }
        return words;
    }

    @Test
    public void aSearchListsTheShopsMatchingGoodsAndKeepsTheWord() {
        SearchActivity search = openFromHome();
        Intent results = type(search, "水");
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());

        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        TestHost.settle();
        RecyclerView list = found.findViewById(R.id.rv_list);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            GoodsBean goods = (GoodsBean) item;
            assertEquals("101", String.valueOf(goods.getShopId()));
            names.add(goods.getGoodsName());
        }
        // Only this shop's goods whose name holds the word, best sellers first.
        assertEquals("[农夫山泉饮用天然水, 百岁山天然矿泉水, 屈臣氏苏打汽水]", names.toString());

        // A result opens its goods.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(found).getNextStartedActivity();
        assertEquals("1009", details.getStringExtra("GOODS_ID"));

        assertEquals("[水]", history(open(new Intent(search, SearchActivity.class))).toString());
    }

    @Test
    public void thePriceTabSortsRisingThenFalling() {
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, type(openFromHome(), "纸")).setup().get();
        TestHost.settle();
        found.findViewById(R.id.tv_sort_price).performClick();
        TestHost.settle();
        assertEquals("[清风抽纸, 维达卷纸]", names(found).toString());
        found.findViewById(R.id.tv_sort_price).performClick();
        TestHost.settle();
        assertEquals("[维达卷纸, 清风抽纸]", names(found).toString());
    }

    private static List<String> names(SearchResultActivity found) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) found.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            names.add(((GoodsBean) item).getGoodsName());
        }
        return names;
    }

    @Test
    public void clearingEmptiesTheHistory() {
        TestHost.connect(TestHost.WANGFUJING);
        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        type(search, "苹果");
        type(search, "饼干");
        assertEquals("[饼干, 苹果]", history(search).toString());
        TextView clear = search.findViewById(R.id.tv_clear_history);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        TestHost.settle();
        assertTrue(history(search).isEmpty());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void anEmptyWordIsNotSearchedNorKept() {
        TestHost.connect(TestHost.WANGFUJING);
        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        assertNull(type(search, "   "));
        assertTrue(history(search).isEmpty());
    }
}
