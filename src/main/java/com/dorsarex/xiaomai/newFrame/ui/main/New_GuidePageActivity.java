/*
 * Shows a swipeable intro of five full-screen images with a row of dot indicators, then opens the
 * main screen. initData has to parse the color array before it builds the indicators, because each
 * dot's colors come from that array. The user leaves by tapping the last image, the go button or
 * the next button. Each of these starts the main activity and finishes this one, so Back does not
 * return here.
 */
package com.dorsarex.xiaomai.newFrame.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.newFrame.base.New_SimpleActivity;
import com.dorsarex.xiaomai.newFrame.ui.New_MainActivity;
import com.dorsarex.xiaomai.newFrame.ui.main.pager.ListPagerAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.listener.BannerClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class New_GuidePageActivity extends New_SimpleActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.ll_point) LinearLayout llPoint;
    @BindView(R.id.tv_go) TextView tvGo;
    @BindView(R.id.v_next)
    TextView vNext;

    private List<RelativeLayout> pointViews;
    private int[] bannerColors;
    /**
     * The order of the pages. Its length sets both the page count and the dot count, and its last
     * index is the page whose tap leaves the guide.
     */
    private int[] bannerImages = {R.drawable.bg_splash_1, R.drawable.bg_splash_2, R.drawable.bg_splash_3, R.drawable.bg_splash_4, R.drawable.bg_splash_5};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initData() {
        // Must run before initIndicators, which reads bannerColors.
        parseBannerColors();
        initViewPager();
        initIndicators(bannerImages.length);
    }

    @OnClick(R.id.tv_go)
    @SensorsDataInstrumented
    public void onClick(View view) {
        startActivity(new Intent(this, New_MainActivity.class));
        finish();
        // Tracking is reported to the analytics SDK after the navigation calls.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @OnClick(R.id.v_next)
    public void onClickNext(View view) {
        // Unlike onClick, this uses the base class's activity reference and sends no tracking
        // call.
        startActivity(new Intent(activity, New_MainActivity.class));
        finish();
    }

    private void parseBannerColors() {
        String[] colors = getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            // Each entry must be a color string that Color.parseColor accepts, such as "#3b9df0",
            // or the call throws.
            bannerColors[i] = Color.parseColor(colors[i]);
        }
    }

    private void initViewPager() {
        List<View> list = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < bannerImages.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(bannerImages[i]);
            list.add(iv);
        }

        ListPagerAdapter adapter = new ListPagerAdapter(list);
        viewPager.setAdapter(adapter);

        // -- 最后一页点击进入主页
        adapter.setListener(new BannerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With five images the exit page is position 4; taps on earlier pages do nothing.
                if (position == bannerImages.length - 1) {
                    startActivity(new Intent(activity, New_MainActivity.class));
                    finish();
                }
            }
        });
    }

    public void initIndicators(int dots) {
        // A single page gets no dots. Zero pages clear the row and return before adding any.
        if (dots == 1) {
            llPoint.setVisibility(View.GONE);
            return;
        } else {
            llPoint.setVisibility(View.VISIBLE);
        }

        llPoint.removeAllViews();
        if (pointViews == null) {
            pointViews = new ArrayList<>();
        } else {
            pointViews.clear();
        }

        if (dots == 0) {
            return;
        }

        for (int index = 0; index < dots; index++) {
            // Colors repeat when there are more dots than color entries: with 3 colors, dot index
            // 4 takes color index 1 (4 % 3).
            int color = bannerColors[index % bannerColors.length];
            int alpha = (int) (0.3f * Color.alpha(color));
            // The first color passed to setColors keeps the RGB and scales the alpha to 30%. For
            // opaque 0xFF3B9DF0, alpha becomes (int)(0.3*255) = 76 = 0x4C, which gives 0x4C3B9DF0.
            int selectColor = (alpha << 24) | (color & 0x00ffffff);
            IndicatorView indicatorView = new IndicatorView(this);
            indicatorView.setColors(selectColor, color);
            // Page 0 is shown first, so its dot starts selected.
            if (index == 0) {
                indicatorView.setSelected(true);
            }
            llPoint.addView(indicatorView);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the dots being added in page order, so that a child's index equals its
                // page position.
                for (int index = 0; index < llPoint.getChildCount(); index++) {
                    IndicatorView indicatorView = (IndicatorView) llPoint.getChildAt(index);
                    if (index == position) {
                        indicatorView.setSelected(true);
                    } else {
                        indicatorView.setSelected(false);
                    }
                }
                // Hides the go button on any page other than the last; on the last page its
                // visibility is left as it is.
                if (position != llPoint.getChildCount() - 1) {
                    tvGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
