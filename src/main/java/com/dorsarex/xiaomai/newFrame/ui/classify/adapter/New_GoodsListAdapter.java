/*
 * Binds goods records into list cards showing cover, name, price, struck-through line price, stock
 * state, promotion tags and up to three promotion labels. convert hands each item to bindItem,
 * which sets both branches of each shown state because holders are recycled. bindItem then calls
 * showSalePrice, showLinePrice and addLabels. In TYPE_DEFAULT mode it also calls
 * applyDeliveryState and lets the tag passed to setTags decide the left tag. Cart-add taps go to
 * the optional GoodsItemClickListener together with the cover view, and are also reported to the
 * Sensors analytics helper.
 */
package com.dorsarex.xiaomai.newFrame.ui.classify.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorsarex.xiaomai.newFrame.ui2.DeviceInfo;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class New_GoodsListAdapter extends BaseQuickAdapter<GoodsBean,BaseViewHolder> {

    /**
     * layoutMode value that turns on delivery-state styling and the setTags left tag in bindItem.
     * Only the two-argument constructor can set it; the other constructors leave it at 0.
     */
    public static final int TYPE_DEFAULT=1;
    /**
     * Optional receiver for cart-add taps; while it is null, taps are only tracked.
     */
    private GoodsItemClickListener clickListener;
    public GoodsItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(GoodsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Left-tag text and image set by setTags. In TYPE_DEFAULT mode a non-empty tagText shows
     * tagImageUrl in place of the promotion tag.
     */
    private String tagText;
    private String tagImageUrl;
    private Context context;
    private int layoutMode;

    public New_GoodsListAdapter(Context context) {
        super(R.layout.item_goods_new);
        this.context = context;
    }

    /**
     * layout is stored as layoutMode rather than used as a layout resource; every constructor
     * inflates item_goods_new.
     */
    public New_GoodsListAdapter(Context context, int layout) {
        super(R.layout.item_goods_new);
        this.context = context;
        this.layoutMode = layout;
    }

    public New_GoodsListAdapter(Context context, @Nullable List<GoodsBean> firstList) {
        super(R.layout.item_goods_new, firstList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindItem(helper, item);
    }

    public void setTags(String text, String tagUrl) {
        tagText = text;
        tagImageUrl = tagUrl;
        // notifyDataSetChanged rebinds all rows, so rows already on screen pick up the new tag.
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder helper, GoodsBean item) {
        TextView goodsName = (TextView) helper.getView(R.id.tv_title);
        ImageView ziyingImage=(ImageView)helper.getView(R.id.iv_ziying);
        // Shop ids are compared as strings: the store's id goes through String.valueOf and is
        // matched against the application's shop id. On a match the badge is shown, and leading
        // spaces shift the name right while it is.
        if (String.valueOf(item.getStore().getShopId()).equals(DqgApplication.getShopId(context))){
            ziyingImage.setVisibility(View.VISIBLE);
            goodsName.setText("         "+item.getGoodsName());
        }else {
            goodsName.setText(item.getGoodsName());
            ziyingImage.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        ImageLoader.loadPlaceholderImage(context, (Object) item.getCoverImage(), R.drawable.ic_default, imageView);
        helper.setText(R.id.tv_price, SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(item.getSalePrice()))).target(context.getString(R.string.money_head)).textSize((int) context.getResources().getDimension(R.dimen.app_text_snormal)).build());


        View tvCartDesc = helper.getView(R.id.tv_cart_desc);
        // Stock of 0 or less shows the tv_cart_desc text instead of the add button.
        if (item.getGoodsStock() > 0) {
            tvCartDesc.setVisibility(View.GONE);
            helper.setVisible(R.id.iv_cart_add, true);
        } else {
            tvCartDesc.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_cart_add, false);
        }
        ImageView addImage = (ImageView) helper.getView(R.id.iv_cart_add);
        // A new listener is set on each bind and replaces the one from the holder's previous item,
        // so the callback receives the item now shown.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    // imageView is the cover view captured during this bind; it is passed along
                    // with the item.
                    clickListener.onCartAddClick(imageView, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        List<PromotionBean> mPromotionBeans=item.getPromotionList();
        // Only the first promotion's tag image is shown on the left; a null or empty list hides
        // the tag.
        if (mPromotionBeans!=null&&!mPromotionBeans.isEmpty()){
            ImageView tagView = (ImageView) helper.getView(R.id.iv_left_tag);
            helper.setVisible(R.id.iv_left_tag, true);
            Glide.with(context).load(mPromotionBeans.get(0).getProTag()).into(tagView);
        }else {
            helper.setVisible(R.id.iv_left_tag, false);
        }

        // This block runs after the promotion-tag step, so in this mode the left tag depends only
        // on tagText. An empty tagText hides the tag even when the item has promotions.
        if (layoutMode == TYPE_DEFAULT) {
            applyDeliveryState(helper, item);
            if (!TextUtils.isEmpty(tagText)) {
                ImageView tagView = (ImageView) helper.getView(R.id.iv_left_tag);
                helper.setVisible(R.id.iv_left_tag, true);
                Glide.with(context).load(tagImageUrl).into(tagView);
            } else {
                helper.setVisible(R.id.iv_left_tag, false);
            }
        }

        // Right-tag priority: the member-price badge comes first. Next, an item with both free tax
        // and free mail gets one combined badge; otherwise it gets whichever single badge applies.
        if (item.isMember()) {
            ImageView tagView = (ImageView) helper.getView(R.id.iv_right_tag);
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else if (item.isFreeTax() || item.isFreeMail()) {
            ImageView tagView = (ImageView) helper.getView(R.id.iv_right_tag);
            tagView.setVisibility(View.VISIBLE);
            if (item.isFreeTax() && item.isFreeMail()) {
                tagView.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else {
                if (item.isFreeTax()) {
                    tagView.setImageResource(R.drawable.ic_goods_tag_bs);
                }

                if (item.isFreeMail()) {
                    tagView.setImageResource(R.drawable.ic_goods_tag_by);
                }
            }
        } else {
            helper.setVisible(R.id.iv_right_tag, false);
        }

        TextView lineTv=(TextView) helper.getView(R.id.tv_spec);
        TextView priceTv=(TextView) helper.getView(R.id.tv_price);
        // showSalePrice takes its price from GoodsPriceUtils.getSalePrice and replaces the
        // tv_price text set earlier from item.getSalePrice.
        showSalePrice(priceTv,item);

        showLinePrice(lineTv, item);
        addLabels(helper, mPromotionBeans);
    }

    /**
     * Shows at most three promotion texts as inflated label views. For example, five promotions
     * give three labels, and a null list gives an empty row.
     */
    private void addLabels(BaseViewHolder helper, List<PromotionBean> list) {
        LinearLayout labelsLayout = (LinearLayout) helper.getView(R.id.ll_labels);
        // Cleared before the null check, so a recycled holder keeps no labels from its previous
        // item.
        labelsLayout.removeAllViews();
        if (list == null) {
            return;
        }
        int num = list.size() > 3 ? 3 : list.size();
        for (int i = 0; i < num; i++) {
            TextView mLabel = (TextView) LayoutInflater.from(context).inflate(R.layout.view_label_textview, null);
            mLabel.setText(list.get(i).getProInfo());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0f
            );
            // Margin is in raw pixels.
            params.rightMargin = 10;
            DeviceInfo.dpToPx(context, 10f);
            mLabel.setLayoutParams(params);
            labelsLayout.addView(mLabel);
        }
    }

    private void showLinePrice(TextView tv, GoodsBean item) {
        float linePrice = GoodsPriceUtils.getLinePrice(item);
        // A zero line price hides the view with INVISIBLE, which keeps its space in the layout.
        // Otherwise the price is shown with ¥, and strike-through is added to the existing paint
        // flags.
        if (linePrice != 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("¥" + PriceFormatter.format(linePrice));
            tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    private void showSalePrice(TextView tv, GoodsBean item) {
        float salePrice = GoodsPriceUtils.getSalePrice(item);
        // Builds a span over the money_head2 text and sizes the money_head part to
        // app_text_snormal.
        tv.setText(SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(salePrice))).target(context.getString(R.string.money_head)).textSize((int) context.getResources().getDimension(R.dimen.app_text_snormal)).build());
    }

    /**
     * Undeliverable items are disabled and grayed, and lose both the add button and the
     * out-of-stock text. Deliverable items get the normal colours back and the same stock rule as
     * bindItem. This restore is needed because a recycled holder may have been grayed before.
     */
    private void applyDeliveryState(BaseViewHolder helper, GoodsBean item) {
        if (!item.isCorrectDelivery()) {
            helper.itemView.setEnabled(false);
            int color = ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_light);
            helper.setTextColor(R.id.tv_title, color);
            helper.setTextColor(R.id.tv_price, color);
            helper.setVisible(R.id.iv_cart_add, false);
            helper.setVisible(R.id.tv_cart_desc, false);
        } else {
            helper.itemView.setEnabled(true);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.gray_dark));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.color_theme));

            if (item.getGoodsStock() > 0) {
                helper.setVisible(R.id.tv_cart_desc, false);
                helper.setVisible(R.id.iv_cart_add, true);
            } else {
                helper.setVisible(R.id.tv_cart_desc, true);
                helper.setVisible(R.id.iv_cart_add, false);
            }
        }
    }


}
