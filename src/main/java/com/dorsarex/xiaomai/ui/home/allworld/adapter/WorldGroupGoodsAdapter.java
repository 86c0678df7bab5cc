/*
 * Binds group-buy goods rows. Each row has a cover, a title prefixed with a country icon, a
 * struck-through single-buy price, the group size, units sold and the group price. The title view
 * is tagged with its bean before Glide loads the icon asynchronously, and the callback checks the
 * tag so a recycled row never gets another item's title. The build-group button label depends on
 * whether the group is the user's own and on remaining stock. Clicks are forwarded to the callback
 * held by the parent AllWorldAdapter.
 */
package com.dorsarex.xiaomai.ui.home.allworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.widget.VerticalImageSpan;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WorldGroupGoodsAdapter extends BaseQuickAdapter<LimitGroupGoodsBean, BaseViewHolder> {
    private Activity activity;
    private AllWorldAdapter allWorldAdapter;

    public WorldGroupGoodsAdapter(Activity activity, AllWorldAdapter allWorldAdapter) {
        super(R.layout.item_world_group_goods, null);
        this.activity = activity;
        this.allWorldAdapter = allWorldAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupGoodsBean item) {
        bindGroupGoods(helper, item);
    }

    protected void bindGroupGoods(final BaseViewHolder holder, final LimitGroupGoodsBean goods) {
        // Registers these two child ids with the adapter's item-child click handling.
        holder.addOnClickListener(R.id.tv_build_group);
        holder.addOnClickListener(R.id.tv_join_group);
        // 顶部间接
        View vk = holder.getView(R.id.v_gap);
        // Hides the top gap only for the first row, so the list starts flush while the other rows
        // stay separated.
        if (holder.getPosition() == 0) {
            vk.setVisibility(View.INVISIBLE);
        } else {
            vk.setVisibility(View.VISIBLE);
        }
        // cover
        ImageLoader.loadPlaceholderImage((Context) activity, (Object) goods.getCoverImage(), R.drawable.ic_default_details_big, (ImageView) holder.getView(R.id.iv_icon));
        // scale the drawable
        holder.setText(R.id.tv_title, goods.getSkuName());
        // The bean is stored under the tv_title id as a key; the Glide callback compares against
        // it by reference.
        holder.getView(R.id.tv_title).setTag(R.id.tv_title, goods);
        Glide.with(activity).load(goods.getProduceIcon()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                applyDrawable(resource, transition);
            }

            public void applyDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                TextView tvTittle = holder.getView(R.id.tv_title);
                // When the row has since been rebound to another bean, this late result is
                // ignored.
                if (tvTittle.getTag(R.id.tv_title) != goods) {
                    return;
                }
                Drawable drawable1;
                SpannableString spannableString;
                // The formatted resource string is the base text; the first two characters are
                // covered by the icon span below.
                String htmlContext = activity.getString(R.string.goods_country, goods.getSkuName());
                if (resource != null) {
                    drawable1 = resource;
                    // The drawable must have bounds for the image span to draw it; here it is a
                    // 15dp square.
                    drawable1.setBounds(0, 0, DensityUtils.dpToPx(15), DensityUtils.dpToPx(15));
                    spannableString = new SpannableString(htmlContext);
                    VerticalImageSpan imageSpan1 = new VerticalImageSpan(activity, DynamicDrawableSpan.ALIGN_BOTTOM);
                    imageSpan1.setDrawable(drawable1);
                    // Spans characters 0 to 2 of the formatted string, drawing the icon in their
                    // place aligned to the bottom.
                    spannableString.setSpan(imageSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTittle.setText(spannableString);
                } else {
                    tvTittle.setText(goods.getSkuName());
                }
            }
        });
        // 原价,格式化后的原
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        // ORs in strike-through to keep the paint's other flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("单买价¥" + goods.getGoodsPrimePrice());
        // 成团人数
        holder.setText(R.id.tv_group_count, goods.getNeedJoinCount() + "人成团");
        // 已销售
        holder.setText(R.id.tv_already_sale, "已销售" + goods.getSalesVolume() + "个");
        // 活动团购价
        holder.setText(R.id.tv_price, "¥" + goods.getGoodsPrice());
        // item
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (allWorldAdapter != null && allWorldAdapter.getCallback() != null) {
                    // A tap on the row body opens the goods; the build button below uses a
                    // separate callback.
                    allWorldAdapter.getCallback().onLimitGroupGoodsClick(goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        TextView tv_build_group = (TextView) holder.getView(R.id.tv_build_group);
        // Own group with stock shows "check my group" in red, and a new group with stock shows "go
        // build group" in red; with no stock left both show "sell out" on the grey background.
        if (goods.getIsMyGroup() == 1) {
            if (goods.getSurplusStock() > 0) {
                tv_build_group.setText(activity.getString(R.string.check_my_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_build_group.setText(activity.getString(R.string.sell_out));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
            }
        } else {
            if (goods.getSurplusStock() > 0) {
                tv_build_group.setText(activity.getString(R.string.go_build_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_build_group.setText(activity.getString(R.string.sell_out));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
            }
        }
        // 立即开团
        holder.getView(R.id.tv_build_group).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (allWorldAdapter != null && allWorldAdapter.getCallback() != null) {
                    allWorldAdapter.getCallback().onLimitGroupClick(goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
