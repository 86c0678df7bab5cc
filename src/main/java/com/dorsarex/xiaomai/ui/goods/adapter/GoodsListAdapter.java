/*
 * Binds GoodsBean items into rows of the item_goods layout and adds up to three promotion text
 * labels per row. convert passes each item to bindGoods. bindGoods sets the cover, title, tag,
 * price and cart views, picks the tag images, fills the sale and original prices and ends with
 * bindLabels. bindGoods also stores the row's tv_cart_desc in the cartDescView field, and
 * bindDeliveryState, used only when displayMode is SOURCE_LIST, reads that field, so it must run
 * after the field is set in the same bind.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class GoodsListAdapter extends BaseQuickAdapter {

    /**
     * The displayMode value (1) that turns on bindDeliveryState and the setLeftTag override.
     */
    public static final int SOURCE_LIST = 0x01;
    /**
     * Holds the tv_cart_desc of the row bound most recently; bindGoods overwrites it before any
     * use in the same bind.
     */
    private View cartDescView;
    private Context context;

    /**
     * Left at 0 by every constructor except the (Context, int) one.
     */
    private int displayMode;        //页面来源(目前只有type为1才能获取)
    /**
     * Checked at click time, so setting it after rows are bound still works; while it is null a
     * click is only tracked.
     */
    private GoodsItemClickListener cartAddListener;

    public GoodsItemClickListener getCartAddListener() {
        return this.cartAddListener;
    }

    public void setCartAddListener(GoodsItemClickListener listener) {
        this.cartAddListener = listener;
    }

    private String leftTagCondition, leftTagUrl;    //左上角标签
    /**
     * Only whether condition is empty matters; notifyDataSetChanged rebinds all rows so the change
     * shows at once in SOURCE_LIST mode.
     */
    public void setLeftTag(String condition, String url) {
        this.leftTagCondition = condition;
        this.leftTagUrl = url;
        notifyDataSetChanged();
    }

    public GoodsListAdapter(Context context) {
        super(R.layout.item_goods);
        this.context = context;
    }

    public GoodsListAdapter(Context context, int displayMode) {
        super(R.layout.item_goods);
        this.context = context;
        this.displayMode = displayMode;
    }

    /**
     * This constructor gives the base class the initial list along with R.layout.item_goods.
     */
    public GoodsListAdapter(Context context, @Nullable List<GoodsBean> goodsBeenList) {
        super(R.layout.item_goods, goodsBeenList);
        this.context = context;
    }

    protected void bindGoods(BaseViewHolder holder, final GoodsBean bean) {
        final ImageView cover = holder.getView(R.id.iv_cover);
        //左侧图片
        this.cartDescView = holder.getView(R.id.tv_cart_desc);
        ImageLoader.loadPlaceholderImage(context,bean.getCoverImage(), R.drawable.ic_default, cover);
        holder.setText(R.id.tv_title, bean.getShortTitle());

        holder.setText(R.id.tv_tag, bean.getGoodsTag());

        // bindSalePrice later overwrites this with the price from GoodsPriceUtils.getSalePrice.
        holder.setText(R.id.tv_price, SpanUtils2.createBuilder(context.getString(R.string.money_head2,
                PriceFormatter.format(bean.getSalePrice())))
                .target(context.getString(R.string.money_head))
                .textSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());

        // A stock of 0 or less shows tv_cart_desc and hides the add icon.
        if (bean.getGoodsStock() > 0) {
            cartDescView.setVisibility(View.GONE);
            holder.setVisible(R.id.iv_cart_add, true);
        } else {
            cartDescView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.iv_cart_add, false);
        }
        holder.setVisible(R.id.tv_status, false);

        // Set again on each bind so a click reports this row's current bean and cover, not an
        // earlier item's from the recycled holder.
        holder.getView(R.id.iv_cart_add).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (cartAddListener != null) {
                    cartAddListener.onCartAddClick(cover, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        List<PromotionBean> promotionBeanList = bean.getPromotionList();
        // The first promotion's proTag is the left-tag image; a null or empty list hides the tag.
        if (promotionBeanList != null && !promotionBeanList.isEmpty()) {
            ImageView imageView = holder.getView(R.id.iv_left_tag);
            holder.setVisible(R.id.iv_left_tag, true);
            Glide.with(context).load(promotionBeanList.get(0).getProTag()).into(imageView);
        } else {
            holder.setVisible(R.id.iv_left_tag, false);
        }
        // In this mode the setLeftTag values decide the left tag after the promotion step: a
        // non-empty condition loads leftTagUrl, and an empty one hides the tag.
        if (displayMode == SOURCE_LIST) {
            bindDeliveryState(holder, bean);
            if (!TextUtils.isEmpty(leftTagCondition)) {
                ImageView imageView = holder.getView(R.id.iv_left_tag);
                holder.setVisible(R.id.iv_left_tag, true);
                Glide.with(context).load(leftTagUrl).into(imageView);
            } else {
                holder.setVisible(R.id.iv_left_tag, false);
            }
        }

        //右上角标签
        if (bean.isMember()) {
            // The member tag comes before the tax-free and free-shipping tags.
            ImageView ivRightTag = holder.getView(R.id.iv_right_tag);
            ivRightTag.setVisibility(View.VISIBLE);
            ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else if (bean.isFreeTax() || bean.isFreeMail()) {
            ImageView ivRightTag = holder.getView(R.id.iv_right_tag);
            ivRightTag.setVisibility(View.VISIBLE);

            // Both flags pick the combined image; only one flag picks that flag's own image.
            if (bean.isFreeTax() && bean.isFreeMail()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else if (bean.isFreeTax()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
            } else if (bean.isFreeMail()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
            }

        } else {
            holder.setVisible(R.id.iv_right_tag, false);
        }

        // tv_spec receives the struck-through original price.
        TextView tvPrice = holder.getView(R.id.tv_spec);
        bindSalePrice(holder.getView(R.id.tv_price), bean);
        bindOriginalPrice(tvPrice, bean);

        // 设置标签
        bindLabels(holder,promotionBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to GoodsBean, so any other type in the list throws ClassCastException.
        bindGoods(helper, (GoodsBean) item);
    }

    /**
     * Labels come from the same promotion list as the left tag and use each promotion's proInfo
     * text. Old children are removed first because a recycled row still holds the previous item's
     * labels.
     */
    private void bindLabels(BaseViewHolder holder, List<PromotionBean> labels) {
        // A null or empty list leaves ll_labels cleared.
        LinearLayout llLabels = holder.getView(R.id.ll_labels);
        llLabels.removeAllViews();
        if (labels == null) return;
        // Caps the labels at three: a list of 5 gives a count of 3, and a list of 2 gives 2.
        int count = 3;
        if (labels.size() <= 3) {
            count = labels.size();
        }

        for (int i = 0; i < count; i++) {
            // Inflated without a parent, so layout params are set below; the layout's root must be
            // a TextView for the cast on the next line.
            View label = LayoutInflater.from(context).inflate(R.layout.view_label_textview, null);
            ((TextView) label).setText(labels.get(i).getProInfo());
            // These margins are raw pixels, not dp: 10 on the right, 8 above and 8 below; a weight
            // of 0 keeps each label at its own width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,0);
            lp.rightMargin = 10;
            lp.topMargin = 8;
            lp.bottomMargin = 8;
            label.setLayoutParams(lp);
            llLabels.addView(label);
        }
    }

    /**
     * A zero original price hides the view with INVISIBLE and keeps its space; any other value is
     * shown after "¥" with strike-through added to the existing paint flags.
     */
    private void bindOriginalPrice(TextView tvOldPrice, GoodsBean bean) {
        float oldPrice = GoodsPriceUtils.getOriginalPrice(bean);
        if (oldPrice != 0) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText("¥" + PriceFormatter.format(oldPrice));
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOldPrice.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills money_head2 with the formatted price and gives SpanUtils2's builder the money_head
     * string as its target along with the app_text_lsmall size.
     */
    private void bindSalePrice(TextView tvPrice, GoodsBean bean) {
        float price = GoodsPriceUtils.getSalePrice(bean);
        tvPrice.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2,
                PriceFormatter.format(price)))
                .target(context.getString(R.string.money_head))
                .textSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
    }

    /**
     * An unsupported delivery disables the row, greys the title and price, hides both cart views
     * and shows the status text. Otherwise the row's enabled state, colours and stock-based cart
     * views are restored, since a recycled holder may still be grey.
     */
    private void bindDeliveryState(BaseViewHolder holder, GoodsBean bean) {
        if (!bean.isCorrectDelivery()) {
            holder.itemView.setEnabled(false);
            int grayTextColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_light);
            holder.setTextColor(R.id.tv_title, grayTextColor);
            holder.setTextColor(R.id.tv_price, grayTextColor);
            holder.setVisible(R.id.iv_cart_add, false);
            // Uses the field set in bindGoods, which at this point holds this row's tv_cart_desc.
            cartDescView.setVisibility(View.GONE);
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, R.string.delivery_method_not_support);
        } else {
            holder.itemView.setEnabled(true);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.gray_dark));
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.color_theme));
            if (bean.getGoodsStock() > 0) {
                cartDescView.setVisibility(View.GONE);
                holder.setVisible(R.id.iv_cart_add, true);
            } else {
                holder.setVisible(R.id.tv_cart_desc, true);
                holder.setVisible(R.id.iv_cart_add, false);
            }
            holder.setVisible(R.id.tv_status, false);
        }
    }
}
