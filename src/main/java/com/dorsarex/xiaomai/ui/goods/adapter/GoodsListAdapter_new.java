/*
 * Binds each GoodsBean to one item_goods_new row: cover, short title, tag, price, unit, a
 * stock-dependent cart button, a left promotion badge and a right badge for member or tax/shipping
 * perks. convert hands every item to bindItem, which fills the row top to bottom. When mode equals
 * TYPE_NORMAL, bindDeliveryState and the adapter-wide tag from updateTags then override the stock
 * and left-badge results. Each branch sets both the shown and the hidden state, so a recycled row
 * does not keep views from its previous item. Cart taps go to the optional cartListener together
 * with the cover ImageView.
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

public class GoodsListAdapter_new extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    private Context context;
    private GoodsItemClickListener cartListener;
    public static final int TYPE_NORMAL = 1;
    /**
     * Zero unless the two-argument constructor sets it; only the value TYPE_NORMAL turns on the
     * delivery-state and shared-tag logic in bindItem.
     */
    private int mode;
    /**
     * Adapter-wide badge set through updateTags; a non-empty tagText decides whether the badge
     * shows, while tagUrl is the image actually loaded.
     */
    private String tagText;
    private String tagUrl;

    public GoodsItemClickListener getCartListener() {
        return cartListener;
    }

    public void setCartListener(GoodsItemClickListener cartListener) {
        this.cartListener = cartListener;
    }


    public GoodsListAdapter_new(Context context) {
        super(R.layout.item_goods_new);
        this.context = context;
    }

    public GoodsListAdapter_new(Context context, int mode) {
        super(R.layout.item_goods_new);
        this.context = context;
        this.mode = mode;
    }

    public GoodsListAdapter_new(Context context, @Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_new, data);
        this.context = context;
    }

    /**
     * Rebinds every row because the tag applies to all items, not to one position; it changes rows
     * only when mode is TYPE_NORMAL.
     */
    public void updateTags(String text, String url) {
        this.tagText = text;
        this.tagUrl = url;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final GoodsBean bean) {

        final ImageView cover = holder.getView(R.id.iv_cover);
        ImageLoader.loadPlaceholderImage(context, (Object) bean.getCoverImage(), R.drawable.ic_default, cover);
        holder.setText(R.id.tv_title, bean.getShortTitle());
        holder.setText(R.id.tv_tag, bean.getGoodsTag());
        // money_head2 wraps the formatted number, and the span shrinks the money_head prefix to
        // app_text_lsmall while the digits keep the view's own size. bindPrice rewrites this text
        // at the end of bindItem.
        String price = context.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice()));
        holder.setText(R.id.tv_price, SpanUtils2.createBuilder(price)
                .select(context.getString(R.string.money_head)).setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
        holder.setText(R.id.tv_unit, GoodsPriceUtils.getUnitText(bean));
        // Stock above zero shows the add-to-cart icon; zero or negative shows the tv_cart_desc
        // text instead. bindDeliveryState repeats this check because its disabled branch hides
        // both.
        if (bean.getGoodsStock() > 0) {
            holder.setVisible(R.id.tv_cart_desc, false);
            holder.setVisible(R.id.iv_cart_add, true);
        } else {
            holder.setVisible(R.id.tv_cart_desc, true);
            holder.setVisible(R.id.iv_cart_add, false);
        }
        // Reset hidden on every bind; only the unsupported branch of bindDeliveryState shows it.
        holder.setVisible(R.id.tv_status, false);
        // A new listener is set on every bind, replacing the one from the recycled row, so it
        // captures this row's cover and bean. The analytics call runs whether or not a
        // cartListener is set.
        holder.getView(R.id.iv_cart_add).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (cartListener != null) {
                    cartListener.onCartAddClick(cover, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // Only the first promotion's tag image is shown; a null list and an empty list both hide
        // the badge.
        if (bean.getPromotionList() != null && !bean.getPromotionList().isEmpty()) {
            ImageView img = holder.getView(R.id.iv_left_tag);
            holder.setVisible(R.id.iv_left_tag, true);
            List<PromotionBean> list = bean.getPromotionList();
            Glide.with(context).load(list.get(0).getProTag()).into(img);
        } else {
            holder.setVisible(R.id.iv_left_tag, false);

        }
        // In TYPE_NORMAL mode the shared tag replaces the promotion badge chosen above: an empty
        // tagText hides iv_left_tag even when the item has promotions.
        if (mode == TYPE_NORMAL) {//配送方式
            bindDeliveryState(holder, bean);
            if (!TextUtils.isEmpty(tagText)) {
                ImageView img = holder.getView(R.id.iv_left_tag);
                holder.setVisible(R.id.iv_left_tag, true);
                Glide.with(context).load(tagUrl).into(img);
            } else {
                holder.setVisible(R.id.iv_left_tag, false);
            }
        }

        //会员标签以及包税、包邮标签展示
        if (bean.isMember()) {
            // Member status takes precedence: when isMember is true the tax and shipping flags are
            // not checked.
            ImageView img = holder.getView(R.id.iv_right_tag);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else if (bean.isFreeTax() || bean.isFreeMail()) {
            ImageView img = holder.getView(R.id.iv_right_tag);
            img.setVisibility(View.VISIBLE);
            // Both flags pick the combined drawable; the two single-flag branches cover the rest,
            // since the enclosing test guarantees at least one flag is set.
            if (bean.isFreeTax() && bean.isFreeMail()) {
                img.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else if (bean.isFreeTax()) {
                img.setImageResource(R.drawable.ic_goods_tag_bs);
            } else if (bean.isFreeMail()) {
                img.setImageResource(R.drawable.ic_goods_tag_by);
            }
        } else {
            holder.setVisible(R.id.iv_right_tag, false);
        }
        final TextView prime_price = holder.getView(R.id.tv_spec);
        TextView sale_price = holder.getView(R.id.tv_price);
        // Runs after the span set earlier, so the sale price finally shown is the one from
        // GoodsPriceUtils.getSalePrice.
        bindPrice(sale_price, bean);

        bindSpecPrice(prime_price, bean);
    }

    private void bindSpecPrice(TextView prime_price, GoodsBean bean) {
        float prime = GoodsPriceUtils.getPrimePrice(bean);
        // A prime price of exactly 0 means there is none to show; INVISIBLE rather than GONE keeps
        // the view's space in the layout either way.
        if (prime != 0) {
            prime_price.setVisibility(View.VISIBLE);
            // The strike-through flag that follows is OR-ed into the existing paint flags, so
            // anti-aliasing and any other flags already set survive.
            prime_price.setText("¥" + PriceFormatter.format(prime));
            //设置中划线
            prime_price.getPaint().setFlags(prime_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            prime_price.setVisibility(View.INVISIBLE);
        }
    }

    private void bindPrice(TextView price, GoodsBean bean) {
        // Builds the same small-prefix price span as bindItem, but from
        // GoodsPriceUtils.getSalePrice.
        float p = GoodsPriceUtils.getSalePrice(bean);
        price.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(p)))
                .select(context.getString(R.string.money_head)).setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
    }

    private void bindDeliveryState(BaseViewHolder holder, GoodsBean item) {
        // Items whose delivery method does not fit are greyed and disabled and lose both cart
        // views, while tv_status shows the unsupported message.
        if (!item.isCorrectDelivery()) {
            holder.itemView.setEnabled(false);
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_light);
            holder.setTextColor(R.id.tv_title, color);
            holder.setTextColor(R.id.tv_price, color);
            holder.setTextColor(R.id.tv_unit, color);
            holder.setVisible(R.id.iv_cart_add, false);
            holder.setVisible(R.id.tv_cart_desc, false);
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, R.string.delivery_method_not_support);


        } else {
            // The enabled branch restores the colours and the stock-based cart views, because a
            // recycled row may have been greyed by the branch above.
            holder.itemView.setEnabled(true);
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.gray_dark));
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.color_theme));
            holder.setTextColor(R.id.tv_unit, ContextCompat.getColor(context, R.color.gray_light));

            if (item.getGoodsStock() > 0) {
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
