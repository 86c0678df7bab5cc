package com.dorsarex.xiaomai.newFrame.ui.main.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.ui.community.mostin.listener.BannerClickListener;

import java.util.List;

/**
 * Pages a fixed list of views; a tap on a page is reported with its position.
 */
public class ListPagerAdapter extends PagerAdapter {

    private final List<? extends View> views;
    private BannerClickListener listener;

    public ListPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    public void setListener(BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
