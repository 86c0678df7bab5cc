/*
 * Binds GoodsBean items to item_search_goods rows, where one layout serves three variants chosen
 * by the item's proType. bindItem first hides every optional view and clears the cart click
 * listener. bindCommon then fills cover, name, price and badges, and the switch hands off to
 * bindPanicBuy, bindGroupBuy or bindNormal, each revealing only the views it needs. This
 * reset-then-reveal order keeps a recycled row from showing views left from a different variant.
 * The cart listener, wired only in bindNormal, receives the cover view and the item.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GoodsSearchResultAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    private Context context;
    private GoodsItemClickListener cartListener;

    public GoodsItemClickListener getCartListener() {
        return cartListener;
    }

    public void setCartListener(GoodsItemClickListener cartListener) {
        this.cartListener = cartListener;
    }

    private String tagText;
    private String tagUrl;

    public GoodsSearchResultAdapter(Context context) {
        super(R.layout.item_search_goods);
        this.context = context;
    }

    public void updateTags(String text, String url) {
        this.tagText = text;
        this.tagUrl = url;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindItem(helper, item);
    }

    /**
     * Every view that a variant toggles is hidden first, so each variant starts from the same
     * blank state whatever the row showed before.
     */
    protected void bindItem(final BaseViewHolder holder, final GoodsBean bean) {
        holder.setVisible(R.id.tv_unit, false);
        holder.setVisible(R.id.iv_left_tag, false);
        holder.setVisible(R.id.iv_right_tag, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.setVisible(R.id.seekbar, false);
        holder.setVisible(R.id.tv_origin_price, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.setVisible(R.id.iv_cart_add, false);
        // With the listener cleared here, only rows bound by bindNormal carry a cart click
        // handler.
        holder.getView(R.id.iv_cart_add).setOnClickListener(null);
        holder.setVisible(R.id.tv_buy, false);
        holder.setVisible(R.id.tv_cart_desc, false);
        holder.setVisible(R.id.rl_panic_buy, false);
        holder.setVisible(R.id.rl_group_buy, false);
        bindCommon(holder, bean);
        // 998 and 999 select the two special variants; any other value falls through to
        // bindNormal.
        switch (bean.getProType()) {
            case 998:
                holder.setVisible(R.id.rl_panic_buy, true);
                holder.setVisible(R.id.rl_group_buy, false);
                bindPanicBuy(holder, bean);
                break;
            case 999:
                holder.setVisible(R.id.rl_panic_buy, false);
                holder.setVisible(R.id.rl_group_buy, true);
                bindGroupBuy(holder, bean);
                break;
            default:
                bindNormal(holder, bean);
                break;
        }
    }

    private void bindGroupBuy(BaseViewHolder helper, GoodsBean item) {
        // Counts are concatenated as raw numbers, e.g. a proSaleStock of 12 gives 已销售12个.
        helper.setText(R.id.tv_sale_count, "已销售" + item.getProSaleStock() + "个");
        // The prime price goes into money_head2 as returned, without PriceFormatter, unlike
        // tv_price in bindCommon.
        helper.setText(R.id.tv_origin_price, context.getString(R.string.money_head2, item.getPrimePrice()));
        helper.setText(R.id.tv_group_count, item.getNeedJoinCount() + "人成团");
        // Only the first promotion's proStatus is checked: 0 shows the cart icon, any other value
        // shows tv_buy with 去拼团. With no promotions both stay hidden from the reset in bindItem.
        if (item.getPromotionList() != null && !item.getPromotionList().isEmpty()) {

            if (item.getPromotionList().get(0).getProStatus() == 0) {
                helper.setVisible(R.id.iv_cart_add, true);
                helper.setVisible(R.id.tv_buy, false);
            } else {//要去拼团
                helper.setVisible(R.id.iv_cart_add, false);
                helper.setVisible(R.id.tv_buy, true);
                helper.setText(R.id.tv_buy, "去拼团");
            }
        }
        // The sale price is concatenated unformatted after the 单买价¥ prefix.
        helper.setText(R.id.tv_single_price, "单买价¥" + item.getSalePrice());
    }

    private void bindPanicBuy(BaseViewHolder helper, GoodsBean item) {
        helper.setVisible(R.id.tv_sold_out, true);
        helper.setVisible(R.id.seekbar, true);
        helper.setVisible(R.id.tv_origin_price, true);
        helper.setVisible(R.id.tv_sold_out, true);
        helper.setVisible(R.id.tv_buy, true);
        helper.setText(R.id.tv_sold_out, "已抢" + item.getProSaleStock() + "件");
        helper.setText(R.id.tv_origin_price, context.getString(R.string.money_head2, item.getPrimePrice()));
        SeekBar seekBar = helper.getView(R.id.seekbar);
        // setMax runs before setProgress because ProgressBar clamps progress to the current max.
        // With proAllStock 100 and proSaleStock 30 the bar fills 30%; setting progress first
        // against a smaller max left from a recycled row would cut it off.
        seekBar.setMax(item.getProAllStock());
        seekBar.setProgress(item.getProSaleStock());
    }

    /**
     * 设置商品基本的公共视图
     *
     * @param helper 列表项的 ViewHolder
     * @param item   商品实体对象
     */
    private void bindCommon(BaseViewHolder helper, GoodsBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // A null cover skips the loader call entirely.
        if (null != item.getCoverImage()) {
            ImageLoader.loadPlaceholderImage(context, (Object) item.getCoverImage(), R.drawable.ic_default, imageView);
        }
        helper.setText(R.id.tv_title, item.getGoodsName());
        // The currency prefix is shrunk to app_text_lsmall while the digits keep the view's size.
        String price = context.getString(R.string.money_head2, PriceFormatter.format(item.getSalePrice()));
        helper.setText(R.id.tv_price, SpanUtils2.createBuilder(price)
                .select(context.getString(R.string.money_head)).setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());

        // The first promotion's tag image becomes the left badge; a null or empty list hides it.
        if (item.getPromotionList() != null && !item.getPromotionList().isEmpty()) {
            ImageView img = helper.getView(R.id.iv_left_tag);
            helper.setVisible(R.id.iv_left_tag, true);
            List<PromotionBean> list = item.getPromotionList();
            Glide.with(context).load(list.get(0).getProTag()).into(img);
        } else {
            helper.setVisible(R.id.iv_left_tag, false);

        }
        //会员标签以及包税、包邮标签展示
        if (item.isMember()) {
            // isMember outranks the tax and shipping flags; of those, both together pick the
            // combined drawable and each alone picks its own.
            ImageView img = helper.getView(R.id.iv_right_tag);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else if (item.isFreeTax() || item.isFreeMail()) {
            ImageView img = helper.getView(R.id.iv_right_tag);
            img.setVisibility(View.VISIBLE);
            if (item.isFreeTax() && item.isFreeMail()) {
                img.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else if (item.isFreeTax()) {
                img.setImageResource(R.drawable.ic_goods_tag_bs);
            } else if (item.isFreeMail()) {
                img.setImageResource(R.drawable.ic_goods_tag_by);
            }
        } else {
            helper.setVisible(R.id.iv_right_tag, false);
        }
    }

    /**
     * Only this variant shows the unit text, the stock-dependent cart views and a cart click
     * handler.
     */
    private void bindNormal(BaseViewHolder helper, final GoodsBean item) {
        helper.setVisible(R.id.tv_unit, true);
        helper.setText(R.id.tv_unit, GoodsPriceUtils.getUnitText(item));
        if (item.getGoodsStock() > 0) {
            helper.setVisible(R.id.tv_cart_desc, false);
            helper.setVisible(R.id.iv_cart_add, true);
        } else {
            helper.setVisible(R.id.tv_cart_desc, true);
            helper.setVisible(R.id.iv_cart_add, false);
        }

        ImageView cartAdd = helper.getView(R.id.iv_cart_add);
        final ImageView cover = helper.getView(R.id.iv_cover);
        // The listener captures this row's cover and item; with no cartListener set, only the
        // analytics call runs.
        cartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (cartListener != null) {
                    cartListener.onCartAddClick(cover, item);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
