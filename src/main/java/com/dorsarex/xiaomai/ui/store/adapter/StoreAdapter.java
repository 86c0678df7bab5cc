/*
 * Shows a list of stores in a RecyclerView, each row with an icon, name, rating, tags, dine-way
 * badges and a strip of goods previews. replaceItems swaps in the list. onCreateViewHolder
 * inflates a row whose ViewHolder wraps each child of the goods container in a ChildHolder, and
 * bindStore fills a row from the store at that position. Row and goods taps go to one optional
 * StoreClickListener, and each tap is also passed to the Sensors Data click tracker. The list is
 * held by reference, not copied.
 */
package com.dorsarex.xiaomai.ui.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseRecyclerAdapter {

    /**
     * Null until replaceItems runs; getItemCount treats null as zero rows.
     */
    private List<StoreBean> storeList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null. Both click handlers read it at tap time, so a listener set later also applies
     * to rows bound earlier.
     */
    private StoreClickListener clickListener;

    public void setItemClickListener(StoreClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public StoreAdapter(Context cxt) {
        super(cxt);
        context = cxt;
        inflater = LayoutInflater.from(cxt);
    }

    @Override
    public List<StoreBean> getItems() {
        return storeList;
    }

    @Override
    public void replaceItems(List list) {
        storeList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreHolder(parent, viewType);
    }


    @Override
    public void bindItem(RecyclerItemViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindStore(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStore((ViewHolder) holder, position);
    }

    public ViewHolder createStoreHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindStore(ViewHolder holder, int position) {
        final StoreBean store = storeList.get(position);

        // The click handler captures this store, so each rebind of a recycled row replaces the
        // handler for the store it showed before.
        bindStoreClick(holder, store);

        //门店图标
        ImageLoader.loadPlaceholderImage(context, (Object) store.getStoreIcon(),
                R.drawable.ic_biz_icon, holder.ivIcon);
        //就餐方式
        if (store.isSupportPlace()) {
            holder.ivTag1.setVisibility(View.VISIBLE);
            holder.ivTag1.setImageResource(R.drawable.ic_dine_way_inner);
        } else {
            holder.ivTag1.setVisibility(View.GONE);
        }
        // As with the first badge, both branches set visibility, because rows are recycled; a
        // badge left unset would keep the previous store's state.
        if (store.isSupportDelivery()) {
            holder.ivTag2.setVisibility(View.VISIBLE);
            holder.ivTag2.setImageResource(R.drawable.ic_dine_way_take);
        } else {
            holder.ivTag2.setVisibility(View.GONE);
        }
        if (store.isSupportTake()) {
            holder.ivTag3.setVisibility(View.VISIBLE);
            holder.ivTag3.setImageResource(R.drawable.ic_dine_way_delivery);
        } else {
            holder.ivTag3.setVisibility(View.GONE);
        }

        {
            //店铺名
            holder.tvName.setText(store.getStoreName() + "（" + store.getShopName() + "）");
            //评分
            holder.rbRating.setRating(store.getStar());
            // A star of 0 goes through the else branch and prints as (0); any other value is
            // concatenated between full-width parentheses.
            if (store.getStar() != 0) {
                holder.tvRating.setText("（" + store.getStar() + "）");
            } else {
                holder.tvRating.setText("（0）");
            }
            //分类
            holder.tvType.setText(store.getTags());
        }

        //重置所有商品视图状态
        resetGoodsViews(holder);
        //获取商品
        List<GoodsBean> goodsList = store.getGoodsList();
        //根据数据情况显示商品视图
        if (goodsList != null && !goodsList.isEmpty()) {
            // The reset just above leaves every slot invisible, disabled and without a listener.
            // Slots past the goods count therefore stay blank but keep their space; for example, 2
            // goods and 3 slots bind slots 0 and 1 only.
            holder.llGoods.setVisibility(View.VISIBLE);
            // Only as many goods as there are slots are shown. Goods beyond the last slot are
            // not shown.
            for (int i = 0; i < Math.min(goodsList.size(), holder.goodsHolders.size()); i++) {
                GoodsBean goodsBean = goodsList.get(i);
                // Goods and slots are matched by index, so the n-th good goes to the n-th child of
                // the goods container.
                ChildHolder childHolder = holder.goodsHolders.get(i);
                //绑定单个商品点击
                bindGoodsClick(store, goodsBean, childHolder);
                bindGoodsInfo(goodsBean, childHolder);
            }
        } else {
            // With null or empty goods the whole container is GONE and takes no space, unlike the
            // INVISIBLE unused slots.
            holder.llGoods.setVisibility(View.GONE);
        }
    }


    private void bindStoreClick(ViewHolder holder, final StoreBean store) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onStoreClick(store);
                }
                // Tracking runs after the listener, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindGoodsInfo(GoodsBean goodsBean, ChildHolder childHolder) {
        // Undoes the INVISIBLE set by resetGoodsViews, for this slot only.
        childHolder.itemView.setVisibility(View.VISIBLE);
        //商品图片
        ImageLoader.loadPlaceholderImage(context, (Object) goodsBean.getCoverImage(),
                R.drawable.ic_default, childHolder.ivGoodsCover);
        //商品名称
        childHolder.tvGoodsName.setText(goodsBean.getGoodsName());
        //商品价格
        SpannableStringBuilder price = SpanUtils2.createBuilder(context.getString(R.string.money_head2,
                PriceFormatter.format(goodsBean.getSalePrice())))
                .findText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        // The price text is built from money_head2 with the formatted sale price. The span builder
        // is then pointed at the money_head text inside it before the app_text_lsmall size is
        // applied.
        childHolder.tvGoodsPrice.setText(price);
        //商品规格
        childHolder.tvGoodsUnit.setText(GoodsPriceUtils.getGoodsUnit(goodsBean));
    }

    private void bindGoodsClick(final StoreBean store, final GoodsBean goodsBean, ChildHolder childHolder) {
        // Re-enables a slot that resetGoodsViews disabled; only slots that receive a good get a
        // listener.
        childHolder.itemView.setEnabled(true);
        childHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onGoodsClick(store, goodsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void resetGoodsViews(ViewHolder holder) {
        // Runs before every bind, so a recycled row drops the goods, listeners and enabled state
        // of the store it showed before.
        for (ChildHolder childHolder : holder.goodsHolders) {
            childHolder.itemView.setEnabled(false);
            childHolder.itemView.setVisibility(View.INVISIBLE);
            childHolder.itemView.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }


    /**
     * Holds one store row. goodsHolders is built once per inflated row, one ChildHolder per child
     * of llGoods, so the number of goods slots comes from the item_store layout, not from the
     * data.
     */
    static class ViewHolder extends RecyclerItemViewHolder {

        @BindView(R.id.iv_icon_logo)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rb_rating)
        RatingBar rbRating;
        @BindView(R.id.tv_rating)
        TextView tvRating;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_tag_1)
        ImageView ivTag1;
        @BindView(R.id.iv_tag_2)
        ImageView ivTag2;
        @BindView(R.id.iv_tag_3)
        ImageView ivTag3;
        @BindView(R.id.iv_new_user)
        ImageView ivNewUser;
        @BindView(R.id.tv_coupon_new)
        TextView tvCouponNew;
        @BindView(R.id.ll_new_user)
        LinearLayout llNewUser;
        @BindView(R.id.iv_coupon_common)
        ImageView ivCouponCommon;
        @BindView(R.id.tv_coupon_common)
        TextView tvCouponCommon;
        @BindView(R.id.ll_coupon)
        LinearLayout llCoupon;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        public List<ChildHolder> goodsHolders;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the loop below reads llGoods, which is null until
            // bound.
            ButterKnife.bind(this, itemView);
            goodsHolders = new ArrayList<>();
            for (int i = 0; i < llGoods.getChildCount(); i++) {
                // Each child is bound on its own, so every child of llGoods must contain the four
                // goods views with these ids.
                goodsHolders.add(new ChildHolder(llGoods.getChildAt(i)));
            }
        }
    }

    /**
     * Wraps one child of the goods container. itemView is that child, and the adapter sets its
     * visibility, enabled state and click listener on each bind.
     */
    static class ChildHolder {
        View itemView;
        @BindView(R.id.iv_goods_cover)
        ImageView ivGoodsCover;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_unit)
        TextView tvGoodsUnit;

        public View getItemView() {
            return itemView;
        }

        public ChildHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks are called from view click handlers; onGoodsClick also receives the store
     * that owns the good.
     */
    public interface StoreClickListener {
        void onStoreClick(StoreBean storeBean);

        void onGoodsClick(StoreBean store, GoodsBean goodsBean);
    }

}
