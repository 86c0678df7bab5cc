/*
 * Shows the home page's top category entries as swipeable pages of up to ten, five per row. bind
 * installs a fresh ViewPagerListAdapter and splits the HomeRecommendBean list into pages. Each
 * page is a RecyclerView with a five-column grid and GridSpacingDecoration, tagged with its page
 * index. The click handler uses that tag to turn an in-page index into an index into the whole
 * list before calling the adapter's click listener. The indicator row gets one dot per page and is
 * hidden for a single page, and the constructor's page listener moves the selected dot as pages
 * change.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.ViewPagerListAdapter;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.TopCategoryListAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部分类列表
 */
public class TopCategoryListHolder extends AllHarborHolder<TypedItem> {
  @BindView(R.id.viewPager) ViewPager viewPager;
  @BindView(R.id.ll_indicator) LinearLayout llIndicator;
  private SensorManager sensorManager;

  private int[] bannerColors;

  public TopCategoryListHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Marks only the dot at the new page index as selected; the dots are built one per page, so
      // indices match.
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
    // Color.parseColor throws on an unparsable entry, which aborts the holder's construction.
    String[] strings = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
    bannerColors = new int[strings.length];
    for (int i = 0; i < strings.length; i++) {
      bannerColors[i] = Color.parseColor(strings[i]);
    }

  }

  @Override
  public void bind(AllHarborAdapter adapter, int position, TypedItem item) {
    super.bind(adapter, position, item);


    // A new adapter on every bind drops the pages of any earlier bind instead of reusing them.
    ViewPagerListAdapter<RecyclerView> viewPagerListAdapter = new ViewPagerListAdapter<>(getContext());
    viewPager.setAdapter(viewPagerListAdapter);
    // The dots are cleared and hidden before the data check, so null or non-list data leaves an
    // empty ViewPager and no visible indicators.
    llIndicator.removeAllViews();
    llIndicator.setVisibility(View.GONE);

    if (item.getData() != null && item.getData() instanceof List) {
      List<HomeRecommendBean> recommendBeans = (List<HomeRecommendBean>) item.getData();
      List<RecyclerView> itemsList = new ArrayList<>();

      List<HomeRecommendBean> itemShareProducts = null;
      int pageIndex = 0;
      // Height depends on the total count, not on each page: up to 5 entries fit one grid row at
      // 92dp, more get 174dp for two rows, e.g. 12 entries give 174dp for both pages.
      if (recommendBeans.size() <= 5) {
        viewPager.getLayoutParams().height = DensityUtils.dp2px(92f);
        viewPager.requestLayout();
      } else {
        viewPager.getLayoutParams().height = DensityUtils.dp2px(174f);
        viewPager.requestLayout();
      }
      // A new page starts at every tenth entry, e.g. 23 entries give pages 0 (entries 0 to 9), 1
      // (10 to 19) and 2 (20 to 22). Each page is built with its list still empty, and entries are
      // appended to that same list object afterwards.
      for (int i = 0; i < recommendBeans.size(); i++) {
        if (i % 10 == 0) {
          itemShareProducts = new ArrayList<>();
          RecyclerView pageView = createPageView(adapter, position, itemShareProducts);
          pageView.setTag(pageIndex);
          itemsList.add(pageView);
          pageIndex++;
        }
        if (itemShareProducts != null) {
          itemShareProducts.add(recommendBeans.get(i));
        }
      }

      // The page count passed to addIndicators is (size - 1) / 10 + 1, e.g. 23 gives 3, 10 gives 1
      // and 11 gives 2. For an empty list, (-1) / 10 truncates to 0, so one dot is made and the
      // row is hidden.
      viewPagerListAdapter.setItems(itemsList);
      //显示或者隐藏viewPager 的指示循环

      addIndicators(llIndicator, (recommendBeans.size() - 1) / 10 + 1);

      viewPager.requestLayout();
    }
  }

  private RecyclerView createPageView(final AllHarborAdapter adapter, final int position, List<HomeRecommendBean> items) {
    // Each page gets the screen width and a height of 100, set in pixels directly on the layout
    // params.
    final RecyclerView recyclerView = new RecyclerView(itemView.getContext());

    ViewPager.LayoutParams params = new ViewPager.LayoutParams();
    params.width = ScreenUtils.getScreenWidth();
    params.height = 100;
    recyclerView.setLayoutParams(params);

    // The five columns here match the divisor of 5 in GridSpacingDecoration; changing one without
    // the other misplaces the row spacing.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
    recyclerView.addItemDecoration(new GridSpacingDecoration());

    //创建adapter
    TopCategoryListAdapter categoryListAdapter = (TopCategoryListAdapter) recyclerView.getAdapter();
    // A RecyclerView created just above has no adapter yet, so this branch always makes a new
    // TopCategoryListAdapter.
    if (categoryListAdapter == null) {
      categoryListAdapter = new TopCategoryListAdapter(adapter, context);
      recyclerView.setAdapter(categoryListAdapter);
    }
    categoryListAdapter.replaceItems(items);

    bindItemClick(adapter, position, items, categoryListAdapter, recyclerView);

    return recyclerView;
  }

  private void bindItemClick(final AllHarborAdapter adapter, final int position, List<HomeRecommendBean> items,
      TopCategoryListAdapter categoryListAdapter, final RecyclerView recyclerView) {
    categoryListAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
      // Rebuilds the whole-list index from the page tag, e.g. page 2 with code 3 gives 2 * 10 + 3
      // = 23. The 10 must match the page size used in bind, and p is passed through unchanged.
      @Override public void onItemClick(View v, int code, int p) {
        int index = code;
        if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Integer) {
          index += ((Integer) recyclerView.getTag()) * 10;
        }

        if (adapter.getClickListener() != null) {
          adapter.getClickListener().onSubItemClick(recyclerView, v, position, index, adapter.getItemViewType(position), p);
        }
      }
    });
  }

  /**
   * Exactly one page hides the row; any other size shows it, and a size of 0 would leave it
   * visible but empty.
   */
  private void addIndicators(LinearLayout linearLayout, int size) {
    linearLayout.removeAllViews();
    int selectedColor = ContextCompat.getColor(context, R.color.color_theme);
    int unSelectedColor = ContextCompat.getColor(context, R.color.gray_hint);

    if (size == 1) {
      linearLayout.setVisibility(View.GONE);
    } else {
      linearLayout.setVisibility(View.VISIBLE);
    }

    for (int i = 0; i < size; i++) {
      IndicatorView indicatorView = new IndicatorView(context);
      indicatorView.setColors(unSelectedColor, selectedColor);
      if (i == 0) {
        indicatorView.setSelected(true);
      }

      linearLayout.addView(indicatorView);
    }
  }

  /**
   * Snaps a linear list so that the chosen child's decorated start lines up with the list's start
   * padding, on whichever axes can scroll.
   */
  private static class PageSnapHelper extends LinearSnapHelper {
    private OrientationHelper horizontalHelper;

    private OrientationHelper verticalHelper;

    @Nullable @Override public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
      int[] out = new int[2];

      if (layoutManager.canScrollHorizontally()) {
        out[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
      } else {
        out[0] = 0;
      }
      if (layoutManager.canScrollVertically()) {
        out[1] = distanceFromStart(targetView, getVerticalHelper(layoutManager));
      } else {
        out[1] = 0;
      }
      return out;
    }

    private int distanceFromStart(View targetView, OrientationHelper helper) {
      // Gives the scroll needed to align the view with the padded start, e.g. decorated start 40
      // with padding 16 gives 24.
      return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Nullable @Override public View findSnapView(RecyclerView.LayoutManager layoutManager) {
      // Layout managers that are not LinearLayoutManager use LinearSnapHelper's own choice.
      if (!(layoutManager instanceof LinearLayoutManager)) return super.findSnapView(layoutManager);

      if (layoutManager.canScrollHorizontally()) return findSnapViewFor(layoutManager, getHorizontalHelper(layoutManager));
      return findSnapViewFor(layoutManager, getVerticalHelper(layoutManager));
    }

    private View findSnapViewFor(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
      if (!(layoutManager instanceof LinearLayoutManager)) return super.findSnapView(layoutManager);

      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

      int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

      boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
      // No snap target is returned when nothing is visible or the last item is already fully
      // visible, so a list scrolled to its end stays there.
      if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItem) return null;

      View firstChild = layoutManager.findViewByPosition(firstVisiblePosition);

      // The first visible child is kept when at least half of it still shows and its end is past
      // 0, e.g. width 200 with end 120 keeps it, while end 80 snaps to the next child.
      boolean halfOfChildWidth = helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2;
      boolean isRemindPage = helper.getDecoratedEnd(firstChild) > 0;

      if (halfOfChildWidth && isRemindPage) {
        return firstChild;
      } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
        return null;
      } else {
        return layoutManager.findViewByPosition(firstVisiblePosition + 1);
      }
    }

    /**
     * Each helper is created on first use and then reused, so it stays tied to the first layout
     * manager it was built with.
     */
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
      if (horizontalHelper == null) {
        horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
      }

      return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
      if (verticalHelper == null) {
        verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
      }

      return verticalHelper;
    }
  }

  private class SensorShakeListener implements SensorEventListener {
    private int shakeThreshold = 10;

    /**
     * Writes the first value of every sensor event to the error log and does nothing else;
     * accuracy changes are ignored.
     */
    @Override public void onSensorChanged(SensorEvent event) {
      Log.e("--------dbg---","x="+event.values[0]);

    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  }

  /**
   * Passes both constructors straight to ViewPagerListAdapter with RecyclerView as the page type.
   */
  private static class RecyclerPagerAdapter extends ViewPagerListAdapter<RecyclerView> {

    public RecyclerPagerAdapter(Context mContext) {
      super(mContext);
    }

    public RecyclerPagerAdapter(Context mContext, List<RecyclerView> items) {
      super(mContext, items);
    }
  }

  /**
   * Spaces grid rows of 5: positions 0 to 4 get 20dp above and 10dp below, and later rows get none
   * above and 20dp below, e.g. position 7 is in row 1 and gets only the 20dp bottom gap.
   */
  public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // A view without a layout position yields -1, and -1 / 5 truncates to 0, so it gets
      // first-row spacing.
      int position = parent.getChildLayoutPosition(view);

      applyOffsets(outRect, position);
    }

    private void applyOffsets(Rect outRect, int position) {
      int top = position / 5 == 0 ? DensityUtils.dp2px(20f) : 0;
      int bottom = position / 5 == 0 ? DensityUtils.dp2px(10f) : DensityUtils.dp2px(20f);
      outRect.set(0, top, 0, bottom);
    }
  }
}
