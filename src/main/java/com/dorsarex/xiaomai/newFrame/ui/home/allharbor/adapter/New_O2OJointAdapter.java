/*
 * Fills each item_o2o_joint row from an O2OJointGoodsBean. The row shows the cover image, a
 * one-line short title, a styled price, an optional struck-through original price, the sales
 * volume and the need-join count. The buy button gets empty text and a red background.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.model.data.entity.O2OJointGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

public class New_O2OJointAdapter extends BaseQuickAdapter<O2OJointGoodsBean, BaseViewHolder> {
    private Context context;

    public New_O2OJointAdapter(Context context) {
        super(R.layout.item_o2o_joint);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, O2OJointGoodsBean bean) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_goods);
        ImageLoader.loadPlaceholderImage(context, bean.getCoverImage(), R.drawable.ic_default, iv);
        holder.setText(R.id.tv_name, bean.getShortTitle());
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setMaxLines(1);
        // Builds the price from the money_head string, a 3dp space and the goods price, with font
        // sizes of 14sp and 16sp set along the chain.
        holder.setText(R.id.tv_price, new SpanUtils().append(context.getString(R.string.money_head)).appendSpace(DensityUtils.dp2px(3)).setFontSize(DensityUtils.sp2px(14)).append(bean.getGoodsPrice()).setFontSize(DensityUtils.sp2px(16)).create());
        TextView tvOriginal = (TextView) holder.getView(R.id.tv_original_price);
        // The original price shows only when it is present and higher than the selling price. With
        // a selling price of 8 and an original of 10 it appears struck through; with 10 and 10 it
        // is hidden.
        if (!TextUtils.isEmpty(bean.getOriginalPrice())) {
            double sellingPrice = NumberUtils.parseNumber(bean.getGoodsPrice());
            double originalPrice = NumberUtils.parseNumber(bean.getOriginalPrice());
            if (sellingPrice >= originalPrice) {
                tvOriginal.setVisibility(View.GONE);
            } else {
                tvOriginal.setVisibility(View.VISIBLE);
                tvOriginal.setText(context.getString(R.string.money_head) + " " + bean.getOriginalPrice());
                // setFlags replaces every paint flag with strike-through only, so anti-aliasing is
                // switched back on in the next line.
                tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginal.getPaint().setAntiAlias(true);
            }
        } else {
            tvOriginal.setVisibility(View.GONE);
        }

        // Appending "" converts each count to text, so setText always receives a string.
        holder.setText(R.id.tv_aleary_joint, bean.getSalesVolume() + "");
        holder.setText(R.id.tv_joint_num, bean.getNeedJoinCount() + "");
        TextView tvBuy = (TextView) holder.getView(R.id.tv_buy);
        tvBuy.setText("");
        tvBuy.setBackgroundResource(R.drawable.bg_radius_red);
    }
}
