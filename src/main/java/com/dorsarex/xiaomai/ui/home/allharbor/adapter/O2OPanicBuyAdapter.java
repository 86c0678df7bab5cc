/*
 * Binds flash-sale goods into item_scramble_buy rows; BaseQuickAdapter's convert hands each row to
 * bindGoods. Each row runs a countdown whose remaining time is kept in the goods bean. The detach
 * listener saves the time left and the moment of detaching, and the attach listener restarts from
 * that value minus the time spent detached. When a countdown finishes, an event goes out on the
 * default EventBus. The rest of bindGoods fills the image, name, prices and buy button from the
 * bean.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.internal.widget.GoodsTimeTextView;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class O2OPanicBuyAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {

    private Context mContext;

    public O2OPanicBuyAdapter(Context context) {
        super(R.layout.item_scramble_buy);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(final BaseViewHolder helper, final PanicBuyGoodsBean goods) {
        final GoodsTimeTextView timeView = helper.getView(R.id.tv_time);
        timeView.setOnAttachListener(new GoodsTimeTextView.OnAttachListener() {
            @Override
            public void onAttached() {
                // Example: 60000 left when detached 15000 ms ago gives a realTime of 45000. A
                // detachTime of 0 means no detach was recorded, so the stored value is used as is.
                // Nothing here clamps a negative result.
                long surplusTime = goods.getSurplusTime();
                long detachTime = goods.getDetachTime();
                long realTime = surplusTime;
                if (detachTime != 0) {
                    realTime = surplusTime - (System.currentTimeMillis() - detachTime);
                }
                // The second argument is the negation of isTimeLimitedNotStarted.
                timeView.startCountDown(realTime, !goods.isTimeLimitedNotStarted());
            }

        });
        //控件分离时保存分离时间和剩余时间
        timeView.setOnDetachedListener(new GoodsTimeTextView.OnDetachListener() {
            @Override
            public void onDetached(long currentTime, long time) {
                Log.e("-----detach---", "detachTime =" + currentTime);
                // Writing into the bean keeps the countdown state with the data rather than with
                // the recycled view, and onAttached reads it back from there.
                goods.setDetachTime(currentTime);
                goods.setSurplusTime(time);
            }

        });
        timeView.setTimeChangeListener(new GoodsTimeTextView.TimeChangeListener() {
            @Override
            public void onTick(long finishTime) {

            }

            @Override
            public void onFinish() {
                // Builds the countdown-end event and passes it to post on the default EventBus.
                EventBus.getDefault().post(EventMsg.create()
                        .setType(EventMsg.EventType.HOME_O2O_PANIC_TIME_COUNT_DOWN_END));
            }
        });
        ImageView view = helper.getView(R.id.iv_goods);
        ImageLoader.loadPlaceholderImage(mContext, goods.getCoverImage(), R.drawable.ic_default, view);
        helper.setText(R.id.tv_name, goods.getShortTitle());
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setMaxLines(1);
        // The price span is the currency prefix, a 3dp gap and the goods price. setFontSize calls
        // with 14sp and 16sp follow the prefix and price appends.
        helper.setText(R.id.tv_price, new SpanUtils()
                .append(mContext.getString(R.string.money_head))
                .appendSpace(DensityUtils.dp2px(3.0F))
                .setFontSize(DensityUtils.sp2px(14.0F))
                .append(goods.getGoodsPrice())
                .setFontSize(DensityUtils.sp2px(16.0F))
                .create());

        // The variable named tvPrice holds the tv_spec view, which shows the original price.
        TextView tvPrice = helper.getView(R.id.tv_spec);
        // The struck-out original price shows only when it is non-empty and above the current
        // price. For example, 9.9 against 12 shows it, while 12 against 12, or an empty original,
        // hides it.
        if (!TextUtils.isEmpty(goods.getOriginalPrice())) {
            if (NumberUtils.toNumber(goods.getGoodsPrice()) >= NumberUtils.toNumber(goods.getOriginalPrice())) {

                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);

                tvPrice.setText(mContext.getString(R.string.money_head) + " " + goods.getOriginalPrice());
                // setFlags replaces all paint flags, which drops anti-aliasing, so the next line
                // turns it back on.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.getPaint().setAntiAlias(true);
            }
        } else {
            tvPrice.setVisibility(View.GONE);

        }
        TextView textView = helper.getView(R.id.tv_buy);
        // Each branch sets both text and background, so a recycled button never keeps the previous
        // row's look. A started sale with a ratio of 100 or more gets the over background; below
        // 100, or before the sale starts, the button is red.
        if (!goods.isTimeLimitedNotStarted()) {
            if (goods.getRatio() >= 100) {
                textView.setText("已抢光");
                textView.setBackgroundResource(R.drawable.bg_radius_over);
            } else {
                textView.setText("立即抢");
                textView.setBackgroundResource(R.drawable.bg_radius_red);
            }
        } else {
            textView.setText("去看看");
            textView.setBackgroundResource(R.drawable.bg_radius_red);
        }

    }

}
