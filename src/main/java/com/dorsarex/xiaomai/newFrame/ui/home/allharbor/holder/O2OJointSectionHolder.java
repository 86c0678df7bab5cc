/*
 * Binds a carousel section of the home list: a title image, a "more" button and a horizontally
 * paging RecyclerViewPager whose items are parsed with Gson from the section's JSON content into
 * O2OJointGoodsBean objects. The pager is set up only once, when it has no adapter yet. That setup
 * adds a horizontal layout manager, a scroll listener that scales each page by its distance from
 * the centre, and a layout listener that shrinks the side pages to 0.9. Later binds reuse that
 * adapter and only swap its data. Item clicks and "more" clicks go to the listener field, which is
 * read when the click happens.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.O2OJointGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter.New_O2OJointAdapter;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class O2OJointSectionHolder {

    /**
     * Used for image loading and to build the adapter and layout manager on first setup.
     */
    private final Context context;

    ImageView titleImage;
    TextView moreButton;
    RelativeLayout titleLayout;
    RecyclerViewPager viewPager;

    /**
     * Null until setListener; both click handlers check for null.
     */
    private OnO2OJointClickListener listener;

    /**
     * Binds at once, so the section is filled when the holder is created.
     */
    public O2OJointSectionHolder(Context context, BaseViewHolder holder, AllharborItem item) {
        this.context = context;
        titleImage = (ImageView) holder.getView(R.id.iv_title);
        moreButton = (TextView) holder.getView(R.id.tv_more);
        titleLayout = (RelativeLayout) holder.getView(R.id.rl_scramble_title);
        viewPager = (RecyclerViewPager) holder.getView(R.id.viewpager);
        bind(holder, item);
    }

    /**
     * When the item data is null nothing changes, and the views keep whatever they showed before;
     * otherwise the data must be a HomeSectionBean or the cast throws.
     */
    public void bind(BaseViewHolder holder, AllharborItem item) {
        if (item.getData() != null){
            HomeSectionBean bean = (HomeSectionBean) item.getData();
            ImageLoader.loadImageWithoutMemoryCache(context,bean.getSectionTitleimg(),titleImage);
            // Non-empty JSON replaces the pager's data; empty JSON clears an existing adapter's
            // data, and does nothing if the pager was never set up.
            if (!TextUtils.isEmpty(bean.getContentJson())){
                // The TypeToken keeps the generic list type for Gson; malformed JSON makes Gson
                // throw JsonSyntaxException.
                List<O2OJointGoodsBean> list = GsonProvider.getGson().fromJson(bean.getContentJson(), new TypeToken<List<O2OJointGoodsBean>>() {}.getType());
                New_O2OJointAdapter adapter;
                // A missing adapter marks the first bind; the scroll and layout listeners are
                // added only here, so rebinding never stacks duplicate listeners.
                if (viewPager.getAdapter() == null) {
                    adapter = new New_O2OJointAdapter(context);
                    LinearLayoutManager  layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    viewPager.setLayoutManager(layoutManager);
                    viewPager.setAdapter(adapter);
                    viewPager.setHasFixedSize(true);
                    viewPager.setNestedScrollingEnabled(false);
                    viewPager.setLongClickable(true);
                    viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // 根据子项与居中位置的距离缩放
                            final int childCount = viewPager.getChildCount();
                            if (childCount == 0) {
                                return;
                            }
                            int width = viewPager.getChildAt(0).getWidth();
                            int padding = (viewPager.getWidth() - width) / 2;
                            for (int j = 0; j < childCount; j++) {
                                View v = recyclerView.getChildAt(j);
                                float right = 0;
                                if (v.getLeft() <= padding) {
                                    if (v.getLeft() >= padding - v.getWidth()) {
                                        right = (padding - v.getLeft()) * 1.0f / v.getWidth();
                                    } else {
                                        right = 1;
                                    }
                                    float scale = 1 - right * 0.1f;
                                    v.setScaleY(scale);
                                    v.setScaleX(scale);
                                } else {
                                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                                        right = (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth();
                                    }
                                    float scale = right * 0.1f + 0.9f;
                                    v.setScaleY(scale);
                                    v.setScaleX(scale);
                                }
                            }
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                        }
                    });
                    viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Sets the resting scales before any scroll happens. With fewer than 3
                            // children, the neighbour of the current page shrinks: child 1 when at
                            // position 0, otherwise child 0. With 3 or more, children 0 and 2
                            // shrink and child 1 is treated as the centred page.
                            if (viewPager.getChildCount() < 3) {
                                if (viewPager.getChildAt(1) != null) {
                                    if (viewPager.getCurrentPosition() == 0) {
                                        View v1 = viewPager.getChildAt(1);
                                        v1.setScaleY(0.9f);
                                        v1.setScaleX(0.9f);
                                    } else {
                                        View v1 = viewPager.getChildAt(0);
                                        v1.setScaleY(0.9f);
                                        v1.setScaleX(0.9f);
                                    }
                                }
                            } else {
                                if (viewPager.getChildAt(0) != null) {
                                    View v0 = viewPager.getChildAt(0);
                                    v0.setScaleY(0.9f);
                                    v0.setScaleX(0.9f);
                                }

                                if (viewPager.getChildAt(2) != null) {
                                    View v2 = viewPager.getChildAt(2);
                                    v2.setScaleY(0.9f);
                                    v2.setScaleX(0.9f);
                                }
                            }
                        }
                    });
                }else {
                    adapter = (New_O2OJointAdapter) viewPager.getAdapter();
                }
                // Set again on every bind. It reads the clicked item from the adapter by position
                // and forwards it with the clicked view.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        O2OJointGoodsBean data = (O2OJointGoodsBean) adapter.getItem(position);
                        if (listener != null){
                            listener.onItemClick(view,data);
                        }
                    }
                });
                // With two or more items the pager starts on the second one, so a page shows on
                // each side; 0 or 1 items start at 0. For example, 3 items give index 1.
                int index = list.size()<=1?0:1;
                adapter.setNewData(list);
                // Called after setNewData so the target position exists in the adapter.
                viewPager.scrollToPosition(index);
            } else if (viewPager.getAdapter() != null) {
                ((New_O2OJointAdapter) viewPager.getAdapter()).setNewData(null);
            }
            // Replaced on every bind; the analytics SDK records the click after the listener runs.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    public void setListener(OnO2OJointClickListener listener) {
        this.listener = listener;
    }

    public interface OnO2OJointClickListener{
        void onMoreClick(View v);
        void onItemClick(View view, O2OJointGoodsBean bean);
    }
}
