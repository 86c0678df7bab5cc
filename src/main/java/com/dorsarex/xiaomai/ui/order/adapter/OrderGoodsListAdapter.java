/*
 * Binds each CartGoodsBean of an order into an item_order_input_goods row; BaseQuickAdapter calls
 * convert for every row it shows. bindItem fills the cover image, name, spec line, quantity or
 * weight, unit price with an optional struck-through prime price, the total amount, a gift or
 * add-price tag, and a return-policy tip. Goods count as weighed only when their pricing method is
 * 391 and the adapter's mode is 0. Only weighed goods get a tips icon on the spec line, whose tap
 * goes to the OnTipsClickListener given through setListener.
 */
package com.dorsarex.xiaomai.ui.order.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderGoodsListAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    /**
     * Fixed at construction; only 0 turns on the weighed-goods spec line and tips icon.
     */
    private int mode;

    public OrderGoodsListAdapter(@Nullable List<CartGoodsBean> data, int mode) {
        super(R.layout.item_order_input_goods, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        // The work is delegated to a protected method so subclasses can reuse or override the
        // binding.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final CartGoodsBean goods) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.loadPlaceholderImage(mContext, (Object) goods.getGoodsCover(), R.drawable.ic_default, ivCover);
        helper.setText(R.id.tv_name, goods.getGoodsName());
        // A spec description is shown with a prefix; without one, weighed goods still get a
        // visible empty line to carry the tips icon, and other goods hide the line.
        if (!TextUtils.isEmpty(goods.getSpecDesc())) {
            helper.setVisible(R.id.tv_unit, true);
            helper.setText(R.id.tv_unit, "规格：" + goods.getSpecDesc());
        } else {
            if (isWeighedGoods(goods)) {
                helper.setText(R.id.tv_unit, "");
                helper.setVisible(R.id.tv_unit, true);
            } else {
                helper.setVisible(R.id.tv_unit, false);
            }
        }

        // Runs for every row so recycled rows lose a stale icon and click listener when the goods
        // are not weighed.
        TextView tvSpecDesc = (TextView) helper.getView(R.id.tv_unit);
        bindTipsIcon(goods, tvSpecDesc);

        // The quantity text is written first and overwritten below for pricing method 391,
        // whatever the mode, unlike the mode-dependent weighed check.
        helper.setText(R.id.tv_num, "数量：" + goods.getBuyNum());
        // 391: goods priced by weight
        if (goods.getPricingMethod() == 391) {
            helper.setText(R.id.tv_num, "重量：" + DensityUtils.formatWeight(goods.getWeightValue()));
        }

        TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
        // The amount colour is reset on every bind so a recycled row does not keep an earlier
        // colour.
        helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.text_color_ind_normal));

        TextView tvOriAmount = (TextView) helper.getView(R.id.tv_origin_amount);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        // The tag starts hidden and is shown again only for gift or add-price goods below.
        helper.setVisible(R.id.iv_tag, false);

        TextView textPrice = helper.getView(R.id.tv_origin_price);
        helper.setVisible(R.id.tv_price, true);
        helper.setText(R.id.tv_price, "单价：¥" + PriceFormatter.formatPriceText(goods.getGoodsPrice()) + GoodsPriceUtils.getPriceUnit(goods));
        // Hidden first because showPrimePrice only ever makes this view visible; without this a
        // recycled row would keep an old struck price.
        textPrice.setVisibility(View.GONE);
        showPrimePrice(goods, textPrice);


        // Any canBuy other than 203 hides the tag and cover mask; for 203 the gift tag shows, and
        // the mask appears only when stock is exactly 0.
        if (goods.getCanBuy() != 203) {
            helper.setVisible(R.id.iv_tag, false);
            helper.setVisible(R.id.tv_cover_mask, false);
            tvAmount.setVisibility(View.VISIBLE);
        } else {
            if (goods.getGoodsStock() == 0) {
                helper.setVisible(R.id.tv_cover_mask, true);
            } else {
                helper.setVisible(R.id.tv_cover_mask, false);
            }
            helper.setVisible(R.id.iv_tag, true);
            ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
        }
        // Checked after the canBuy branch, so the add-price tag image replaces the gift tag when
        // both apply.
        if (goods.isAddPriceGoods()) {
            helper.setVisible(R.id.iv_tag, true);
            ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
        }
        // The source total is turned into text for formatting; add-price goods show their total
        // price instead.
        String amount = goods.getGoodsTotalSrcPrice() + "";
        helper.setText(R.id.tv_amount, "¥" + PriceFormatter.formatPriceText(goods.isAddPriceGoods() ? goods.getGoodsTotalPrice() : (amount)));
        // The source total is struck through only when it is positive and differs from the parsed
        // total price. setFlags replaces all paint flags, so antialiasing is turned back on
        // afterwards.
        if (goods.getGoodsTotalSrcPrice() > 0 && goods.getGoodsTotalSrcPrice() != PriceUtils.parsePrice(goods.getGoodsTotalPrice())) {
            tvOriAmount.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_origin_amount, "¥" + PriceFormatter.formatPrice(goods.getGoodsTotalSrcPrice()));
            tvOriAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriAmount.getPaint().setAntiAlias(true);
        } else {
            tvOriAmount.setVisibility(View.INVISIBLE);
        }
        // Only goods from the TYPE_WORLD store get a tip, which states whether seven-day no-reason
        // return is supported.
        if (goods.getStoreType() == StoreBean.TYPE_WORLD) {
            helper.setVisible(R.id.tv_goods_tips, true);
            if (goods.isNoReasonReturn()) {
                helper.setText(R.id.tv_goods_tips, R.string.support_7_days_no_reason_to_return);
            } else {
                helper.setText(R.id.tv_goods_tips, R.string.not_support_7_days_no_reason_to_return);
            }
        } else {
            helper.setVisible(R.id.tv_goods_tips, false);
        }
    }

    private void showPrimePrice(CartGoodsBean goods, TextView textPrice) {
        // Nothing is shown when the prime price is 0 or equals the parsed unit price; otherwise it
        // appears struck through, with antialiasing restored after setFlags.
        if (goods.getGoodsPrimePrice() != 0 && goods.getGoodsPrimePrice() != PriceUtils.parsePrice(goods.getGoodsPrice())) {
            textPrice.setVisibility(View.VISIBLE);
            textPrice.setText("¥" + PriceFormatter.formatPrice(goods.getGoodsPrimePrice()));
            textPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textPrice.getPaint().setAntiAlias(true);
        }
    }

    private void bindTipsIcon(final CartGoodsBean goods, TextView tvSpecDesc) {
        if (isWeighedGoods(goods)) {
            // The drawable is given bounds from its minimum size because setCompoundDrawables
            // draws nothing without bounds.
            Drawable drawable = ContextCompat.getDrawable(tvSpecDesc.getContext(), R.drawable.ic_tips_exclamation);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSpecDesc.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
            tvSpecDesc.setCompoundDrawables(null, null, drawable, null);

            tvSpecDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A tap is ignored when no listener is set, but the analytics call still runs.
                    if (listener != null) {
                        listener.onClick(goods);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tvSpecDesc.setOnClickListener(null);
            tvSpecDesc.setCompoundDrawables(null, null, null, null);
        }
    }

    private boolean isWeighedGoods(CartGoodsBean goods) {
        // Both conditions must hold: weight pricing (391) and mode 0.
        return goods.getPricingMethod() == 391 && mode == 0;
    }


    /**
     * May remain null, in which case tips taps do nothing.
     */
    private OnTipsClickListener listener;

    public OnTipsClickListener getListener() {
        return listener;
    }

    public void setListener(OnTipsClickListener listener) {
        this.listener = listener;
    }

    public interface OnTipsClickListener {
        void onClick(CartGoodsBean goods);
    }
}
