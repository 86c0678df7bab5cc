/*
 * Binds each order goods entry to an item_order_goods row for the refund screen: cover image, paid
 * amount, name, spec text, a quantity or weight line with the unit price, an optional
 * struck-through original price, and a tag chosen by goods type. Two flags held by setters change
 * the rows. When OrderConfig treats chooseMode as a global or deemed choice, the spec text is
 * hidden. When status is 0 and the pricing method is 391, a clickable tip icon is added to the
 * spec text. The setters only store values, so rows change on their next bind.
 */
package com.dorsarex.xiaomai.ui.order_reverse.apply_for_refund;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.OrderInfoGoodsListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * 退款商品
 */
public class RefundGoodsAdapter extends BaseQuickAdapter<OrderInfoGoodsListBean, BaseViewHolder> {
    private Context context;
    /**
     * Only compared with 0, when a row with pricing method 391 gets its tip icon.
     */
    private int status;
    /**
     * Passed to OrderConfig.isGlobaChoose and isDeemedChoose; when either returns true, the spec
     * text is left empty.
     */
    private int chooseMode;

    public RefundGoodsAdapter(Context context, @Nullable List<OrderInfoGoodsListBean> data) {
        super(R.layout.item_order_goods, data);
        this.context = context;
    }

    public void setChooseMode(int chooseMode) {
        this.chooseMode = chooseMode;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoGoodsListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, OrderInfoGoodsListBean item) {
        ImageView ivImage = helper.getView(R.id.iv_cover);
        ImageLoader.loadImage(context, (Object) item.getGoodsImage(), R.drawable.ic_default, ivImage);
        helper.setVisible(R.id.rl_weight_price, true);
        helper.setText(R.id.tv_buy_price, context.getString(R.string.money_head) + PriceFormatter.format(item.getGoodsAmountStr()));
        // The unit price shown in the detail line is the member price when getIsMember() is 1, and
        // the normal goods price otherwise.
        double vPrice = 0.00D;
        String unitName;
        String priceStr = "";
        if (item.getIsMember() == 1) {
            vPrice = item.getMemberPriceStr();
        } else {
            vPrice = item.getGoodsPriceStr();
        }
        // Pricing method 391 shows the weight string in place of the quantity. In both branches
        // the unit suffix is added only when getGoodsUnit() is non-empty; for example, unit kg
        // puts "/kg" after the formatted price.
        if (item.getPricingMethod() == 391) {//称重商品
            if (!StringUtils2.isEmpty((CharSequence) item.getGoodsSpec()) && !OrderConfig.isGlobaChoose(chooseMode)
                    && !OrderConfig.isDeemedChoose(chooseMode)) {
                unitName = context.getString(R.string.unit_head, item.getGoodsSpec());
            } else {
                unitName = "";
            }
            priceStr = context.getString(R.string.weight) + item.getWeightStr() + "   " + context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) + PriceFormatter.format(
                    String.valueOf(vPrice)) + (StringUtils2.isEmpty((CharSequence) item.getGoodsUnit()) ? "" : "/" + item.getGoodsUnit());

        } else {
            if (!StringUtils2.isEmpty((CharSequence) item.getGoodsSpec()) && !OrderConfig.isGlobaChoose(chooseMode)
                    && !OrderConfig.isDeemedChoose(chooseMode)) {
                unitName = context.getString(R.string.unit_head, item.getGoodsSpec());
            } else {
                unitName = "";
            }
            priceStr = context.getString(R.string.num) +

                    String.valueOf(item.getGoodsNum()) + "   " + context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) +
                    PriceFormatter.format(String.valueOf(vPrice));

            if (!StringUtils2.isEmpty((CharSequence) item.getGoodsUnit())) {
                priceStr += "/" + item.getGoodsUnit();
            }
        }
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_unit, unitName);
        helper.setText(R.id.tv_num, priceStr);

        // Drawables are set or cleared on every bind because rows are recycled; without the else
        // branch, a reused row would keep the tip icon.
        TextView view = helper.getView(R.id.tv_unit);
        view.setCompoundDrawablePadding(5);
        if (item.getPricingMethod() == 391 && status == 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_tips_exclamation), null);
            // Clicks on tv_unit go to the item-child click listener that the caller registers on
            // the adapter.
            helper.addOnClickListener(R.id.tv_unit);
        } else {
            view.setCompoundDrawables(null, null, null, null);
        }

        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvVipTag = helper.getView(R.id.tv_vip_tag);
        TextView tvPreviousPrice = helper.getView(R.id.tv_precio_original);
        // Hidden first so that a recycled row does not keep an earlier item's original price; it
        // is shown again only when the check below passes.
        tvPreviousPrice.setVisibility(View.GONE);
        tvPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线
        // The formatted goods price is compared with the raw original price string, so the
        // original price shows only when the two strings differ and the original is not empty.
        if (!PriceFormatter.format(item.getGoodsPriceStr()).equals(item.getGoodsOriginPriceStr()) && !StringUtils2.isEmpty((CharSequence) item.getGoodsOriginPriceStr())) {//原价
            tvPreviousPrice.setText(context.getString(R.string.money_head2, PriceFormatter.format(item.getGoodsOriginPriceStr())));
            tvPreviousPrice.setVisibility(View.VISIBLE);
        }
        // Tag views by goods type: 1 shows the gift icon, 2 shows ic_cart_huan_gou_tag, 998 shows
        // the timed_to_rob text tag, and other types hide the icon and both text tags.
        if (item.getGoodsType() == 1) {
            tvTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
        } else if (item.getGoodsType() == 2) {
            tvTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_cart_huan_gou_tag);
        } else if (item.getGoodsType() == 3) {
            tvTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
        } else if (item.getGoodsType() == 998) {
            ivTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(context.getString(R.string.timed_to_rob));
        } else {
            tvTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvVipTag.setVisibility(View.GONE);
        }
    }
}
