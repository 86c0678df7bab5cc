package com.dorsarex.xiaomai.newFrame.ui.cart.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.xiaomai.internal.base.recycler.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ItemData;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart list: the address row, the store sections with their goods, the section of stores that
 * cannot deliver (collapsible under its title row), the "you may like" grid and the bottom tips.
 * Row types, layouts and factories are registered through {@link #addHolderConfig}; each config's
 * span value is the number of such rows side by side, so a row takes getSpanCount() / span columns.
 * <p>
 * It also keeps the delivery modes the module title rows show (catering: 0 delivery, 1 dine-in,
 * 2 pick-up; market: 0 express, 1 lightning, 2 pick-up) and whether the list is in edit mode.
 * The screen sets its listeners with the set* methods; the rows reach them through the get*
 * methods, which give null while the screen has not set the matching listener.
 */
public class CartAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    /** Row types the adapter itself looks at (the screen registers the same numbers). */
    public static final int TYPE_OUT_DELIVERY_TITLE = 3;
    public static final int TYPE_BOTTOM_TIPS = 5;
    public static final int TYPE_LIKE_TITLE = 8;

    private final Context context;
    private final LayoutInflater inflater;
    private final ItemData itemData = new ItemData();

    /** The rows as the screen gave them. */
    private List<ListItem> items = new ArrayList<>();
    /** The rows shown: items without the collapsed section, plus the bottom tips when shown. */
    private final List<ListItem> shownItems = new ArrayList<>();

    private boolean editMode;
    private boolean showBottomTips;
    private boolean outDeliveryExpanded = true;

    private int cateringStatus;
    private int marketStatus;
    private int supermarketStatus;

    private GoodsNumberListener goodsNumberListener;
    private CheckListener checkListener;
    private ErrorListener errorListener;
    private PromotionListener promotionListener;
    private NavigationListener navigationListener;
    private GoodsItemClickListener goodsItemClickListener;
    private ClearExpiredListener clearExpiredListener;
    private AddressListener addressListener;
    private SelectAllListener selectAllListener;
    private GoodsSelectListener goodsSelectListener;
    private ClearInvalidListener clearInvalidListener;

    /**
     * @param marketDelivery delivery code of market goods (2 express, 1 lightning, 0 pick-up)
     * @param foodsDelivery  delivery code of catering goods (1 delivery, 0 dine-in, 2 pick-up)
     */
    public CartAdapter(Context context, int marketDelivery, int foodsDelivery) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.marketStatus = marketDeliveryToStatus(marketDelivery);
        this.cateringStatus = foodsDeliveryToStatus(foodsDelivery);
    }

    private static int marketDeliveryToStatus(int delivery) {
        switch (delivery) {
            case 2:
                return 0;
            case 0:
                return 2;
            default:
                return 1;
        }
    }

    private static int foodsDeliveryToStatus(int delivery) {
        switch (delivery) {
            case 1:
                return 0;
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    // ---------------------------------------------------------------- rows

    public void addHolderConfig(ItemData.HolderConfig config) {
        itemData.addHolderConfig(config);
    }

    /** Columns of the grid the list is laid out in. */
    public int getSpanCount() {
        return itemData.getMaxSpanSize();
    }

    /** Columns a row of this type takes: a type shown n side by side takes getSpanCount() / n. */
    public int getSpanSize(int type) {
        int perRow = itemData.getSpanSize(type);
        return Math.max(1, getSpanCount() / Math.max(1, perRow));
    }

    /** Replaces the rows; null clears the list. */
    public void setData(List<ListItem> data) {
        items = data == null ? new ArrayList<ListItem>() : new ArrayList<>(data);
        rebuild();
    }

    /** The rows the screen gave, without the bottom tips. */
    public List<ListItem> getItems() {
        return items;
    }

    public void setShowBottomTips(boolean show) {
        if (showBottomTips != show) {
            showBottomTips = show;
            rebuild();
        }
    }

    public boolean isOutDeliveryExpanded() {
        return outDeliveryExpanded;
    }

    /** Shows or hides the rows of the stores that cannot deliver, below their title row. */
    public void setOutDeliveryExpanded(boolean expanded) {
        if (outDeliveryExpanded != expanded) {
            outDeliveryExpanded = expanded;
            rebuild();
        }
    }

    private void rebuild() {
        shownItems.clear();
        boolean inCollapsed = false;
        for (ListItem item : items) {
            int type = item.getType();
            if (type == TYPE_OUT_DELIVERY_TITLE) {
                shownItems.add(item);
                inCollapsed = !outDeliveryExpanded;
                continue;
            }
            if (type == TYPE_LIKE_TITLE || type == TYPE_BOTTOM_TIPS) {
                inCollapsed = false;
            }
            if (!inCollapsed) {
                shownItems.add(item);
            }
        }
        if (showBottomTips && !shownItems.isEmpty()) {
            shownItems.add(new ListItem(TYPE_BOTTOM_TIPS, null));
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return itemData.createViewHolder(parent, inflater, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        holder.bindData(this, shownItems.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanCount(getSpanCount());
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 0 || position >= shownItems.size()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return CartAdapter.this.getSpanSize(getItemViewType(position));
                }
            });
        }
    }

    // ---------------------------------------------------------------- state

    public Context getContext() {
        return context;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isEditing() {
        return editMode;
    }

    public void setEditing(boolean editing) {
        this.editMode = editing;
    }

    /** Catering mode: 0 delivery, 1 dine-in, 2 pick-up. */
    public int getCateringStatus() {
        return cateringStatus;
    }

    public void setCateringStatus(int status) {
        this.cateringStatus = status;
    }

    /** Market mode: 0 express, 1 lightning delivery, 2 pick-up. */
    public int getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(int status) {
        this.marketStatus = status;
    }

    /** Mode of the other (supermarket / B2C) stores. */
    public int getSupermarketStatus() {
        return supermarketStatus;
    }

    public void setSupermarketStatus(int status) {
        this.supermarketStatus = status;
    }

    /** The catering mode, which the goods rows name dining type. */
    public int getDiningType() {
        return cateringStatus;
    }

    /** The market mode, which the goods rows name delivery type. */
    public int getDeliveryType() {
        return marketStatus;
    }

    // ---------------------------------------------------------------- listeners set by the screen

    public void setGoodsNumberListener(GoodsNumberListener listener) {
        this.goodsNumberListener = listener;
    }

    public void setCheckListener(CheckListener listener) {
        this.checkListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setPromotionListener(PromotionListener listener) {
        this.promotionListener = listener;
    }

    public void setNavigationListener(NavigationListener listener) {
        this.navigationListener = listener;
    }

    public void setGoodsItemClickListener(GoodsItemClickListener listener) {
        this.goodsItemClickListener = listener;
    }

    public void setClearExpiredListener(ClearExpiredListener listener) {
        this.clearExpiredListener = listener;
    }

    public void setAddressListener(AddressListener listener) {
        this.addressListener = listener;
    }

    public void setSelectAllListener(SelectAllListener listener) {
        this.selectAllListener = listener;
    }

    public void setGoodsSelectListener(GoodsSelectListener listener) {
        this.goodsSelectListener = listener;
    }

    public void setClearInvalidListener(ClearInvalidListener listener) {
        this.clearInvalidListener = listener;
    }

    public SelectAllListener getSelectAllListener() {
        return selectAllListener;
    }

    // ---------------------------------------------------------------- listeners read by the rows

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public ClearExpiredListener getClearExpiredListener() {
        return clearExpiredListener;
    }

    public AddressListener getAddressClickListener() {
        return addressListener;
    }

    /** Goods row: select box tapped. */
    public OnSelectListener getOnSelectListener() {
        if (checkListener == null) {
            return null;
        }
        return new OnSelectListener() {
            @Override
            public void onSelect(CartGoodsBean goods, boolean selected) {
                checkListener.onGoodsChecked(goods, selected);
            }
        };
    }

    /** Store row: select box tapped. */
    public OnStoreSelectListener getStoreSelectListener() {
        if (checkListener == null) {
            return null;
        }
        return new OnStoreSelectListener() {
            @Override
            public void onStoreSelected(StoreBean store, boolean selected) {
                checkListener.onStoreChecked(store, selected);
            }
        };
    }

    /** Goods row: quantity changed. */
    public OnBuyNumChangeListener getOnBuyNumChangeListener() {
        if (goodsNumberListener == null) {
            return null;
        }
        return new OnBuyNumChangeListener() {
            @Override
            public void onBuyNumChange(CartGoodsBean goods, int num) {
                goodsNumberListener.onGoodsNumberChanged(goods, num);
            }
        };
    }

    /** Goods row: the promotion prompt or its "modify" line tapped. */
    public OnPromotionClickListener getOnPromotionClickListener() {
        if (promotionListener == null) {
            return null;
        }
        return new OnPromotionClickListener() {
            @Override
            public void onPromptClick(CartGoodsBean goods) {
                promotionListener.onPromotionClick(goods);
            }

            @Override
            public void onPromptModifyClick(CartGoodsBean goods) {
                promotionListener.onChangePromotion(goods);
            }
        };
    }

    /** Goods row: content tapped. */
    public OnGoodsClickListener getOnGoodsClickListener() {
        if (navigationListener == null) {
            return null;
        }
        return new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(CartGoodsBean goods) {
                navigationListener.onCartGoodsClick(goods);
            }
        };
    }

    /** Goods row: content long-pressed (asks to delete the goods). */
    public OnGoodsLongClickListener getOnGoodsLongClickListener() {
        if (goodsSelectListener == null) {
            return null;
        }
        return new OnGoodsLongClickListener() {
            @Override
            public void onGoodsLongClick(CartGoodsBean goods) {
                goodsSelectListener.onGoodsSelect(goods);
            }
        };
    }

    /** Goods row: the weighed-goods unit tips tapped. */
    public OnUnitClickListener getOnUnitClickListener() {
        if (clearInvalidListener == null) {
            return null;
        }
        return new OnUnitClickListener() {
            @Override
            public void onClick(CartGoodsBean goods) {
                clearInvalidListener.onClick(goods);
            }
        };
    }

    /** Store row: store name tapped. */
    public OnStoreClickListener getStoreClickListener() {
        if (navigationListener == null) {
            return null;
        }
        return new OnStoreClickListener() {
            @Override
            public void onStoreClick(StoreBean store) {
                navigationListener.onStoreClick(store);
            }
        };
    }

    /** "You may like" row: tapped. */
    public OnLikeGoodsClickListener getGoodsClickListener() {
        if (navigationListener == null) {
            return null;
        }
        return new OnLikeGoodsClickListener() {
            @Override
            public void onGoodsClick(GoodsBean goods) {
                navigationListener.onGoodsClick(goods);
            }
        };
    }

    /** "You may like" row: add-to-cart tapped; view is the goods image. */
    public OnAddCartListener getAddCartListener() {
        if (goodsItemClickListener == null) {
            return null;
        }
        return new OnAddCartListener() {
            @Override
            public void onAddCart(View view, GoodsBean goods) {
                goodsItemClickListener.onAddCartClick(view, goods);
            }
        };
    }

    // ---------------------------------------------------------------- screen listener types

    public interface GoodsNumberListener {
        void onGoodsNumberChanged(CartGoodsBean cartGoods, int goodsCount);
    }

    public interface CheckListener {
        void onStoreChecked(StoreBean store, boolean checked);

        void onGoodsChecked(CartGoodsBean cartGoods, boolean checked);
    }

    /** A module title row's delivery mode changed (market 62/383, catering 63, other stores). */
    public interface ErrorListener {
        void onMarketStatusChanged(int status, String text);

        void onCateringStatusChanged(int status, String text);

        void onSupermarketStatusChanged(int status, String text);
    }

    public interface PromotionListener {
        void onPromotionClick(CartGoodsBean goods);

        void onChangePromotion(CartGoodsBean goods);
    }

    public interface NavigationListener {
        void onStoreClick(StoreBean store);

        void onCartGoodsClick(CartGoodsBean goods);

        void onGoodsClick(GoodsBean goods);
    }

    public interface ClearExpiredListener {
        void onClearExpired();
    }

    public interface AddressListener {
        void onAddressClick(AddressBean addr);
    }

    public interface SelectAllListener {
        void onSelectAll(CartAdapter adapter, boolean selected);
    }

    public interface GoodsSelectListener {
        void onGoodsSelect(CartGoodsBean goods);
    }

    public interface ClearInvalidListener {
        void onClick(CartGoodsBean cartGoodsBean);
    }

    // ---------------------------------------------------------------- row listener types

    public interface OnSelectListener {
        void onSelect(CartGoodsBean goods, boolean selected);
    }

    public interface OnStoreSelectListener {
        void onStoreSelected(StoreBean store, boolean selected);
    }

    public interface OnBuyNumChangeListener {
        void onBuyNumChange(CartGoodsBean goods, int num);
    }

    public interface OnPromotionClickListener {
        void onPromptClick(CartGoodsBean goods);

        void onPromptModifyClick(CartGoodsBean goods);
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(CartGoodsBean goods);
    }

    public interface OnGoodsLongClickListener {
        void onGoodsLongClick(CartGoodsBean goods);
    }

    public interface OnUnitClickListener {
        void onClick(CartGoodsBean goods);
    }

    public interface OnStoreClickListener {
        void onStoreClick(StoreBean store);
    }

    public interface OnLikeGoodsClickListener {
        void onGoodsClick(GoodsBean goods);
    }

    public interface OnAddCartListener {
        void onAddCart(View view, GoodsBean goods);
    }
}
