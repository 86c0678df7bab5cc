/*
 * Shows the home page's top image carousel as one row of the all-harbor list. The constructor
 * binds the views and builds one holder creator, each of whose createHolder calls returns a new
 * ImageHolderView. It also installs a page listener that keeps the indicator dots in step with the
 * current page, and parses the color resource array. bind takes a list of HomeRecommendBean from
 * the item, rebuilds one dot per entry and hands the list to the banner. It enables auto turning
 * and looping only for more than one entry, then sends banner clicks to the adapter's click
 * listener. ImageHolderView inflates a page and loads its image URL with a placeholder.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

/**
 * 首页顶部banner
 */
public class TopBannerHolder extends AllHarborHolder<TypedItem> {
  @BindView(R.id.banner) ConvenientBanner banner;
  @BindView(R.id.ll_indicator) LinearLayout llIndicator;

  /**
   * Parsed once in the constructor and read only by createColorPlaceholder, which cycles through
   * it by position.
   */
  private int[] bannerColors;
  /**
   * Scales a color's alpha to get the faded unselected shade, e.g. alpha 255 becomes 255 * 0.3 =
   * 76.5, truncated to 76.
   */
  public static final float ALPHA_RATIO = 0.3f;
  /**
   * Holds the list from the latest successful bind, the same object passed to setPages.
   */
  private List<HomeRecommendBean> bannerItems;
  /**
   * Created once and reused on every bind, so each setPages call builds its pages from new
   * ImageHolderView instances.
   */
  private CBViewHolderCreator holderCreator;

  public TopBannerHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    holderCreator = new CBViewHolderCreator() {
      @Override public Object createHolder() {
        return new ImageHolderView();
      }
    };
    banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Selects exactly the dot whose index equals position and clears the rest; if position is
      // not below the dot count, every dot ends unselected.
      @Override public void onPageSelected(int position) {
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
          IndicatorView child = (IndicatorView) llIndicator.getChildAt(i);
          if (i == position) {
            child.setSelected(true);
          } else {
            child.setSelected(false);
          }
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });

    // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one bad
    // array entry makes the holder's construction fail.
    String[] strings = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
    bannerColors = new int[strings.length];
    for (int i = 0; i < strings.length; i++) {
      bannerColors[i] = Color.parseColor(strings[i]);
    }
  }

  @Override
  public void bind(AllHarborAdapter adapter, int position, TypedItem item) {
    super.bind(adapter, position, item);

    // Null or non-list data returns early and leaves the previous pages, dots and click listener
    // in place; the cast below is unchecked, so the elements are taken to be HomeRecommendBean.
    if (item.getData() == null || !(item.getData() instanceof List)) {
      return;
    }

    bannerItems = (List<HomeRecommendBean>) item.getData();
    //设置轮播图指示器
    addIndicators(llIndicator, bannerItems.size());

    // Dots are rebuilt before the pages are set, so dot 0 starts selected to match the first page.
    banner.setPages(holderCreator,bannerItems);
    // The isTurning check keeps a rebind from restarting a timer that is already running; 3000 is
    // the turning interval in milliseconds, and a single entry never starts turning here.
    if (!banner.isTurning() && bannerItems.size() > 1) {
      banner.startTurning(3000);
    }
    // Looping is on only with two or more pages, so a single or empty list is not wrapped around.
    if (bannerItems.size() > 1) {
      banner.setCanLoop(true);
    } else {
      banner.setCanLoop(false);
    }

    // The click listener is replaced on each bind so that it captures the current adapter and list
    // position.
    bindBannerClick(adapter, position);
  }

  private void addIndicators(LinearLayout linearLayout, int size) {
    // Clearing first keeps rebinds from stacking dots; a size of 0 leaves an empty row. Unlike the
    // category holder, this row stays visible even with one dot.
    linearLayout.removeAllViews();
    int selectedColor = ContextCompat.getColor(context, R.color.color_theme);
    int unSelectedColor = ContextCompat.getColor(context, R.color.yellow_sjb);
    for (int i = 0; i < size; i++) {
      IndicatorView indicatorView = new IndicatorView(context);
      indicatorView.setColors(unSelectedColor,selectedColor);
      if (i == 0) {
        indicatorView.setSelected(true);
      }

      linearLayout.addView(indicatorView);
    }
  }


  private void bindBannerClick(final AllHarborAdapter adapter, final int position) {
    banner.setOnItemClickListener(new OnItemClickListener() {
      // Passes the item view, the banner as the clicked view, the row position, the page index and
      // the row's view type, with -1 in the last slot.
      @Override public void onItemClick(int bannerIndex) {
        if (adapter.getClickListener() != null) {
          adapter.getClickListener()
            .onSubItemClick(itemView, banner, position, bannerIndex, adapter.getItemViewType(position), -1);
        }
      }
    });
  }

  /**
   * 获取占位背景
   */
  private View createColorPlaceholder(int position) {
    // The index wraps by modulo, e.g. with 3 colors position 4 gives index 1; an empty color array
    // would make the modulo divide by zero and throw ArithmeticException.
    int index = position % (bannerColors.length);
    int color = bannerColors[index];
    float defaultColorAlpha = Color.alpha(color) * ALPHA_RATIO;
    // Shift binds tighter than the OR, so the scaled alpha replaces the top byte while the RGB
    // bits are kept, e.g. 0xFF3366CC becomes 0x4C3366CC.
    int defaultColor = ((int) defaultColorAlpha) << 24 | (0x00ffffff & color);

    ImageView imageView = new ImageView(context);
    // Zero width with weight 1 makes every such view take an equal share of a horizontal
    // LinearLayout.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    params.weight = 1;
    imageView.setLayoutParams(params);

    StateListDrawable stateListDrawable = new StateListDrawable();
    // StateListDrawable uses the first matching state set, so the selected entry must come before
    // the plain enabled one; a selected view shows the full color and any other enabled view shows
    // the faded one.
    stateListDrawable.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, new ColorDrawable(color));
    stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(defaultColor));
    imageView.setImageDrawable(stateListDrawable);

    return imageView;
  }



  /**
   * createView must run before UpdateUI, because only createView binds imageView. UpdateUI loads
   * the item's image URL into it with ic_default_color shown as the placeholder.
   */
  class ImageHolderView implements Holder<HomeRecommendBean> {
    @BindView(R.id.iv_banner) ImageView imageView;

    @Override public View createView(Context context) {
      View inflate = View.inflate(context, R.layout.item_world_banner_img, null);
      ButterKnife.bind(this, inflate);
      return inflate;
    }

    @Override public void UpdateUI(Context context, int position, HomeRecommendBean data) {
      ImageLoader.loadPlaceholderImage(context, (Object) data.getImgUrl(), R.drawable.ic_default_color,imageView);
    }
  }
}
