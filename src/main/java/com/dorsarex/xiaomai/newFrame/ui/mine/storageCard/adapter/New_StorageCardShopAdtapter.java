/*
 * Binds GoodsBean entries to a shared goods-row layout for the storage card shop list. bindGoods
 * first hides every optional part of the reused row and fills in the common fields. It then picks
 * a branch by promotion type (998 and 1640 as panic buy, 999 as group buy, any other as normal
 * goods), and each branch turns its own parts back on. It ends by rebuilding up to three promotion
 * labels. Where the cart button is shown, it hands the cover view and the bean to an optional
 * GoodsItemClickListener. Prices come from GoodsPriceUtils and are formatted by PriceFormatter.
 */
package com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.internal.widget.VerticalImageSpan;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;

import java.util.List;

public class New_StorageCardShopAdtapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private Context context;
    private GoodsItemClickListener listener;

    /**
     * Every row uses this one layout; the branches below only show or hide parts of it.
     */
    public New_StorageCardShopAdtapter(Context context) {
        super(R.layout.item_search_goods);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsBean goodsBean) {
        bindGoods(baseViewHolder, goodsBean);
    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resetting each optional view first matters because rows are reused: without it, a buy button
     * shown for a panic-buy item would stay visible when the same row later shows a normal item.
     */
    protected void bindGoods(@NonNull BaseViewHolder holder, final GoodsBean bean) {
        holder.setVisible(R.id.iv_left_tag, false);
        holder.setVisible(R.id.iv_right_tag, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.setVisible(R.id.seekbar, false);
        holder.setVisible(R.id.tv_origin_price, false);
        holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
        holder.getView(R.id.tv_buy).setVisibility(View.GONE);
        holder.getView(R.id.tv_cart_desc).setVisibility(View.GONE);
        holder.setVisible(R.id.rl_panic_buy, false);
        holder.setVisible(R.id.rl_group_buy, false);
        holder.getView(R.id.tv_single_price).setVisibility(View.GONE);

        // 基础信息
        bindBaseInfo(holder, bean);

        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setMaxLines(2);
        // The bean is stored as the title's tag so the async icon load in bindNormalGoods can
        // check whether the row still shows this bean.
        tv_title.setTag(R.id.tv_title, bean);

        // 998 and 1640 both render as panic buy and 999 as group buy. Any other type is normal
        // goods, whose title starts at one line, which bindNormalGoods may raise to two.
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
            case 1640:
                holder.setVisible(R.id.rl_panic_buy, true);
                holder.setVisible(R.id.rl_group_buy, false);
                bindPanicBuy(holder, bean);
                break;
            default:
                tv_title.setMaxLines(1);
                bindNormalGoods(holder, bean);
                break;
        }

        LinearLayout ll_labels = holder.getView(R.id.ll_labels);
        addLabels(ll_labels, bean.getPromotionList());
    }

    /**
     * Clears old labels, then inflates one label per promotion, capped at three: a list of five
     * shows the first three, and an empty list shows none. The margins are raw pixels.
     */
    private void addLabels(LinearLayout ll_labels, List<PromotionBean> promotionList) {
        ll_labels.removeAllViews();
        if (promotionList == null) {
            return;
        }
        int count = promotionList.size() > 3 ? 3 : promotionList.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_label_textview, null);
            textView.setText(promotionList.get(i).getProInfo());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 8;
            layoutParams.bottomMargin = 4;
            DeviceInfo.dpToPx(context, 10.0F);
            textView.setLayoutParams(layoutParams);
            ll_labels.addView(textView);
        }
    }

    private void bindPanicBuy(final BaseViewHolder holder, final GoodsBean bean) {
        holder.setVisible(R.id.seekbar, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
        // Uses the first promotion's stock: above zero enables the buy button with the grab text,
        // while zero or below disables it with the sold-out text.
        PromotionBean promotionBean = bean.getPromotionList().get(0);
        int seckillStockCount = promotionBean.getProStock();

        if (seckillStockCount > 0) {
            holder.setText(R.id.tv_buy, "立即抢");
            holder.getView(R.id.tv_buy).setEnabled(true);
        } else {
            holder.setText(R.id.tv_buy, "已抢光");
            holder.getView(R.id.tv_buy).setEnabled(false);
        }
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setMaxLines(2);
        TextView tv_origin_price = (TextView) holder.getView(R.id.tv_origin_price);
        showOriginPrice(tv_origin_price, bean);
    }

    /** The cover view (商品图标) is passed along with the bean to the cart callback. */
    private void bindCartAdd(BaseViewHolder holder, final GoodsBean bean) {
        // The click listener is replaced on every bind, so a reused row always reports its current
        // cover view and bean.
        final View viewCover = holder.getView(R.id.iv_cover);
        holder.getView(R.id.iv_cart_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCartAddClick(viewCover, bean);
                }
            }
        });
    }

    private void bindGroupBuy(final BaseViewHolder holder, final GoodsBean bean) {
        // Promotion status 0 shows the cart button and hides the buy and single-price views. Any
        // other status shows the group-buy button, group count and single price. With no
        // promotions, these views keep the state that bindGoods set.
        holder.setVisible(R.id.tv_group_count, false);

        if (bean.getPromotionList() != null && !bean.getPromotionList().isEmpty()) {
            if (bean.getPromotionList().get(0).getProStatus() == 0) {
                holder.getView(R.id.iv_cart_add).setVisibility(View.VISIBLE);
                bindCartAdd(holder, bean);
                holder.getView(R.id.tv_buy).setVisibility(View.GONE);
                holder.setVisible(R.id.tv_group_count, false);
                holder.getView(R.id.tv_single_price).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
                holder.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_buy, "去拼团");
                holder.setVisible(R.id.tv_group_count, true);
                holder.setVisible(R.id.tv_single_price, true);
            }
        }

        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setMaxLines(2);
        TextView tvSinglePrice = (TextView) holder.getView(R.id.tv_single_price);
        // The single-buy price is struck through and shows primePrice as is, without
        // PriceFormatter.
        tvSinglePrice.setText("单买价¥" + bean.getPrimePrice());
        tvSinglePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSinglePrice.getPaint().setAntiAlias(true);
        TextView tv_origin_price = (TextView) holder.getView(R.id.tv_origin_price);
        showOriginPrice(tv_origin_price, bean);
    }


    private void bindNormalGoods(final BaseViewHolder holder, final GoodsBean bean) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        // Store type decides the title: world goods get a country icon and two lines, inner B2C
        // goods the full name on two lines, and all others the short title on one line.
        if (bean.getStoreType() == StoreBean.TYPE_WORLD) {
            tv_title.setMaxLines(2);
            // The icon arrives later, by which time the row may have been rebound to another bean;
            // the tag check drops the result unless the title still belongs to this bean.
            Glide.with(context).load(bean.getProduceIcon()).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (tv_title.getTag(R.id.tv_title) != bean) {
                        return;
                    }
                    setCountryLabel(resource, transition);
                }

                public void setCountryLabel(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The icon is drawn at 15dp square, aligned to the text bottom, over the first
                    // two characters of the formatted goods_country string. A null drawable falls
                    // back to the plain goods name.
                    String content = context.getString(R.string.goods_country, bean.getGoodsName());
                    if (resource != null) {
                        resource.setBounds(0, 0, DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(15.0F));
                        SpannableString spannableString = new SpannableString(content);
                        VerticalImageSpan imgSpan = new VerticalImageSpan(context, DynamicDrawableSpan.ALIGN_BOTTOM);
                        imgSpan.setDrawable(resource);
                        spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置span
                        tv_title.setText(spannableString);
                    } else {
                        tv_title.setText(bean.getGoodsName());
                    }
                }

            });
        } else if (bean.getStoreType() == StoreBean.TYPE_INNER_B2C) {
            tv_title.setMaxLines(2);
            tv_title.setText(bean.getGoodsName());
        } else {
            tv_title.setMaxLines(1);
            tv_title.setText(bean.getShortTitle());
        }

        // Stock above zero shows the cart button; zero or less shows the cart description text
        // instead.
        if (bean.getGoodsStock() > 0) {
            holder.getView(R.id.tv_cart_desc).setVisibility(View.GONE);
            holder.getView(R.id.iv_cart_add).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_cart_desc).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
            holder.getView(R.id.tv_cart_desc).setVisibility(View.VISIBLE);
        }

        // 加入购物车
        bindCartAdd(holder, bean);

        TextView tv_origin_price = (TextView) holder.getView(R.id.tv_origin_price);
        showOriginPrice(tv_origin_price, bean);
    }


    /**
     * Loads the cover with a default placeholder and sets the title, price, tag text and tag
     * images. Some normal-goods branches later replace the title set here.
     */
    private void bindBaseInfo(BaseViewHolder holder, final GoodsBean bean) {

        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        ImageLoader.loadPlaceholderImage(context, bean.getCoverImage(), R.drawable.ic_default, ivCover);

        holder.setText(R.id.tv_title, bean.getGoodsName());

        TextView priceView = (TextView) holder.getView(R.id.tv_price);
        priceView.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.formatPrice(bean.getSalePrice())))
                .setUnit(context.getString(R.string.money_head)).
                        setSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build());

        holder.setText(R.id.tv_tag, bean.getGoodsTag());

        bindTags(holder, bean);

        showSalePrice(priceView, bean);
    }

    /**
     * A zero origin price leaves the view hidden, as bindGoods left it, with empty text. Otherwise
     * the view shows ¥ and the formatted price, struck through.
     */
    private void showOriginPrice(TextView tv_origin_price, GoodsBean bean) {
        float m = GoodsPriceUtils.getOriginPrice(bean);
        if (m != 0) {
            tv_origin_price.setVisibility(View.VISIBLE);
            tv_origin_price.setText("¥" + PriceFormatter.formatPrice(m));
            tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_origin_price.getPaint().setAntiAlias(true);
        } else {
            tv_origin_price.setText("");
        }
    }

    /**
     * Replaces the price text set earlier in bindBaseInfo with the value from GoodsPriceUtils, in
     * the same currency-prefixed style.
     */
    private void showSalePrice(TextView priceView, GoodsBean bean) {
        float m = GoodsPriceUtils.getSalePrice(bean);
        priceView.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.formatPrice(m)))
                .setUnit(context.getString(R.string.money_head)).
                        setSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build());

    }

    /**
     * The left tag shows the first promotion's tag image, only for stores that are neither inner
     * B2C nor world. Member goods get the member-price badge on the right. Both stay hidden
     * otherwise, because bindGoods hid them.
     */
    private void bindTags(@NonNull BaseViewHolder holder, GoodsBean bean) {
        List<PromotionBean> promotionBeans = bean.getPromotionList();
        if (bean.getStoreType() != StoreBean.TYPE_INNER_B2C && bean.getStoreType() != StoreBean.TYPE_WORLD && promotionBeans != null && !promotionBeans.isEmpty()) {
            ImageView ivLeftTag = (ImageView) holder.getView(R.id.iv_left_tag);
            holder.setVisible(R.id.iv_left_tag, true);
            Glide.with(context).load(promotionBeans.get(0).getProTag()).into(ivLeftTag);
        }

        if (bean.isMember()) {
            ImageView rightTag = (ImageView) holder.getView(R.id.iv_right_tag);
            rightTag.setVisibility(View.VISIBLE);
            rightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
        }
    }

}
