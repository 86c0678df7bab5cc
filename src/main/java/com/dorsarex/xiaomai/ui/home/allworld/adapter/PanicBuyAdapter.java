/*
 * Binds flash-sale goods cards. Each card has a countdown, a two-size price, a struck-through
 * original price and a buy button whose label depends on sale state. The countdown's remaining
 * time is stored on the goods bean when its view detaches and is adjusted for elapsed time on
 * reattach, so scrolling a card away and back keeps the clock running. When a countdown finishes,
 * it posts an EventBus event that AllWorldPresenter handles by reloading its data.
 */
package com.dorsarex.xiaomai.ui.home.allworld.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.internal.widget.GoodsTimeTextView;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class PanicBuyAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {

    private Context context;

    public PanicBuyAdapter(Context context) {
        super(R.layout.item_scramble_buy);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindGoods(helper, item);
    }

    /**
     * Listeners are set again on every bind so a recycled view always refers to the bean it
     * currently shows.
     */
    protected void bindGoods(final BaseViewHolder holder, final PanicBuyGoodsBean goods) {
        final GoodsTimeTextView timeView = (GoodsTimeTextView) holder.getView(R.id.tv_time);
        timeView.setOnAttachListener(new GoodsTimeTextView.OnAttachListener() {
            @Override
            public void onAttached() {
                // On first attach detachTime is 0, so the stored surplus time is used unchanged.
                long originCount = goods.getSurplusTime(); // 原服务器时间
                long detachTime = goods.getDetachTime(); // 记录时间
                long diff = 0;
                if (detachTime != 0) {
                    // On reattach the time spent off screen is subtracted: a surplus of 60000
                    // recorded at detach and a reattach 15000 ms later start the countdown from
                    // 45000.
                    diff = System.currentTimeMillis() - detachTime; // 首次进来不做偏移计算
                }
                long time = originCount - diff;
                // The second argument is true once the sale has started, that is, when the item is
                // not marked as not started.
                timeView.startCountDown(time, !goods.isTimeLimitedNotStarted());
            }
        });
        timeView.setOnDetachedListener(new GoodsTimeTextView.OnDetachListener() {
            @Override
            public void onDetached(long time, long surplusTtime) {
                // The values are stored on the bean so the next attach, even on a different
                // recycled view, resumes from them.
                goods.setDetachTime(time); // 分离 RecyclerView 记录时间
                goods.setSurplusTime(surplusTtime); // 分离 RecyclerView 记录剩余时间
            }
        });
        timeView.setTimeChangeListener(new GoodsTimeTextView.TimeChangeListener() {
            @Override
            public void onTick(long time) {

            }

            @Override
            public void onFinish() {
                // 时间结束发送消息
                EventBus.getDefault().post(EventMsg.create().setType(EventMsg.EventType.HOME_WORLD_PANIC_TIME_COUNT_DOWN_END));
            }
        });

        holder.setText(R.id.tv_country, goods.getProduceArea());
        ImageView ivCountry = ((ImageView) holder.getView(R.id.iv_country));
        Glide.with(context).load(goods.getProduceIcon()).into(ivCountry);

        ImageView iv_goods = ((ImageView) holder.getView(R.id.iv_goods));
        ImageLoader.loadPlaceholderImage(context, (Object) goods.getCoverImage(), R.drawable.ic_default, iv_goods);

        ((TextView) holder.getView(R.id.tv_name)).setMaxLines(2);
        holder.setText(R.id.tv_name, goods.getGoodsName());

        holder.setText(R.id.tv_spec, goods.getSpecName());

        // The currency prefix is rendered at 14sp and the amount at 16sp.
        CharSequence priceSpan = new SpanUtils()
                .append(context.getString(R.string.money_head))
                .size(DensityUtils.spToPx(14))
                .append(goods.getGoodsPrice())
                .size(DensityUtils.spToPx(16))
                .build();
        holder.setText(R.id.tv_price, priceSpan);

        TextView tvOriginalPrice = (TextView) holder.getView(R.id.tv_original_price);
        tvOriginalPrice.setText(context.getString(R.string.money_head) + goods.getGoodsPrimePrice());
        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing; the next line turns it back on.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        tvOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿

        TextView tvBuy = (TextView) holder.getView(R.id.tv_buy);
        // Not started shows "去看看". A started sale shows "已抢光" when it is sold out and "立即抢"
        // otherwise.
        if (!goods.isTimeLimitedNotStarted()) {
            // Either test marks it sold out: for example, buyStock "50" and totalStock "50" count
            // as sold out even with a ratio of 98.
            if (goods.getRatio() >= 100
                    || PriceUtils.parseAmount(goods.getBuyStock()) >= PriceUtils.parseAmount(goods.getTotalStock())) {
                tvBuy.setText("已抢光");
                tvBuy.setBackgroundResource(R.drawable.bg_radius_over);
            } else {
                tvBuy.setText("立即抢");
                tvBuy.setBackgroundResource(R.drawable.bg_radius_red);
            }
        } else {
            tvBuy.setText("去看看");
            tvBuy.setBackgroundResource(R.drawable.bg_radius_red);
        }
    }
}
