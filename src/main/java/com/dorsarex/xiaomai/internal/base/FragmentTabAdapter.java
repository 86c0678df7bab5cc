/*
 * ViewPager adapter whose pages and titles come from a list of TabItem, each giving a fragment and
 * a title. A null list yields zero pages, and destroyItem logs the position of each page it
 * removes.
 */
package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.internal.base.adapter.TabItem;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    protected Context context;
    protected List<TabItem> tabs;

    public FragmentTabAdapter(FragmentManager fm, Context context, List<TabItem> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position in its
        // FragmentManager, so each tab's fragment is fetched once and then reused.
        return tabs.get(position).getFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // FragmentPagerAdapter's destroyItem detaches the fragment rather than removing it, so
        // this log marks a page leaving the pager, not a fragment being freed.
        Logger.d((Object) ("BaseTabAdapter ---  destroyItem position=" + position));
    }

    @Override
    public int getCount() {
        return (tabs == null) ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }


}
