/*
 * Shows a bottom sheet listing CartGoodsBean items the user can pick and set quantities for, with
 * a running total shown against a maximum. The popup inflates its layout, binds its views and the
 * close handler, and attaches a GoodsAdapter to the RecyclerView. The adapter keeps a back
 * reference to the popup and reads its listener fields when a row's select icon or add button is
 * tapped. The popup holds no selection state of its own: callers change the beans through those
 * listeners and then call refresh, which redraws the rows and recounts the selected quantities.
 * setGoods replaces the list and caps the sheet at half the screen height.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.BasePopupWindow;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.manager.CartDeliveryManager;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * 选择加价购商品弹框
 */
public class RedemptionPopupWindow extends BasePopupWindow {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 商品列表
    private GoodsAdapter goodsAdapter;
    /**
     * Upper bound shown in the buy-count label; this class only displays it and does not check
     * counts against it.
     */
    private int maxNum;
    /**
     * The listener fields are package-visible so GoodsAdapter can read them directly; any of them
     * may be null, and each call site checks for null first.
     */
    OnEnsureListener ensureListener;
    OnGoodsSelectListener goodsSelectListener;
    OnGoodsClickListener goodsClickListener;
    OnGoodsNumChangedListener numChangedListener;

    private View rootView;

    public int getMaxNum() {
        return maxNum;
    }

    /**
     * The label is redrawn right away, so this works before or after setGoods; with no items yet,
     * the count shows 0.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        updateBuyNum();
    }

    public boolean isSelectable() {
        return goodsAdapter.isSelectable();
    }

    /**
     * Only stores the flag and swaps the title; rows already on screen keep their enabled state
     * until refresh or a rebind.
     */
    public void setSelectable(boolean selectable) {
        goodsAdapter.setSelectable(selectable);
        if (!selectable) {
            tvTitle.setText("查看换购");
        } else {
            tvTitle.setText("立即换购");
        }
    }

    public RedemptionPopupWindow(Context context) {
        super(context);
        initPopup(context);
    }

    /**
     * Order matters here: ButterKnife.bind must run before rvList or tvEnsure is used, and the
     * adapter must exist before its item click listener is set below.
     */
    private void initPopup(Context context) {
        rootView = View.inflate(context, R.layout.layout_increase_purchase, null);
        ButterKnife.bind(this, rootView);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new ItemDividerDecoration());
        goodsAdapter = new GoodsAdapter(context, this);
        rvList.setAdapter(goodsAdapter);

        // Bottom gravity with a WRAP_CONTENT height; limitHeight later rewrites the height on
        // these same params.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        // 拦截内容区域点击
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setAnimationStyle(R.style.Animation_Bottom_Pop);

        // The listener is called first, then the popup dismisses whether or not a listener is set.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureListener != null) {
                    ensureListener.onEnsure(RedemptionPopupWindow.this);
                }

                dismiss();
            }
        });

        // The bean is taken from the adapter's current items by position, and only when a click
        // listener is set.
        goodsAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                if (goodsClickListener != null) {
                    CartGoodsBean goodsBean = goodsAdapter.getItems().get(position);
                    goodsClickListener.onGoodsClick(goodsBean);
                }
            }
        });
    }

    @OnClick(R.id.fl_close)
    public void onClick() {
        dismiss();
    }

    /**
     * Call this after changing any bean's selection or count; the adapter is not told about such
     * changes in any other way, and the label is recounted from the beans.
     */
    public void refresh() {
        goodsAdapter.notifyDataSetChanged();
        updateBuyNum();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Sums getBuyNum over selected beans only; for example, selected beans with 2 and 1 plus an
     * unselected one with 5 give 3. A null or empty list gives 0, which is then formatted with
     * maxNum into the label.
     */
    private void updateBuyNum() {
        int buyNum = 0;
        if (goodsAdapter.getItems() != null && !goodsAdapter.getItems().isEmpty()) {
            for (CartGoodsBean goodsBean : goodsAdapter.getItems()) {
                if (goodsBean.isSelected()) {
                    buyNum += goodsBean.getBuyNum();
                }
            }
        }

        String label = getContentView().getContext().getString(R.string.redemption_num_desc, buyNum, maxNum);
        tvBuyNum.setText(label);
    }

    /**
     * Replace first, so both the recount and the height check see the new list.
     */
    public void setGoods(List<CartGoodsBean> data) {
        goodsAdapter.replaceItems(data);
        updateBuyNum();
        adjustHeight();
    }

    /**
     * Before the first layout the root measures 0, so the cap is posted to the view's queue to run
     * later; otherwise it is applied at once.
     */
    private void adjustHeight() {
        if (rootView.getMeasuredHeight() == 0) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    limitHeight();
                }
            });
        } else {
            limitHeight();
        }
    }

    /**
     * 超过半屏限制高度
     */
    private void limitHeight() {
        // The sheet is capped at half the screen height. For example, a 1920 px screen gives a 960
        // px limit. requestLayout applies the new height.
        // The height goes back to WRAP_CONTENT and is measured again, so a shorter list shrinks the sheet.
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Measuring with the exact display width and at most the screen height gives the content's
        // natural height, whatever the current params say.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(rootView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST));
        if (rootView.getMeasuredHeight() > ScreenUtils.getScreenHeight() / 2) {
            rootView.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;
        }
        rootView.invalidate();
        rootView.requestLayout();
    }

    public OnEnsureListener getEnsureListener() {
        return ensureListener;
    }

    public void setEnsureListener(OnEnsureListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    /**
     * Gives 1 px above the first row and 1 px below every row, so adjacent rows are 1 px apart.
     */
    static class ItemDividerDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildLayoutPosition(view);

            if (itemPosition == 0) {
                outRect.top = 1;
            }
            outRect.bottom = 1;
        }
    }

    public OnGoodsSelectListener getGoodsSelectListener() {
        return goodsSelectListener;
    }

    public void setGoodsSelectListener(OnGoodsSelectListener goodsSelectListener) {
        this.goodsSelectListener = goodsSelectListener;
    }

    public OnGoodsClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    public void setGoodsClickListener(OnGoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public OnGoodsNumChangedListener getNumChangedListener() {
        return numChangedListener;
    }

    public void setNumChangedListener(OnGoodsNumChangedListener numChangedListener) {
        this.numChangedListener = numChangedListener;
    }

    //商品列表
    static class GoodsAdapter extends BaseRecyclerAdapter<CartGoodsBean, ViewHolder> {

        /**
         * Listeners are read through this reference at click time, so a listener set after binding
         * still takes effect.
         */
        RedemptionPopupWindow popupWindow;
        /**
         * Defaults to false, so every row's controls start disabled until setSelectable(true) is
         * called and the rows are rebound.
         */
        private boolean selectable;

        public boolean isSelectable() {
            return selectable;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public GoodsAdapter(Context context, RedemptionPopupWindow popupWindow) {
            super(context);
            this.popupWindow = popupWindow;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_redemption_goods, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            CartGoodsBean goods = items.get(position);
            holder.tvName.setText(goods.getShortTitle());
            holder.tvDesc.setText(goods.getGoodsTag());
            ImageLoader.loadPlaceholderImage(holder.itemView.getContext(),
                    (Object) goods.getGoodsCover(), R.drawable.ic_default, holder.ivCover);
            SpannableStringBuilder priceBuilder = SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(goods.getAddPrice())))
                    .target(context.getString(R.string.money_head))
                    .fontSize((int) context.getResources().getDimension(R.dimen.app_text_xlsmall))
                    .build();
            holder.tvPrice.setText(priceBuilder);
            holder.tvPriceUnit.setText(GoodsPriceUtils.getPriceUnit(goods));
            // 商品规格
            if (!TextUtils.isEmpty(goods.getSpecDesc())) {
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText(goods.getSpecDesc());
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not a spec
                // is shown.
                holder.tvUnit.setVisibility(View.INVISIBLE);
            }
            // A row can be toggled only if the popup is selectable, stock is above 0 and canBuy is
            // exactly 1. Otherwise both controls are disabled and the icon shows unselected even
            // when the bean's flag is true; for example, stock 0 with selected true is drawn
            // unselected.
            if (!selectable || goods.getGoodsStock() <= 0 || goods.getCanBuy() != 1) {
                holder.btnShop.setEnabled(false);
                holder.ivSelect.setEnabled(false);
                holder.ivSelect.setSelected(false);
            } else {
                holder.btnShop.setEnabled(true);
                holder.ivSelect.setEnabled(true);
                holder.ivSelect.setSelected(goods.isSelected());
            }

            // Reset on every bind because holders are reused across beans; the count comes from
            // the bean's current buy number.
            holder.btnShop.setStock(1);
            holder.btnShop.setNum(goods.getBuyNum());
            holder.btnShop.setMinNum(0);
            // Rows with canBuy other than 1 swap the button for a text hint from getDeliveryHint.
            if (goods.getCanBuy() != 1) {
                holder.tvExplain.setVisibility(View.VISIBLE);
                holder.btnShop.setVisibility(View.GONE);
                holder.tvExplain.setText(getDeliveryHint(goods));
            } else {
                holder.tvExplain.setVisibility(View.GONE);
                holder.btnShop.setVisibility(View.VISIBLE);
            }
            // Set anew on each bind so a reused holder reports its current bean. The tap asks for
            // the opposite of the icon's state and leaves it to the listener to update the bean
            // and refresh.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow.goodsSelectListener != null) {
                        popupWindow.goodsSelectListener.onGoodsSelect(goods, !holder.ivSelect.isSelected());
                    }
                }
            });
            // Forwards the bean with the new count; the popup's label is not recounted until
            // refresh is called.
            holder.btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {

                @Override
                public void onNumChanged(int num) {
                    if (popupWindow.getNumChangedListener() != null) {
                        popupWindow.getNumChangedListener().onNumChanged(goods, num);
                    }
                }
            });
        }

        /**
         * For goods type 63 the hint depends on getFoodsDelivery (1, 0, or any other value); for
         * other types it depends on getMarketDelivery (0 or any other value).
         */
        private String getDeliveryHint(CartGoodsBean goods) {
            if (goods.getGoodsType() == 63) {
                if (CartDeliveryManager.MANAGER.getFoodsDelivery() == 1) {
                    return "不支持外卖";
                } else if (CartDeliveryManager.MANAGER.getFoodsDelivery() == 0) {
                    return "不支持堂食";
                } else {
                    return "不支持自提";
                }
            } else {
                if (CartDeliveryManager.MANAGER.getMarketDelivery() == 0) {
                    return "不支持自提";
                } else {
                    return "不支持送货";
                }
            }
        }

        /**
         * When disabled, all four texts get gray_hint; when enabled, each text gets back its own
         * color.
         */
        private void setItemEnabled(ViewHolder holder, boolean enabled) {
            if (!enabled) {
                holder.itemView.setEnabled(false);
                int disabledColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_hint);
                holder.tvName.setTextColor(disabledColor);
                holder.tvUnit.setTextColor(disabledColor);
                holder.tvPrice.setTextColor(disabledColor);
                holder.tvPriceUnit.setTextColor(disabledColor);
            } else {
                holder.itemView.setEnabled(true);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
                holder.tvPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through
     * RedemptionPopupWindow$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerItemViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_expired_tag)
        TextView tvExpiredTag;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.btn_shop)
        ShopAddButton btnShop;
        @BindView(R.id.tv_explain)
        TextView tvExplain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * select is the requested new state, the inverse of the icon's state when it was tapped.
     */
    public interface OnGoodsSelectListener {
        void onGoodsSelect(CartGoodsBean goodsBean, boolean select);
    }

    /**
     * Called from the confirm button just before the popup dismisses itself.
     */
    public interface OnEnsureListener {
        void onEnsure(RedemptionPopupWindow mPopupWindow);
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(CartGoodsBean goodsBean);
    }

    public interface OnGoodsNumChangedListener {
        void onNumChanged(CartGoodsBean goodsBean, int num);
    }
}
