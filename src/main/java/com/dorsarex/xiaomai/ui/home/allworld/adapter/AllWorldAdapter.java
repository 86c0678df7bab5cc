/*
 * Builds a scrolling home page of twelve row kinds in one RecyclerView, where each AllWorldItem
 * carries its data as an untyped object. The constructor registers a layout for each ItemType id,
 * and convert sends every bound row through convertItem to a per-type method. That method casts
 * the data to the shape its row expects: a String, a list of HomeRecommendBean, a HomeSectionBean
 * or a single HomeRecommendBean. The goods lists and the flash-sale pager inside rows create their
 * inner adapters on first bind and reuse them when the same views are rebound. Taps are forwarded
 * to the one ItemCallback set through setCallback, and only while one is set.
 */
package com.dorsarex.xiaomai.ui.home.allworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.ViewPagerListAdapter;
import com.dorsarex.xiaomai.internal.widget.IndicatorView;
import com.dorsarex.xiaomai.internal.widget.VerticalImageSpan;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.network.gson.GsonProvider;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.TopCategoryListHolder;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.dorsarex.xiaomai.ui.home.multiitem.AllWorldItem;
import com.dorsarex.xiaomai.ui.home.multiitem.GenericItem;
import com.dorsarex.xiaomai.ui.home.kexuan.adapter.CategoryListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row's view type comes from AllWorldItem.getItemType and must equal one of the ids
 * registered in the constructor; the base adapter chooses the row layout by that id before convert
 * runs.
 */
public class AllWorldAdapter extends BaseMultiItemQuickAdapter<AllWorldItem, BaseViewHolder> {

    /**
     * Equals the number of ItemType constants below, twelve.
     */
    public static final int ITEM_TYPE_COUNT = 12;

    /**
     * Each constant pairs the view-type id passed to addItemType with a size read through getSize.
     * Ids run from 1 to 12 without gaps, and every size is 12 except the three advertisement kinds
     * (4, 6, 8) and recommended goods (6).
     */
    public enum ItemType {
        //搜索
        SEARCH(1, 12),
        //Banner
        BANNER(2, 12),
        //顶部栏目列表
        TOP_CATEGORY(3, 12),
        //限时抢购
        SCRAMBLE_BUY(4, 12),
        /**
         * The three advertisement kinds share one layout and one bind shape; each sets the image
         * height from the screen width and a fixed ratio.
         */
        ADVERTISEMENT_MIN(5, 4),
        ADVERTISEMENT_MID(6, 6),
        ADVERTISEMENT_MAX(7, 8),
        WORLD_MODULE_TITLE(8, 12),
        //活动商品标题
        SUBJECT_TITLE(9, 12),
        //商品列表
        SUBJECT_GOODS_LIST(10, 12),
        //限时拼团
        GROUP_BUY(11,12),
        //随手推荐商品
        WORLD_RECOMMEND_GOODS(12,6);

        private int type;
        /**
         * Only exposed through getSize; nothing in this adapter reads it.
         */
        private int size;

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        ItemType(int type, int size) {
            this.type = type;
            this.size = size;
        }

    }

    /**
     * Host activity, used as the context for resources, Glide, image loading and every nested
     * adapter and view created here.
     */
    private Activity activity;

    /**
     * Created on the first banner bind and then shared by every banner bound afterwards; while it
     * is still null, convertBanner also attaches its page-change listener.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator bannerHolderFactory;

    /**
     * Receiver of row clicks; it may be null, so every handler checks it before calling.
     */
    private ItemCallback callback;

    public AllWorldAdapter(Activity activity) {
        // Starts with no data; rows arrive later through the base adapter's data setters.
        super(null);
        this.activity = activity;
        addItemType(ItemType.SEARCH.type, R.layout.item_search);
        addItemType(ItemType.BANNER.type, R.layout.item_world_banner);
        addItemType(ItemType.TOP_CATEGORY.type, R.layout.item_home_top_cate_list);
        addItemType(ItemType.SCRAMBLE_BUY.type, R.layout.item_world_scramble_buy);
        addItemType(ItemType.ADVERTISEMENT_MIN.type, R.layout.item_home_image);
        addItemType(ItemType.ADVERTISEMENT_MID.type, R.layout.item_home_image);
        addItemType(ItemType.ADVERTISEMENT_MAX.type, R.layout.item_home_image);
        addItemType(ItemType.WORLD_MODULE_TITLE.type, R.layout.item_home_module_title);
        addItemType(ItemType.SUBJECT_TITLE.type, R.layout.item_world_goods_title);
        addItemType(ItemType.SUBJECT_GOODS_LIST.type, R.layout.item_world_goods_list);
        addItemType(ItemType.GROUP_BUY.type, R.layout.item_world_group_buy);
        addItemType(ItemType.WORLD_RECOMMEND_GOODS.type, R.layout.item_home_goods_recommend);
    }


    @Override
    protected void convert(BaseViewHolder helper, AllWorldItem item) {
        // Delegates to convertItem, which holds the type dispatch.
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, final AllWorldItem item) {

        // Plain if-chain on the type id; a row whose id matches no ItemType falls through, and its
        // view keeps whatever it showed before.
        final int type = item.getItemType();
        if (type == ItemType.SEARCH.type) {
            convertSearch(helper, item);
        } else if (type == ItemType.BANNER.type) {
            convertBanner(helper, item);
        } else if (type == ItemType.TOP_CATEGORY.type) {
            convertTopCategory(helper, item);
        } else if (type == ItemType.SCRAMBLE_BUY.type) {
            convertScrambleBuy(helper, item);
        } else if (type == ItemType.ADVERTISEMENT_MIN.type) {
            convertAdvertisementMin(helper, item);
        } else if (type == ItemType.ADVERTISEMENT_MID.type) {
            convertAdvertisementMid(helper, item);
        } else if (type == ItemType.ADVERTISEMENT_MAX.type) {
            convertAdvertisementMax(helper, item);
        } else if (type == ItemType.WORLD_MODULE_TITLE.type) {
            convertModuleTitle(helper,item);
        } else if (type == ItemType.SUBJECT_TITLE.type) {
            convertSubjectTitle(helper, item);
        } else if (type == ItemType.SUBJECT_GOODS_LIST.type) {
            convertSubjectGoodsList(helper, item);
        } else if (type == ItemType.GROUP_BUY.type) {
            convertGroupBuy(helper, item);
        }else if(type == ItemType.WORLD_RECOMMEND_GOODS.type){
            convertRecommendGoods(helper, item);
        }
    }


    /**
     * Binds the category strip: a ViewPager of grid pages with ten categories each, plus one
     * indicator dot per page kept in step with the selected page.
     */
    private void convertTopCategory(BaseViewHolder helper, final AllWorldItem item){
        ViewPager viewPager = helper.getView(R.id.viewPager);
        final LinearLayout indicatorLayout = helper.getView(R.id.ll_indicator);
        // Removes listeners left from an earlier bind of this recycled view; without this, every
        // rebind would stack one more listener on the same pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the selected page is highlighted; the dots are
                // rebuilt further down with one per page.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    IndicatorView indicatorView = (IndicatorView) indicatorLayout.getChildAt(i);
                    if (i == position) {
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

        String[] colorStrings = activity.getResources().getStringArray(R.array.home_top_banner_colors);
        int[] colors = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            colors[i] = Color.parseColor(colorStrings[i]);
        }

        // A new page adapter on every bind replaces whatever pages the recycled pager showed
        // before.
        ViewPagerListAdapter<RecyclerView> viewPagerListAdapter = new ViewPagerListAdapter<>(activity);
        viewPager.setAdapter(viewPagerListAdapter);
        // The row data must be a list of HomeRecommendBean; any other shape leaves the new, empty
        // page adapter in place.
        if(item.getData()!=null && item.getData() instanceof List){
            List<HomeRecommendBean> items = (List<HomeRecommendBean>) item.getData();
            List<RecyclerView> categoryList = new ArrayList<>();
            // Five or fewer categories fit in one row of the five-column grid, so the pager gets
            // the one-row height of 92dp; more categories get the two-row height of 174dp.
            if (items.size() <= 5) {
                viewPager.getLayoutParams().height = DensityUtils.dp2px(92);
                viewPager.requestLayout();
            } else {
                viewPager.getLayoutParams().height = DensityUtils.dp2px(174);
                viewPager.requestLayout();
            }
            // Example: 23 categories give pages 0, 1 and 2 with 10, 10 and 3 items, each page
            // created when i is 0, 10 and 20.
            int page = 0;
            List<HomeRecommendBean> homeRecommendBeanList = null;
            // 每页 10 个栏目
            for (int i=0;i< items.size();i++) {
                // Each page's list starts empty and is attached to its new page here. This
                // iteration and the following ones then fill it, up to the next multiple of ten.
                if (i % 10 == 0) {
                    homeRecommendBeanList = new ArrayList<>();
                    RecyclerView recyclerView = createCategoryPage(homeRecommendBeanList);
                    // The page index stored in the tag is the value the click listener reads.
                    recyclerView.setTag(page);
                    categoryList.add(recyclerView);
                    page++;
                }
                // Already set by the time this is reached, since i starts at 0 and 0 % 10 == 0
                // creates the first list.
                if (homeRecommendBeanList != null) {
                    homeRecommendBeanList.add(items.get(i));
                }
            }
            viewPagerListAdapter.setItems(categoryList);
            // Rounds size / 10 up: 23 items give 22 / 10 + 1 = 3 dots, and 20 items give 19 / 10 +
            // 1 = 2.
            setupIndicators(indicatorLayout, (items.size() - 1) / 10 + 1);
            viewPager.requestLayout();
        }
    }

    /**
     * Builds one pager page: a five-column vertical grid showing the categories in itemList, wired
     * to the category click callback.
     */
    private RecyclerView createCategoryPage(final List<HomeRecommendBean> itemList){

        RecyclerView recyclerView = new RecyclerView(activity);
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        // Each page spans the full screen width with a fixed height of 100 px in its layout
        // params.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = 100;
        recyclerView.setLayoutParams(layoutParams);

        // Five columns, so a full page of ten categories fills two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopCategoryListHolder.GridSpacingDecoration());
        // A freshly built RecyclerView has no adapter, so this branch creates the
        // CategoryListAdapter.
        CategoryListAdapter adapter = (CategoryListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new CategoryListAdapter(activity);
            recyclerView.setAdapter(adapter);
        }
        adapter.setNewData(itemList);
        setCategoryItemClick(itemList,adapter,recyclerView);
        return recyclerView;
    }

    /**
     * The category handed to the callback comes from this page's own list, indexed by the position
     * inside the page.
     */
    private void setCategoryItemClick(final List<HomeRecommendBean> itemList, CategoryListAdapter adapter, final RecyclerView recyclerView){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 页码存放在 tag 中，换算成整个列表中的位置
                int postion;
                if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Integer) {
                    postion = position + (Integer) recyclerView.getTag() * 10;
                } else {
                    postion = position;
                }
                if (callback != null) {
                    callback.onCategoryClick(itemList.get(position));
                }
            }
        });
    }


    private void convertSearch(BaseViewHolder helper, final AllWorldItem item) {
        // The row data is the search hint as a String; null or empty falls back to the fixed
        // prompt text.
        String header = (String) item.getData();
        if (!TextUtils.isEmpty(header)) {
            helper.setText(R.id.tv_search_word, header);
        } else {
            helper.setText(R.id.tv_search_word, "请您输入商品名称");
        }

        // The whole content frame is the tap target. The item goes to the callback, and then the
        // click is reported to the Sensors Data SDK whether or not a callback is set.
        helper.getView(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSearchClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the group-buy row from a HomeSectionBean: a "more" link, a title image and a vertical
     * list of goods parsed from the section's contentJson.
     */
    private void convertGroupBuy(BaseViewHolder helper, final AllWorldItem item) {
        helper.getView(R.id.rl_more_group).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onGroupMoreClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The title image is read from this section before the content check further down.
        HomeSectionBean section = (HomeSectionBean) item.getData();

        ImageView imageView = helper.getView(R.id.iv_title);
        Glide.with(activity).load(section.getSectionTitleimg()).into(imageView);

        RecyclerView recyclerView = helper.getView(R.id.rv_group);
        WorldGroupGoodsAdapter adapter;
        // The layout manager and adapter are created only on the first bind of this list; a
        // rebound view reuses its adapter, and only its data changes.
        if (recyclerView.getAdapter() == null) {
            adapter=new WorldGroupGoodsAdapter(activity,this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
            recyclerView.setAdapter(adapter);

        }else {
            adapter= (WorldGroupGoodsAdapter) recyclerView.getAdapter();
        }
        // Without content JSON the method returns before setNewData, so the list keeps the data it
        // held from its previous bind.
        if (item.getData()==null||((HomeSectionBean) item.getData()).getContentJson()==null) {
            return;
        }
        List<LimitGroupGoodsBean> items=parseLimitGroupList(section.getContentJson());
        adapter.setNewData(items);

    }

    /**
     * The row data is a parent HomeSectionBean: its child at index 1 holds the goods, and its
     * child at index 0 gives the title image for the SUBJECT_TITLE row.
     */
    private void convertSubjectGoodsList(BaseViewHolder helper, final AllWorldItem item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        WorldGoodsAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter=new WorldGoodsAdapter(activity,this);
            // Horizontal strip; FirstItemDecoration is added only together with the adapter, so
            // rebinding does not pile up decorations.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new FirstItemDecoration());
            recyclerView.setAdapter(adapter);

        }else {
            adapter= (WorldGoodsAdapter) recyclerView.getAdapter();
        }
        if (item.getData()==null) {
            return;
        }
        HomeSectionBean parentSectionBean = (HomeSectionBean) item.getData();
        HomeSectionBean section = parentSectionBean.getChildren().get(1);
        // The parent section's id is passed to the mapper as a string along with the child's
        // recommend list.
        List<GoodsBean> items = AllHarborMapper.toGoodsList(section.getRecommendList(), String.valueOf(parentSectionBean.getSectionId()));
        List<GenericItem> resultItems = new ArrayList<>();
        // The background is set in both branches, so a recycled view never keeps the colour of an
        // earlier section.
        if (!TextUtils.isEmpty(section.getSectionBgcolor())) {
            helper.itemView.setBackgroundColor(ColorUtils.parseColor(section.getSectionBgcolor()));
        } else{
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        // 类型 1：商品，最多显示 5 个
        for (int i = 0; i < items.size() && i <5; i++) {
            resultItems.add(new GenericItem(1,items.get(i)));
        }
        // 类型 2：查看更多
        if (items.size() > 5) {
            resultItems.add(new GenericItem(2,parentSectionBean));
        }
        adapter.setNewData(resultItems);

    }

    /**
     * Uses the same parent-section data as the goods list. The child at index 0 supplies the title
     * image, and a tap sends the whole item to onSectionTitleClick.
     */
    private void convertSubjectTitle(BaseViewHolder helper, final AllWorldItem item) {
        ImageView imageView = helper.getView(R.id.iv_goods_title);
        HomeSectionBean parentSectionBean = (HomeSectionBean) item.getData();
        HomeSectionBean section = parentSectionBean.getChildren().get(0);
        // The image is loaded only when the child has at least one recommend entry, with the
        // gray_divider colour as the placeholder.
        if(section.getRecommendList()!=null&&!section.getRecommendList().isEmpty()) {
            //加载广告图
            HomeRecommendBean recommendBean = section.getRecommendList().get(0);
            String imgUrl = recommendBean.getImgUrl();
            com.dorsarex.xiaomai.newFrame.image.ImageLoader.loadPlaceholderImage(activity, imgUrl, R.color.gray_divider, imageView);
        }
        helper.getView(R.id.iv_goods_title).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSectionTitleClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Loads the section's title image into iv_title; this row has no click handling.
     */
    public void convertModuleTitle(BaseViewHolder helper, final AllWorldItem item) {
        HomeSectionBean section = (HomeSectionBean) item.getData();
        String imgUrl = section.getSectionTitleimg();
        ImageView ivTitle = helper.getView(R.id.iv_title);
        com.dorsarex.xiaomai.newFrame.image.ImageLoader.loadImageWithoutMemoryCache(activity,imgUrl,ivTitle);

    }


    private void convertAdvertisementMax(BaseViewHolder helper, final AllWorldItem item) {
        final HomeRecommendBean recommendBean = (HomeRecommendBean) item.getData();
        // A third of the screen width minus 16dp, scaled by 264:218. For example, a 1080 px screen
        // at density 3 gives 360 - 48 = 312 px wide and about 312 × 1.21 ≈ 377 px tall.
        int width = (ScreenUtils.getScreenWidth() / 3) - DensityUtils.dp2px(16);
        int height = 0;
        try {
            String ratio = NumberUtils.divide("264", "218", 2);
            height = Float.valueOf(NumberUtils.multiply(String.valueOf(width), ratio)).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_content);
        // The height is written into the existing layout params before the load, so the row's size
        // comes from width and ratio rather than from the loaded image.
        imageView.getLayoutParams().height = height;
        com.dorsarex.xiaomai.newFrame.image.ImageLoader.loadPlaceholderImage(activity,recommendBean.getImgUrl(),R.color.gray_divider,imageView);
        helper.getView(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRecommendImageClick(recommendBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void convertAdvertisementMid(BaseViewHolder helper, final AllWorldItem item) {
        final HomeRecommendBean recommendBean = (HomeRecommendBean) item.getData();
        // Half the screen width minus 20dp, scaled by 264:452. On a 1080 px screen at density 3
        // that is 540 - 60 = 480 px wide and about 480 × 0.58 ≈ 278 px tall.
        float width = (ScreenUtils.getScreenWidth() / 2) - DensityUtils.dp2px(20);
        int height = 0;
        try {
            String ratio = NumberUtils.divide("264", "452", 2);
            height = Float.valueOf(NumberUtils.multiply(String.valueOf(width), ratio)).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_content);
        imageView.getLayoutParams().height = height;
        com.dorsarex.xiaomai.newFrame.image.ImageLoader.loadPlaceholderImage(activity,recommendBean.getImgUrl(),R.color.gray_divider,imageView);
        helper.getView(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRecommendImageClick(recommendBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void convertAdvertisementMin(BaseViewHolder helper, final AllWorldItem item) {
        final HomeRecommendBean recommendBean = (HomeRecommendBean) item.getData();
        // Same sizing as the MAX kind: a third of the screen width minus 16dp at the 264:218
        // ratio.
        int width = (ScreenUtils.getScreenWidth() / 3) - DensityUtils.dp2px(16);
        int height = 0;
        try {
            String ratio = NumberUtils.divide("264", "218", 2);
            height = Float.valueOf(NumberUtils.multiply(String.valueOf(width), ratio)).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_content);
        imageView.getLayoutParams().height = height;
        com.dorsarex.xiaomai.newFrame.image.ImageLoader.loadPlaceholderImage(activity,recommendBean.getImgUrl(),R.color.gray_divider,imageView);
        helper.getView(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRecommendImageClick(recommendBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds the flash-sale row: a "more" link, a title image and a horizontal RecyclerViewPager of
     * goods. The selected page sits centred at full scale, and its neighbours shrink towards 0.9.
     */
    private void convertScrambleBuy(BaseViewHolder helper, final AllWorldItem item) {
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMoreClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        HomeSectionBean section = (HomeSectionBean) item.getData();

        ImageView imageView = helper.getView(R.id.iv_title);
        Glide.with(activity).load(section.getSectionTitleimg()).into(imageView);
        // Timestamps logged at the start and end bracket this bind.
        Log.i("haha", "initScrambleBuyItem开始：" + System.currentTimeMillis());

        // contentJson is parsed again on every bind, so these are new objects and selection flags
        // from the previous list do not carry over.
        List<PanicBuyGoodsBean> items = parsePanicBuyList(section.getContentJson());

        final RecyclerViewPager viewPager = helper.getView(R.id.viewpager);
        PanicBuyAdapter adapter;
        // All pager setup, including the scroll and layout listeners, runs only while the pager
        // has no adapter, so rebinding the same view never stacks listeners.
        if (viewPager.getAdapter() == null) {
            adapter = new PanicBuyAdapter(activity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            viewPager.setLayoutManager(layoutManager);
            viewPager.setAdapter(adapter);

            // improve performance if you know that change in content do not change the layout size of the RecyclerView
            viewPager.setHasFixedSize(true);
            viewPager.setLongClickable(true);
            // Final copy so the anonymous listeners can reach the adapter created in this branch.
            final PanicBuyAdapter adap=adapter;

            viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView rv, int state) {
                    // Once scrolling stops, exactly one item is flagged selected. The refresh is
                    // skipped when the first fully visible item is already selected, and -1
                    // (nothing fully visible) changes nothing.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        // 停止滚动后选中第一个完整显示的商品
                        int position=layoutManager.findFirstCompletelyVisibleItemPosition();
                        if(position!=-1) {
                            if(!adap.getData().get(position).isSelected()) {
                                for (int i = 0; i < adap.getData().size(); i++) {
                                    if(i==position) {
                                        adap.getData().get(i).setSelected(true);
                                    }else {
                                        adap.getData().get(i).setSelected(false);
                                    }
                                }
                                adap.notifyDataSetChanged();
                            }

                        }

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scales every visible page by its distance from the centred slot. The padding
                    // is where a centred page's left edge sits: a 1000 px pager with 800 px pages
                    // gives padding 100.
                    int childCount = viewPager.getChildCount();
                    int width = viewPager.getChildAt(0).getWidth();
                    // 居中页面左右两侧的留白宽度
                    int padding = (viewPager.getWidth() - width) / 2;
                    // 页面越偏离中间，缩得越小（最小 0.9）
                    for (int j = 0; j < childCount; j++) {
                        View v = recyclerView.getChildAt(j);
                        // Pages at or left of the centre slot shrink as they move left. With those
                        // sizes, a page at left 100 has rate 0 and scale 1, one at left -300 has
                        // rate 400 / 800 = 0.5 and scale 0.95, and from left -700 on it stays at
                        // 0.9.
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
                            // Pages right of the centre slot grow as they approach it. A page at
                            // left 500 has rate (900 - 500) / 800 = 0.5 and scale 0.95, one at
                            // left 900 has rate 0 and scale 0.9, and past 900 it stays at 0.9.
                            if (v.getLeft() <= recyclerView.getWidth() - padding) {
                                float rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                                v.setScaleY(0.9f + rate * 0.1f);
                                v.setScaleX(0.9f + rate * 0.1f);
                            } else {
                                v.setScaleY(0.9f);
                                v.setScaleX(0.9f);
                            }
                        }
                    }
                }
            });
            viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // After each layout the side pages are set to 0.9 directly. With two children,
                    // the side page is child 1 when item 0 is current and child 0 otherwise. With
                    // three or more, children 0 and 2 flank the centre and child 1 keeps its
                    // scale.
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
            adapter= (PanicBuyAdapter) viewPager.getAdapter();
        }

        // Set on every bind; the new listener replaces the previous one, and the tapped item is
        // cast to PanicBuyGoodsBean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    PanicBuyGoodsBean goodsBean = (PanicBuyGoodsBean) adapter.getItem(position);
                    callback.onPanicBuyGoodsClick(goodsBean);
                }
            }
        });

        // With two or more items, the second starts selected and in view, so a neighbour can show
        // on both sides. An empty list selects nothing.
        int index = items.size() > 1 ? 1 : 0;
        if (!items.isEmpty()) {
            items.get(index).setSelected(true);
        }
        adapter.setNewData(items);
        // Scrolls to the same index that was flagged, so the visible page and the selected flag
        // agree from the start.
        viewPager.scrollToPosition(index);
        Log.i("haha", "initScrambleBuyItem结束：" + System.currentTimeMillis());

    }

    private void convertBanner(BaseViewHolder helper, final AllWorldItem item) {
        Log.i("haha", "initBannerItem开始：" + System.currentTimeMillis());

        ConvenientBanner banner = (ConvenientBanner) helper.getView(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Keeps a 686:386 ratio on the width inside 16dp side margins. Multiplying before dividing
        // keeps integer precision: 1080 px at density 3 gives 984 × 386 / 686 = 553 px.
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16) * 2) * 386 / 686;
        banner.setLayoutParams(layoutParams);
        final LinearLayout indicatorLayout = (LinearLayout) helper.getView(R.id.ll_indicator);

        // The holder factory and the page-change listener are set up only on the first banner bind
        // of this adapter, while the factory field is still null.
        if (bannerHolderFactory == null) {
            bannerHolderFactory = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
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
                    // Only the dot matching the selected page index is highlighted.
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        IndicatorView indicatorView = (IndicatorView) indicatorLayout.getChildAt(i);
                        if (i == position) {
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
        }
        // The row data must be a list of HomeRecommendBean; one indicator dot is built per banner
        // image.
        if(item.getData()!=null && item.getData() instanceof List) {
            final List<HomeRecommendBean> list = (List<HomeRecommendBean>) item.getData();
            setupIndicators(indicatorLayout, list.size());
            banner.setPages(bannerHolderFactory, list);

            // Auto-turning every 3000 ms starts only with two or more images and only when the
            // banner is not already turning, so a rebind does not call startTurning again.
            if (!banner.isTurning() && list.size() > 1) {
                banner.startTurning(3000L);
            }

            // Looping follows the same rule: a single image neither loops nor turns.
            if (list.size() > 1) {
                banner.setCanLoop(true);
            } else {
                banner.setCanLoop(false);
            }

            // Clicks read from the list captured by this bind and pass the tapped
            // HomeRecommendBean to the callback.
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (callback != null) {
                        HomeRecommendBean recommendBean = list.get(position);
                        callback.onBannerClick(recommendBean);
                    }
                }
            });
        }
    }

    /**
     * Binds one recommended-goods card: a title with an origin icon, a tag, a square cover, a
     * price line and a cart button, all driven by the GoodsBean mapped from the row data.
     */
    private void convertRecommendGoods(BaseViewHolder helper, final AllWorldItem item){
        final TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setMaxLines(2);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        ImageView iv_cart_add = helper.getView(R.id.iv_cart_add);
        final ImageView cover = helper.getView(R.id.iv_cover);
        final GoodsBean goods = AllHarborMapper.toGoods((HomeRecommendBean)item.getData(), "");
        tvTitle.setText(goods.getGoodsName());
        // The title's tag records which goods this view was last bound to; the icon load below
        // compares against it.
        tvTitle.setTag(R.id.tv_title, goods);

        tvTag.setText(goods.getGoodsTag());
        Glide.with(activity).load(goods.getProduceIcon()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                // If the recycled view was rebound to other goods before the icon arrived, the
                // late result is dropped so it cannot overwrite the newer title.
                if (tvTitle.getTag(R.id.tv_title) != goods) {
                    return;
                }
                String str = activity.getString(R.string.goods_country,goods.getGoodsName());
                if(resource!=null){
                    // The icon is sized to 15dp square and replaces the first two characters of
                    // the formatted goods_country string through a VerticalImageSpan.
                    resource.setBounds(0, 0, DensityUtils.dp2px(15), DensityUtils.dp2px(15));
                    SpannableString imageSpannable = new SpannableString(str );
                    VerticalImageSpan span = new VerticalImageSpan(activity, 0);
                    span.setDrawable(resource);
                    imageSpannable.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(imageSpannable);
                }else {
                    tvTitle.setText(goods.getGoodsName());
                }

            }
        });
        // The cover is made square before loading, with ic_default as the placeholder.
        setImageSquareSize(cover);
        com.dorsarex.xiaomai.newFrame.image.ImageLoader.loadPlaceholderImage(activity,goods.getCoverImage(), R.drawable.ic_default, cover);
        // Sale price, with the money_head part targeted to the smaller app_text_lsmall size.
        tvPrice.setText(SpanUtils2
                .createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(goods.getSalePrice())))
                .setTarget(activity.getString(R.string.money_head))
                .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());

        // For pro types 998 and 999 the price line is rewritten with the pro price, and the sale
        // price moves to the struck-through original-price view; for other types that view is
        // hidden.
        if(goods.getProType()==998||goods.getProType()==999) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_price, SpanUtils2
                    .createBuilder(activity.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice())))
                    .setTarget(activity.getString(R.string.money_head))
                    .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build());
            tvOriginPrice.setText(activity.getString(R.string.money_head) + goods.getSalePrice());
            // The strike-through flag is OR'd into the paint's current flags, so the other paint
            // flags are kept.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tvOriginPrice.setVisibility(View.GONE);
        }

        // The unit view is blanked for every goods item of this row kind.
        tvUnit.setText("");

        iv_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {

                    // The cover view goes to the callback along with the goods.
                    callback.onCartAddClick(cover,goods );

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The square side is half of the screen width left after 40dp, e.g. (1080 - 120) / 2 = 480 px
     * at density 3.
     */
    private void setImageSquareSize(ImageView imageView){
        int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40)) / 2;
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
        imageView.requestLayout();
    }

    /**
     * Banner page holder made by bannerHolderFactory. ButterKnife fills its imageView through the
     * generated AllWorldAdapter$ImageHolderView_ViewBinding when createView inflates the page.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {

        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_world_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {
            // Loaded with the application context, with ic_default_color passed as the default
            // drawable.
            ImageLoader.loadRoundedImage(DqgApplication.getAppContext(), data.getImgUrl(), R.drawable.ic_default_color, imageView);
        }
    }

    /**
     * Rebuilds the dot row from scratch: old dots are removed, size new ones are added, and the
     * first starts selected; a size of 0 leaves the row empty.
     */
    private void setupIndicators(LinearLayout indicatorLayout, int size) {
        indicatorLayout.removeAllViews();
        int activeColor = ContextCompat.getColor(activity, R.color.color_theme);
        int inActiveColor = ContextCompat.getColor(activity, R.color.gray_light);

        for (int i = 0; i < size; i++) {
            IndicatorView indicatorView = new IndicatorView(activity);
            indicatorView.setColors(inActiveColor, activeColor);
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            indicatorLayout.addView(indicatorView);
        }
    }

    /**
     * The TypeToken keeps the element type at run time, so Gson builds PanicBuyGoodsBean objects
     * rather than generic maps; Gson returns null when json is null.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyList(String json) {
        Gson gson = GsonProvider.getGson();
        Type listType = new TypeToken<List<PanicBuyGoodsBean>>() {}.getType();
        return gson.fromJson(json, listType);
    }
    /**
     * Same parsing, for the group-buy list's LimitGroupGoodsBean elements.
     */
    private static List<LimitGroupGoodsBean> parseLimitGroupList(String json) {
        Gson gson = GsonProvider.getGson();
        Type listType = new TypeToken<List<LimitGroupGoodsBean>>() {}.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * With null, every click does nothing except the Sensors Data tracking in the view click
     * handlers.
     */
    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public ItemCallback getCallback() {
        return callback;
    }

    /**
     * Click targets for the rows; the adapter calls these methods only while a callback is set.
     */
    public interface ItemCallback {
        /**
         * 搜索点击
         */
        void onSearchClick(AllWorldItem item);

        void onBannerClick(HomeRecommendBean item);

        void onSectionClick(HomeSectionBean item);

        void onMoreClick();

        void onGroupMoreClick();

        void onRecommendImageClick(HomeRecommendBean item);

        void onPanicBuyGoodsClick(PanicBuyGoodsBean item);

        void onLimitGroupGoodsClick(LimitGroupGoodsBean goodsBean);

        void onLimitGroupClick(LimitGroupGoodsBean goodsBean);

        void onGoodsClick(GoodsBean item);

        void onCartAddClick(View view, GoodsBean item);

        void onCategoryClick(HomeRecommendBean item);

        void onSectionTitleClick(AllWorldItem item);
    }

}
