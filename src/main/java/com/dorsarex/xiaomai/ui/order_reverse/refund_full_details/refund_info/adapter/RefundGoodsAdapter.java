/*
 * Binds one refunded goods line per row of item_order_goods: the cover image with a placeholder,
 * the spec, the quantity, the name, and the price with an optional unit. Each bind first resets
 * the price color and strike-through to the layout defaults. The isGift code then decides which of
 * three tag views is shown. Every branch sets all three visibilities, so a recycled row never
 * keeps a stale tag.
 */
package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.RefundDetailsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class RefundGoodsAdapter extends BaseQuickAdapter<RefundDetailsBean.DetailOutputListBean, BaseViewHolder> {
    private Context context;

    public RefundGoodsAdapter(Context context, @Nullable List<RefundDetailsBean.DetailOutputListBean> data) {
        super(R.layout.item_order_goods,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDetailsBean.DetailOutputListBean item) {
        bindGoods(helper,item);
    }

    protected void bindGoods(BaseViewHolder helper, RefundDetailsBean.DetailOutputListBean item){
        ImageLoader.loadPlaceholderImage(context, item.getGoodsImage(), R.drawable.ic_default, (ImageView) helper.getView(R.id.iv_cover));

        // The literal text "null" counts as no spec, the same as an empty string, and clears
        // tv_unit.
        if (!StringUtils2.isEmpty(item.getGoodsSpec())&& !"null".equals(item.getGoodsSpec())){
            helper.setText(R.id.tv_unit,"规格"+item.getGoodsSpec());
        }else {
            helper.setText(R.id.tv_unit,"");
        }
        helper.setText(R.id.tv_num,"x"+item.getGoodsNum());
        helper.setText(R.id.tv_name, item.getGoodsName());
        // With a unit of "件" the text is "¥", then the formatted price, then "/件". Without a unit
        // the text stops after the price.
        helper.setText(R.id.tv_price,StringUtils2.isEmpty(item.getGoodsUnit()) ? "¥" + PriceFormatter.format(item.getGoodsPriceStr())
                : "¥" + PriceFormatter.format(item.getGoodsPriceStr()) + "/" + item.getGoodsUnit());
        helper.setVisible(R.id.tv_price,true);

        TextView tv_price = helper.getView(R.id.tv_price);
        // The layout's own price color is kept on the view so that a recycled row can restore it.
        if (tv_price.getTag(R.id.tv_price) == null){
            tv_price.setTag(R.id.tv_price, tv_price.getTextColors());
        }
        tv_price.setTextColor((ColorStateList) tv_price.getTag(R.id.tv_price));
        // Clears only the strike-through bit and keeps the other paint flags, which removes gift
        // styling from an earlier bind.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        //标签显示控制
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_vip_tag = helper.getView(R.id.tv_vip_tag);

        if (item.getIsGift() == 1){
            //赠品
            tv_price.setTextColor(ContextCompat.getColor(context,R.color.gray_light));
            // The paint flags are replaced outright with strike-through plus anti-alias, not
            // combined with the existing flags.
            tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            tv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.ic_cart_tag_gift);
        }else if (item.getIsGift() == 2){
            //文字标签加价购
            iv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText("加价购");
        }else if (item.getIsGift() == 3){
            tv_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.VISIBLE);
        }else if (item.getIsGift() == 998){
        //限时抢标签
            iv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText("限时抢");
        }else {
            iv_tag.setVisibility(View.GONE);
            tv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
        }
    }
}
