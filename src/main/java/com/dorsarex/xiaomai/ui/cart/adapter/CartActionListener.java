package com.dorsarex.xiaomai.ui.cart.adapter;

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
 * The old-stack cart list (CartFragment): the address row, the store sections with their goods,
 * the collapsible section of stores that cannot deliver, the "you may like" grid and the bottom
 * tips. Every row holder gets this adapter as its host: it reads the edit mode and the delivery
 * modes from it and reaches the screen's listeners through the get* methods (null while the
 * screen has not set the matching listener).
 * <p>
 * Delivery modes the module title rows keep here: take status for market stores (62/383),
 * delivery status for catering stores (63: 0 delivery, 1 dine-in, 2 pick-up), place status for
 * the other stores. Row types are registered with {@link #addHolderConfig}; a config's span value
 * is the number of such rows side by side.
 */
public class CartActionListener extends RecyclerView.Adapter<BaseViewHolder2> {

    public static final int TYPE_OUT_DELIVERY_TITLE = 3;
    public static final int TYPE_BOTTOM_TIPS = 5;
    public static final int TYPE_LIKE_GOODS_TITLE = 8;

    private final Context context;
    private final LayoutInflater inflater;
    private final ItemData itemData = new ItemData();

    private List<ListItem> items = new ArrayList<>();
    private final List<ListItem> shownItems = new ArrayList<>();

    private boolean editMode;
    private boolean bottomTipsVisible;
    private boolean outDeliveryExpanded = true;

    private int takeStatus;
    private int deliveryStatus;
    private int placeStatus;

    private OnGoodsCountChangeListener goodsCountChangeListener;
    private OnSelectChangeListener selectChangeListener;
    private CartStatusListener cartStatusListener;
    private OnPromotionListener promotionListener;
    private OnItemClickListener itemClickListener;
    private GoodsItemClickListener goodsItemClickListener;
    private OnReloadListener reloadListener;
    private OnAddressClickListener addressClickListener;
    private OnSelectAllListener selectAllListener;
    private OnDeleteGoodsListener deleteGoodsListener;
    private OnGoodsActionClickListener goodsActionClickListener;
    private OnClearExpiredListener clearExpiredListener;

    /**
     * @param marketDelivery market delivery code (1 gives the first mode)
     * @param foodsDelivery  catering delivery code (1 delivery, 0 dine-in, 2 pick-up)
     */
    public CartActionListener(Context context, int marketDelivery, int foodsDelivery) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.takeStatus = marketDelivery == 1 ? 0 : 1;
        switch (foodsDelivery) {
            case 1:
                this.deliveryStatus = 0;
                break;
            case 0:
                this.deliveryStatus = 1;
                break;
            default:
                this.deliveryStatus = 2;
                break;
        }
    }

    // ---------------------------------------------------------------- rows

    public void addHolderConfig(ItemData.HolderConfig config) {
        itemData.addHolderConfig(config);
    }

    public int getSpanCount() {
        return itemData.getMaxSpanSize();
    }

    /** Columns a row of this type takes: a type shown n side by side takes getSpanCount() / n. */
    public int getSpanSize(int type) {
        return Math.max(1, getSpanCount() / Math.max(1, itemData.getSpanSize(type)));
    }

    /** Replaces the rows; null clears the list. */
    public void setItems(List<ListItem> list) {
        items = list == null ? new ArrayList<ListItem>() : new ArrayList<>(list);
        rebuild();
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void setBottomTipsVisible(boolean visible) {
        if (bottomTipsVisible != visible) {
            bottomTipsVisible = visible;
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
            if (type == TYPE_LIKE_GOODS_TITLE || type == TYPE_BOTTOM_TIPS) {
                inCollapsed = false;
            }
            if (!inCollapsed) {
                shownItems.add(item);
            }
        }
        if (bottomTipsVisible && !shownItems.isEmpty()) {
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
                    return CartActionListener.this.getSpanSize(getItemViewType(position));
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

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** Whether the list shows its full sections, which it does while editing. */
    public boolean canSelectAll() {
        return editMode;
    }

    /** Market stores' mode. */
    public int getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(int status) {
        this.takeStatus = status;
    }

    /** Catering stores' mode: 0 delivery, 1 dine-in, 2 pick-up. */
    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int status) {
        this.deliveryStatus = status;
    }

    /** The other stores' mode. */
    public int getPlaceStatus() {
        return placeStatus;
    }

    public void setPlaceStatus(int status) {
        this.placeStatus = status;
    }

    /** The catering mode, which the goods rows word their notes by. */
    public int getOrderType() {
        return deliveryStatus;
    }

    /** The market mode, which the goods rows word their notes by. */
    public int getPickupMode() {
        return takeStatus;
    }

    // ---------------------------------------------------------------- listeners set by the screen

    public void setOnGoodsCountChangeListener(OnGoodsCountChangeListener listener) {
        this.goodsCountChangeListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public void setCartStatusListener(CartStatusListener listener) {
        this.cartStatusListener = listener;
    }

    public void setOnPromotionListener(OnPromotionListener listener) {
        this.promotionListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setGoodsItemClickListener(GoodsItemClickListener listener) {
        this.goodsItemClickListener = listener;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.addressClickListener = listener;
    }

    public void setOnSelectAllListener(OnSelectAllListener listener) {
        this.selectAllListener = listener;
    }

    public void setOnDeleteGoodsListener(OnDeleteGoodsListener listener) {
        this.deleteGoodsListener = listener;
    }

    public void setOnGoodsActionClickListener(OnGoodsActionClickListener listener) {
        this.goodsActionClickListener = listener;
    }

    public void setOnClearExpiredListener(OnClearExpiredListener listener) {
        this.clearExpiredListener = listener;
    }

    // ---------------------------------------------------------------- listeners read by the rows

    public OnClearExpiredListener getClearExpiredListener() {
        return clearExpiredListener;
    }

    public CartStatusListener getStatusListener() {
        return cartStatusListener;
    }

    public OnReloadListener getReloadListener() {
        return reloadListener;
    }

    public OnAddressClickListener getAddressClickListener() {
        return addressClickListener;
    }

    public OnSelectAllListener getSelectAllListener() {
        return selectAllListener;
    }

    /** Goods and store rows: select box tapped. */
    public SelectListener getSelectListener() {
        if (selectChangeListener == null) {
            return null;
        }
        return new SelectListener() {
            @Override
            public void onSelectChanged(CartGoodsBean goods, boolean selected) {
                selectChangeListener.onGoodsSelectChange(goods, selected);
            }

            @Override
            public void onStoreSelected(StoreBean store, boolean selected) {
                selectChangeListener.onStoreSelectChange(store, selected);
            }
        };
    }

    /** Goods row: quantity changed. */
    public QuantityListener getQuantityListener() {
        if (goodsCountChangeListener == null) {
            return null;
        }
        return new QuantityListener() {
            @Override
            public void onQuantityChanged(CartGoodsBean goods, int num) {
                goodsCountChangeListener.onGoodsCountChange(goods, num);
            }
        };
    }

    /** Goods row: the promotion prompt or its "modify" line tapped. */
    public PromptListener getPromptListener() {
        if (promotionListener == null) {
            return null;
        }
        return new PromptListener() {
            @Override
            public void onPromptClick(CartGoodsBean goods) {
                promotionListener.onPromotionClick(goods);
            }

            @Override
            public void onPromptModifyClick(CartGoodsBean goods) {
                promotionListener.onChoosePromotion(goods);
            }
        };
    }

    /** Goods row: content tapped. */
    public ContentListener getContentListener() {
        if (itemClickListener == null) {
            return null;
        }
        return new ContentListener() {
            @Override
            public void onContentClick(CartGoodsBean goods) {
                itemClickListener.onCartGoodsClick(goods);
            }
        };
    }

    /** Goods row: content long-pressed (asks to delete the goods). */
    public LongClickListener getLongClickListener() {
        if (deleteGoodsListener == null) {
            return null;
        }
        return new LongClickListener() {
            @Override
            public void onContentLongClick(CartGoodsBean goods) {
                deleteGoodsListener.onDeleteGoods(goods);
            }
        };
    }

    /** Goods row: the weighed-goods unit tips tapped. */
    public UnitIconListener getUnitIconListener() {
        if (goodsActionClickListener == null) {
            return null;
        }
        return new UnitIconListener() {
            @Override
            public void onClick(CartGoodsBean goods) {
                goodsActionClickListener.onClick(goods);
            }
        };
    }

    /** Store row: store name tapped. */
    public StoreClickListener getStoreClickListener() {
        if (itemClickListener == null) {
            return null;
        }
        return new StoreClickListener() {
            @Override
            public void onStoreClick(StoreBean store) {
                itemClickListener.onStoreClick(store);
            }
        };
    }

    /** "You may like" row: tapped. */
    public RecommendClickListener getRecommendClickListener() {
        if (itemClickListener == null) {
            return null;
        }
        return new RecommendClickListener() {
            @Override
            public void onRecommendClick(GoodsBean goods) {
                itemClickListener.onRecommendGoodsClick(goods);
            }
        };
    }

    /** "You may like" row: add-to-cart tapped; view is the goods image. */
    public GoodsItemClickListener getGoodsItemClickListener() {
        return goodsItemClickListener;
    }

    // ---------------------------------------------------------------- screen listener types

    public interface OnGoodsCountChangeListener {
        void onGoodsCountChange(CartGoodsBean gdBean, int number);
    }

    public interface OnSelectChangeListener {
        void onStoreSelectChange(StoreBean store, boolean selected);

        void onGoodsSelectChange(CartGoodsBean cartGoods, boolean selected);
    }

    /** A module title row's delivery mode changed (market, catering, other stores). */
    public interface CartStatusListener {
        void onTakeStatusChanged(int status, String text);

        void onDeliveryStatusChanged(int status, String text);

        void onPlaceStatusChanged(int status, String text);
    }

    public interface OnPromotionListener {
        void onPromotionClick(CartGoodsBean goods);

        void onChoosePromotion(CartGoodsBean goods);
    }

    public interface OnItemClickListener {
        void onStoreClick(StoreBean storeBean);

        void onCartGoodsClick(CartGoodsBean goodsBean);

        void onRecommendGoodsClick(GoodsBean goodsBean);
    }

    public interface OnReloadListener {
        void onReload();
    }

    public interface OnAddressClickListener {
        void onAddressClick(AddressBean data);
    }

    public interface OnSelectAllListener {
        void onSelectAll(CartActionListener deliveryInfo, boolean selected);
    }

    public interface OnDeleteGoodsListener {
        void onDeleteGoods(CartGoodsBean data);
    }

    public interface OnGoodsActionClickListener {
        void onClick(CartGoodsBean goodsBean);
    }

    public interface OnClearExpiredListener {
        void onClearExpired();
    }

    // ---------------------------------------------------------------- row listener types

    public interface SelectListener {
        void onSelectChanged(CartGoodsBean goods, boolean selected);

        void onStoreSelected(StoreBean store, boolean selected);
    }

    public interface QuantityListener {
        void onQuantityChanged(CartGoodsBean goods, int num);
    }

    public interface PromptListener {
        void onPromptClick(CartGoodsBean goods);

        void onPromptModifyClick(CartGoodsBean goods);
    }

    public interface ContentListener {
        void onContentClick(CartGoodsBean goods);
    }

    public interface LongClickListener {
        void onContentLongClick(CartGoodsBean goods);
    }

    public interface UnitIconListener {
        void onClick(CartGoodsBean goods);
    }

    public interface StoreClickListener {
        void onStoreClick(StoreBean store);
    }

    public interface RecommendClickListener {
        void onRecommendClick(GoodsBean goods);
    }
}
