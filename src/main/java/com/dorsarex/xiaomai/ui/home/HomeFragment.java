package com.dorsarex.xiaomai.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.AllHarborFragment;
import com.dorsarex.xiaomai.ui.home.kexuan.KeXuanFragment;
import com.dorsarex.xiaomai.ui.web.WebActivity;

/**
 * Old home host (replaced by newFrame New_HomeFragment): a pager with the "market" tab
 * (AllHarborFragment) and the "selected" tab (KeXuanFragment). Its children call back to switch
 * tabs and to show or hide the floating ball of the market feed's panic-buy entry.
 */
public class HomeFragment extends Fragment {

    public static final int TAB_HARBOR = 0;
    public static final int TAB_KEXUAN = 1;

    private ViewPager viewPager;
    private ImageView ivFlyBall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        ivFlyBall = (ImageView) view.findViewById(R.id.iv_fly_ball);
        ivFlyBall.setVisibility(View.GONE);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == TAB_HARBOR ? new AllHarborFragment() : new KeXuanFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == TAB_HARBOR ? R.string.home_title_market : R.string.home_title_selected);
            }
        });
        return view;
    }

    /** Switches to the "market" tab. */
    public void showHarborTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(TAB_HARBOR);
        }
    }

    /** Switches to the "selected" tab. */
    public void showKeXuanTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(TAB_KEXUAN);
        }
    }

    /**
     * Shows the floating ball with the recommendation's image; a tap opens its link. Null (or a
     * recommendation without an image) hides the ball.
     */
    public void showFlyBall(final HomeRecommendBean recommend) {
        if (ivFlyBall == null) {
            return;
        }
        if (recommend == null || TextUtils.isEmpty(recommend.getImgUrl())) {
            ivFlyBall.setVisibility(View.GONE);
            ivFlyBall.setOnClickListener(null);
            return;
        }
        ivFlyBall.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(getContext(), recommend.getImgUrl(), R.drawable.ic_default, ivFlyBall);
        ivFlyBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(recommend.getLinkUrl())) {
                    WebActivity.start(getContext(), recommend.getRecommendTitle(), recommend.getLinkUrl());
                }
            }
        });
    }
}
