/*
 * A FragmentPagerAdapter over a plain list of fragments that can be replaced at runtime.
 * setFragments removes the old fragments from the FragmentManager and runs that removal at once.
 * getItemPosition then returns POSITION_NONE, so notifyDataSetChanged makes the ViewPager drop
 * every page and ask getItem for the new fragments.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentPagerListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private FragmentManager fragmentManager;

    public FragmentPagerListAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    public FragmentPagerListAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    /**
     * Removal runs before the swap, because FragmentPagerAdapter looks up existing fragments by a
     * tag built from the item id, which is the position by default. An old fragment left attached
     * would be reused in place of the new one at that position.
     */
    public void setFragments(List<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            // Plain commit throws if the host's state has already been saved.
            // executePendingTransactions then applies the removal before notifyDataSetChanged
            // rebuilds the pages.
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }

        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // null list means no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone on each data change, so none is kept at its old position.
        return POSITION_NONE;
    }
}
