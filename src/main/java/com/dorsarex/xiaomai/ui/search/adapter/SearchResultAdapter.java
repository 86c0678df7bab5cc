/*
 * Binds one GoodsBean per search result row. bindGoods first hides every optional widget, because
 * rows are recycled. It then fills the cover, title, price and tags and branches on the product
 * type: two type codes use the panic-buy panel, one uses the group-buy panel, and every other code
 * uses the normal layout, where the title depends on the store type. Last, it rebuilds up to three
 * promotion labels. Cart-add clicks go to the GoodsItemClickListener, if one is set, together with
 * the cover view.
 */
package com.dorsarex.xiaomai.ui.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.widget.VerticalImageSpan;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private GoodsItemClickListener listener;
    private Context context;

    public SearchResultAdapter(Context context) {
        super(R.layout.item_search_goods);
        this.context = context;
    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(final BaseViewHolder holder,  final GoodsBean bean) {

        // A recycled row may still show the previous item's tags, sold-out text, buttons or
        // struck-through price; the branches below only switch on what they need.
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


        bindBasicInfo(holder,bean);

        final TextView textView= holder.getView(R.id.tv_title);
        // The bean is stored as the title's tag so that the async icon load in bindNormal can
        // check that the row still shows this item before it writes the title.
        textView.setTag(R.id.tv_title, bean);
        textView .setMaxLines(2);
        // Example: proType 998 shows the panic-buy panel; 999 shows the group-buy panel; any other
        // value starts with a one-line title, and bindNormal may set it back to two lines for some
        // store types.
        switch (bean.getProType()) {
            case 1640:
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
                textView .setMaxLines(1);
                bindNormal(holder, bean);
                break;

        }
        LinearLayout linearLayout = holder.getView(R.id.ll_labels);
        addLabels(linearLayout, bean.getPromotionList());
    }



    /**
     * Clears the container on each bind so labels from a recycled row never pile up. It then adds
     * one label per promotion, up to three: five promotions give three labels, two give two, and
     * null or empty leaves it empty.
     */
    private void addLabels(LinearLayout linearLayout, List<PromotionBean> promotionBeans) {
        linearLayout.removeAllViews();
        if (promotionBeans == null) {
            return;
        }
        int count = promotionBeans.size() <= 3 ? promotionBeans.size() : 3;
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_label_textview, null);
            textView.setText(promotionBeans.get(i).getProInfo());
            // Weight 0 with wrap-content keeps each label at its text width; the margins are raw
            // pixel values.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 8;
            layoutParams.bottomMargin = 4;
            DeviceInfo.dpToPx(context, 10);
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);
        }

    }





    /**
     * Shows the buy button in place of cart-add. If the first promotion's stock is above zero, the
     * button gets one label and is enabled; at zero or below it gets another label and is
     * disabled.
     */
    private void bindPanicBuy(BaseViewHolder holder, final GoodsBean item) {
        holder.setVisible(R.id.seekbar, false);
        holder.setVisible(R.id.tv_sold_out, false);
        holder.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
        // Precondition: the promotion list is non-null and non-empty, because its first entry
        // drives the button.
        PromotionBean promotionBean = item.getPromotionList().get(0);
        if (promotionBean.getProStock() > 0) {
            holder.setText(R.id.tv_buy, "立即抢");
            holder.getView(R.id.tv_buy).setEnabled(true);

        } else {
            holder.setText(R.id.tv_buy, "已抢光");
            holder.getView(R.id.tv_buy).setEnabled(false);

        }
        TextView textView=(TextView)holder.getView(R.id.tv_title);
        textView .setMaxLines(2);

        TextView tvOrigin = (TextView) holder.getView(R.id.tv_origin_price);
        showOriginPrice(tvOrigin, item);

    }


    /**
     * With a first promotion whose status is 0, it shows cart-add wired to the listener and hides
     * the buy button, group count and single price. Any other status shows an enabled buy button
     * with the group-buy label and the group count. With a null or empty list, neither path runs
     * and the reset state from bindGoods stays.
     */
    private void bindGroupBuy(BaseViewHolder holder, final GoodsBean item) {
        holder.setVisible(R.id.tv_group_count, false);
        if (item.getPromotionList() != null && !item.getPromotionList().isEmpty()) {
            PromotionBean promotionBean = item.getPromotionList().get(0);
            if (promotionBean.getProStatus() == 0) {
                holder.getView(R.id.iv_cart_add).setVisibility(View.VISIBLE);
                bindCartAdd(holder, item);
                holder.getView(R.id.tv_buy).setVisibility(View.GONE);
                holder.setVisible(R.id.tv_group_count, false);
                holder.setVisible(R.id.tv_single_price, false);
            } else {
                holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
                holder.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_buy).setEnabled(true);
                holder.setText(R.id.tv_buy, "去拼团");
                holder.setVisible(R.id.tv_group_count, true);
                holder.setVisible(R.id.tv_single_price, true);
            }
        }
        TextView textView=(TextView)holder.getView(R.id.tv_title);
        textView .setMaxLines(2);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_single_price);
        tvPrice.setText("单买价¥" + item.getPrimePrice());
        // setFlags replaces the paint's flags with strike-through alone, unlike showOriginPrice,
        // which adds the flag to the existing ones; anti-aliasing is then switched back on.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice.getPaint().setAntiAlias(true);

        tvPrice.setVisibility(View.GONE);
        TextView tvOrigin = (TextView) holder.getView(R.id.tv_origin_price);
        showOriginPrice(tvOrigin, item);
    }



    private void bindNormal(BaseViewHolder holder, final GoodsBean bean) {
        final TextView textView = holder.getView(R.id.tv_title);
        //区分试点城市 还是国际进口
        if (bean.getStoreType() == StoreBean.TYPE_WORLD) {


            textView.setMaxLines(2);

            // The icon arrives asynchronously, and the row may have been rebound to another item
            // by then, so the callback compares the title's tag with this bean and drops the
            // result when they differ.
            Glide.with(context).load(bean.getProduceIcon()).into(
                    new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            if (textView.getTag(R.id.tv_title) != bean) {
                                return;
                            }
                            applyCountryLabel(resource, transition);

                        }


                        private void applyCountryLabel(@NonNull Drawable resource,
                                                       @Nullable Transition<? super Drawable> transition) {
                            // The name is formatted into goods_country; setBounds sizes the icon
                            // to 15x15 dp before the span that covers characters 0 and 1 of that
                            // text is set.
                            String goods = context.getString(R.string.goods_country, bean.getGoodsName());
                            if (resource != null) {
                                int height = 15;
                                int width = 15;
                                resource.setBounds(0, 0, DensityUtils.dpToPx(width), DensityUtils.dpToPx(height));
                                SpannableString sb = new SpannableString(goods);
                                VerticalImageSpan imageSpan = new VerticalImageSpan(context, 0);
                                imageSpan.setDrawable(resource);
                                sb.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(sb);
                            } else {
                                textView.setText(bean.getGoodsName());
                            }

                        }
                    });
        } else if(bean.getStoreType() == StoreBean.TYPE_INNER_B2C){
            textView.setMaxLines(2);
            textView.setText(bean.getGoodsName());
        }else {
            textView.setMaxLines(1);
            textView.setText(bean.getShortTitle());
        }
        // Positive stock shows the cart-add icon; zero or negative stock shows the cart
        // description text in its place.
        if (bean.getGoodsStock() > 0) {
            holder.getView(R.id.tv_cart_desc).setVisibility(View.GONE);
            holder.getView(R.id.iv_cart_add).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_cart_desc).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_cart_add).setVisibility(View.GONE);
            holder.getView(R.id.tv_cart_desc).setVisibility(View.VISIBLE);

        }
        // The click listener is attached whatever the stock, so the icon's visibility alone
        // decides whether it can be tapped.
        bindCartAdd(holder, bean);
        TextView tvOrigin = (TextView) holder.getView(R.id.tv_origin_price);
        showOriginPrice(tvOrigin, bean);
    }

    /**
     * A new listener is set on each bind so that the bean and cover it captures belong to the
     * current item. The click is forwarded only when a listener is set, and it is reported to the
     * SensorsData auto-track helper either way.
     */
    private void bindCartAdd(BaseViewHolder holder, final GoodsBean bean) {
        final View cover=holder.getView(R.id.iv_cover);
        holder.getView(R.id.iv_cart_add).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCartAdd(cover, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Loads the cover with ic_default as the placeholder and sets the goods name as the title,
     * which the type branches may replace later.
     */
    private void bindBasicInfo(BaseViewHolder holder, final GoodsBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_cover);
        ImageLoader.loadPlaceholderImage(context, (Object) item.getCoverImage(), R.drawable.ic_default, imageView);
        holder.setText(R.id.tv_title, item.getGoodsName());

        TextView textView = holder.getView(R.id.tv_price);
        // Builds the formatted sale price inside money_head2 and appends money_head at the smaller
        // app_text_lsmall size.
        CharSequence spannableString=SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter
                .format(item.getSalePrice())))
                .appendText(context.getString(R.string.money_head))
                .size((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        textView.setText(spannableString);

        holder.setText(R.id.tv_tag, item.getGoodsTag());
        bindTags(holder, item);
        // Rebuilds the same styled text from GoodsPriceUtils.getSalePrice, replacing the text that
        // was just set from item.getSalePrice.
        showSalePrice(textView, item);
    }




    /**
     * A non-zero origin price is shown with a currency sign and strike-through added to the
     * existing flags. Zero only clears the text and leaves the view hidden from the reset in
     * bindGoods.
     */
    private void showOriginPrice(TextView tvOriginPrice, GoodsBean item) {
        float goodsOriginPrice = GoodsPriceUtils.getOriginPrice(item);
        if (goodsOriginPrice != 0) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            tvOriginPrice.setText("¥" + PriceFormatter.format(goodsOriginPrice));
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tvOriginPrice.setText("");
        }
    }

    private void showSalePrice(TextView tvSalePrice, GoodsBean item) {
        float goodsSalePrice = GoodsPriceUtils.getSalePrice(item);
        tvSalePrice.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter
                .format(goodsSalePrice)))
                .appendText(context.getString(R.string.money_head))
                .size((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
    }





    private void bindTags(BaseViewHolder holder, final GoodsBean item) {
        //促销标签
        List<PromotionBean> promotionBeans = item.getPromotionList();
        // The first promotion's tag image fills the left corner only for store types other than
        // inner B2C and world, and only when a promotion exists.
        if (item.getStoreType() != StoreBean.TYPE_INNER_B2C&& item.getStoreType() != StoreBean.TYPE_WORLD) {
            if (promotionBeans != null && !promotionBeans.isEmpty()) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_left_tag);
                holder.setVisible(R.id.iv_left_tag, true);
                Glide.with(context).load(promotionBeans.get(0).getProTag()).into(imageView);
            }
        }


        //会员标签
        if (item.isMember()) {
            // Member goods show the fixed member-price badge on the right; for others the badge
            // stays hidden from the reset.
            ImageView iconMember = (ImageView) holder.getView(R.id.iv_right_tag);
            iconMember.setVisibility(View.VISIBLE);
            iconMember.setImageResource(R.drawable.ic_goods_tag_member_price);

        }
    }


}
