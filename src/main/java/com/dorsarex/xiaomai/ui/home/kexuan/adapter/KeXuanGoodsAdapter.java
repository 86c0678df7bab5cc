/*
 * Fills a two-type list where a goods row shows a GoodsBean and every other row type is treated as
 * a "more" row holding a HomeSectionBean. The KeXuanAdapter given at construction owns the click
 * listener. That listener is looked up again on each click, so it may be set or replaced after the
 * rows are bound. Clicking a goods row or its cart icon first sends a BiReporter event whose code
 * is picked from the goods' parent section id. It then forwards the goods to the listener.
 * Clicking a more row forwards its section.
 */
package com.dorsarex.xiaomai.ui.home.kexuan.adapter;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class KeXuanGoodsAdapter extends BaseMultiItemQuickAdapter<GenericItem, BaseViewHolder> {

    private Context context;
    /**
     * Owner of the click listener; it may be null, and every click handler checks both it and its
     * listener before forwarding.
     */
    private KeXuanAdapter keXuanAdapter;
    public static final int ITEM_TYPE_GOODS = 1;
    public static final int ITEM_TYPE_MORE = 2;

    public KeXuanGoodsAdapter(Context context, KeXuanAdapter keXuanAdapter) {
        // The list starts with no items, and each addItemType call ties a type value to the layout
        // the base inflates for it. GenericItem.getItemType must return one of the two constants.
        super(null);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_kexuan_goods);
        addItemType(ITEM_TYPE_MORE, R.layout.item_home_goods_more);
        this.context = context;
        this.keXuanAdapter = keXuanAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, GenericItem item) {
        convertGoods(helper, item);
    }

    /**
     * Branches on the item type and casts getData to match, so an item whose data does not fit its
     * type fails with a ClassCastException here.
     */
    protected void convertGoods(BaseViewHolder helper, GenericItem item) {
        if (item.getItemType() == ITEM_TYPE_GOODS) {
            GoodsBean goods = (GoodsBean)item.getData();
            ImageView tag = helper.getView(R.id.iv_left_tag);
            // Visibility is set in both branches so a recycled row never keeps the tag image of
            // the goods it showed before. The tag is a URL loaded with Glide.
            if (!TextUtils.isEmpty(goods.getProTag())){
                tag.setVisibility(View.VISIBLE);
                Glide.with(context).load(goods.getProTag()).into(tag);
            }else {
                tag.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, goods
                    .getGoodsName());
            ImageView cover = helper.getView(R.id.iv_cover);
            ImageLoader.loadPlaceholderImage(context, goods.getCoverImage(), R.drawable.ic_default, cover);
            // Default price text is money_head2 filled with the formatted GoodsPriceUtils price.
            // It is built with SpanUtils2, with money_head passed as prefix and the
            // app_text_lsmall dimension passed as size.
            helper.setText(R.id.tv_price, SpanUtils2.createBuilder
                    (context.getString(R.string.money_head2, PriceFormatter.format(GoodsPriceUtils.getPrice(goods))))
                    .prefix(context.getString
                            (R.string.money_head)).size((int)context.getResources().getDimension(R.dimen.app_text_lsmall)).build());

            TextView tv_origin_price = helper.getView(R.id.tv_origin_price);
            // For proType 1640 the price text just set is replaced by the proPrice, and the sale
            // price is shown struck through. Otherwise the origin price is made INVISIBLE rather
            // than GONE, so it still keeps its space in the layout.
            if(goods.getProType()== 1640){
                helper.setText(R.id.tv_price, SpanUtils2.
                        createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice()))).prefix(context.getString
                        (R.string.money_head)).size((int)context.getResources().getDimension(R.dimen.app_text_lsmall)).build());
                tv_origin_price.setVisibility(View.VISIBLE);
                tv_origin_price.setText(context.getString(R.string.money_head)+goods.getSalePrice());
                // The strike-through flag is OR-ed into the existing paint flags so the other
                // flags stay set.
                tv_origin_price.getPaint().setFlags(tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }else{
                tv_origin_price.setVisibility(View.INVISIBLE);
            }

            ImageView iv_cart_add = helper.getView(R.id.iv_cart_add);
            // A new listener is attached on every bind, replacing the one from the view's earlier
            // goods, so the click always refers to the current row.
            iv_cart_add.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Passes the cover view and the goods to onCartAddClick first, then reports.
                    // Section ids 48, 51, 54 and 57 map to event codes 197, 199, 201 and 203. Any
                    // other id, or a missing listener, reports nothing.
                    if (keXuanAdapter != null && keXuanAdapter.getListener() != null) {
                        keXuanAdapter.getListener().onCartAddClick(cover, goods);
                        if(goods.getParentSectionId().equals("48")){
                            BiReporter.reportExposeEvent("197", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }else if(goods.getParentSectionId().equals("51")){
                            BiReporter.reportExposeEvent("199", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }else if(goods.getParentSectionId().equals("54")){
                            BiReporter.reportExposeEvent("201", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }else if(goods.getParentSectionId().equals("57")){
                            BiReporter.reportExposeEvent("203", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                    }
                    // Runs whether or not a listener was found.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Unlike the cart handler, this reports first and calls onGoodsClick last.
                    // Section ids 48, 51, 54 and 57 map to the even codes 196 to 202.
                    if (keXuanAdapter != null && keXuanAdapter.getListener() != null) {
                        Logger.e(String.valueOf(goods.getProType()));
                        if(goods.getParentSectionId().equals("48")){
                            BiReporter.reportExposeEvent("196", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }else if(goods.getParentSectionId().equals("51")){
                            BiReporter.reportExposeEvent("198", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }else if(goods.getParentSectionId().equals("54")){
                            BiReporter.reportExposeEvent("200", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }else if(goods.getParentSectionId().equals("57")){
                            BiReporter.reportExposeEvent("202", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                        keXuanAdapter.getListener().onGoodsClick(goods);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Any non-goods type lands here; the section is captured for the "more" click handler.
            HomeSectionBean section = (HomeSectionBean)item.getData();
            helper.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (keXuanAdapter != null && keXuanAdapter.getListener() != null) {
                        keXuanAdapter.getListener().onSectionClick(section);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

    }
}
