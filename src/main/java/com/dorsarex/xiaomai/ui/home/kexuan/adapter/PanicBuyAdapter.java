/*
 * Binds each PanicBuyGoodsBean to a scramble-buy row with a countdown, a price, an optional
 * struck-through original price and a buy button. The countdown's remaining time is stored in the
 * bean when the view detaches and recomputed when it attaches again, so scrolling does not reset
 * it. When the countdown finishes, a HOME_WORLD_PANIC_TIME_COUNT_DOWN_END event is posted on the
 * default EventBus for subscribers to handle.
 */
package com.dorsarex.xiaomai.ui.home.kexuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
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
        convertPanicBuy(helper, item);
    }

    protected void convertPanicBuy(BaseViewHolder helper, final PanicBuyGoodsBean goods) {

        final GoodsTimeTextView timeText = helper.getView(R.id.tv_time);
        // Rebuilds the remaining time from the bean on each attach. A detachTime of 0 means the
        // view never detached, so the stored surplus is used as is. Example: with 60000 ms stored
        // and 15000 ms elapsed since the detach, the countdown restarts at 45000. The second
        // argument is true once the sale has started.
        timeText.setOnAttachListener(new GoodsTimeTextView.OnAttachListener() {
            @Override
            public void onAttached() {
                long surplusTime = goods.getSurplusTime();
                long detachTime = goods.getDetachTime();
                if (detachTime != 0) {
                    long curTime = System.currentTimeMillis();
                    long time = curTime - detachTime;
                    surplusTime = surplusTime - time;
                }
                timeText.startCountDown(surplusTime, !goods.isTimeLimitedNotStarted());
            }
        });

        // Saves the detach moment and the time left into the bean, which is what the attach
        // listener reads to resume.
        timeText.setOnDetachedListener(new GoodsTimeTextView.OnDetachListener() {
            @Override
            public void onDetached(long detachTime, long surplusTime) {
                goods.setDetachTime(detachTime);
                goods.setSurplusTime(surplusTime);
            }
        });


        timeText.setTimeChangeListener(new GoodsTimeTextView.TimeChangeListener() {
            @Override
            public void onFinish() {
                // Every row's timer posts this event when it finishes, and onTick does nothing.
                EventMsg eventMsg = EventMsg.create().setType(EventMsg.EventType.HOME_WORLD_PANIC_TIME_COUNT_DOWN_END);
                EventBus.getDefault().post(eventMsg);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        });


        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ImageLoader.loadPlaceholderImage(context, goods.getCoverImage(), R.drawable.ic_default, iv_goods);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setMaxLines(2);
        helper.setText(R.id.tv_name, goods.getGoodsName());

        TextView tv_price = helper.getView(R.id.tv_price);
        // Currency sign at 14 and price at 16, both converted with DensityUtils.toPx.
        tv_price.setText(new SpanUtils()
                .text(context.getString(R.string.money_head))
                .size(DensityUtils.toPx(14))
                .text(goods.getGoodsPrice())
                .size(DensityUtils.toPx(16))
                .build());

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        if (!TextUtils.isEmpty(goods.getOriginalPrice())) {
            // The original price is shown only when it is non-empty and numerically greater than
            // the price. For example, a price of "59" with an original price of "59" hides it.
            if (NumberUtils.toDouble(goods.getGoodsPrice()) >= NumberUtils.toDouble(goods.getOriginalPrice())) {
                tv_original_price.setVisibility(View.GONE);
            } else {
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText(context.getString(R.string.money_head) + goods.getOriginalPrice());
                // setFlags replaces every paint flag with strike-through alone, which is why
                // anti-aliasing is switched back on on the next line.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tv_original_price.getPaint().setAntiAlias(true);//抗锯齿
            }
        } else {
            tv_original_price.setVisibility(View.GONE);
        }

        TextView tv_buy = helper.getView(R.id.tv_buy);
        // Once the sale has started, the red buy label is shown only when ratio is below 100 and
        // bought stock is below total stock. For example, 30 bought of 30 shows the sold-out
        // label. Before the start, a red label is shown instead.
        if (!goods.isTimeLimitedNotStarted()) {
            //已抢完  库存量 < 销量或者 ratio>=100
            if (goods.getRatio() < 100 && !(PriceUtils.parseNumber(goods.getBuyStock()) >= PriceUtils.parseNumber(goods.getTotalStock()))) {
                tv_buy.setText("立即抢");
                tv_buy.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_buy.setText("已抢光");
                tv_buy.setBackgroundResource(R.drawable.bg_radius_over);
            }
        } else {
            tv_buy.setText("去看看");
            tv_buy.setBackgroundResource(R.drawable.bg_radius_red);
        }


    }

}
