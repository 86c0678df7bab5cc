/*
 * Binds the rows of a multi-type home feed list. Each KeXuanItem carries a type id and untyped
 * data, and convertItem routes it to a bind method that casts the data to the shape that type
 * expects: a search word, a list of banners or categories, a HomeSectionBean or a single
 * HomeRecommendBean. Nested lists (category pages, goods strips, the panic-buy carousel) reuse the
 * adapter already attached to a recycled view and only replace its data. User actions go to the
 * single KeXuanListener given through setListener, and most click handlers also call the Sensors
 * tracking helper. The activity given at construction supplies resources, view creation and Glide
 * loading.
 */
package com.dorsarex.xiaomai.ui.home.kexuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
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
import com.dorsarex.xiaomai.internal.base.ViewPagerListAdapter;
import com.dorsarex.xiaomai.internal.widget.ArcHeaderView;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.TopCategoryListHolder;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.kexuan.KeXuanItem;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.GenericItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class picks each row's layout from the type id registered in the constructor, so
 * ItemType ids, the layouts registered here and the branches of convertItem must stay in step.
 */
public class KeXuanAdapter extends BaseMultiItemQuickAdapter<KeXuanItem, BaseViewHolder> {


    /**
     * Total span width of a row; ItemType sizes are counted against it, so 12 means full width and
     * 6 means half.
     */
    public static final int spanCount = 12;
    private Activity activity;
    /**
     * Goods strips show at most this many goods; when more exist, one trailing 'more' item is
     * added instead of the rest.
     */
    private int maxGoodsShown = 5;
    /**
     * Stays null until setListener is called; most click handlers check for null before calling
     * it.
     */
    private KeXuanListener listener;
    /**
     * Rank badges for hot-goods rows, indexed by rank from 0; ranks 10 and above get no badge.
     */
    private int[] hotRankIcons = new int[]{R.drawable.ic_home_hot_no_1, R.drawable.ic_home_hot_no_2, R.drawable.ic_home_hot_no_3, R.drawable.ic_home_hot_no_4, R.drawable.ic_home_hot_no_5, R.drawable.ic_home_hot_no_6, R.drawable.ic_home_hot_no_7, R.drawable.ic_home_hot_no_8, R.drawable.ic_home_hot_no_9, R.drawable.ic_home_hot_no_10};

    /**
     * Starts with no data, because null is passed as the list, and registers one layout per
     * ItemType id.
     */
    public KeXuanAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        addItemType(ItemType.KEXUAN_SEARCH.getType(), R.layout.item_search);
        addItemType(ItemType.KEXUAN_BANNER.getType(), R.layout.item_world_banner);
        addItemType(ItemType.TOP_CATEGORY.getType(), R.layout.item_home_top_cate_list);
        addItemType(ItemType.KEXUAN_SCRAMBLE_BUY.getType(), R.layout.item_world_scramble_buy);
        addItemType(ItemType.KEXUAN_MODULE_TITLE.getType(), R.layout.item_home_module_title);
        addItemType(ItemType.OEM_GOODS_COVER.getType(), R.layout.item_oem_goods_title);
        addItemType(ItemType.OEM_GOODS_LIST.getType(), R.layout.item_oem_goods_list);
        addItemType(ItemType.KEXUAN_RECOMMEND_GOODS.getType(), R.layout.item_home_goods_recommend);
        addItemType(ItemType.KEXUAN_RECOMMEND_GOODS_TITLE.getType(), R.layout.item_kexuan_module_title_more);
        addItemType(ItemType.STAR_GOODS_TITLE.getType(), R.layout.item_star_goods_title);
        addItemType(ItemType.STAR_GOODS_LIST.getType(), R.layout.item_star_goods_list);
        addItemType(ItemType.TOP_GOODS_LIST.getType(), R.layout.item_kexuan_hot_goods);
    }

    /**
     * The anonymous TypeToken subclass keeps the List<PanicBuyGoodsBean> element type at runtime,
     * so Gson builds PanicBuyGoodsBean objects rather than generic maps.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyList(String json) {
        Type type = new TypeToken<List<PanicBuyGoodsBean>>() {
        }.getType();
        List<PanicBuyGoodsBean> panicBuyGoodsBeans = GsonProvider.getGson().fromJson(json, type);
        return panicBuyGoodsBeans;
    }

    /**
     * Called by the base adapter for each row it binds; all the work is in convertItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, KeXuanItem item) {
        convertItem(helper, item);
    }

    /**
     * Each ItemType has exactly one branch. The data cast inside each bind method must match what
     * the producer of the KeXuanItem stored for that type, or the cast fails.
     */
    protected void convertItem(BaseViewHolder helper, final KeXuanItem item) {
        int type = item.getItemType();
        if (type == ItemType.KEXUAN_SEARCH.getType()) {
            bindSearch(helper, item);
        } else if (type == ItemType.KEXUAN_BANNER.getType()) {
            bindBanner(helper, item);
        } else if (type == ItemType.TOP_CATEGORY.getType()) {
            bindTopCategory(helper, item);
        } else if (type == ItemType.KEXUAN_SCRAMBLE_BUY.getType()) {
            bindScrambleBuy(helper, item);
        } else if (type == ItemType.KEXUAN_MODULE_TITLE.getType()) {
            bindModuleTitle(helper, item);
        } else if (type == ItemType.OEM_GOODS_COVER.getType()) {
            bindOemCover(helper, item);
        } else if (type == ItemType.OEM_GOODS_LIST.getType()) {
            bindOemGoods(helper, item);
        } else if (type == ItemType.STAR_GOODS_TITLE.getType()) {
            bindStarTitle(helper, item);
        } else if (type == ItemType.STAR_GOODS_LIST.getType()) {
            bindStarGoods(helper, item);
        } else if (type == ItemType.KEXUAN_RECOMMEND_GOODS.getType()) {
            bindRecommendGoods(helper, item);
        } else if (type == ItemType.KEXUAN_RECOMMEND_GOODS_TITLE.getType()) {
            bindRecommendTitle(helper, item);
        } else if (type == ItemType.TOP_GOODS_LIST.getType()) {
            bindTopGoods(helper, item);
        }
    }

    /**
     * Splits the category list into ViewPager pages of 10, each page a 5-column grid, so two rows
     * of five. For 23 categories the loop starts pages at i = 0, 10 and 20, which gives 3 pages
     * and (23 - 1) / 10 + 1 = 3 indicator dots.
     */
    private void bindTopCategory(BaseViewHolder helper, final KeXuanItem item) {
        final ViewPager viewPager = helper.getView(R.id.viewPager);

        final LinearLayout indicatorLayout = helper.getView(R.id.ll_indicator);
        // Keeps the dots in step with the pager: the dot whose index equals the selected page is
        // marked selected and every other dot is cleared.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    IndicatorView childAt = (IndicatorView) indicatorLayout.getChildAt(i);

                    if (i == position) {
                        childAt.setSelected(true);
                    } else {
                        childAt.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        String[] homeTATopBannerColors = activity.getResources().getStringArray(R.array.home_top_banner_colors);
        int[] colors = new int[homeTATopBannerColors.length];
        for (int i = 0; i < homeTATopBannerColors.length; i++) {
            colors[i] = Color.parseColor(homeTATopBannerColors[i]);
        }

        // A new pager adapter is created on every bind, replacing any pages from an earlier bind
        // of this view.
        ViewPagerListAdapter viewPagerListAdapter = new ViewPagerListAdapter(activity);
        viewPager.setAdapter(viewPagerListAdapter);
        if (item.getData() != null && item.getData() instanceof List) {
            List lists = (List) item.getData();

            ArrayList<RecyclerView> cateViews = new ArrayList<>();
            List<HomeRecommendBean> pageList = null;
            int pageIndex = 0;
            // Five or fewer categories fill one grid row, so the pager is set to 92dp; more than
            // five need two rows and 174dp.
            if (lists.size() <= 5) {
                viewPager.getLayoutParams().height = DensityUtils.dp2px(92);
                viewPager.requestLayout();
            } else {
                viewPager.getLayoutParams().height = DensityUtils.dp2px(174);
                viewPager.requestLayout();
            }
            for (int i = 0; i < lists.size(); i++) {
                // A new page starts at every tenth item. Its empty list is handed to the page's
                // adapter first and then filled by the add below through the same reference.
                if (i % 10 == 0) {
                    pageList = new ArrayList<>();
                    RecyclerView page = createCategoryPage(pageList);
                    page.setTag(pageIndex);
                    cateViews.add(page);
                    pageIndex++;
                }
                if (pageList != null){
                    pageList.add((HomeRecommendBean) lists.get(i));
                }
            }
            viewPagerListAdapter.setItems(cateViews);
            buildIndicators(indicatorLayout, (lists.size() - 1) / 10 + 1);
            viewPager.requestLayout();
        }
    }

    /**
     * Builds one page: a screen-wide RecyclerView with a vertical 5-column grid and its own
     * CategoryListAdapter over pageList. A newly made RecyclerView has no adapter, so the null
     * branch runs on every call.
     */
    private RecyclerView createCategoryPage(List<HomeRecommendBean> pageList) {
        RecyclerView rv = new RecyclerView(activity);
        ViewPager.LayoutParams param = new ViewPager.LayoutParams();
        param.width = ScreenUtils.getScreenWidth();
        param.height = 100;
        rv.setLayoutParams(param);
        rv.setLayoutManager(new GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new TopCategoryListHolder.GridSpacingDecoration());
        CategoryListAdapter cateAdapter = (CategoryListAdapter) rv.getAdapter();
        if (cateAdapter == null) {
            cateAdapter = new CategoryListAdapter(activity);
            rv.setAdapter(cateAdapter);
        }
        cateAdapter.setNewData(pageList);
        bindCategoryClick(pageList, cateAdapter, rv);

        return rv;
    }

    /**
     * position is relative to the clicked page, so the category is taken from that page's own list
     * rather than from the full category list.
     */
    private void bindCategoryClick(final List<HomeRecommendBean> pageList, CategoryListAdapter cateAdapter, final RecyclerView recyclerView) {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index = position;
                if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Integer) {
                    index = position + (Integer) recyclerView.getTag() * 10;

                }

                listener.onCategoryClick(pageList.get(position));
            }
        });
    }

    /**
     * A null or empty search word clears the text, so a recycled row never keeps an earlier word.
     */
    private void bindSearch(BaseViewHolder helper, final KeXuanItem item) {
        String sword = (String) item.getData();
        if (!TextUtils.isEmpty(sword)) {
            helper.setText(R.id.tv_search_word, sword);
        } else {
            helper.setText(R.id.tv_search_word, "");
        }
        helper.getView(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Loads the section's title image with Glide. The 'more' view is visible only when the section
     * has a non-empty H5 URL, and tapping it hands the whole section to the listener.
     */
    private void bindStarTitle(BaseViewHolder helper, final KeXuanItem item) {
        ImageView ivTitle = helper.getView(R.id.iv_title);
        final HomeSectionBean section = (HomeSectionBean) item.getData();
        Glide.with(activity).load(section.getSectionTitleimg()).into(ivTitle);

        helper.setVisible(R.id.tv_more, !TextUtils.isEmpty(section.getH5Url()));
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
     * Shows a horizontal strip of goods. The layout manager, FirstItemDecoration and adapter are
     * set up only when the recycled RecyclerView has no adapter yet, so rebinding does not add the
     * decoration again.
     */
    private void bindStarGoods(BaseViewHolder helper, KeXuanItem item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        KeXuanGoodsAdapter goodsAdapter;
        if (recyclerView.getAdapter() == null) {
            goodsAdapter = new KeXuanGoodsAdapter(activity, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new FirstItemDecoration());
            recyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter = (KeXuanGoodsAdapter) recyclerView.getAdapter();
        }
        if (item.getData() != null) {
            // The outer section supplies the id, while its child at index 1 holds the goods and
            // background colour, so the section needs at least two children.
            HomeSectionBean section = (HomeSectionBean) item.getData();
            HomeSectionBean customSection = section.getChildren().get(1);
            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(customSection.getRecommendList(), String.valueOf(section.getSectionId()));
            List<GenericItem> items = new ArrayList<>();

            // An empty colour falls back to white, so a recycled row does not keep another
            // section's background.
            if (!TextUtils.isEmpty(customSection.getSectionBgcolor())) {
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(customSection.getSectionBgcolor()));
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
            // Goods become type-1 GenericItems, capped at maxGoodsShown. With 8 goods, 5 are shown
            // and the check below appends one type-2 item carrying the outer section; with exactly
            // 5 goods no extra item is added.
            for (int i = 0; i < goodsList.size() && i < maxGoodsShown; i++) {//最多展示5个
                GoodsBean goodsBean = goodsList.get(i);
                items.add(new GenericItem(1, goodsBean));
            }
            if (goodsList.size() > maxGoodsShown) {
                items.add(new GenericItem(2, section));
            }

            goodsAdapter.setNewData(items);
        }
    }

    /**
     * Only the cover image's click is wired here. With a listener set, a tap opens the section and
     * reports a BI click event keyed by the section id.
     */
    private void bindOemCover(BaseViewHolder helper, KeXuanItem item) {
        ImageView ivTitle = helper.getView(R.id.iv_goods_title);
        HomeSectionBean homeSectionBean = (HomeSectionBean) item.getData();
        final HomeSectionBean section = homeSectionBean;
        List<HomeRecommendBean> recommendList = homeSectionBean.getChildren().get(0).getRecommendList();
        if (recommendList != null) {
            recommendList.isEmpty();
        }

        helper.getView(R.id.iv_goods_title).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionClick(section);
                    BiReporter.reportClickEvent("", String.valueOf(section.getSectionId()), System.currentTimeMillis());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same flow as bindStarGoods. It reuses or sets up the horizontal strip, takes goods and
     * background from child 1, caps the goods at maxGoodsShown and appends a type-2 item when
     * goods are left over.
     */
    private void bindOemGoods(BaseViewHolder helper, KeXuanItem item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        KeXuanGoodsAdapter goodsAdapter;
        if (recyclerView.getAdapter() == null) {
            goodsAdapter = new KeXuanGoodsAdapter(activity, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new FirstItemDecoration());

            recyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter = (KeXuanGoodsAdapter) recyclerView.getAdapter();
        }
        if (item.getData() != null) {
            HomeSectionBean section = (HomeSectionBean) item.getData();
            HomeSectionBean customSection = section.getChildren().get(1);
            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(customSection.getRecommendList(), String.valueOf(section.getSectionId()));
            List<GenericItem> items = new ArrayList<>();
            if (!TextUtils.isEmpty(customSection.getSectionBgcolor())) {
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(customSection.getSectionBgcolor()));
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
            for (int i = 0; i < goodsList.size() && i < maxGoodsShown; i++) {//最多展示5个
                GoodsBean goodsBean = goodsList.get(i);
                items.add(new GenericItem(1, goodsBean));
            }
            if (goodsList.size() > maxGoodsShown) {
                items.add(new GenericItem(2, section));
            }
            goodsAdapter.setNewData(items);
        }
    }

    public void bindModuleTitle(BaseViewHolder helper, KeXuanItem item) {
        String sectionTitleimg = ((HomeSectionBean) item.getData()).getSectionTitleimg();
        ImageView iv = (ImageView) helper.getView(R.id.iv_title);
    }

    /**
     * With a listener set, tapping 'more' opens the recommendations and reports a BI click event
     * with empty ids.
     */
    public void bindRecommendTitle(BaseViewHolder helper, KeXuanItem item) {
        String sectionTitleimg = ((HomeSectionBean) item.getData()).getSectionTitleimg();
        ImageView iv = (ImageView) helper.getView(R.id.iv_title);

        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecommendMoreClick();
                    BiReporter.reportClickEvent("", "", System.currentTimeMillis());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Builds the panic-buy carousel, a horizontal RecyclerViewPager whose items are parsed from
     * the section's content JSON on each bind. The centred item is drawn full size while its
     * neighbours shrink toward 0.9. The item that comes to rest first completely visible becomes
     * the only one marked selected.
     */
    private void bindScrambleBuy(BaseViewHolder helper, KeXuanItem item) {
        // Clears the 'more' text; the view still takes clicks.
        helper.setText(R.id.tv_more, "");
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPanicMoreClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final HomeSectionBean section = (HomeSectionBean) item.getData();

        ImageView ivTitle = helper.getView(R.id.iv_title);
        Glide.with(activity).load(section.getSectionTitleimg()).into(ivTitle);


        List<PanicBuyGoodsBean> panicBuyGoodsBeans = parsePanicBuyList(section.getContentJson());

        final RecyclerViewPager viewPager = (RecyclerViewPager) helper.getView(R.id.viewpager);
        PanicBuyAdapter panicBuyAdapter;

        // The layout manager, adapter and listeners are attached only the first time this
        // RecyclerViewPager is bound. Later binds reuse the adapter and only replace its data, so
        // the scroll and layout listeners are not stacked.
        if (viewPager.getAdapter() == null) {
            panicBuyAdapter = new PanicBuyAdapter(activity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            viewPager.setLayoutManager(layoutManager);
            viewPager.setAdapter(panicBuyAdapter);
            viewPager.setHasFixedSize(true);
            viewPager.setLongClickable(true);
            // A final copy so the anonymous scroll listener can reach the adapter created in this
            // branch.
            final PanicBuyAdapter boundAdapter = panicBuyAdapter;
            viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 0 is RecyclerView.SCROLL_STATE_IDLE. Once the carousel stops, the first
                    // completely visible item becomes the only selected one, and the list is
                    // redrawn only when that item was not already selected.
                    if (newState == 0) {
                        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (position != -1) {
                            if (!boundAdapter.getData().get(position).isSelected()) {//如果当前选中状态不选中
                                //重置所有item的选中状态
                                for (int i = 0; i < boundAdapter.getData().size(); i++) {
                                    if (i == position) {
                                        boundAdapter.getData().get(i).setSelected(true);
                                    } else {
                                        boundAdapter.getData().get(i).setSelected(false);
                                    }
                                }
                                boundAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Before any child is laid out there is nothing to scale.
                    int childCount = viewPager.getChildCount();
                    if (childCount == 0) {
                        return;
                    }
                    // Every child is taken to be as wide as the first, so padding is the left edge
                    // a centred child would have. For example, a 1080px view with 800px children
                    // gives padding (1080 - 800) / 2 = 140.
                    int selectedChildWidth = viewPager.getChildAt(0).getWidth();
                    int padding = (viewPager.getWidth() - selectedChildWidth) / 2;//上下缩放因子是0.1f
                    // Each child's scale runs from 0.9 to 1.0, depending on how far its left edge
                    // is from the centred position, measured in child widths.
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        //区间外保持最小缩放
                        float scale = 1.0f - 0.1f;
                        //左侧缩放
                        if (child.getLeft() <= padding) {
                            // Left of centre, with padding 140 and width 800: a left edge at 140
                            // gives 1.0, one at -260 gives 1 - 0.5 * 0.1 = 0.95, and one at -660
                            // or further left stays 0.9.
                            if (child.getLeft() >= padding - child.getWidth()) {
                                //1 -> 0.9 0.1区间缩放
                                scale = 1.0f - ((padding - child.getLeft()) * 1.0f / child.getWidth()) * 0.1f;
                            }
                        } else {//右侧缩放
                            // Right of centre, the scale rises from 0.9 at a left edge of width -
                            // padding (940 in the example) to almost 1.0 just right of padding; a
                            // left edge at 540 gives 0.9 + 0.5 * 0.1 = 0.95.
                            if (child.getLeft() <= recyclerView.getWidth() - padding) {
                                //0.9 -> 1 0.1区间缩放
                                scale += ((recyclerView.getWidth() - padding - child.getLeft()) * 1.0f / child.getWidth()) * 0.1f;
                            }
                        }
                        child.setScaleY(scale);
                        child.setScaleX(scale);
                    }
                }
            });
            // onScrolled does not run until the carousel scrolls, so after each layout the side
            // items are shrunk to 0.9 directly, giving the same look before any scroll.
            viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // With fewer than three children there is one neighbour: child 1 when the
                    // current position is 0, otherwise child 0. With three or more, children 0 and
                    // 2 are shrunk, leaving the centred child 1 at full size.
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
                            View v1 = viewPager.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                        if (viewPager.getChildAt(2) != null) {
                            View v1 = viewPager.getChildAt(2);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }

                }
            });
        } else {
            panicBuyAdapter = (PanicBuyAdapter) viewPager.getAdapter();
        }
        // Set outside the first-time branch, so it is replaced on every bind.
        panicBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    PanicBuyGoodsBean item = (PanicBuyGoodsBean) adapter.getItem(position);
                    listener.onPanicItemClick(item);
                }
            }
        });
        // Starts on the second item when there are two or more, and on item 0 otherwise. With 4
        // items, item 1 is marked selected and scrolled to.
        int itemCount = panicBuyGoodsBeans.size() > 1 ? 1 : 0;
        // An empty list marks nothing and scrolls to position 0.
        if (!panicBuyGoodsBeans.isEmpty()) {
            panicBuyGoodsBeans.get(itemCount).setSelected(true);
        }
        panicBuyAdapter.setNewData(panicBuyGoodsBeans);
        viewPager.scrollToPosition(itemCount);

    }

    /**
     * Created once per adapter, on the first banner bind, and shared by every banner bound
     * afterwards.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator bannerHolderCreator;

    /**
     * Page holder for the banner. createView inflates the banner image layout and lets ButterKnife
     * fill imageView through the binding class, which looks up R.id.iv_banner.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {
        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {

            View inflate = View.inflate(context, R.layout.item_world_banner_img, null);

            ButterKnife.bind(this, inflate);
            return inflate;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {

        }
    }

    /**
     * Fills the banner with one page and one indicator dot per HomeRecommendBean and wires page
     * clicks to the listener.
     */
    private void bindBanner(BaseViewHolder helper, final KeXuanItem item) {

        ArcHeaderView headerView = helper.getView(R.id.header_view);

        ConvenientBanner banner = helper.getView(R.id.banner);
        final LinearLayout indicatorLayout = helper.getView(R.id.ll_indicator);
        if (bannerHolderCreator == null) {
            bannerHolderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            // This page-change listener is attached in the same branch as the creator, so it is
            // registered only on the banner that is bound while bannerHolderCreator is still null.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        IndicatorView childAt = (IndicatorView) indicatorLayout.getChildAt(i);

                        if (i == position) {
                            childAt.setSelected(true);
                        } else {
                            childAt.setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // The dots are rebuilt on each bind, so their count always matches the current banner
        // list.
        if (item.getData() != null && item.getData() instanceof List) {
            final List<HomeRecommendBean> recommendList = ((List<HomeRecommendBean>) item.getData());
            buildIndicators(indicatorLayout, recommendList.size());
            banner.setPages(bannerHolderCreator, recommendList);
            // Auto-turning every 3000 ms and looping happen only with more than one banner; a
            // single banner stays still and does not loop. The isTurning check avoids restarting
            // the timer when the row is bound again.
            if (!banner.isTurning() && recommendList.size() > 1) {
                banner.startTurning(3000);
            }
            if (recommendList.size() > 1) {
                banner.setCanLoop(true);
            } else {
                banner.setCanLoop(false);
            }
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null) {
                        // position indexes recommendList, the same list passed to setPages.
                        HomeRecommendBean Url = recommendList.get(position);
                        listener.onBannerClick(Url);
                    }
                }
            });
        }

    }

    /**
     * Binds one hot-goods row. The rank is the row's adapter position minus the position of the
     * first TOP_GOODS_LIST item. If hot goods start at position 7, the row at position 9 has rank
     * 2 and shows the third badge, and a rank of 10 or more hides the badge.
     */
    private void bindTopGoods(BaseViewHolder holder, final KeXuanItem item) {
        final ImageView iconView = holder.getView(R.id.iv_icon);
        ImageView topView = holder.getView(R.id.iv_no_top);
        final ImageView cartView = holder.getView(R.id.iv_cart_add);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView tvSpec = holder.getView(R.id.tv_spec);
        TextView tvOriginPrice = holder.getView(R.id.tv_old_price);
        // An empty string is passed where the goods strips pass the section id.
        final GoodsBean goodsBean = AllHarborMapper.toGoods((HomeRecommendBean) item.getData(), "");
        int topGoodsStartIndex = indexOfItemType(ItemType.TOP_GOODS_LIST.getType());
        int rank = holder.getAdapterPosition() - topGoodsStartIndex;
        if (rank < hotRankIcons.length) {
            topView.setVisibility(View.VISIBLE);
            topView.setImageResource(hotRankIcons[rank]);
        } else {
            topView.setVisibility(View.GONE);
        }
        tvTitle.setText(goodsBean.getShortTitle());
        tvDesc.setText(goodsBean.getGoodsTag());
        bindPrice(tvPrice, goodsBean);
        // The origin price goes into the spec view, which bindOriginPrice hides when there is no
        // origin price.
        bindOriginPrice(tvSpec, goodsBean);
        if (!TextUtils.isEmpty(goodsBean.getSalesUnit())) {
            tvUnit.setText("" + goodsBean.getSalesUnit());
        } else {
            tvUnit.setText("");
        }
        // The listener gets the icon image together with the goods, not the clicked cart view.
        cartView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCartAddClick(iconView, goodsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Linear scan that returns the first position whose item has the given type, or -1 when no
     * item does.
     */
    public int indexOfItemType(int itemType) {
        List<KeXuanItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Formats the price into the money_head2 string, then sizes the money_head text inside it to
     * app_text_normal, so the currency symbol is drawn smaller than the digits.
     */
    private void bindPrice(TextView textView, GoodsBean goodsBean) {
        float price = GoodsPriceUtils.getPrice(goodsBean);
        CharSequence builder = SpanUtils2.createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(price)))//设置价格字符串
                .setTarget(activity.getString(R.string.money_head))//获取人民币符号
                .setTargetSize((int) activity.getResources().getDimension(R.dimen.app_text_normal))//设置人民币为小字
                .build();
        textView.setText(builder);
    }

    private void bindOriginPrice(TextView textView, GoodsBean goodsBean) {

        float originPrice = GoodsPriceUtils.getOriginPrice(goodsBean);
        // A zero origin price hides the view. Otherwise the formatted price is shown struck
        // through, and the flag is OR-ed onto the existing paint flags so the other flags stay
        // set.
        if (originPrice != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + PriceFormatter.format(originPrice));
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a half-width recommended-goods card. The title is fixed at two lines of height
     * whatever its length.
     */
    private void bindRecommendGoods(BaseViewHolder holder, final KeXuanItem item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setMaxLines(2);
        tvTitle.setLines(2);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        ImageView cartAddView = holder.getView(R.id.iv_cart_add);
        final ImageView coverView = holder.getView(R.id.iv_cover);
        final GoodsBean goods = AllHarborMapper.toGoods((HomeRecommendBean) item.getData(), "");
        tvTitle.setText(goods.getGoodsName());
        tvTag.setText(goods.getGoodsTag());
        // Formats the price as bindPrice does, but with the smaller app_text_lsmall size for the
        // currency symbol.
        final float price = GoodsPriceUtils.getPrice(goods);

        tvPrice.setText(SpanUtils2.createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(price)))//设置价格字符串
                .setTarget(activity.getString(R.string.money_head))//获取人民币符号
                .setTargetSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
        // When getProType() is 1640, the price is replaced by getProPrice() and the sale price is
        // shown struck through after money_head. For any other value the old-price view is hidden,
        // which also clears what a recycled card showed.
        if (goods.getProType() == 1640) {
            holder.setText(R.id.tv_price, SpanUtils2.createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice())))//设置价格字符串
                    .setTarget(activity.getString(R.string.money_head))//获取人民币符号
                    .setTargetSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build());
            tvOriginPrice.setVisibility(View.VISIBLE);

            tvOriginPrice.setText(activity.getString(R.string.money_head) + goods.getSalePrice());
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        } else {
            tvOriginPrice.setVisibility(View.GONE);
        }
        // A null or empty sales unit clears the unit view.
        if (TextUtils.isEmpty(goods.getSalesUnit())) {
            tvUnit.setText("");
        } else {
            tvUnit.setText("" + goods.getSalesUnit());
        }

        // Passes the cover image with the goods, not the clicked button.
        cartAddView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCartAddClick(coverView, goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    private void bindSquareImage(ImageView imageView) {
        //图片宽为(屏幕宽度-40dp)的一半
        int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = imageWidth;
        imageView.requestLayout();
    }


    /**
     * Removes all existing dots and adds size new ones, with only the first marked selected; a
     * size of 0 leaves the layout empty.
     */
    private void buildIndicators(LinearLayout indicatorLayout, int size) {
        indicatorLayout.removeAllViews();
        int defaultColor = ContextCompat.getColor(activity, R.color.color_theme);
        int selectedColor = ContextCompat.getColor(activity, R.color.gray_light);
        for (int i = 0; i < size; i++) {
            IndicatorView indicatorView = new IndicatorView(activity);
            indicatorView.setColors(selectedColor, defaultColor);

            if (i == 0) {
                indicatorView.setSelected(true);
            }
            indicatorLayout.addView(indicatorView);
        }
    }

    public KeXuanListener getListener() {
        return listener;
    }

    /**
     * Handlers read this field when they run, so setting it after binding still reaches rows
     * already on screen.
     */
    public void setListener(KeXuanListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for user actions in the feed; each receives the data the bind method already cast
     * for the clicked element.
     */
    public interface KeXuanListener {
        void onSearchClick(KeXuanItem searchWord);

        void onBannerClick(HomeRecommendBean bannerUrl);

        void onGoodsClick(GoodsBean goodsBean);

        void onSectionClick(HomeSectionBean section);

        void onCategoryClick(HomeRecommendBean category);

        void onPanicMoreClick();

        void onPanicItemClick(PanicBuyGoodsBean item);

        void onCartAddClick(View view, GoodsBean goods);

        void onRecommendMoreClick();
    }

    /**
     * type is the view-type id registered in the constructor and matched in convertItem, so each
     * id must be unique. size is a span width out of spanCount: 12 for full-width rows and 6 for
     * recommended goods, two of which fit in one 12-span row.
     */
    public enum ItemType {
        KEXUAN_SEARCH(1, spanCount),
        /**
         * 轮播图
         */
        KEXUAN_BANNER(2, spanCount),
        /**
         * 顶部栏目
         */
        TOP_CATEGORY(3, spanCount),

        /**
         * 限时抢购
         */
        KEXUAN_SCRAMBLE_BUY(4, spanCount),
        KEXUAN_MODULE_TITLE(5, spanCount),
        OEM_GOODS_COVER(6, spanCount),
        OEM_GOODS_LIST(7, spanCount),
        /**
         * 推荐商品
         */
        KEXUAN_RECOMMEND_GOODS(8, spanCount / 2),
        /**
         * 推荐商品title
         */
        KEXUAN_RECOMMEND_GOODS_TITLE(9, spanCount),
        STAR_GOODS_TITLE(10, spanCount),
        STAR_GOODS_LIST(11, spanCount),

        /**
         * 热卖商品
         */
        TOP_GOODS_LIST(12, spanCount);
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

}
