package com.dorsarex.xiaomai.ui.cart.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.adapter.BaseHolderFactory;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;

/**
 * A "you may like" goods card of the old cart: cover, title, price and an add-to-cart button
 * (shown only while the goods is in stock).
 */
public class CartLikeGoodsHolderFactory extends BaseHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutResource) {
        return new ViewHolder(inflateItemView(parent, inflater, layoutResource));
    }

    public static class ViewHolder extends BaseViewHolder2<CartActionListener, GoodsBean> {
        private final ImageView ivCover;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvUnit;
        private final ImageView ivCartAdd;
        private final TextView tvCartDesc;
        private final TextView tvOriginPrice;

        public ViewHolder(View view) {
            super(view);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvUnit = (TextView) view.findViewById(R.id.tv_unit);
            ivCartAdd = (ImageView) view.findViewById(R.id.iv_cart_add);
            tvCartDesc = (TextView) view.findViewById(R.id.tv_cart_desc);
            tvOriginPrice = (TextView) view.findViewById(R.id.tv_origin_price);
        }

        @Override
        public void bindData(final CartActionListener actionListener, final GoodsBean item) {
            Context context = itemView.getContext();
            ImageLoader.loadPlaceholderImage(context, (Object) item.getCoverImage(), R.drawable.ic_default, ivCover);
            tvTitle.setText(item.getShortTitle());
            tvPrice.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(GoodsPriceUtils.getPrice(item))))
                    .select(context.getString(R.string.money_head))
                    .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build());
            tvUnit.setText(GoodsPriceUtils.getUnit(item));
            float originPrice = GoodsPriceUtils.getOriginPrice(item);
            if (originPrice != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(originPrice));
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
            if (item.getGoodsStock() > 0) {
                tvCartDesc.setVisibility(View.GONE);
                ivCartAdd.setVisibility(View.VISIBLE);
            } else {
                tvCartDesc.setVisibility(View.VISIBLE);
                ivCartAdd.setVisibility(View.GONE);
            }
            ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener.getGoodsItemClickListener() != null) {
                        actionListener.getGoodsItemClickListener().onAddCartClick(ivCover, item);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener.getRecommendClickListener() != null) {
                        actionListener.getRecommendClickListener().onRecommendClick(item);
                    }
                }
            });
        }
    }
}
