/*
 * Renders one recommended-goods card in the cart list and routes its taps to the adapter. The
 * factory inflates the card through BaseHolderFactory.inflateView, and ButterKnife fills the view
 * fields in the holder's constructor. bindData fills the cover, the texts, the prices and the
 * unit. It then chooses between the add button and the stock description from the stock count, and
 * between two tag images from the promotion list and the goods flags. Both click handlers read
 * their listener from the adapter at tap time, so bindData must be called again whenever the row
 * is reused.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.holder.BaseHolderFactory;
import com.dorsarex.xiaomai.internal.base.holder.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.widget.SquareImageView;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class New_CartLikeGoodsHolderFactory extends BaseHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int layoutRes) {
        return new ViewHolder(inflateView(parent, inflater, layoutRes));
    }

    public static class ViewHolder extends BaseViewHolder2<CartAdapter, GoodsBean> {
        @BindView(R.id.iv_cover)
        SquareImageView ivCover;
        @BindView(R.id.iv_left_tag)
        ImageView ivLeftTag;
        @BindView(R.id.iv_right_tag)
        ImageView ivRightTag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_cart_add)
        ImageView ivCartAdd;
        @BindView(R.id.tv_cart_desc)
        TextView tvCartDesc;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_spec)
        TextView tvSpec;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The boxed Integer 8 becomes the card's view tag, replacing any tag set before.
            view.setTag(8);
        }

        @Override
        public void bindData(final CartAdapter adapter, final GoodsBean item) {

            // Until the cover image loads, or if it fails, the placeholder drawable is shown.
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) item.getCoverImage(), R.drawable.ic_default, (ImageView) ivCover);
            tvTitle.setText(item.getShortTitle());
            tvTag.setText(item.getGoodsTag());
            tvSpec.setText(item.getSpecName());
            bindPrice(item);
            bindOriginPrice(item);
            tvUnit.setText(GoodsPriceUtils.getUnit(item));
            // Only a stock above zero shows the add button; a stock of zero or below shows the
            // description text instead.
            if (item.getGoodsStock() > 0) {
                tvCartDesc.setVisibility(View.GONE);
                ivCartAdd.setVisibility(View.VISIBLE);
            } else {
                tvCartDesc.setVisibility(View.VISIBLE);
                ivCartAdd.setVisibility(View.GONE);
            }

            ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The cover view is passed to the listener along with the goods item.
                    if (adapter.getAddCartListener() != null)
                        adapter.getAddCartListener().onAddCart(ivCover, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            List<PromotionBean> promotionList = item.getPromotionList();
            // A null or empty promotion list hides the left tag; otherwise only the first
            // promotion's tag image is loaded.
            if (promotionList == null || promotionList.isEmpty()) {
                ivLeftTag.setVisibility(View.GONE);
            } else {
                ivLeftTag.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(promotionList.get(0).getProTag()).into(ivLeftTag);
            }
            // The member tag takes precedence over the tax and mail flags; for example, a member
            // item that is also tax-free still shows the member drawable.
            if (item.isMember()) {
                ivRightTag.setVisibility(View.VISIBLE);
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
            } else if (item.isFreeTax() || item.isFreeMail()) {
                ivRightTag.setVisibility(View.VISIBLE);
                // Both flags together choose the combined drawable, and a single flag chooses its
                // own; visibility is set before the image is chosen.
                if (item.isFreeTax() && item.isFreeMail()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
                } else if (item.isFreeTax()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
                } else if (item.isFreeMail()) {
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
                }
            } else {
                ivRightTag.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (adapter.getGoodsClickListener() != null)
                        adapter.getGoodsClickListener().onGoodsClick(item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * The price text is built from the money_head2 format around the formatted price. The
         * money_head substring is then given the small text size, with getDimension's pixel value
         * truncated to an int.
         */
        private void bindPrice(GoodsBean item) {
            float price = GoodsPriceUtils.getPrice(item);
            Context context = itemView.getContext();
            SpannableStringBuilder priceSsb = SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(price))).select(context.getString(R.string.money_head)).setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build();
            tvPrice.setText(priceSsb);
        }

        private void bindOriginPrice(GoodsBean item) {
            float originPrice = GoodsPriceUtils.getOriginPrice(item);
            // An origin price of exactly zero hides the view; any other value is shown with a
            // currency sign.
            if (originPrice != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(originPrice));
                // The strike-through flag is ORed into the existing paint flags, so the other
                // flags are kept.
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
        }
    }
}
