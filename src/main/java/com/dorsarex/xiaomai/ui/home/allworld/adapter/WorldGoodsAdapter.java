/*
 * Binds the cells inside one goods section of the "all world" tab, using two layouts: goods cells
 * and a trailing "more" cell. Goods cells show an optional promo tag image, title, cover and
 * price; promo types 998 and 999 show the promo price with the sale price struck through. All
 * clicks are forwarded to the callback held by the parent AllWorldAdapter. Goods clicks also
 * report a BI click event whose code depends on the goods' parent section id.
 */
package com.dorsarex.xiaomai.ui.home.allworld.adapter;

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

/**
 * 全球汇分类商品Adapter
 */
public class WorldGoodsAdapter extends BaseMultiItemQuickAdapter<GenericItem, BaseViewHolder> {

    /**
     * Each GenericItem's getItemType must return one of these two values; the constructor maps
     * each value to its layout.
     */
    public static final int ITEM_TYPE_GOODS = 1;
    public static final int ITEM_TYPE_MORE = 2;

    private Context context;
    private AllWorldAdapter allWorldAdapter;

    public WorldGoodsAdapter(Context context, AllWorldAdapter allWorldAdapter) {
        // Starts with no data; items are supplied later through the adapter's data methods.
        super(null);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_world_goods);
        addItemType(ITEM_TYPE_MORE, R.layout.item_home_goods_more);
        this.context = context;
        this.allWorldAdapter = allWorldAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, GenericItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, GenericItem item) {
        // Any type other than goods is bound as the "more" cell, and its data is cast to
        // HomeSectionBean.
        if (item.getItemType() == ITEM_TYPE_GOODS) {
            final GoodsBean goods = (GoodsBean) item.getData();
            // 左上角的标签
            final ImageView left_tag = holder.getView(R.id.iv_left_tag);
            // Visibility is set in both branches because recycled cells may still show a tag from
            // a previous item.
            if (!TextUtils.isEmpty(goods.getProTag())) {
                left_tag.setVisibility(View.VISIBLE);
                Glide.with(context).load(goods.getProTag()).into(left_tag);
            } else {
                left_tag.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_title, goods.getGoodsName());

            final ImageView coverView = holder.getView(R.id.iv_cover);
            prepareCover(coverView);
            ImageLoader.loadPlaceholderImage(context, (Object) goods.getCoverImage(), R.drawable.ic_default, coverView);

            // Sets the sale price first; for promo types the same view is overwritten a few lines
            // below with the promo price.
            holder.setText(R.id.tv_price,
                    SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(goods.getSalePrice()))).prefix(context.getString(R.string.money_head)).size((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build()
            );
            TextView tvOldPrice = (TextView) holder.getView(R.id.tv_origin_price);

            if (goods.getProType() == 998 || goods.getProType() == 999) {
                holder.setText(R.id.tv_price,
                        SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice()))).prefix(context.getString(R.string.money_head)).size((int) context.getResources().getDimension(R.dimen.app_text_lsmall)).build()
                );
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText(context.getString(R.string.money_head) + goods.getSalePrice());
                // ORs in strike-through so the paint's existing flags, such as anti-aliasing, are
                // kept.
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
            } else {
                // INVISIBLE rather than GONE, so the old-price view keeps its space in the layout.
                tvOldPrice.setVisibility(View.INVISIBLE);
            }
            // cart add
            ((ImageView) holder.getView(R.id.iv_cart_add)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With no adapter or callback nothing is forwarded or reported, but the
                    // tracking call below still runs.
                    if (allWorldAdapter != null && allWorldAdapter.getCallback() != null) {
                        allWorldAdapter.getCallback().onCartAddClick(coverView, goods);
                        // Maps the parent section id to a cart-add event code; for example,
                        // section "51" reports "199" here while an item click in it reports "198".
                        // Ids other than these four report nothing.
                        if (goods.getParentSectionId().equals("48")) {
                            BiReporter.reportClickEvent("197", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("51")) {
                            BiReporter.reportClickEvent("199", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("54")) {
                            BiReporter.reportClickEvent("201", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("57")) {
                            BiReporter.reportClickEvent("203", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                    }
                    // Outside the callback check, so every click is tracked.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // item
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (allWorldAdapter != null && allWorldAdapter.getCallback() != null) {
                        Logger.e(String.valueOf(goods.getProType()));
                        // Same section-to-code mapping as cart add, using the item-click codes;
                        // the event is reported before the callback runs.
                        if (goods.getParentSectionId().equals("48")) {
                            BiReporter.reportClickEvent("196", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("51")) {
                            BiReporter.reportClickEvent("198", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("54")) {
                            BiReporter.reportClickEvent("200", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        } else if (goods.getParentSectionId().equals("57")) {
                            BiReporter.reportClickEvent("202", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        }
                        allWorldAdapter.getCallback().onGoodsClick(goods);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            final HomeSectionBean section = (HomeSectionBean) item.getData();
            // The "more" cell forwards its whole section to onSectionClick.
            holder.getView(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (allWorldAdapter != null && allWorldAdapter.getCallback() != null) {
                        allWorldAdapter.getCallback().onSectionClick(section);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void prepareCover(ImageView imageView) {
    }
}
