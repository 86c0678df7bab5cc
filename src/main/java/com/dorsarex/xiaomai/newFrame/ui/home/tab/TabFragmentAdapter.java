/*
 * Serves a fixed list of fragments to a ViewPager by position.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed whenever
        // notifyDataSetChanged runs, so it re-requests its items.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * The empty body replaces FragmentPagerAdapter's detach, so fragments scrolled off-screen stay
     * attached with their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
