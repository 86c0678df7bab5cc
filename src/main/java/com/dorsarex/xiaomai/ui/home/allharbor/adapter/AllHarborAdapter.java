/*
 * Drives the home screen's multi-type grid: each TypedItem's integer type picks a layout and
 * holder in createItemHolder. bindItem then hands that holder this adapter, its position and its
 * item, so the holder can read its data and the click listeners kept here. ItemType ties each type
 * id to a column count and a fraction. From these, getSpanCount derives the grid width, and the
 * span lookup installed on attach gives each cell its share of a row. The item list lives in the
 * base adapter; replaceItems and setShowBottomTips change it and then refresh the whole list.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntMath;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.AllHarborHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.BottomTipsHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.CouponGoodsHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.DineWayHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.HotGoodsHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.ImportGoodsListHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.KitchenRecipeListHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.ModuleDividerHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.ModuleTitleHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.NewUserCouponHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.RecommendGoodsHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.ScrambleTradeGoodsListHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.SubjectGoodsListHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.SubjectGoodsTitleHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.TopBannerHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.TopCategoryListHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.TopNewsHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.TopSearchHolder;
import com.dorsarex.xiaomai.ui.home.allharbor.listener.PanicBuyGoodsClickListener;
import com.dorsarex.xiaomai.ui.home.allharbor.listener.ViewClickListener;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

import java.util.Arrays;
import java.util.List;

/**
 * parent recyclerView adapter
 */
public class AllHarborAdapter extends BaseRecyclerAdapter<TypedItem, RecyclerItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Kept here as well as in the base adapter, so getClickListener can return the narrower
     * AllHarborClickListener type.
     */
    private AllHarborAdapter.AllHarborClickListener clickListener;
    private GoodsItemClickListener goodsClickListener;

    private PanicBuyGoodsClickListener panicBuyClickListener;

    private ViewClickListener viewClickListener;

    /**
     * A list of every ItemType constant, built once in the constructor and read by getSpanCount
     * and the span lookup; the constants are shared instances, so changes made through their
     * setters show up here.
     */
    private List<ItemType> itemTypes;

    private RecyclerView recyclerView;

    /**
     * Runs the one-argument constructor first, so the inflater and item type list exist before the
     * view reference is stored.
     */
    public AllHarborAdapter(Context context, RecyclerView recyclerView) {
        this(context);
        this.recyclerView = recyclerView;
    }

    /**
     * RecyclerView's bind and create calls are routed to bindItem and createItemHolder, so the
     * type dispatch and binding logic live in one place.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Returns the same listener registered through setItemClickListener, so the base adapter and
     * this class agree; it is null until one is set.
     */
    @Override
    public OnItemClickListener2 getItemClickListener() {
        return getClickListener();
    }

    /**
     * Click callbacks for the home list: onItemClick reports a whole cell with an action code,
     * while onSubItemClick also passes the child view and its column and row inside the cell at
     * invokedPosition.
     */
    public static interface AllHarborClickListener extends BaseRecyclerAdapter.OnItemClickListener2 {
        /**
         * 主条目点击事件
         */
        @Override
        void onItemClick(View parent, int position, int actionType);

        /**
         * @param columnIndex     列坐标
         * @param rowIndex        行坐标
         */
        void onSubItemClick(View parent, View child, int invokedPosition, int actionType, int columnIndex,
                            int rowIndex);
    }

    /**
     * Keeps the caller's list itself, so later in-place edits such as setShowBottomTips act on
     * that same list, which must then support add and remove.
     */
    @Override
    public void replaceItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public AllHarborAdapter.AllHarborClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Registers the listener with the base adapter and keeps a typed reference for
     * getClickListener.
     */
    public void setItemClickListener(AllHarborAdapter.AllHarborClickListener clickListener) {
        super.setItemClickListener(clickListener);
        this.clickListener = clickListener;
    }

    public AllHarborAdapter(Context context) {
        super(context);
        this.context = context;
        initInflater();
        initItemTypes();
    }

    public GoodsItemClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    public void setGoodsClickListener(GoodsItemClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public PanicBuyGoodsClickListener getPanicBuyClickListener() {
        return panicBuyClickListener;
    }

    public void setPanicBuyClickListener(PanicBuyGoodsClickListener panicBuyClickListener) {
        this.panicBuyClickListener = panicBuyClickListener;
    }

    public ViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    private void initInflater() {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Maps a view type id to its layout and holder. Several ids share a holder: NEW_USER_COUPON
     * and SHOP_BABY_SPACE both use the new-user coupon layout, and all three coupon sizes use
     * CouponGoodsHolder; they differ only in how the span lookup sizes them. An id with no branch,
     * such as ORDER_LIST, returns null.
     */
    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {

        if (viewType == ItemType.TOP_SEARCH.type) {
            View view = inflater.inflate(R.layout.item_search, parent, false);
            return new TopSearchHolder(view);
        } else if (viewType == ItemType.TOP_BANNER.type) {
            View view = inflater.inflate(R.layout.list_home_top_banner, parent, false);
            return new TopBannerHolder(view);
        } else if (viewType == ItemType.TOP_CATEGORY.type) {
            View view = inflater.inflate(R.layout.item_home_top_cate_list, parent, false);
            return new TopCategoryListHolder(view);
        } else if (viewType == ItemType.TOP_NEWS.type) {
            View view = inflater.inflate(R.layout.list_home_top_news, parent, false);
            return new TopNewsHolder(view);
        } else if (viewType == ItemType.NEW_USER_COUPON.type) {
            View view = inflater.inflate(R.layout.item_new_user_coupon, parent, false);
            return new NewUserCouponHolder(view);
        } else if (viewType == ItemType.SHOP_BABY_SPACE.type) {
            View view = inflater.inflate(R.layout.item_new_user_coupon, parent, false);
            return new NewUserCouponHolder(view);
        } else if (viewType == ItemType.DINE_WAY.type) {
            View view = inflater.inflate(R.layout.item_home_dine_way, parent, false);
            // DINE_WAY's view is tagged with its type already at creation; bindItem tags every
            // item view the same way on each bind.
            view.setTag(ItemType.DINE_WAY.type);
            return new DineWayHolder(view);
        } else if (viewType == ItemType.MODULE_TITLE.type) {
            View view = inflater.inflate(R.layout.item_home_module_title, parent, false);
            return new ModuleTitleHolder(view);
        } else if (viewType == ItemType.MODULE_DIVIDER.type) {
            // The divider is built in code rather than inflated: it is full parent width (-1 is
            // MATCH_PARENT), 1 pixel tall and filled with the divider color.
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
            view.setBackgroundResource(R.color.gray_divider);
            return new ModuleDividerHolder(view);
        } else if (viewType == ItemType.COUPON_GOODS_ITEM_MAX.type) {
            View view = inflater.inflate(R.layout.item_home_image, parent, false);
            return new CouponGoodsHolder(view);
        } else if (viewType == ItemType.COUPON_GOODS_ITEM_MIN.type) {
            View view = inflater.inflate(R.layout.item_home_image, parent, false);
            return new CouponGoodsHolder(view);
        } else if (viewType == ItemType.COUPON_GOODS_ITEM_MID.type) {
            View view = inflater.inflate(R.layout.item_home_image, parent, false);
            return new CouponGoodsHolder(view);
        } else if (viewType == ItemType.IMPORT_GOODS_LIST.type) {
            View view = inflater.inflate(R.layout.list_home_import, parent, false);
            return new ImportGoodsListHolder(view);
        } else if (viewType == ItemType.HOT_GOODS_ITEM.type) {
            View view = inflater.inflate(R.layout.item_kexuan_hot_goods, parent, false);
            return new HotGoodsHolder(view, context);
        } else if (viewType == ItemType.SUBJECT_GOODS_TITLE.type) {
            View view = inflater.inflate(R.layout.item_home_subject_title, parent, false);
            return new SubjectGoodsTitleHolder(view);
        } else if (viewType == ItemType.SUBJECT_GOODS_LIST.type) {
            View view = inflater.inflate(R.layout.list_home_subject, parent, false);
            return new SubjectGoodsListHolder(view);
        } else if (viewType == ItemType.RECOMMEND_GOODS_ITEM.type) {
            View view = inflater.inflate(R.layout.item_home_goods_recommend, parent, false);
            return new RecommendGoodsHolder(view, context);
        } else if (viewType == ItemType.KITCHEN_RECIPE_LIST.type) {
            View view = inflater.inflate(R.layout.list_home_recipe, parent, false);
            return new KitchenRecipeListHolder(view);
        } else if (viewType == ItemType.BOTTOM_TIPS.type) {
            View view = inflater.inflate(R.layout.item_bottom_tips, parent, false);
            return new BottomTipsHolder(view);
        } else if (viewType == ItemType.SCRAMBLE_TRADE.type) {
            View view = inflater.inflate(R.layout.list_home_scramble_trade, parent, false);
            return new ScrambleTradeGoodsListHolder(view);
        }

        return null;
    }

    /**
     * Tags the item view with its view type, then casts the holder to AllHarborHolder. Every
     * holder from createItemHolder must implement that interface, or binding throws
     * ClassCastException. The holder receives this adapter so it can reach the goods, panic-buy
     * and view listeners through the getters here.
     */
    @Override
    public void bindItem(RecyclerItemViewHolder holder, int position) {
        super.bindItem(holder, position);

        holder.itemView.setTag(getItemViewType(position));

        ((AllHarborHolder) holder).bind(this, position, items.get(position));
    }

    //根据ItemType获取索引
    public int indexOfItemType(ItemType type) {
        List<TypedItem> items = getItems();
        // A linear scan that returns the first position whose item has the type's id, or -1 when
        // none does; later duplicates are not reported.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type.getType()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored TypedItem type is used directly as the view type, so it has to equal an
        // ItemType id for createItemHolder and the span lookup to recognise it.
        return items.get(position).getItemType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The grid is configured only when the adapter is attached. A layout manager assigned to
        // the RecyclerView after setAdapter gets neither the span count nor the lookup.
        super.onAttachedToRecyclerView(recyclerView);
        // Spanning config
        configureSpanLookup(recyclerView);
    }

    // Each item spans its column share of the grid
    private void configureSpanLookup(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Non-grid layout managers are left as they are; a grid's span count is replaced with the
        // one derived from ItemType.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            if (glm.getSpanCount() != this.getSpanCount()) {
                glm.setSpanCount(this.getSpanCount());
            }
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    for (int i = 0; i < itemTypes.size(); i++) {
                        if (itemTypes.get(i).type == type) {
                            ItemType itemType = itemTypes.get(i);
                            // Worked example with a span count of 6. DINE_WAY (col 3) gets 1/3 × 1
                            // × 6 = 2 spans, so three fit in a row. COUPON_GOODS_ITEM_MAX (col 3,
                            // fraction 2) gets 4. COUPON_GOODS_ITEM_MID and RECOMMEND_GOODS_ITEM
                            // (col 2) get 3, and single-column types take all 6. The int cast
                            // truncates, so a col that does not divide the span count rounds down.
                            return (int) ((1d / (double) itemType.col) * itemType.fraction * (double) glm.getSpanCount());
                        }
                    }
                    // A type id not found in ItemType takes the full row.
                    return glm.getSpanCount();
                }
            });
        }
    }

    private void initItemTypes() {
        // Arrays.asList over values() gives a fixed-size list of every constant in declaration
        // order.
        itemTypes = Arrays.asList(ItemType.values());
    }

    public int getSpanCount() {
        // Collects every ItemType's col and passes them to IntMath.lcmOfArray. If that yields the
        // least common multiple, the current cols 1, 2 and 3 give 6, which each col divides
        // evenly. The value is recomputed on every call.
        int[] arr = new int[itemTypes.size()];
        for (int i = 0; i < itemTypes.size(); i++) {
            arr[i] = itemTypes.get(i).col;
        }

        return IntMath.lcmOfArray(arr, arr.length);
    }

    /**
     * 定义列表条目类型
     */
    public enum ItemType {
        TOP_SEARCH(1, 1),//顶部搜索
        TOP_BANNER(2, 1),//顶部Banner
        TOP_CATEGORY(3, 1),//顶部分类区域
        TOP_NEWS(4, 1),//顶部公告信息
        NEW_USER_COUPON(5, 1),//新人专享
        DINE_WAY(6, 3),//三餐搭配
        MODULE_TITLE(7, 1),//标题区域模块
        MODULE_DIVIDER(8, 1), //间隔条
        COUPON_GOODS_ITEM_MAX(9, 3, 2),//优惠券大
        COUPON_GOODS_ITEM_MIN(10, 3),//优惠券小
        COUPON_GOODS_ITEM_MID(11, 2),//优惠券中
        IMPORT_GOODS_LIST(12, 1),//重点商品
        HOT_GOODS_ITEM(13, 1),//热卖商品
        SUBJECT_GOODS_TITLE(14, 1),//专题商品模块标题
        SUBJECT_GOODS_LIST(15, 1),//专题商品列表
        RECOMMEND_GOODS_ITEM(16, 2),//推荐区域商品
        KITCHEN_RECIPE_LIST(17, 1),//食谱
        ORDER_LIST(18, 1),
        BOTTOM_TIPS(19, 1),  //底部提示
        SCRAMBLE_TRADE(20, 1), //秒杀专区
        SHOP_BABY_SPACE(21, 1); //宝贝馆

        /**
         * type is the view type id stored in TypedItem. col is how many cells of this type share
         * one row, and fraction is how many of those shares one cell takes, so a cell spans
         * fraction/col of the grid.
         */
        private int type;//条目类型
        private int col;//列数
        private int fraction = 1;//分子

        ItemType(int type, int col) {
            this.type = type;
            this.col = col;
        }

        ItemType(int type, int col, int fraction) {
            this(type, col);
            this.fraction = fraction;
        }

        public int getType() {
            return type;
        }

        /**
         * Each enum constant is a single shared instance, so these setters change the value for
         * every adapter, and getSpanCount and the span lookup read the new values.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getCol() {
            return col;
        }

        public void setCol(int col) {
            this.col = col;
        }


        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }
    }

    public void setShowBottomTips(boolean show) {
        // On a null or empty list nothing changes and no refresh is sent.
        if (items == null || items.isEmpty()) {
            return;
        }

        // Only the last item is checked, so bottom tips anywhere else in the list are not seen.
        boolean contains = items.get(items.size() - 1).getItemType() == ItemType.BOTTOM_TIPS.getType();
        if (contains && !show) {
            items.remove(items.size() - 1);
        } else if (!contains && show) {
            items.add(items.size(), new TypedItem(ItemType.BOTTOM_TIPS.getType(), null));
        }
        // The full refresh runs even when neither branch changed the list.
        notifyDataSetChanged();
    }

}
