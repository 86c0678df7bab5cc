/*
 * Shows a section with a title image, a "more" link and a horizontal pager of PanicBuyGoodsBean
 * cards parsed from the section's JSON content. The first bind creates the pager's adapter, layout
 * manager and listeners; later binds of the recycled holder reuse that adapter and only replace
 * its data and its click listener. While scrolling, cards are scaled so the centered card is full
 * size and its neighbours shrink toward 0.9, and when scrolling stops the first fully visible card
 * becomes the only selected one. Taps on cards and on the link go to listeners held by the outer
 * AllHarborAdapter, if set.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.O2OPanicBuyAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.List;

public class ScrambleTradeGoodsListHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.iv_title) ImageView ivTitle;
    @BindView(R.id.tv_more) TextView tvMore;
    @BindView(R.id.rl_scramble_title) RelativeLayout rlScrambleTitle;
    @BindView(R.id.viewpager) RecyclerViewPager recyclerViewPager;


    public ScrambleTradeGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int position, TypedItem languageControlled) {
        if (languageControlled.getData() != null) {
            // The data must be a HomeSectionBean, otherwise this cast throws.
            HomeSectionBean sectionBean = (HomeSectionBean) languageControlled.getData();
            Glide.with(getContext()).load(sectionBean.getSectionTitleimg()).into(ivTitle);
            // Without JSON content, an existing adapter is emptied so a recycled holder does not
            // keep showing another section's cards; if no adapter exists yet, the pager is left
            // unset.
            if (!TextUtils.isEmpty(sectionBean.getContentJson())) {
                // The anonymous TypeToken subclass keeps the generic type List<PanicBuyGoodsBean>
                // at runtime, so Gson builds a list of beans instead of untyped maps.
                List<PanicBuyGoodsBean> panicBuyGoodsBeanList = GsonProvider.getGson().fromJson(sectionBean.getContentJson(), new TypeToken<List<PanicBuyGoodsBean>>() {}.getType());
                final O2OPanicBuyAdapter panicBuyAdapter;
                // Setup runs only while the pager has no adapter, so the listeners are added once
                // per holder instead of piling up on every rebind; they capture this first adapter
                // and layout manager, which later binds keep using.
                if (recyclerViewPager.getAdapter() == null) {
                    panicBuyAdapter = new O2OPanicBuyAdapter(getContext());
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerViewPager.setLayoutManager(layoutManager);
                    recyclerViewPager.setAdapter(panicBuyAdapter);
                    recyclerViewPager.setHasFixedSize(true);
                    recyclerViewPager.setLongClickable(true);
                    recyclerViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Selection changes only when scrolling comes to rest.
                            // findFirstCompletelyVisibleItemPosition returns -1 when no card is
                            // fully visible, and then nothing changes. If the found card is
                            // already selected, the loop and notifyDataSetChanged are skipped.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                                if (position != -1 && !panicBuyAdapter.getData().get(position).isSelected()) {
                                    // Exactly one card ends up selected: the found position is set
                                    // and every other card is cleared.
                                    for (int i = 0; i < panicBuyAdapter.getData().size(); i++) {
                                        if (i == position) {
                                            panicBuyAdapter.getData().get(i).setSelected(true);
                                        } else {
                                            panicBuyAdapter.getData().get(i).setSelected(false);
                                        }
                                    }
                                    panicBuyAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // Scales pages down towards 0.9 the farther they are from the center
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // An empty pager has no child to measure, so scaling is skipped.
                            int childCount = recyclerViewPager.getChildCount();
                            if (childCount == 0) {
                                return;
                            }
                            int width = recyclerViewPager.getChildAt(0).getWidth();
                            // padding is the gap on each side of a centered card, assuming every
                            // card has the first child's width; a 1000px pager with 800px cards
                            // gives 100px.
                            int padding = (recyclerViewPager.getWidth() - width) / 2;
                            for (int j = 0; j < childCount; j++) {
                                View v = recyclerView.getChildAt(j);
                                // A card whose left edge is at or left of the centered slot
                                // shrinks with distance: rate is the fraction of a card width it
                                // has moved left, capped at 1. With padding 100 and width 800,
                                // left -300 gives rate 0.5 and scale 0.95, left 100 gives 1, and
                                // left -700 or less gives 0.9.
                                if (v.getLeft() <= padding) {
                                    float rate;
                                    if (v.getLeft() >= padding - v.getWidth()) {
                                        rate = (padding - v.getLeft()) * 1f / v.getWidth();
                                    } else {
                                        rate = 1;
                                    }
                                    v.setScaleY(1 - rate * 0.1f);
                                    v.setScaleX(1 - rate * 0.1f);
                                } else {
                                    // A card to the right grows as it nears the center: rate is
                                    // how far its left edge lies inside the line at pager width
                                    // minus padding, in card widths, and is 0 beyond that line.
                                    // With the same sizes, left 500 gives rate 0.5 and scale 0.95,
                                    // and left 900 gives 0.9.
                                    float rate;
                                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                                        rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                                    } else {
                                        rate = 0;
                                    }
                                    v.setScaleY(0.9f + rate * 0.1f);
                                    v.setScaleX(0.9f + rate * 0.1f);
                                }
                            }
                        }
                    });

                    // Shrinks the side pages after layout
                    recyclerViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Sets the starting scale after layout, before any scroll callback has
                            // run. With two children, the one that is not the current page
                            // shrinks: child 1 on page 0, otherwise child 0. With three or more,
                            // children 0 and 2 shrink as the neighbours of child 1. getChildAt
                            // returns null for an index out of range, which the checks guard
                            // against.
                            if (recyclerViewPager.getChildCount() < 3) {
                                if (recyclerViewPager.getChildAt(1) != null) {
                                    if (recyclerViewPager.getCurrentPosition() == 0) {
                                        View v1 = recyclerViewPager.getChildAt(1);
                                        v1.setScaleY(0.9f);
                                        v1.setScaleX(0.9f);
                                    } else {
                                        View v2 = recyclerViewPager.getChildAt(0);
                                        v2.setScaleY(0.9f);
                                        v2.setScaleX(0.9f);
                                    }
                                }
                            } else {
                                if (recyclerViewPager.getChildAt(0) != null) {
                                    View v1 = recyclerViewPager.getChildAt(0);
                                    v1.setScaleY(0.9f);
                                    v1.setScaleX(0.9f);
                                }
                                if (recyclerViewPager.getChildAt(2) != null) {
                                    View v3 = recyclerViewPager.getChildAt(2);
                                    v3.setScaleY(0.9f);
                                    v3.setScaleX(0.9f);
                                }
                            }
                        }
                    });

                } else {
                    // Later binds reuse the adapter created on the first bind.
                    panicBuyAdapter = (O2OPanicBuyAdapter) recyclerViewPager.getAdapter();
                }
                // Replaced on every bind so taps reach the outer adapter passed to this bind; the
                // tapped bean is read back from the inner adapter by its position.
                panicBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        PanicBuyGoodsBean panicBuyGoodsBean = (PanicBuyGoodsBean) quickAdapter.getItem(position);
                        if (adapter.getPanicBuyClickListener() != null) {
                            adapter.getPanicBuyClickListener().onPanicBuyGoodsClick(view, panicBuyGoodsBean);
                        }
                    }
                });
                // With two or more goods, the second is preselected and scrolled to so a neighbour
                // shows on each side. An empty list selects nothing.
                int index = panicBuyGoodsBeanList.size() > 1 ? 1 : 0;
                // The flag is set on the bean before the list reaches the adapter, so the first
                // draw already shows the preselected card.
                if (!panicBuyGoodsBeanList.isEmpty()) {
                    panicBuyGoodsBeanList.get(index).setSelected(true);
                }
                panicBuyAdapter.setNewData(panicBuyGoodsBeanList);
                // Jumps without animation to the preselected card.
                recyclerViewPager.scrollToPosition(index);
            } else if (recyclerViewPager.getAdapter() != null) {
                ((O2OPanicBuyAdapter) recyclerViewPager.getAdapter()).setNewData(null);
            }

            // The link forwards its own view to the outer adapter's view click listener, and like
            // the card listener it is reset on each bind.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getViewClickListener() != null) {
                        adapter.getViewClickListener().onViewClick(v);
                    }
                }
            });
        }
    }
}
