package com.dorsarex.xiaomai.newFrame.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.TestHost;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.ui.community.recipe.RecipeDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The find tab: its lists show the server's contents, and a row opens the content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindJobsTest {

    @Test
    public void theFindTabListsTheServersContentsAndARowOpensIt() {
        DqgApplication.getSpHelper(null).putBoolean(DqgApplication.KEY_FIRST_START, false);
        TestHost.connect(TestHost.WANGFUJING);
        Activity main = Robolectric.setupActivity(New_MainActivity.class);
        TestHost.settle();
        main.findViewById(R.id.rl_main_find).performClick();
        TestHost.settle();
        // Each list tab shows its first category and that category's newest content first.
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "妈妈荟", "孕期营养", "核桃红枣小米粥", "辅食添加", "宝宝第一口菠菜米糊", "厨房里的五件清洁好物")));

        RecyclerView list = null;
        for (View view : all(main.getWindow().getDecorView())) {
            if (view.getId() == R.id.rv_recipe && view.isShown()) {
                list = (RecyclerView) view;
                break;
            }
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen opened by itself
        }
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5002, opened.getIntExtra("", 0));
    }

    @Test
    public void aRecipeKeepsTheStepHeaderOnItsFirstStepWhenTheStepIsDrawnAgain() {
        TestHost.connect(TestHost.WANGFUJING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity.class).putExtra("", 5002);
        Activity recipe = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        TestHost.settle();
        View root = recipe.getWindow().getDecorView();
        layOut(root);
        View first = step(root, "步骤1");
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_step_head).getVisibility());
        assertEquals(View.GONE, step(root, "步骤2").findViewById(R.id.ll_step_head).getVisibility());

        // The first step comes back into view and is drawn again.
        RecyclerView body = (RecyclerView) first.getParent();
        body.getAdapter().notifyItemChanged(body.getChildAdapterPosition(first));
        layOut(root);
        assertEquals(View.VISIBLE, step(root, "步骤1").findViewById(R.id.ll_step_head).getVisibility());
    }

    @Test
    public void aRecipeKeepsTheGoodsHeaderWhenItsGoodsAreDrawnAgain() {
        TestHost.connect(TestHost.WANGFUJING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity.class).putExtra("", 5004);
        Activity recipe = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        TestHost.settle();
        View root = recipe.getWindow().getDecorView();
        layOut(root);
        RecyclerView goods = root.findViewById(R.id.rv_find_goods);
        assertEquals(1, ((BaseQuickAdapter) goods.getAdapter()).getHeaderLayoutCount());

        // The goods come back into view and are drawn again.
        View row = goods;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView body = (RecyclerView) row.getParent();
        body.getAdapter().notifyItemChanged(body.getChildAdapterPosition(row));
        layOut(root);
        goods = root.findViewById(R.id.rv_find_goods);
        assertEquals(1, ((BaseQuickAdapter) goods.getAdapter()).getHeaderLayoutCount());
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }

    /** The recipe's step row whose text starts with the given words. */
    private static View step(View root, String words) {
        for (View view : all(root)) {
            if (view.getId() == R.id.tv_content_text && ((TextView) view).getText().toString().startsWith(words)) {
                while (!(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no step " + words);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : all(root)) {
            if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) out.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    out.add(group.getChildAt(j));
                }
            }
        }
        return out;
    }
}
