/*
 * Binds a flash-sale carousel section: a title image, a "more" button and a horizontally paging
 * RecyclerViewPager whose items are parsed with Gson from the section's JSON content into
 * PanicBuyGoodsBean objects. On first setup only, the pager gets a horizontal layout manager, a
 * scroll listener and a layout listener that shrinks the side pages to 0.9. The scroll listener
 * both scales pages by their distance from the centre and, when scrolling stops, moves the
 * selected flag to the first fully visible item. The item that starts centred is marked selected
 * before the data is handed to the adapter, so a selection shows before any scroll. Later binds
 * reuse that adapter and listeners. Clicks go to the listener field, which is read when the click
 * happens.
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
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.O2OPanicBuyAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PanicBuySectionHolder {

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
    private OnPanicBuyClickListener listener;


    /**
     * Binds at once, so the section is filled when the holder is created.
     */
    public PanicBuySectionHolder(Context context, BaseViewHolder holder, AllharborItem allharborItem) {
        this.context = context;
        titleImage = (ImageView) holder.getView(R.id.iv_title);
        moreButton = (TextView) holder.getView(R.id.tv_more);
        titleLayout = (RelativeLayout) holder.getView(R.id.rl_scramble_title);
        viewPager = (RecyclerViewPager) holder.getView(R.id.viewpager);
        bind(holder,allharborItem);
    }

    /**
     * When the item data is null nothing changes; otherwise the data must be a HomeSectionBean or
     * the cast throws.
     */
    public void bind(BaseViewHolder holder, AllharborItem allharborItem) {
        if (allharborItem.getData() != null){
            HomeSectionBean bean = (HomeSectionBean) allharborItem.getData();
            ImageLoader.loadImageWithoutMemoryCache(context,bean.getSectionTitleimg(),titleImage);
            // Non-empty JSON replaces the data; empty JSON clears an existing adapter, and does
            // nothing if the pager was never set up.
            if (!TextUtils.isEmpty(bean.getContentJson())){
                // Malformed JSON makes Gson throw JsonSyntaxException.
                List<PanicBuyGoodsBean> list = GsonProvider.getGson().fromJson(bean.getContentJson(), new TypeToken<List<PanicBuyGoodsBean>>() {}.getType());
                O2OPanicBuyAdapter adapter ;
                // A missing adapter marks the first bind, so listeners are added only once per
                // pager.
                if (viewPager.getAdapter() == null){
                    adapter = new O2OPanicBuyAdapter(context);
                    LinearLayoutManager  layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    viewPager.setLayoutManager(layoutManager);
                    viewPager.setAdapter(adapter);
                    viewPager.setHasFixedSize(true);
                    viewPager.setNestedScrollingEnabled(false);
                    viewPager.setLongClickable(true);
                    // adapter is assigned in two branches and so is not effectively final; this
                    // copy lets the anonymous listener capture it.
                    O2OPanicBuyAdapter finalAdapter = adapter;
                    viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Only acts once scrolling has settled. Position -1 means no item is
                            // fully visible, so nothing changes. If the item is already selected,
                            // the full refresh is skipped. Otherwise exactly that item becomes
                            // selected; for example, settling with item 2 first fully visible
                            // gives false, false, true and false for the rest.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                                if (position!=-1 && !finalAdapter.getData().get(position).isSelected()) {
                                    for (int i = 0; i < finalAdapter.getData().size(); i++) {
                                        if (i==position) {
                                            finalAdapter.getData().get(i).setSelected(true);
                                        }else {
                                            finalAdapter.getData().get(i).setSelected(false);
                                        }
                                    }
                                    // A full refresh is used because two items can change at once:
                                    // the newly selected one and the one that loses selection.
                                    finalAdapter.notifyDataSetChanged();
                                }
                            }
                        }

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
                    });
                    viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Sets the resting scales before any scroll. With fewer than 3
                            // children, the current page's neighbour shrinks: child 1 at position
                            // 0, otherwise child 0. With 3 or more, children 0 and 2 shrink.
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
                    adapter = (O2OPanicBuyAdapter) viewPager.getAdapter();
                }
                // Set again on every bind so the click reads the item from the adapter's current
                // data.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PanicBuyGoodsBean data = (PanicBuyGoodsBean) adapter.getItem(position);
                        if (listener != null){
                            listener.onItemClick(view,data);
                        }
                    }
                });
                // Two or more items start on the second, one or none start at 0. The bounds check
                // skips the selection for an empty list, where the index 0 does not exist.
                int index = list.size()<=1?0:1;
                if (index < list.size()) {
                    list.get(index).setSelected(true);
                }
                // The data is handed over after the initial selected flag is set, so the first
                // draw already shows it.
                adapter.setNewData(list);
                viewPager.scrollToPosition(index);
            } else if (viewPager.getAdapter() != null) {
                ((O2OPanicBuyAdapter) viewPager.getAdapter()).setNewData(null);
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


    public void setListener(OnPanicBuyClickListener listener) {
        this.listener = listener;
    }

    public interface OnPanicBuyClickListener{
        void onMoreClick(View v);
        void onItemClick(View view, PanicBuyGoodsBean bean);
    }
}
