/*
 * Binds two kinds of rows held as GenericItem: goods cards and a trailing "more" cell, with the
 * layout for each type registered in the constructor. A goods card shows an optional tag image,
 * the title, the cover and a price. When the goods' pro type is 1640 it shows the pro price
 * instead, with the sale price struck through. Clicks on the cart button, the card body or the
 * more cell go to the listener fetched from the parent adapter at click time. Goods clicks also
 * report a BiReporter event chosen by the goods' parent section id.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.kexuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.home.multiitem.GenericItem;
import com.orhanobut.logger.Logger;

public class New_KeXuanGoodsAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Returned by GenericItem.getItemType(); only TYPE_GOODS is tested in bindItem, so every other
     * value is bound as a "more" cell.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_MORE = 2;

    private Context context;
    /**
     * Kept so that each click reads the parent adapter's current listener instead of one captured
     * when the row was bound.
     */
    private New_KeXuanAdapter parentAdapter;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row must be a GenericItem; any other element makes this cast throw
        // ClassCastException.
        bindItem(helper, (GenericItem) item);
    }

    public New_KeXuanGoodsAdapter(Context context, New_KeXuanAdapter parentAdapter) {
        // Starts with no data, so rows are supplied later; the layouts registered below decide
        // which view each type inflates.
        super(null);
        addItemType(TYPE_GOODS, R.layout.item_kexuan_goods);
        addItemType(TYPE_MORE, R.layout.item_home_goods_more);
        this.context = context;
        this.parentAdapter = parentAdapter;
    }

    /**
     * Views are recycled, so every branch sets visibility and text again; a branch that skipped
     * this would show the previous row's state.
     */
    protected void bindItem(BaseViewHolder helper, GenericItem item) {
        if (item.getItemType() == TYPE_GOODS) {
            GoodsBean goods = (GoodsBean) item.getData();
            ImageView iv_left_tag = helper.getView(R.id.iv_left_tag);
            // An empty or null tag URL hides the view with GONE, so it takes up no space in the
            // card.
            if (!TextUtils.isEmpty(goods.getProTag())) {
                iv_left_tag.setVisibility(View.VISIBLE);
                Glide.with(context).load(goods.getProTag()).into(iv_left_tag);
            } else {
                iv_left_tag.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, goods.getGoodsName());
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            ImageLoader.loadPlaceholderImage(context, (Object) goods.getCoverImage(), R.drawable.ic_default, iv_cover);
            // The default price comes from GoodsPriceUtils and is formatted into money_head2.
            // SpanUtils2 then gives the money_head prefix the smaller app_text_lsmall size.
            String price = context.getString(R.string.money_head2, PriceFormatter.format(GoodsPriceUtils.getGoodsPrice(goods)));
            helper.setText(R.id.tv_price, SpanUtils2
                    .createBuilder(price)
                    .setPrefix(context.getString(R.string.money_head))
                    .setPrefixSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                    .create());
            TextView tv_origin_price = helper.getView(R.id.tv_origin_price);
            // Pro type 1640 overwrites the price set above with the pro price. Any other type
            // leaves the origin price INVISIBLE, which keeps its layout space so the card height
            // stays the same.
            if (goods.getProType() == 1640) {
                helper.setText(R.id.tv_price,
                        SpanUtils2
                                .createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice())))
                                .setPrefix(context.getString(R.string.money_head))
                                .setPrefixSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                                .create());
                tv_origin_price.setVisibility(View.VISIBLE);
                // The sale price is appended as is, without PriceFormatter, after the currency
                // prefix.
                tv_origin_price.setText(context.getString(R.string.money_head) + goods.getSalePrice());
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, such as
                // anti-aliasing.
                tv_origin_price.getPaint().setFlags(tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_origin_price.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on every bind, so it captures this row's goods and cover view
            // rather than a recycled row's.
            helper.getView(R.id.iv_cart_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentAdapter != null && parentAdapter.getListener() != null) {
                        parentAdapter.getListener().onGoodsAddToCart(iv_cover, goods);
                        // The BI event is sent only after the cart callback. Section ids other
                        // than these four send no event.
                        if (goods.getParentSectionId().equals("48")) {
                            BiReporter.reportExposeEvent("197", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("51")) {
                            BiReporter.reportExposeEvent("199", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("54")) {
                            BiReporter.reportExposeEvent("201", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("57")) {
                            BiReporter.reportExposeEvent("203", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                    }
                }
            });

            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentAdapter != null && parentAdapter.getListener() != null) {
                        Logger.e(goods.getProType() + "");
                        // The event is sent before onGoodsClick, so it goes out even if the click
                        // handler then leaves the screen.
                        if (goods.getParentSectionId().equals("48")) {
                            BiReporter.reportExposeEvent("196", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("51")) {
                            BiReporter.reportExposeEvent("198", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("54")) {
                            BiReporter.reportExposeEvent("200", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("57")) {
                            BiReporter.reportExposeEvent("202", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                        parentAdapter.getListener().onGoodsClick(goods);
                    }
                }
            });
        } else {
            // Any non-goods row must carry a HomeSectionBean; its click forwards that section to
            // onSectionClick.
            HomeSectionBean section = (HomeSectionBean) item.getData();
            helper.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentAdapter != null && parentAdapter.getListener() != null) {
                        parentAdapter.getListener().onSectionClick(section);
                    }
                }
            });
        }
    }
}
