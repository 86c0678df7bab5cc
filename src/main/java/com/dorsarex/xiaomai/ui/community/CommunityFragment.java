/*
 * Hosts the community tab: a title bar above four radio-button tabs that drive a four-page pager
 * of child fragments. The radio group and the pager keep each other in step. Checking a button
 * jumps the pager to its page, and selecting a page by swiping checks its button. The loop stops
 * because re-checking a checked button or re-selecting the current page fires no further callback.
 * Views are bound in onCreateView before the pager is set up, and the title bar is filled in
 * onViewCreated. Public check methods let outside code switch tabs through the radio group.
 */
package com.dorsarex.xiaomai.ui.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StatusBarUtils;
import com.dorsarex.xiaomai.internal.base.BaseFragment;
import com.dorsarex.xiaomai.internal.base.BaseLazyFragment;
import com.dorsarex.xiaomai.internal.base.Presenter;
import com.dorsarex.xiaomai.internal.widget.MyViewPager;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.ui.community.gastronome.GastronomeFragment;
import com.dorsarex.xiaomai.ui.community.mostin.MostInFragment;
import com.dorsarex.xiaomai.ui.community.recipe.RecipeFragment;
import com.dorsarex.xiaomai.ui.community.subscibe.SubscibeFragment;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p>社区</p>
 */

public class CommunityFragment extends BaseFragment implements CommunityContract.CommunityPresenter {

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.rb_tab_find_mostin)
  RadioButton rbTabFindMostin;
  @BindView(R.id.rb_tab_find_recipe)
  RadioButton rbTabFindRecipe;
  @BindView(R.id.rb_tab_find_gastronome)
  RadioButton rbTabFindGastronome;
  @BindView(R.id.rb_tab_find_subscibe)
  RadioButton rbTabFindSubscibe;
  @BindView(R.id.rg_find)
  RadioGroup rgFind;
  @BindView(R.id.vp_find)
  MyViewPager vpFind;
  /**
   * Set in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;

  private CommunityPagerAdapter pagerAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.e(" CommunityFragment onCreateView ");
    View view = inflater.inflate(R.layout.fragment_find, null);
    // Binding must come before initViewPager, which uses the bound pager and radio views.
    unbinder = ButterKnife.bind(this, view);
    initViewPager();
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTitleBar();
  }

  private void initViewPager() {
    Bundle bundle = getArguments();
    pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager());
    vpFind.setAdapter(pagerAdapter);
    // With four pages, a limit of four keeps every created page alive instead of destroying pages
    // beyond the immediate neighbours.
    vpFind.setOffscreenPageLimit(4);
    vpFind.setCurrentItem(0);
    // Checked before the listener below is attached, so this first check does not call back into
    // the pager.
    rbTabFindMostin.setChecked(true);
    vpFind.setNoScroll(false);
    rgFind.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @SensorsDataInstrumented
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_tab_find_mostin) {
          // Passing false skips the scroll animation, so going from tab 0 to tab 3 jumps straight
          // there without sliding through pages 1 and 2.
          vpFind.setCurrentItem(0, false);
        } else if (checkedId == R.id.rb_tab_find_recipe) {
          vpFind.setCurrentItem(1, false);
        } else if (checkedId == R.id.rb_tab_find_gastronome) {
          vpFind.setCurrentItem(2, false);
        } else if (checkedId == R.id.rb_tab_find_subscibe) {
          vpFind.setCurrentItem(3, false);
        }
        // Reports the checked button to the analytics helper after the page change, for every
        // checked id.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
      }
    });
    vpFind.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Maps the page position back to its button; positions outside 0 to 3 leave the tabs
        // unchanged.
        switch (position){
          case 0:
            rbTabFindMostin.setChecked(true);
            break;
          case 1:
            rbTabFindRecipe.setChecked(true);
            break;
          case 2:
            rbTabFindGastronome.setChecked(true);
            break;
          case 3:
            rbTabFindSubscibe.setChecked(true);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  public void onFragmentShow() {
    super.onFragmentShow();
    // Reapplies the status bar style each time this fragment becomes visible.
    StatusBarUtils.setStatusBarStyle(getActivity());
  }

  private void initTitleBar() {
    titleBar.setTitleText(getResources().getString(R.string.tab_community));
    titleBar.setBottomLineVisibility(View.VISIBLE);
  }

  @Override
  protected Presenter createPresenter() {
    // This screen uses no presenter.
    return null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null, so tab methods must not be called until the view
    // is created again.
    unbinder.unbind();
  }

  /**
   * Builds the four child pages on demand; the fragment manager keeps created pages and asks for
   * them again only when they are missing.
   */
  class CommunityPagerAdapter extends FragmentPagerAdapter {

    public CommunityPagerAdapter(FragmentManager fm) {
      super(fm);

    }

    @Override
    public Fragment getItem(int position) {
      // Positions outside 0 to 3 would return null; getCount keeps requests within that range.
      BaseLazyFragment fragment = null;
      switch (position) {
        case 0:
          fragment = new MostInFragment();
          break;
        case 1:
          fragment = new RecipeFragment();
          break;
        case 2:
          fragment = new GastronomeFragment();
          break;
        case 3:
          fragment = new SubscibeFragment();
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return 4;
    }
  }

  /**
   * Works only while the view is bound. Checking through the group fires the listener, which also
   * moves the pager.
   */
  public void checkMostIn() {
    rgFind.check(R.id.rb_tab_find_mostin);
  }

  public void checkRecipe() {
    rgFind.check(R.id.rb_tab_find_recipe);
  }

  public void checkGastronome() {
    rgFind.check(R.id.rb_tab_find_gastronome);
  }

}
