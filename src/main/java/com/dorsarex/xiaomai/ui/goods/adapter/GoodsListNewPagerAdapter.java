/*
 * A FragmentPagerAdapter holding a replaceable list of GoodsListFragment_new pages. setFragments
 * removes the previous fragments, commits even after the host's state has been saved, and then
 * advances idBase. getItemId adds idBase to each position, so the new fragments are not matched to
 * saved tags. getItemPosition returns POSITION_NONE, which makes notifyDataSetChanged recreate
 * every page.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.dorsarex.xiaomai.ui.goods.GoodsListFragment_new;

import java.util.List;

public class GoodsListNewPagerAdapter extends FragmentPagerAdapter {
    private List<GoodsListFragment_new> fragments;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Offset added to positions in getItemId. It only grows, once per setFragments call.
     */
    private int idBase = 0;

    public GoodsListNewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    public GoodsListNewPagerAdapter(Context context, FragmentManager fm, List<GoodsListFragment_new> fragments) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    public void setFragments(List<GoodsListFragment_new> fragments) {
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            // commitAllowingStateLoss lets the swap proceed after onSaveInstanceState, where plain
            // commit would throw. executePendingTransactions applies the removal at once.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        // shift item ids past the old ones so the new fragments are not matched to them
        idBase = idBase + getCount() + 1;
        // idBase was advanced using the old list's size, so the new base is always above every old
        // id. Example: base 0 with 3 old pages (ids 0..2) becomes base 4, so the new ids start at
        // 4.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public GoodsListFragment_new getFragment(int index) {
        // index must be within 0..getCount()-1.
        return fragments.get(index);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // Returned as the tag key that FragmentPagerAdapter uses to find or create the fragment at
        // this position.
        return idBase + position;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}
