/*
 * ViewPager adapter whose pages are ready-made views held in a list; each view serves as its own
 * page key.
 */
package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerListAdapter<T extends View> extends PagerAdapter {

    protected Context context;
    protected List<T> items;

    public ViewPagerListAdapter(Context context) {
        this.context = context;
    }

    public ViewPagerListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a page matches only its own view.
        return view == object;
    }

    /**
     * Each page is added at child index 0 and returned as its own key. The container must be a
     * ViewPager, and a view that already has a parent would make addView throw.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(items.get(position), 0);
        return items.get(position);
    }

    /**
     * Removes the same view that instantiateItem added; the view stays in items, so it can be
     * added again later.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
