/*
 * Runs the home top banner carousel. It takes a list of HomeRecommendBean from an AllharborItem or
 * a KeXuanItem, shows one image page per bean in a ConvenientBanner, and builds a matching row of
 * IndicatorView dots. When a page is selected, its dot is highlighted and its main color is posted
 * on RxBus as a HOME_COLOR_BG event; an empty color string posts a default red instead. All setup
 * and binding happen inside the constructor, so auto-turning every 5000 ms begins at once whenever
 * there is more than one page, and setAutoScroll can pause or resume it later. Clicks go to the
 * OnBannerClickListener read at tap time.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.image.RxBus;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;

import java.util.List;

public class New_TopBannerHolder<T> {
    public static final float ASPECT_RATIO = 0.3f;

    private final Context context;
    private ConvenientBanner banner;
    private LinearLayout indicatorLayout;
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;
    private OnBannerClickListener clickListener;
    /**
     * Shared by bind and the page-change listener. The listener indexes it by the selected page
     * position, so its order must match the pages.
     */
    private List<HomeRecommendBean> beans;
    /**
     * Parsed once in the constructor from the home_top_banner_colors array resource.
     */
    private int[] bannerColors;


    public New_TopBannerHolder(Context context, BaseViewHolder baseViewHolder, T object) {
        this.context = context;
        // The two instanceof checks are separate. If object is neither type, beans stays null.
        if (object instanceof AllharborItem) {
            beans = ((List<HomeRecommendBean>) ((AllharborItem) object).getData());
        }
        if (object instanceof KeXuanItem) {
            beans = ((List<HomeRecommendBean>) ((KeXuanItem) object).getData());
        }

        banner = (ConvenientBanner) baseViewHolder.getView(R.id.banner);
        indicatorLayout = (LinearLayout)  baseViewHolder.getView(R.id.ll_indicator);

        // The banner calls this to get a new ImageHolderView for each page.
        holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageHolderView();
            }
        };
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loops over every dot: the dot at the new position is selected and all the others
                // are cleared.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    IndicatorView indicatorView = (IndicatorView) indicatorLayout.getChildAt(i);
                    if (i == position) {
                        int mainColor=Color.parseColor("#e4393c");
                        // An empty main color keeps the default. Any other string goes to
                        // Color.parseColor, which throws on a malformed value.
                        if(!beans.get(position).getMainColor().equals("")){
                            mainColor=Color.parseColor(beans.get(position).getMainColor());
                        }
                        // The color is posted only for the selected page, once per selection.
                        RxBus.getDefault().post(EventMsg.create()
                        .setType(EventMsg.EventType.HOME_COLOR_BG)
                        .setPayload(mainColor));
                        indicatorView.setSelected(true);
                    } else {
                        indicatorView.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Each entry must be a color string that Color.parseColor accepts.
        String[] colorStrings = context.getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            bannerColors[i] = Color.parseColor(colorStrings[i]);
        }
        // bind runs last because it passes holderCreator to the banner, and holderCreator is
        // assigned above.
        bind();
    }

    private void bind() {
        // The dots are rebuilt so there is one for each bean.
        addIndicators(indicatorLayout, beans.size());
        banner.setPages(holderCreator, beans);
        // Auto-turning starts only with two or more pages, and the call is skipped when the banner
        // is already turning.
        if (!banner.isTurning() && beans.size() > 1) {
            banner.startTurning(5000L);
        }
        // Looping is turned on only with more than one page, so a single page stays still.
        if (beans.size() > 1) {
            banner.setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (clickListener != null) {
                    clickListener.onBannerClick(position);
                }
            }
        });
    }

    private void addIndicators(LinearLayout layout, int size) {
        // Existing dots are removed first, so repeated calls never pile them up.
        layout.removeAllViews();
        int indicatorColor = ContextCompat.getColor(context, R.color.color_theme);
        int indicatorBgColor = ContextCompat.getColor(context, R.color.yellow_sjb);


        for (int i = 0; i < size; i++) {
            IndicatorView indicatorView = new IndicatorView(context);
            indicatorView.setColors(indicatorBgColor, indicatorColor);
            // Only the first dot starts selected, matching the banner's first page.
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            layout.addView(indicatorView);
        }
    }

    /**
     * 开启或停止自动翻页
     */
    public void setAutoScroll(boolean scroll) {
        if (banner == null) {
            return;
        }
        // Only a false argument while banner.isTurning() holds takes the first branch. A true argument
        // makes the same 5000 ms call as bind(); a false one never starts turning.
        if (!scroll && banner.isTurning()) {
            banner.stopTurning();
        } else if (scroll) {
            banner.startTurning(5000L);
        }
    }


    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This is an inner, non-static class so that UpdateUI can reach the outer holder's context.
     */
    class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {
        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            // ButterKnife fills imageView from the item_world_banner_img layout, and the generated
            // binding requires iv_banner to be present.
            View view = View.inflate(context, R.layout.item_world_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean s) {
            // Loads the image with the outer holder's context rather than the context passed to
            // this method.
            ImageLoader.loadRoundedImage(New_TopBannerHolder.this.context, s.getImgUrl(), R.drawable.ic_default_color, imageView);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

}
