/*
 * Builds a four-tab pager in which tabs 0 to 2 are New_FindItemFragment pages for the category ids
 * 1891, 1893 and 1895, and tab 3 is New_FindDocterFragment. initViews fills tabData (a title and
 * an icon per tab) and fragments in the same order, so tab index i always matches
 * fragments.get(i). FindNavigatorAdapter draws the tabs in the MagicIndicator. The page listener
 * keeps the indicator in step with the ViewPager and, whenever an item page is selected, asks it
 * to reload.
 */
package com.dorsarex.xiaomai.newFrame.ui.find;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.base.BaseRefreshFragment;
import com.dorsarex.xiaomai.newFrame.base.mvp.BlankContract;
import com.dorsarex.xiaomai.newFrame.presenter.ShopPresenter;
import com.dorsarex.xiaomai.newFrame.ui.find.navigator.FindNavigatorAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.tab.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class New_FindFragment extends BaseRefreshFragment<ShopPresenter> implements BlankContract.View2 {

    @BindView(R.id.tab_main)
    MagicIndicator tabMain;
    @BindView(R.id.vp_content)
    ViewPager vpContent;


    /**
     * Created in initViews with both the indicator and the pager, so it can reach both views.
     */
    private FindNavigatorAdapter indicatorAdapter;
    private TabFragmentAdapter pagerAdapter;
    private List<Fragment> fragments;

    /**
     * Each entry holds a String under "title" and a Drawable under "img". The list order must
     * match fragments.
     */
    private List<Map<String, Object>> tabData;

    @Override
    protected void initData() {
        buildComponent().inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_find;
    }

    @Override
    protected void initViews() {
        tabData = new ArrayList<>();

        Map<String, Object> tabMine = new HashMap<>();
        tabMine.put("title", "妈妈荟");
        tabMine.put("img", activity.getResources().getDrawable(R.drawable.ic_tab_community_mostin));
        tabData.add(tabMine);

        Map<String, Object> recipeTab = new HashMap<>();
        recipeTab.put("title", "育儿经");
        recipeTab.put("img", activity.getResources().getDrawable(R.drawable.ic_tab_community_recipe));
        tabData.add(recipeTab);

        Map<String, Object> gastronomeTab = new HashMap<>();
        gastronomeTab.put("title", "用好物");
        gastronomeTab.put("img", activity.getResources().getDrawable(R.drawable.ic_tab_community_gastronome));
        tabData.add(gastronomeTab);

        Map<String, Object> subscribeTab = new HashMap<>();
        subscribeTab.put("title", "米大夫在线");
        subscribeTab.put("img", activity.getResources().getDrawable(R.drawable.ic_tab_community_subscibe));
        tabData.add(subscribeTab);

        // The fragment order must match tabData, and onPageSelected assumes the doctor page is at
        // index 3.
        fragments = new ArrayList<>();
        //妈妈荟
        fragments.add(New_FindItemFragment.newInstance(1891));
        //育儿经
        fragments.add(New_FindItemFragment.newInstance(1893));
        //用好物
        fragments.add(New_FindItemFragment.newInstance(1895));
        //米大夫在线
        fragments.add(new New_FindDocterFragment());
        vpContent.setOffscreenPageLimit(fragments.size());
        // Uses the child fragment manager, so the pages are nested in this fragment and follow its
        // lifecycle.
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments);
        vpContent.setAdapter(pagerAdapter);

        // Replaces the limit of 4 set above. With only four pages, either value keeps every page
        // attached while the others are shown.
        vpContent.setOffscreenPageLimit(10);
        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode spreads the tabs across the indicator's width instead of making the strip
        // scroll.
        navigator.setAdjustMode(true);
        indicatorAdapter = new FindNavigatorAdapter(context, tabMain, vpContent);
        navigator.setAdapter(indicatorAdapter);

        tabMain.setNavigator(navigator);
        // The items are set after the navigator is attached, so the indicator receives the four
        // tabs through this adapter.
        indicatorAdapter.setItems(tabData);

        //与ViewPager进行绑定
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Forwarding the scroll offsets lets the tab highlight follow a swipe in progress,
                // not only the final page.
                tabMain.onPageScrolled(i, v, i2);
            }

            @Override
            public void onPageSelected(int i) {
                tabMain.onPageSelected(i);
                // Index 3 is New_FindDocterFragment. The cast below would throw ClassCastException
                // for it, so the listener stops here.
                if (i == 3) {
                    return;
                }
                New_FindItemFragment fragment = (New_FindItemFragment) fragments.get(i);
                // Every time a page is selected it reloads its categories; for example, selecting
                // tab 1 calls loadCategoryPage(1893).
                fragment.loadData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                tabMain.onPageScrollStateChanged(i);
            }
        });
    }


}
