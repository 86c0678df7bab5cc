/*
 * Creates and binds one goods row showing the cover image, name, formatted sale price, sales unit,
 * and the first promotion's tag image and text. bindData sets every conditionally shown view in
 * both of its branches, because a holder is reused for different goods. Two click handlers forward
 * to the host's goods listener, one for adding the item to the cart and one for opening it. The
 * listener is fetched when the click happens.
 */
package com.dorsarex.xiaomai.ui.goods.remove.holder;

import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.adapter.BaseHolderFactory;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.goods.remove.GoodsCateItemHost;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * <p/>
 * 分类商品Holder
 * <p/>
 */
public class GoodsItemHolderFactory extends BaseHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int resId) {
        return new ViewHolder(inflater.inflate(resId, parent, false));
    }

    static class ViewHolder extends BaseViewHolder2<GoodsCateItemHost, GoodsBean> {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_cart_add)
        ImageView ivCartAdd;
        @BindView(R.id.tv_prompt)
        TextView tvPrompt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final GoodsCateItemHost host, final GoodsBean goods) {
            //加载封面
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) goods.getCoverImage(), R.drawable.ic_default, ivCover);
            //显示标题
            tvTitle.setText(goods.getGoodsName());
            //显示价格
            SpannableStringBuilder builder = SpanUtils2.createBuilder(host.getContext().getString(R.string.money_head2, PriceFormatter.format(goods.getSalePrice())))
                    .setSymbol(host.getContext().getString(R.string.money_head))
                    .setTextSize((int) host.getContext().getResources().getDimension(R.dimen.app_text_lsmall))
                    .build();
            tvPrice.setText(builder);
            //显示促销标签
            List<PromotionBean> promotionList = goods.getPromotionList();
            // Only the first promotion is used. Its tag image is shown whenever any promotion
            // exists, while its text appears only when proInfo is non-empty.
            if (promotionList != null && !promotionList.isEmpty()) {
                ivTag.setVisibility(View.VISIBLE);
                Glide.with(host.getContext()).load(promotionList.get(0).getProTag()).into(ivTag);
                if (TextUtils.isEmpty(promotionList.get(0).getProInfo())) {
                    tvPrompt.setVisibility(View.GONE);
                } else {
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(promotionList.get(0).getProInfo());
                }
            } else {
                // Both views are hidden with GONE, so a row without promotions takes no space for
                // them.
                ivTag.setVisibility(View.GONE);
                tvPrompt.setVisibility(View.GONE);
            }
            //显示销售单位
            if (!TextUtils.isEmpty(goods.getSalesUnit())) {
                tvUnit.setText("/" + goods.getSalesUnit());
            } else {
                tvUnit.setText("");
            }

            // 加入购物车
            ivCartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (host.getGoodsListener() != null) {
                        // Hands over the cover view together with the goods, not just the goods.
                        host.getGoodsListener().onCartAddClick(ivCover, goods);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 商品详情
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (host.getGoodsListener() != null) {
                        host.getGoodsListener().onGoodsClick(goods);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
