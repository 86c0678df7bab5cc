package com.dorsarex.xiaomai.internal.base;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over ready-made views, one page each.
 */
public class ViewPagerAdapter extends ViewPagerListAdapter<View> {

    public ViewPagerAdapter(Context context) {
        super(context);
    }

    public void setViews(List<? extends View> views) {
        setItems(views == null ? null : new ArrayList<View>(views));
    }
}
