/*
 * Lists GoodsBean items and appends one extra "more" cell after them. getItemCount and
 * getItemViewType together place that cell, and createItemHolder builds the matching holder for
 * each of the two local view types. The cart button on each goods cell passes the bean and its
 * icon view to the goods listener held by the parent AllHarborAdapter.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 重点商品列表 adapter
 */
public class ImportGoodsListAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_MORE = 2;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read only when the cart button is clicked, to fetch its current goods listener.
     */
    private AllHarborAdapter harborAdapter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ImportGoodsListAdapter(AllHarborAdapter harborAdapter, Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.harborAdapter = harborAdapter;
    }

    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_GOODS:
                View view = inflater.inflate(R.layout.item_home_import_goods, parent, false);
                return new ImportGoodsItemHolder(view, context);
            case TYPE_MORE:
                View moreView = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                // The more cell's background is set to white in code, replacing any background
                // from its layout.
                moreView.setBackgroundColor(Color.WHITE);
                return new MoreHolder(moreView);
        }

        return null;
    }

    @Override
    public void bindItem(RecyclerItemViewHolder holder, int position) {
        super.bindItem(holder, position);

        if (holder instanceof ImportGoodsItemHolder) {
            final ImportGoodsItemHolder itemHolder = (ImportGoodsItemHolder) holder;
            // Goods items must be GoodsBean, or the cast fails; the more cell never reaches this
            // branch because its holder is a MoreHolder.
            final GoodsBean bean = (GoodsBean) items.get(position);
            itemHolder.bind(bean);
            // A new listener is set on every bind, so a recycled holder reports the bean of its
            // current position rather than an earlier one.
            itemHolder.ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks; with none set, the click is only tracked.
                    if (harborAdapter.getGoodsClickListener() != null) {
                        harborAdapter.getGoodsClickListener().onGoodsClick(itemHolder.ivIcon, bean);
                    }
                    // Reports the click to the SensorsData analytics helper whether or not a
                    // listener handled it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 goods give 6 positions: 0 to 4 are goods and 5 is the more cell. An empty
        // list stays at 0, so no lone more cell is shown.
        if (super.getItemCount() == 0) return super.getItemCount();

        return super.getItemCount() + 1;//+type_more
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or beyond the item count is the more cell, which only the last position
        // reaches.
        return position < items.size() ? TYPE_GOODS : TYPE_MORE;
    }

    static class ImportGoodsItemHolder extends RecyclerItemViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_cart_add)
        ImageView ivCartAdd;

        private Context context;

        public ImportGoodsItemHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        public void bind(GoodsBean bean) {
            // Loads the cover image into the icon, passing gray_divider as the placeholder.
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) bean.getCoverImage(), R.color.gray_divider, ivIcon);
            tvTitle.setText(bean.getGoodsName());
            bindPrice(bean);
            tvUnit.setText(GoodsPriceUtils.getUnit(bean));
        }

        private void bindPrice(GoodsBean bean) {
            // GoodsPriceUtils decides which price and unit a bean shows. The price is formatted
            // into the money_head2 string, and the money_head text is passed to SpanUtils2 as the
            // target for the app_text_normal size.
            float price = GoodsPriceUtils.getPrice(bean);
            SpannableStringBuilder builder = SpanUtils2.createBuilder(context.getString(R
                    .string.money_head2, PriceFormatter.format(price)))
                    .target(context.getString(R.string.money_head))
                    .textSize((int) context.getResources().getDimension(R.dimen.app_text_normal))
                    .build();
            tvPrice.setText(builder);
        }
    }

    /**
     * Holds the more cell, which carries no data; bindItem skips it.
     */
    static class MoreHolder extends RecyclerItemViewHolder {

        public MoreHolder(View itemView) {
            super(itemView);
        }
    }
}
