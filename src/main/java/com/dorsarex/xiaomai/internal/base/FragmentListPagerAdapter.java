/*
 * ViewPager adapter that serves pages by index from a fixed list of fragments.
 */
package com.dorsarex.xiaomai.internal.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为数据的ViewPager适配器
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must be non-null and hold an entry for each index below getCount, because
        // neither method checks it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
