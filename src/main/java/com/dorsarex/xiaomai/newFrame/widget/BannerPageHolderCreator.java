package com.dorsarex.xiaomai.newFrame.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of the card banner: the middle page is full size and the pages beside it
 * shrink to 90 % as they move away.
 */
public class BannerPageHolderCreator implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
