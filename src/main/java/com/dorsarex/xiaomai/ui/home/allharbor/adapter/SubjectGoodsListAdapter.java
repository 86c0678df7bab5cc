/*
 * Feeds a RecyclerView with a list of goods, followed by one trailing more item whenever the list
 * has any entry. getItemCount adds the extra slot, and getItemViewType picks the goods or the more
 * layout by position. onBindViewHolder routes through bindItem, which fills goods holders from
 * items and wires their cart icon to the goods click listener held by the AllHarborAdapter passed
 * in. Each goods holder renders its GoodsBean's image, title, promotion and benefit tags, and sale
 * and origin prices.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.AllHarborHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 商品列表 Adapter
 */

public class SubjectGoodsListAdapter extends BaseRecyclerAdapter<GoodsBean, RecyclerItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Read only when the cart icon is clicked, to fetch the current goods click listener, which
     * may be null.
     */
    private AllHarborAdapter harborAdapter;

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_MORE = 2;

    public SubjectGoodsListAdapter(AllHarborAdapter harborAdapter, Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.harborAdapter = harborAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the goods list get the more layout; with three goods, positions 0 to 2
        // are goods and position 3 is the more item.
        return position < items.size() ? TYPE_GOODS : TYPE_MORE;
    }

    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GOODS: {
                View view = inflater.inflate(R.layout.item_home_subject_goods, parent, false);
                return new SubjectGoodsItemHolder(view, context);
            }
            case TYPE_MORE: {
                View view = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                return new MoreHolder(view);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so no lone more item appears; otherwise one extra row
        // follows the base count, so 3 becomes 4.
        if(super.getItemCount() == 0)
            return super.getItemCount();
        else
            return super.getItemCount() + 1;
    }

    static class MoreHolder extends RecyclerItemViewHolder {
        public MoreHolder(View view) {
            super(view);
        }
    }

    static class SubjectGoodsItemHolder extends AllHarborHolder {
        private Context itemContext;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.iv_cart_add) ImageView ivCartAdd;
        @BindView(R.id.iv_left_tag) ImageView ivLeftTag;    // 左侧标签(促销标签)
        @BindView(R.id.iv_right_tag) ImageView ivRightTag;  // 右侧标签(会员标签 or 包税标签)
        @BindView(R.id.tv_origin_price) TextView tvOriginPrice; // 原价

        public SubjectGoodsItemHolder(View itemView, Context context) {
            super(itemView);
            this.itemContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindGoods(GoodsBean bean) {
            ImageLoader.loadPlaceholderImage(itemContext, (Object) bean.getCoverImage(), R.drawable.ic_default, ivCover);
            tvTitle.setText(bean.getShortTitle());
            tvPrice.setText(itemContext.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice())));

            // Only the first promotion's tag image is shown, even when the list holds several.
            List<PromotionBean> promotionList = bean.getPromotionList();
            if (promotionList != null && !promotionList.isEmpty()) {    // 显示左侧标签
                ivLeftTag.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(itemContext, (Object) promotionList.get(0).getProTag(), R.drawable.ic_default, ivLeftTag);
            } else {    // 不显示左侧标签
                ivLeftTag.setVisibility(View.GONE);
            }

            // 显示右侧标签
            if (bean.isMember()) {   // 显示会员价标签
                // Member price wins over the shipping and tax tags, so a member item that is also
                // tax free shows only the member tag.
                ivRightTag.setVisibility(View.VISIBLE);
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
            } else if (bean.isFreeTax() || bean.isFreeMail()) { // 显示其它标签: 包邮包税
                ivRightTag.setVisibility(View.VISIBLE);
                // Both flags true picks the combined drawable ic_goods_tag_bybs; a single flag
                // picks its own tag.
                if (bean.isFreeTax() && bean.isFreeMail()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
                } else if (bean.isFreeTax()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
                } else if (bean.isFreeMail()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
                }
            } else {    // 不显示优惠标签
                ivRightTag.setVisibility(View.GONE);
            }

            showSalePrice(tvPrice, bean);
            showOriginPrice(tvOriginPrice, bean);
        }

        /**
         * 更新原价
         */
        private void showOriginPrice(TextView originPriceView, GoodsBean bean) {
            float originPrice = GoodsPriceUtils.getOriginPrice(bean);
            // A zero origin price hides the view with INVISIBLE rather than GONE, so the item
            // keeps its layout space.
            if (originPrice != 0) {
                originPriceView.setVisibility(View.VISIBLE);
                originPriceView.setText("¥" + PriceFormatter.format(originPrice));
                // OR-ing the strike-through bit onto the current flags keeps the paint's other
                // flags set.
                originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加中横线
            } else {
                originPriceView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 更新优惠价
         */
        private void showSalePrice(TextView tvPrice, GoodsBean bean) {
            float salePrice = GoodsPriceUtils.getSalePrice(bean);
            // Formats the sale price into the money_head2 string, then shrinks the part matching
            // the money_head string to the app_text_lsmall size; getDimension returns pixels as a
            // float, truncated here to int.
            tvPrice.setText(SpanUtils2.createBuilder(itemContext.getString(R.string.money_head2, PriceFormatter.format(salePrice)))
                    .select(itemContext.getString(R.string.money_head))
                    .setTextSize((int) itemContext.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build());
        }
    }

    @Override
    public void bindItem(RecyclerItemViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        // More holders carry no data, so only goods holders are filled.
        if (viewHolder instanceof SubjectGoodsItemHolder) {
            final SubjectGoodsItemHolder holder = (SubjectGoodsItemHolder) viewHolder;
            final GoodsBean bean = items.get(position);
            holder.bindGoods(bean);
            // The listener is replaced on every bind, so a recycled holder reports the bean at its
            // current position, not the one it showed before.
            holder.ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is fetched at click time, so one set on the harbor adapter
                    // after binding still takes effect; with none set, the click is only tracked.
                    if (harborAdapter.getGoodsClickListener() != null) {
                        harborAdapter.getGoodsClickListener().onGoodsClick(holder.ivCover, bean);
                    }
                    // Reports the click to the Sensors Data analytics SDK after the click has been
                    // handled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // createItemHolder returns RecyclerItemViewHolder instances, so this cast matches what
        // onCreateViewHolder produced.
        bindItem((RecyclerItemViewHolder) viewHolder, position);
    }
}
