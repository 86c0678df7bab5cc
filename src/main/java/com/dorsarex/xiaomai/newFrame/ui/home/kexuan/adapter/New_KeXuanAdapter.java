/*
 * Binds the rows of a multi-type home feed list, where each row's view type is one of the ItemType
 * ids and its layout is registered in the constructor. The library calls convert for each visible
 * row, and convertByType passes it to one bind method per type. Each bind method casts the row's
 * data to the bean that type expects (a banner or category list, a section bean or a single
 * recommendation) and fills the views. Horizontal inner lists get their adapter on first bind and
 * reuse it when the row view is recycled. Every tap is forwarded to the one KeXuanListener given
 * through setListener, and the last bound banner is kept so setBannerPlaying can start or stop it.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.kexuan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.widget.VerticalImageSpan;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.CategoryPagerHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.GoodsCardHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder.New_TopBannerHolder;
import com.dorsarex.xiaomai.newFrame.ui.home.kexuan.item.KeXuanItem;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.kexuan.adapter.PanicBuyAdapter;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.GenericItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class New_KeXuanAdapter extends BaseMultiItemQuickAdapter<KeXuanItem, BaseViewHolder> {

    /**
     * Context for image loading, string and dimension lookups and the inner adapters; it is held
     * for the adapter's whole lifetime.
     */
    private Activity activity;

    /**
     * Total grid span count; each ItemType's size is a share of it.
     */
    public static final int DEFAULT_SPAN = 12;

    /**
     * Upper limit on goods shown in the ODM and star-goods horizontal lists before a single
     * trailing "more" entry is added.
     */
    private int maxDisplayGoods = 5;

    /**
     * Single receiver for every tap in the feed; it may be null, and each click handler checks for
     * that before calling it.
     */
    private KeXuanListener listener;

    /**
     * Holder of the most recently bound banner row, kept only so setBannerPlaying can reach it; it
     * stays null until a banner row is first bound.
     */
    private New_TopBannerHolder bannerHolder;


    /**
     * Pairs each view type id with its grid width; the ids are passed to addItemType and compared
     * against KeXuanItem.getItemType, so each id must be unique.
     */
    public enum ItemType {
        KEXUAN_BANNER(2, DEFAULT_SPAN),
        TOP_CATEGORY(3, DEFAULT_SPAN),
        KEXUAN_SCRAMBLE_BUY(4, DEFAULT_SPAN),
        KEXUAN_MODULE_TITLE(5, DEFAULT_SPAN),
        OEM_GOODS_COVER(6, DEFAULT_SPAN),
        OEM_GOODS_LIST(7, DEFAULT_SPAN),
        /**
         * Half of DEFAULT_SPAN, 12 / 2 = 6, so two recommended goods fit side by side in one row
         * while every other type takes the full 12.
         */
        KEXUAN_RECOMMEND_GOODS(8, DEFAULT_SPAN / 2),
        KEXUAN_RECOMMEND_GOODS_TITLE(9, DEFAULT_SPAN),
        STAR_GOODS_TITLE(10, DEFAULT_SPAN),
        STAR_GOODS_LIST(11, DEFAULT_SPAN),
        TOP_GOODS_LIST(12, DEFAULT_SPAN);

        private int type;
        private int size;

        ItemType(int type, int size) {
            this.type = type;
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }
    }

    /**
     * Passing null means the adapter starts with no rows; items arrive later through the base
     * adapter's data methods. Every type dispatched in convertByType must also be registered here,
     * or the library has no layout for it.
     */
    public New_KeXuanAdapter(Activity aty) {
        super(null);

        this.activity = aty;

        // 首页 Banner
        addItemType(ItemType.KEXUAN_BANNER.type, R.layout.item_world_banner);
        // 首页 分类模块
        addItemType(ItemType.TOP_CATEGORY.type, R.layout.item_home_top_cate_list);
        // 抢购 模块
        addItemType(ItemType.KEXUAN_SCRAMBLE_BUY.type, R.layout.item_world_scramble_buy);
        // 动态标题 模块
        addItemType(ItemType.KEXUAN_MODULE_TITLE.type, R.layout.item_home_module_title);
        // ODM封面
        addItemType(ItemType.OEM_GOODS_COVER.type, R.layout.item_oem_goods_title);
        // ODM列表
        addItemType(ItemType.OEM_GOODS_LIST.type, R.layout.item_oem_goods_list);
        // 可选推荐
        addItemType(ItemType.KEXUAN_RECOMMEND_GOODS.type, R.layout.item_home_goods_recommend);
        // 可选推荐 标题
        addItemType(ItemType.KEXUAN_RECOMMEND_GOODS_TITLE.type, R.layout.item_kexuan_module_title_more);
        // 自营甄选 标题
        addItemType(ItemType.STAR_GOODS_TITLE.type, R.layout.item_star_goods_title);
        // 自营甄选
        addItemType(ItemType.STAR_GOODS_LIST.type, R.layout.item_star_goods_list);
        // 优选好物
        addItemType(ItemType.TOP_GOODS_LIST.type, R.layout.item_kexuan_hot_goods);

    }

    /**
     * Turns a JSON array into a list of panic-buy goods; the TypeToken keeps the element type at
     * runtime so Gson builds PanicBuyGoodsBean objects rather than generic maps.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyGoods(String json) {
        Type type = new TypeToken<List<PanicBuyGoodsBean>>() {
        }.getType();
        List<PanicBuyGoodsBean> goodsList = GsonProvider.getGson().fromJson(json, type);
        return goodsList;
    }

    @Override
    protected void convert(BaseViewHolder helper, KeXuanItem item) {
        // All binding goes through convertByType, so subclasses can override that method without
        // touching the library hook.
        convertByType(helper, item);
    }

    /*
     * 实现可选的绑定
     */
    protected void convertByType(BaseViewHolder helper, final KeXuanItem item) {
        // Types not listed below fall through every branch, and their row is left unbound.
        int type = item.getItemType();
        if (type == ItemType.KEXUAN_BANNER.type) {
            // 轮播广告
            bindBanner(helper, item);
        } else if (type == ItemType.TOP_CATEGORY.type) {
            // 分类入口
            bindCategory(helper, item);
        } else if (type == ItemType.KEXUAN_SCRAMBLE_BUY.type) {
            // 抢购
            bindScrambleBuy(helper, item);
        } else if (type == ItemType.KEXUAN_MODULE_TITLE.type) {
            // 模块标题
            bindModuleTitle(helper, item);
        } else if (type == ItemType.OEM_GOODS_COVER.type) {
            // ODM封面
            bindGoodsCover(helper, item);
        } else if (type == ItemType.OEM_GOODS_LIST.type) {
            // ODM列表
            bindGoodsList(helper, item);
        } else if (type == ItemType.STAR_GOODS_TITLE.type) {
            //自营甄选 标题
            bindStarGoodsTitle(helper, item);
        } else if (type == ItemType.STAR_GOODS_LIST.type) {
            //自营甄选列表
            bindStarGoodsList(helper, item);
        } else if (type == ItemType.KEXUAN_RECOMMEND_GOODS.type) {
            // 可选推荐
            bindRecommendGoods(helper, item);
        } else if (type == ItemType.KEXUAN_RECOMMEND_GOODS_TITLE.type) {
            // 可选推荐 标题
            bindRecommendTitle(helper, item);
        } else if (type == ItemType.TOP_GOODS_LIST.type) {
            // 优选好物 列表
            bindTopGoodsList(helper, item);
        }
    }

    /**
     * 轮播广告
     *
     * @param helper
     * @param item
     */
    private void bindBanner(BaseViewHolder helper, final KeXuanItem item) {
        // A new holder is built on every bind and replaces the field, so setBannerPlaying always
        // acts on the last banner bound.
        bannerHolder = new New_TopBannerHolder(activity, helper, item);
        bannerHolder.setOnBannerClickListener(new New_TopBannerHolder.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                if (listener != null) {
                    // The holder's position is used directly as an index into the row's data list,
                    // which must hold HomeRecommendBean entries in display order.
                    List bannerList = (List) item.getData();
                    listener.onBannerClick((HomeRecommendBean) bannerList.get(position));
                }
            }
        });
    }

    /**
     * 分类入口
     *
     * @param helper
     * @param item
     */
    private void bindCategory(BaseViewHolder helper, final KeXuanItem item) {
        // Builds the paged category grid for this row and forwards taps as recommendation clicks.
        CategoryPagerHolder holder = new CategoryPagerHolder(activity, helper, item);
        holder.setOnCategoryClickListener(new CategoryPagerHolder.OnCategoryClickListener() {
            @Override
            public void onCategoryItemClick(int index, int itemIndex, int col, int row) {
                if (listener != null) {
                    List allCategories = (List) item.getData();
                    HomeRecommendBean data;
                    // Only itemIndex is used, as a flat index into the row's whole category list;
                    // the page index, column and row are ignored.
                    data = (HomeRecommendBean) allCategories.get(itemIndex);
                    listener.onRecommendClick(data);
                }
            }
        });
    }

    /**
     * 抢购
     *
     * @param helper
     * @param item
     */
    private void bindScrambleBuy(final BaseViewHolder helper, final KeXuanItem item) {

        /*
         * 更多处理
         */
        helper.setText(R.id.tv_more, "");
        // The "more" text is cleared above but stays clickable and forwards to onSectionMore.
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionMore();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        /*
         * 数据处理
         */
        HomeSectionBean data = (HomeSectionBean) item.getData();
        ImageView iv_title = helper.getView(R.id.iv_title);
        Glide.with(activity).load(data.getSectionTitleimg()).into(iv_title);
        // The section's content JSON holds the panic-buy goods shown in the horizontal pager
        // below.
        List<PanicBuyGoodsBean> goodsList = parsePanicBuyGoods(data.getContentJson());


        /*
         * 抢购处理
         */
        final RecyclerViewPager viewPager = helper.getView(R.id.viewpager);
        final PanicBuyAdapter panicAdapter;
        // A recycled row view already has its pager set up; checking for an existing adapter makes
        // the layout manager and the scroll and layout listeners attach only once per view, so
        // they are not stacked on each rebind.
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            panicAdapter = new PanicBuyAdapter(activity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager
                    .HORIZONTAL, false);
            viewPager.setLayoutManager(layoutManager);
            viewPager.setAdapter(panicAdapter);
            viewPager.setHasFixedSize(true);
            viewPager.setLongClickable(true);


            final PanicBuyAdapter panicAdapterRef = panicAdapter;
            viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, the first fully visible card becomes the only selected
                    // one, and the whole list is refreshed so each card redraws its selected
                    // state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int i = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // 没有完全显示的满足条件的item 不作处理
                        if (i == -1) {
                            return;
                        }

                        boolean selected = panicAdapterRef.getData().get(i).isSelected();
                        // Skipping an already selected card avoids a full refresh when the pager
                        // settles back on the same page.
                        if (selected) {
                            return;
                        }

                        for (int j = 0; j < panicAdapterRef.getData().size(); j++) {
                            if (j == i) {
                                panicAdapterRef.getData().get(j).setSelected(true);
                            } else {
                                panicAdapterRef.getData().get(j).setSelected(false);
                            }
                        }
                        panicAdapterRef.notifyDataSetChanged();

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scales each visible card by its distance from the centered slot, so the
                    // centered card is full size and its neighbours shrink toward 0.9.
                    int count = viewPager.getChildCount();
                    if (count == 0) {
                        return;
                    }
                    int childWidth = viewPager.getChildAt(0).getWidth();
                    // x is the left edge of a centered card. For example, with a 1080 px pager and
                    // 800 px cards, x = 140.
                    int x = (viewPager.getWidth() - childWidth) / 2;
                    for (int i = 0; i < count; i++) {
                        View child = recyclerView.getChildAt(i);
                        // Cards at or left of the slot shrink as they move out. With x = 140 and
                        // width 800, a card at left -260 gives (140 + 260) / 800 = 0.5 and scale
                        // 0.95; at left -660 or beyond, scaleX is 1 and the scale is 0.9.
                        if (child.getLeft() <= x) {
                            float scaleX = child.getLeft() >= x - child.getWidth() ? (x - child.getLeft
                                    ()) * 1.0f / child.getWidth() : 1;
                            float scaleSize = 1 - scaleX * 0.1f;
                            child.setScaleY(scaleSize);
                            child.setScaleX(scaleSize);
                        } else {
                            // Cards right of the slot grow as they approach it. With right limit
                            // 1080 - 140 = 940, a card at left 540 gives (940 - 540) / 800 = 0.5
                            // and scale 0.95; past 940 it stays at 0.9.
                            float scaleX = child.getLeft() > recyclerView.getWidth() - x ? 0 : (recyclerView
                                    .getWidth() - x - child.getLeft()) * 1.0f / child.getWidth();
                            float scaleSize = 0.9f + scaleX * 0.1f;
                            child.setScaleY(scaleSize);
                            child.setScaleX(scaleSize);
                        }
                    }
                }
            });

            // After each layout, the side cards are set to 0.9 so they look shrunk before any
            // scroll event has adjusted them.
            viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    // With only two children, the one that is not the current page is shrunk:
                    // child 1 when on position 0, otherwise child 0.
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
                        // With three or more children, the middle child is taken as the centered
                        // card, and the first and third are shrunk.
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

        } else {
            panicAdapter = (PanicBuyAdapter) viewPager.getAdapter();
        }


        /*
         * 商品列表
         */
        panicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    PanicBuyGoodsBean goods = (PanicBuyGoodsBean) adapter.getItem(position);
                    listener.onPanicItemClick(goods);
                }
            }
        });

        // 多于一个商品时默认选中第二个
        int index = 0;
        // The chosen index is used both to mark the selected card and as the starting scroll
        // target. For example, with 3 goods, card 1 is selected and scrolled to; with 1 good, card
        // 0; with none, nothing is marked and the pager scrolls to 0.
        if (goodsList.size() > 1) {
            index = 1;
        }
        if (!goodsList.isEmpty()) {
            goodsList.get(index).setSelected(true);
        }
        // The fresh list from parsing replaces the old data, so selected flags from earlier
        // scrolls do not carry over.
        panicAdapter.setNewData(goodsList);
        viewPager.scrollToPosition(index);
    }

    /**
     * 模块标题
     *
     * @param helper
     * @param item
     */
    public void bindModuleTitle(BaseViewHolder helper, final KeXuanItem item) {
        // The title image is loaded without the memory cache, so the image is loaded afresh on
        // each bind.
        HomeSectionBean data = (HomeSectionBean) item.getData();
        String url = data.getSectionTitleimg();

        ImageView view = helper.getView(R.id.iv_img);
        ImageLoader.loadImageWithoutMemoryCache(activity, url, view);
    }

    /**
     * ODM封面
     *
     * @param helper
     * @param item
     */
    private void bindGoodsCover(BaseViewHolder helper, final KeXuanItem item) {
        ImageView iv_goods_title = helper.getView(R.id.iv_goods_title);
        /*
         * 数据处理
         */
        final HomeSectionBean section = (HomeSectionBean) item.getData();

        // The cover comes from the section's first child; its goods list is in the second child,
        // which bindGoodsList reads.
        HomeSectionBean data = section.getChildren().get(0);
        // With no recommendations, no image is loaded and the view keeps whatever it showed
        // before.
        if (data.getRecommendList() != null && !data.getRecommendList().isEmpty()) {
            HomeRecommendBean bean = data.getRecommendList().get(0);
            ImageLoader.loadPlaceholderImage(activity, bean.getImgUrl(), R.color.gray_divider, iv_goods_title);
        }

        helper.getView(R.id.iv_goods_title).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionClick(section);
                    // A BI click event carries the section id and the current time in
                    // milliseconds, and is sent only when a listener is set.
                    BiReporter.reportClickEvent("", String.valueOf(section.getSectionId()), System
                            .currentTimeMillis());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * ODM列表
     *
     * @param helper
     * @param item
     */
    private void bindGoodsList(BaseViewHolder helper, final KeXuanItem item) {
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        New_KeXuanGoodsAdapter goodsAdapter;

        // The inner adapter is created once per recycled view; later binds only swap its data.
        RecyclerView.Adapter adapter = rv_goods.getAdapter();
        if (adapter == null) {
            goodsAdapter = new New_KeXuanGoodsAdapter(activity, this);
            rv_goods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rv_goods.addItemDecoration(new FirstItemDecoration());
            rv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter = (New_KeXuanGoodsAdapter) rv_goods.getAdapter();
        }

        /*
         * 数据填充
         */
        if (item.getData() != null) {
            HomeSectionBean section = (HomeSectionBean) item.getData();
            // Goods for this row come from the section's second child. They are mapped to
            // GoodsBean, and the parent section's id is passed along as text.
            HomeSectionBean data = section.getChildren().get(1);
            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(data.getRecommendList(), String.valueOf
                    (section.getSectionId()));
            List<GenericItem> displayGoodsList = new ArrayList<>();
            // 多卖场背景色
            if (!TextUtils.isEmpty(data.getSectionBgcolor())) {
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(data.getSectionBgcolor()));
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }

            // 1: 商品, 2: 查看更多
            for (int i = 0; i < goodsList.size() && i < maxDisplayGoods; i++) {
                displayGoodsList.add(new GenericItem(1, goodsList.get(i)));
            }

            if (goodsList.size() > maxDisplayGoods) {
                displayGoodsList.add(new GenericItem(2, section));
            }

            goodsAdapter.setNewData(displayGoodsList);
        }
    }

    /**
     * 自营甄选 标题
     *
     * @param helper
     * @param item
     */
    private void bindStarGoodsTitle(BaseViewHolder helper, final KeXuanItem item) {
        ImageView iv_title = helper.getView(R.id.iv_title);

        /*
         * 数据处理
         */
        final HomeSectionBean section = (HomeSectionBean) item.getData();
        ImageLoader.loadImageWithoutMemoryCache(activity, section.getSectionTitleimg(), iv_title);

        // The "more" link shows only when the section has an H5 URL, but its click handler is
        // attached either way.
        helper.setVisible(R.id.tv_more, !TextUtils.isEmpty(section.getH5Url()));
        /*
         * 点击处理 查看更多
         */
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionClick(section);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 自营甄选列表
     *
     * @param helper
     * @param item
     */
    private void bindStarGoodsList(BaseViewHolder helper, final KeXuanItem item) {
        // Binds the same way as bindGoodsList, with the same once-per-view adapter setup,
        // second-child goods source, background rule and five-item limit.
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        New_KeXuanGoodsAdapter goodsAdapter;

        RecyclerView.Adapter adapter = rv_goods.getAdapter();
        if (adapter == null) {
            goodsAdapter = new New_KeXuanGoodsAdapter(activity, this);
            rv_goods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rv_goods.addItemDecoration(new FirstItemDecoration());
            rv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter = (New_KeXuanGoodsAdapter) rv_goods.getAdapter();
        }

        /*
         * 数据填充
         */
        if (item.getData() != null) {
            HomeSectionBean section = (HomeSectionBean) item.getData();
            HomeSectionBean data = section.getChildren().get(1);
            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(data.getRecommendList(), String.valueOf
                    (section.getSectionId()));
            List<GenericItem> displayGoodsList = new ArrayList<>();
            // 多卖场背景色
            if (!TextUtils.isEmpty(data.getSectionBgcolor())) {
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(data.getSectionBgcolor()));
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }

            // 1: 商品, 2: 查看更多
            for (int i = 0; i < goodsList.size() && i < maxDisplayGoods; i++) {
                displayGoodsList.add(new GenericItem(1, goodsList.get(i)));
            }

            if (goodsList.size() > maxDisplayGoods) {
                displayGoodsList.add(new GenericItem(2, section));
            }

            goodsAdapter.setNewData(displayGoodsList);
        }
    }

    /**
     * 可选推荐
     *
     * @param helper
     * @param item
     */
    private void bindRecommendGoods(BaseViewHolder helper, final KeXuanItem item) {
        TextView tv_name = helper.getView(R.id.tv_title);
        // Fixing the title at two lines keeps grid cells the same height whether a name is short
        // or long.
        tv_name.setMaxLines(2);
        tv_name.setLines(2);

        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_orign_price = helper.getView(R.id.tv_origin_price); //原价
        ImageView iv_cart = helper.getView(R.id.iv_cart_add);
        final ImageView coverView = helper.getView(R.id.iv_cover);


        /*
         * 数据填充
         */
        HomeRecommendBean data = (HomeRecommendBean) item.getData();
        // The row's recommendation becomes a GoodsBean with an empty section id, since this row
        // has no section.
        final GoodsBean goods = AllHarborMapper.toGoods(data, "");

        tv_name.setText(goods.getGoodsName());
        // Tagging the title with its goods lets the async flag load below check that the view has
        // not been rebound to other goods before it writes.
        tv_name.setTag(R.id.tv_title, goods);
        tv_tag.setText(goods.getGoodsTag());
        // The country icon is requested at 15 dp square and, once loaded, is drawn into the title
        // text.
        Glide.with(activity).load(goods.getProduceIcon()).into(new SimpleTarget(DensityUtils.dp2px(15), DensityUtils.dp2px(15)) {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // If the recycled view now shows different goods, this stale result is dropped.
                if (tv_name.getTag(R.id.tv_title) != goods) {
                    return;
                }
                showCountryFlag((Drawable) resource, transition);
            }

            public void showCountryFlag(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                String head = activity.getString(R.string.goods_country, goods.getGoodsName());
                if (null != resource) {
                    resource.setBounds(0, 0, DensityUtils.dp2px(15), DensityUtils.dp2px(15));
                    SpannableString countryStr = new SpannableString(head);
                    VerticalImageSpan span = new VerticalImageSpan(activity, DynamicDrawableSpan.ALIGN_BOTTOM);
                    span.setDrawable(resource);
                    // The icon span covers the first two characters of the formatted heading, so
                    // those characters are drawn as the flag image.
                    countryStr.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_name.setText(countryStr);
                } else {
                    tv_name.setText(goods.getGoodsName());
                }
            }
        });

        // The cover is resized before loading so the placeholder and the image both fill a square
        // cell.
        adjustCoverSize(coverView);
        ImageLoader.loadPlaceholderImage(activity, goods.getCoverImage(), R.drawable.ic_default, coverView);
        // 设置价格
        String price = PriceFormatter.format(GoodsPriceUtils.getDisplayPrice(goods));
        // The formatted price is set with its currency prefix in a smaller text size, found by
        // matching the money_head string.
        tv_price.setText(SpanUtils2.createBuilder(activity.getString(R.string.money_head2, price)).matchText(activity.getString(R.string.money_head)).setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall)).build());

        // When the promotion type equals 1640, the shown price is replaced by the promotion price,
        // and the sale price is shown struck through as the original price; for any other type the
        // original price is hidden.
        if (goods.getProType() == 1640) {
            helper.setText(R.id.tv_price,
                    SpanUtils2.createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice()))).matchText(activity.getString(R.string.money_head)).setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall)).build());
            tv_orign_price.setVisibility(View.VISIBLE); // 展示原价
            tv_orign_price.setText(activity.getString(R.string.money_head) + (goods.getSalePrice()));
            // The strike-through flag is OR'd onto the paint so its other flags stay as they are.
            tv_orign_price.getPaint().setFlags(tv_orign_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_orign_price.setVisibility(View.GONE);
        }

        /*
         * 点击监听
         */

        iv_cart.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The cover view is passed along with the goods, so the listener gets the view
                    // showing this item's image.
                    listener.onGoodsAddToCart(coverView, goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 可选推荐 标题
     *
     * @param helper
     * @param item
     */
    public void bindRecommendTitle(BaseViewHolder helper, final KeXuanItem item) {
        HomeSectionBean data = (HomeSectionBean) item.getData();
        String url = data.getSectionTitleimg();

        ImageView view = helper.getView(R.id.iv_title);
        ImageLoader.loadImageWithoutMemoryCache(activity, url, view);

        // Unlike the star-goods title, this "more" link is neither shown nor hidden here, and
        // every tap goes to onRecommendMore.
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecommendMore();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 优选好物 列表
     *
     * @param helper
     * @param item
     */
    private void bindTopGoodsList(BaseViewHolder helper, final KeXuanItem item) {
        // The holder receives the data index of the first top-goods row, found by a full scan of
        // the list on each bind.
        int index = findPositionByType(ItemType.TOP_GOODS_LIST.getType());
        GoodsCardHolder holder = new GoodsCardHolder(activity, helper, item, index);
        holder.setOnCartClickListener(new GoodsCardHolder.OnCartClickListener() {
            @Override
            public void onCartClick(View v, GoodsBean goods) {
                if (listener != null) {
                    listener.onGoodsAddToCart(v, goods);
                }
            }
        });
    }

    /*
     * 按类型查找数据位置，找不到返回 -1
     */
    public int findPositionByType(int type) {

        List<KeXuanItem> itemList = getData();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将商品封面图调整为正方形
     *
     * @param iv_cover 商品封面图
     */
    private void adjustCoverSize(ImageView iv_cover) {
        // Two columns with 16 dp margins on each side and an 8 dp gap between them. For example,
        // on a 1080 px screen where 40 dp is 120 px, each cover is (1080 - 120) / 2 = 480 px
        // square.
        int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16 * 2 + 8)) / 2;  //16dp外边距，中间8dp
        iv_cover.getLayoutParams().width = size;
        iv_cover.getLayoutParams().height = size;
        // The layout params are changed in place, so a new layout pass must be requested for the
        // size to take effect.
        iv_cover.requestLayout();
    }

    public KeXuanListener getListener() {
        return listener;
    }

    public void setListener(KeXuanListener listener) {
        this.listener = listener;
    }

    /**
     * This does nothing until a banner row has been bound, and it only affects the most recently
     * bound banner.
     */
    public void setBannerPlaying(boolean isAutoPlaying) {
        if (bannerHolder != null) {
            bannerHolder.setAutoScroll(isAutoPlaying);
        }
    }

    /**
     * Callbacks for taps in the feed; the adapter only calls them when a listener is set, and does
     * its click tracking either way.
     */
    public interface KeXuanListener {

        void onBannerClick(HomeRecommendBean goods);

        void onRecommendClick(HomeRecommendBean homeRecommendBean);

        void onPanicItemClick(PanicBuyGoodsBean goods);

        void onSectionMore();

        void onSectionClick(HomeSectionBean section);

        void onGoodsClick(GoodsBean goods);

        void onGoodsAddToCart(View coverView, GoodsBean goods);

        void onRecommendMore();

    }

}
