/*
 * Hosts the stored-value card screen: a title bar, and a two-page ViewPager holding
 * New_MyCardPackageFragment and New_StorageBuyCardFragment, switched by a RadioGroup. The intent
 * extra "index" picks the page that opens first. Page changes check a radio button and radio
 * changes set the page, so the tabs and pager track each other.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.FragmentListPagerAdapter;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.newFrame.base.New_BaseActivity;
import com.dorsarex.xiaomai.newFrame.base.mvp.EmptyContractW;
import com.dorsarex.xiaomai.newFrame.presenter.DetailPresenter;
import com.dorsarex.xiaomai.ui.mine.storagevaluecard.StorageValueCardContract;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class New_StorageCardActivity extends New_BaseActivity<DetailPresenter> implements EmptyContractW {

    @BindView(R.id.titleBar)
    TitleBar titlebar;
    @BindView(R.id.rb_card_package)
    RadioButton rbCardPackage;
    @BindView(R.id.rb_buy_card)
    RadioButton rbBuyCard;
    @BindView(R.id.rg_card_titles)
    RadioGroup rgCardTitles;
    @BindView(R.id.vp_value_card)
    ViewPager vpValueCard;
    /**
     * Page index read from the "index" extra, defaulting to 0 when the extra is absent.
     */
    private int startIndex;
    private FragmentListPagerAdapter pagerAdapter;
    private StorageValueCardContract.Presenter cardValuePresenter;

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage_value_card;
    }

    @Override
    protected void initData() {
        // Read before setupViewPager, which uses it as the initial page.
        startIndex = getIntent().getIntExtra("index", 0);
        setupTitleBar();
        setupViewPager();
    }

    private void setupTitleBar() {
        titlebar.setTitleText(getString(R.string.storage_value_card));
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setRightVisibility(View.VISIBLE);
        // Back closes the activity. The right action opens WebActivity titled with use_desc, at a
        // fixed base path with the card_explain string appended.
        titlebar.setOnLeftClickListener(() -> finish());
        titlebar.setOnRightClickListener(() -> {
            WebActivity.start(getContext(), getString(R.string.use_desc), "https://port-mobile.store.example/port-mobile/m/html/" + getString(R.string.card_explain));
        });
    }

    private void setupViewPager() {
        // The list order fixes the page indexes: index 0 is New_MyCardPackageFragment and index 1
        // is New_StorageBuyCardFragment.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new New_MyCardPackageFragment());
        fragmentList.add(new New_StorageBuyCardFragment());

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpValueCard.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so swiping does not
        // recreate them and reload their data.
        vpValueCard.setOffscreenPageLimit(2);
        vpValueCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 checks rb_buy_card and page 1 checks rb_card_package. Checking a button
                // then fires the RadioGroup listener below.
                switch (arg0) {
                    case 0:
                        rbBuyCard.setChecked(true);
                        break;
                    case 1:
                        rbCardPackage.setChecked(true);
                        break;
                }
            }
        });
        rgCardTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_buy_card maps to page 0 and rb_card_package to page 1, which is the same
                // pairing onPageSelected uses.
                switch (checkedId) {
                    case R.id.rb_buy_card:
                        vpValueCard.setCurrentItem(0);
                        break;
                    case R.id.rb_card_package:
                        vpValueCard.setCurrentItem(1);
                        break;
                }
                // Reports the radio selection to the analytics helper after the page has been
                // switched.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Called after both listeners are registered, so a nonzero startIndex also updates the
        // checked radio button through onPageSelected.
        vpValueCard.setCurrentItem(startIndex);
    }
}
