// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager over a data list, one page per item made by the holders of a
 * CBViewHolderCreator. It can loop (the last page is followed by the first again) and turn pages
 * by itself every few seconds; a finger on the banner pauses the turning. Positions given to the
 * listeners are always indexes into the data list.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** While looping, the pager holds this many rounds of the data and starts in the middle one. */
    private static final int LOOP_ROUNDS = 400;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator<?> holderCreator;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= count) {
                    pager.setCurrentItem(toPagerPosition(0), false);
                } else {
                    pager.setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    pageChangeListener.onPageScrolled(toDataPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    pageChangeListener.onPageSelected(toDataPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Shows one page per item, each made by a holder from holderCreator, starting at the first. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.data = datas == null ? new ArrayList<T>() : datas;
        resetPages(0);
        return this;
    }

    /** Whether the first page follows the last (only with two or more pages). */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            int current = getCurrentDataPosition();
            this.canLoop = canLoop;
            if (holderCreator != null) {
                resetPages(current);
            }
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    /** Moves to the page of this data index. */
    public void setcurrentitem(int index) {
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current - getCurrentDataPosition() + index, true);
    }

    public boolean isTurning() {
        return turning;
    }

    /** Turns to the next page every autoTurningTime milliseconds until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        handler.removeCallbacks(turnPage);
        turning = true;
        turningTime = autoTurningTime;
        handler.postDelayed(turnPage, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnPage);
    }

    /** A finger on the banner holds the turning; lifting it starts the wait for the next page again. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, turningTime);
        }
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int toPagerPosition(int dataPosition) {
        return looping() ? data.size() * (LOOP_ROUNDS / 2) + dataPosition : dataPosition;
    }

    private int toDataPosition(int pagerPosition) {
        return data.isEmpty() ? 0 : pagerPosition % data.size();
    }

    private int getCurrentDataPosition() {
        return toDataPosition(pager.getCurrentItem());
    }

    private void resetPages(int dataPosition) {
        pager.setAdapter(new BannerAdapter());
        if (!data.isEmpty()) {
            pager.setCurrentItem(toPagerPosition(Math.min(dataPosition, data.size() - 1)), false);
        }
    }

    private final class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int dataPosition = toDataPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View page = holder.createView(getContext());
            if (!page.hasOnClickListeners()) {
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(dataPosition);
                        }
                    }
                });
            }
            container.addView(page);
            holder.UpdateUI(getContext(), dataPosition, data.get(dataPosition));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
