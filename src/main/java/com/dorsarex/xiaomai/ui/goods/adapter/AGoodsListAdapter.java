/*
 * Binds GoodsBean items into rows of the item_goods_new layout for a BaseQuickAdapter list.
 * convert hands each item to bindGoods. bindGoods fills the self-operated icon, cover, title, tag,
 * price, unit and cart views, then picks the top-left and top-right tag images, and finishes with
 * bindSalePrice and bindOriginalPrice. When displayMode equals SOURCE_LIST, bindDeliveryState
 * greys out rows whose delivery is not supported, and the tag set through setLeftTag replaces the
 * promotion tag. The cart listener and the left-tag fields are shared by all rows and are read at
 * bind or click time.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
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

/**
 * 新商品列表Adapter
 */

public class AGoodsListAdapter extends BaseQuickAdapter {

    /**
     * The displayMode value (1) that turns on delivery-state binding and the setLeftTag override
     * in bindGoods.
     */
    public static final int SOURCE_LIST = 0x01;
    private Context context;

    /**
     * Stays 0 unless the (Context, int) constructor sets it, so the other constructors never run
     * the SOURCE_LIST branch.
     */
    private int displayMode;        //页面来源(目前只有type为1才能获取)
    /**
     * Read when the add-to-cart icon is clicked, not at bind time, so a listener set after rows
     * are bound still gets clicks; while it is null a click is only tracked.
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
     * Only whether condition is empty is tested; its content is never compared.
     * notifyDataSetChanged rebinds every row so the new tag shows at once, but it only takes
     * effect in SOURCE_LIST mode.
     */
    public void setLeftTag(String condition, String url) {
        this.leftTagCondition = condition;
        this.leftTagUrl = url;
        notifyDataSetChanged();
    }

    public AGoodsListAdapter(Context context) {
        super(R.layout.item_goods_new);
        this.context = context;
    }

    public AGoodsListAdapter(Context context, int displayMode) {
        super(R.layout.item_goods_new);
        this.context = context;
        this.displayMode = displayMode;
    }

    /**
     * This constructor gives the base class R.layout.item_goods_new together with the initial list.
     */
    public AGoodsListAdapter(Context context, @Nullable List<GoodsBean> goodsBeenList) {
        super(R.layout.item_goods_new, goodsBeenList);
        this.context = context;
    }

    /**
     * Each view's visibility is set on both branches because holders are recycled and would
     * otherwise keep the previous item's state.
     */
    protected void bindGoods(final BaseViewHolder holder, final GoodsBean bean) {
        ImageView ivInfo = holder.getView(R.id.iv_ziying);
        // The store's shop id is turned into a string and compared with the app's stored shop id;
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (String.valueOf(bean.getStore().getShopId())
                .equals(DqgApplication.getShopId(context))) {
            ivInfo.setVisibility(View.VISIBLE);
        } else {
            ivInfo.setVisibility(View.INVISIBLE);
        }
        final ImageView cover = holder.getView(R.id.iv_cover);
        //左侧图片
        ImageLoader.loadPlaceholderImage(context,bean.getCoverImage(), R.drawable.ic_default, cover);
        holder.setText(R.id.tv_title, bean.getShortTitle());
        holder.setText(R.id.tv_tag, bean.getGoodsTag());
        // This text is replaced near the end by bindSalePrice, which takes its price from
        // GoodsPriceUtils.getSalePrice instead of bean.getSalePrice.
        holder.setText(R.id.tv_price, SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice())))
                .target(context.getString(R.string.money_head))
                .textSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
        holder.setText(R.id.tv_unit, GoodsPriceUtils.getUnitText(bean));

        View cartDescView = holder.getView(R.id.tv_cart_desc);
        // A stock of 0 or less hides the add icon and shows tv_cart_desc instead; in SOURCE_LIST
        // mode bindDeliveryState works this out again.
        if (bean.getGoodsStock() > 0) {
            cartDescView.setVisibility(View.GONE);
            holder.setVisible(R.id.iv_cart_add, true);
        } else {
            cartDescView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.iv_cart_add, false);
        }
        holder.setVisible(R.id.tv_status, false);
        // A new listener is set on each bind so a click passes the bean and cover view of the item
        // now shown, not those of an earlier item that used this holder.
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
        // Only the first promotion's tag image is loaded; a null or empty list hides the left tag.
        if (promotionBeanList != null && !promotionBeanList.isEmpty()) {
            ImageView imageView = holder.getView(R.id.iv_left_tag);
            holder.setVisible(R.id.iv_left_tag, true);
            Glide.with(context).load(promotionBeanList.get(0).getProTag()).into(imageView);
        } else {
            holder.setVisible(R.id.iv_left_tag, false);
        }
        // This runs after the promotion step, so in this mode the left tag depends only on
        // leftTagCondition: a non-empty condition loads leftTagUrl, and an empty one hides the tag
        // even if a promotion tag was just loaded.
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
            // Member pricing comes first: a member item shows the member tag even when it is also
            // tax-free or free to ship.
            ImageView ivRightTag = holder.getView(R.id.iv_right_tag);
            ivRightTag.setVisibility(View.VISIBLE);
            ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else if (bean.isFreeTax() || bean.isFreeMail()) {
            ImageView ivRightTag = holder.getView(R.id.iv_right_tag);
            ivRightTag.setVisibility(View.VISIBLE);

            // Both flags pick the combined image; for example isFreeTax true and isFreeMail false
            // picks ic_goods_tag_bs.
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

        // tvPrice refers to tv_spec here, which bindOriginalPrice fills with the struck-through
        // original price.
        TextView tvPrice = holder.getView(R.id.tv_spec);
        bindSalePrice(holder.getView(R.id.tv_price), bean);
        bindOriginalPrice(tvPrice, bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to GoodsBean, so the list must hold only GoodsBean objects or the cast
        // throws ClassCastException.
        bindGoods(helper, (GoodsBean) item);
    }


    /**
     * An original price of 0 hides the view with INVISIBLE and keeps its space. Any other value,
     * such as 12.5, shows as "¥" plus PriceFormatter.format(12.5), with the strike-through flag
     * OR'ed onto the paint's existing flags.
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
     * Fills money_head2 with the formatted price, then gives SpanUtils2's builder the money_head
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
     * Called only in SOURCE_LIST mode. An unsupported delivery disables the row, greys its texts,
     * hides both cart views and shows delivery_method_not_support. The other branch restores
     * enabled state, normal colours and the stock-based cart views, because a recycled holder may
     * still be grey.
     */
    private void bindDeliveryState(BaseViewHolder holder, GoodsBean bean) {
        if (!bean.isCorrectDelivery()) {
            holder.itemView.setEnabled(false);
            int grayTextColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_light);
            holder.setTextColor(R.id.tv_title, grayTextColor);
            holder.setTextColor(R.id.tv_price, grayTextColor);
            holder.setTextColor(R.id.tv_unit, grayTextColor);
            holder.setVisible(R.id.iv_cart_add, false);
            holder.setVisible(R.id.tv_cart_desc, false);
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, R.string.delivery_method_not_support);
        } else {
            holder.itemView.setEnabled(true);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.gray_dark));
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.color_theme));
            holder.setTextColor(R.id.tv_unit, ContextCompat.getColor(context, R.color.gray_light));
            if (bean.getGoodsStock() > 0) {
                holder.setVisible(R.id.tv_cart_desc, false);
                holder.setVisible(R.id.iv_cart_add, true);
            } else {
                holder.setVisible(R.id.tv_cart_desc, true);
                holder.setVisible(R.id.iv_cart_add, false);
            }
            holder.setVisible(R.id.tv_status, false);
        }
    }
}
