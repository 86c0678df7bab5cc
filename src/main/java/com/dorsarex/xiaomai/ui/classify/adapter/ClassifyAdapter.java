/*
 * Shows a mixed grid of section titles and category or store tiles in a RecyclerView. Each
 * ClassifyItem carries an int type, and getItemViewType returns it. createHolder looks that type
 * up in the TypeConfig table, instantiates the listed HolderFactory by reflection and inflates the
 * listed layout. bindHolder then hands the item's data to the holder and wires a click callback.
 * When the adapter is attached to a grid, it sets the span count from the configs' column counts
 * and gives each position 1/col of the row. getItemCount is 0 until setItems supplies a list.
 */
package com.dorsarex.xiaomai.ui.classify.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.IntMath;
import com.dorsarex.xiaomai.ui.classify.holder.DefaultHolderFactory;
import com.dorsarex.xiaomai.ui.classify.holder.GoodsCategoryHolderFactory;
import com.dorsarex.xiaomai.ui.classify.holder.StoreHolderFactory;
import com.dorsarex.xiaomai.ui.classify.holder.SupermarketTitleHolderFactory;
import com.dorsarex.xiaomai.ui.classify.model.ClassifyItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Stored as passed by setItems, with no copy. getItemCount treats null as empty, but the other
     * position lookups assume a non-null list.
     */
    private List<ClassifyItem> items;
    /**
     * Holds every TypeConfig constant in declaration order. getSpanSize indexes this list by view
     * type, so each constant's type must equal its position in the enum.
     */
    private List<TypeConfig> typeConfigs;

    /**
     * Optional; when it is null, clicks are still reported to analytics.
     */
    private OnItemClickListener2 onItemClickListener;

    public ClassifyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        initTypeConfigs();
    }

    public void setItems(List<ClassifyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ClassifyItem> getItems() {
        return items;
    }

    /**
     * Called from the constructor, and it must run before any holder creation or span calculation,
     * since both read typeConfigs.
     */
    public void initTypeConfigs() {
        typeConfigs = Arrays.asList(TypeConfig.values());
    }

    /**
     * The factory class is created through Class.newInstance, so it needs an accessible
     * no-argument constructor. If creation fails, the stack trace is printed and a
     * NullPointerException is thrown rather than returning null.
     */
    public ClassifyViewHolder createHolder(ViewGroup parent, int viewType) {
        TypeConfig config = findTypeConfig(viewType);
        try {
            ClassifyViewHolder holder = config.factoryClz.newInstance().create(inflater, config.itemResId);
            holder.itemView.setTag(config.type);
            return holder;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("ClassifyAdapter adapter onCreateViewHolder is null");
    }

    /**
     * Linear scan by type; returns null when no config has that type.
     */
    private TypeConfig findTypeConfig(int type) {
        for (TypeConfig config : typeConfigs) {
            if (config.type == type) {
                return config;
            }
        }
        return null;
    }

    /**
     * The click callback reports the position this holder was bound at, together with that
     * position's current view type. The listener runs first, then the click is reported to the
     * Sensors Data SDK.
     */
    public void bindHolder(ClassifyViewHolder holder, final int position) {
        holder.itemView.setTag(getItemViewType(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, getItemViewType(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The data reaches the holder's bind(T) as Object. It must match the holder's type
        // parameter, or the subclass's bind fails with a ClassCastException.
        holder.bind(items.get(position).getData());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClassifyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type doubles as the RecyclerView view type and as the key for picking a TypeConfig.
        return items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupGridSpanCount(recyclerView);
    }

    /**
     * Only acts with a GridLayoutManager; any other layout manager is left untouched. It runs on
     * each attach, so the span count is fixed at attach time.
     */
    private void setupGridSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.setSpanCount(calculateSpanCount());
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Type 0 spans the whole row directly, without a config lookup.
                    if (type == 0) {
                        return gridLayoutManager.getSpanCount();
                    }
                    TypeConfig config = typeConfigs.get(type);
                    // The span share is spanCount/col. With a span count of 3, a col-3 item gets
                    // (int)(1/3.0*3) = 1 span and a col-1 item gets 3. The cast truncates, so the
                    // span count must be a multiple of col for rows to fill exactly.
                    return (int)(1 / (double) config.col * gridLayoutManager.getSpanCount());
                }
            });
        }
    }

    /**
     * Collects every config's col in enum order (1, 3, 3, 1) and passes them to
     * IntMath.lcmOfArray. getSpanSize then divides the result by each col.
     */
    public int calculateSpanCount() {
        int[] cols = new int[typeConfigs.size()];
        for (int i = 0; i < typeConfigs.size(); i++) {
            cols[i] = typeConfigs.get(i).col;
        }

        return IntMath.lcmOfArray(cols, cols.length);
    }

    public OnItemClickListener2 getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener2 {

        void onItemClick(View view, int position, int type);

    }

    /**
     * Base for all holders. The constructor calls init() before the subclass constructor body
     * runs, so an init override still sees subclass fields unset, such as the views bound by
     * ButterKnife.bind.
     */
    public static abstract class ClassifyViewHolder<T> extends RecyclerView.ViewHolder {

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            init();
        }

        public void init() {

        }

        public abstract void bind(T data);
    }

    /**
     * createHolder instantiates implementations by class through newInstance, so each one needs a
     * public no-argument constructor.
     */
    public interface HolderFactory<T extends ClassifyViewHolder> {

        T create(LayoutInflater inflater, @LayoutRes int itemResId);

    }

    /**
     * Table of view types. type is the view type id and also the index used by getSpanSize. col is
     * how many items share a row, factoryClz builds the holder, and itemResId is the layout it
     * inflates. STORE_ITEM and GOODS_CATEGORY_ITEM share one layout.
     */
    public static enum TypeConfig {

        STORE_MODULE_TITLE(0, 1, DefaultHolderFactory.class, R.layout.item_classify_store_module_title)
        , STORE_ITEM(1, 3, StoreHolderFactory.class, R.layout.item_classify_goods_category)
        , GOODS_CATEGORY_ITEM(2, 3, GoodsCategoryHolderFactory.class, R.layout.item_classify_goods_category)
        , SUPERMARKET_MODULE_TITLE(3, 1, SupermarketTitleHolderFactory.class, R.layout.item_classify_supermarket_title)
        ;

        public int type;
        public Class<? extends HolderFactory> factoryClz;
        @LayoutRes
        public int itemResId;
        public int col;

        TypeConfig(int type, int col, Class<? extends HolderFactory> factoryClz, @LayoutRes int itemResId) {
            this.type = type;
            this.col = col;
            this.factoryClz = factoryClz;
            this.itemResId = itemResId;
        }

    }

}
