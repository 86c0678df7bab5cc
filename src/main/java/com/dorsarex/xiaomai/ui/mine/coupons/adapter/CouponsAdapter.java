/*
 * Binds CouponBean rows into the item_coupon layout of a BaseQuickAdapter list. Each bind first
 * hides both value views, then shows and fills one according to coupon type, and writes the
 * validity dates, title, limit text and tag. It then styles the row by mode: mode 1 greys the row
 * and marks it used or expired, mode 2 greys it and marks it disabled, and any other mode uses a
 * background for the coupon's type. When built with a selected coupon, the row whose code id
 * matches shows the select mark. Taps on the left area go to the listener given through
 * setOnItemClickListener, with the coupon's current index.
 */
package com.dorsarex.xiaomai.ui.mine.coupons.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.CouponBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.joda.time.DateTime;

//        状态 0:正常 1:过期 2:禁用
public class CouponsAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Kept here as well as in the base class, because the tap handler that bindCoupon sets on
     * ll_left calls it directly.
     */
    private OnItemClickListener itemClickListener;

    private CouponBean selectedCoupon;

    /**
     * bindCoupon treats 1 as used or expired, 2 as disabled, and any other value as a normal row.
     */
    int mode; // 默认为0
    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        bindCoupon(helper, item);
    }

    /**
     * No selected coupon, so binding never touches iv_select.
     */
    public CouponsAdapter(int mode,@Nullable List data) {
        super(R.layout.item_coupon, data);
        this.mode = mode;
    }

    public CouponsAdapter(int mode,CouponBean selectedCoupon,@Nullable List<CouponBean> data) {
        super(R.layout.item_coupon, data);
        this.selectedCoupon = selectedCoupon;
        this.mode = mode;
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.itemClickListener = listener;
    }

    protected void bindCoupon(final BaseViewHolder helper, final CouponBean coupon) {
        // A null item leaves the row exactly as it was bound before.
        if (coupon == null) return;
        String value = PriceFormatter.format(coupon.getCouponValue());
        int moneyCount = mContext.getResources().getDimensionPixelOffset(R.dimen.app_text_25);
        // Both value views are hidden first because rows are recycled; each known type then shows
        // one of them, and any other type shows neither.
        helper.setVisible(R.id.tv_money,false);
        helper.setVisible(R.id.tv_money_str,false);
        TextView tv = helper.getView(R.id.tv_money_str);
        // Resets the size to 27 on every bind, because types 269 and 1351 shrink it to 23 and a
        // recycled row would otherwise keep the smaller size.
        tv.setTextSize(27);


        switch (coupon.getCouponType()) {
            case 266:
                //直降券 现金券 type 266
                String moneyHead = mContext.getString(R.string.money_head);
                // Only the money_head prefix is set to the moneyCount pixel size; the amount keeps
                // the view's own size.
                SpannableStringBuilder builder = SpanUtils2.createBuilder(moneyHead + value)
                        .target(mContext.getString(R.string.money_head))
                        .absoluteSize(moneyCount)
                        .build();
                helper.setVisible(R.id.tv_money,true);
                helper.setText(R.id.tv_money, builder);
                break;

            case 267:
                //type 267
                helper.setVisible(R.id.tv_money,true);
                // The formatted value is multiplied by 10 through NumberUtils and then formatted
                // again for display.
                String discount = PriceFormatter.format(NumberUtils.multiply(value, "10")) + "";
                helper.setText(R.id.tv_money, SpanUtils2.createBuilder(discount)
                        .target("")
                        .absoluteSize(moneyCount)
                        .build());
                break;

            case 268:
                //提货券 type 268
                helper.setVisible(R.id.tv_money_str,true);
                helper.setText(R.id.tv_money_str,"");
                break;
            case 269:
                //type 269
                helper.setVisible(R.id.tv_money_str,true);
                helper.setText(R.id.tv_money_str,"");
                tv.setTextSize(23);
                break;
            case 1351:
                //type 1351
                helper.setVisible(R.id.tv_money_str,true);
                helper.setText(R.id.tv_money_str,"");
                tv.setTextSize(23);
                break;
        }
        // Joda DateTime reads each time in the default time zone and prints it as year.month.day
        // with dots.
        String startTime = new DateTime(coupon.getCouponBeginTime()).toString("yyyy.MM.dd");
        String endTime = new DateTime(coupon.getCouponEndTime()).toString("yyyy.MM.dd");
        helper.setText(R.id.tv_time, mContext.getString(R.string.coupon_validity, startTime, endTime));
        helper.setText(R.id.tv_coupon_title, coupon.getCouponName());
        helper.setText(R.id.tv_limit, coupon.getCouponDesc());
        helper.setText(R.id.tv_type, coupon.getCouponTag());

        if(mode == 1){
            helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_guoqi);
            helper.setVisible(R.id.iv_tips,false);
            // A codeStatus of 1 shows the already_use text; every other status shows expired.
            if(coupon.getCodeStatus() == 1) {
                helper.setText(R.id.tv_overdue, mContext.getString(R.string.already_use));
            }else {
                helper.setText(R.id.tv_overdue, mContext.getString(R.string.expired));
            }
            helper.setVisible(R.id.tv_overdue,true);
        } else if(mode == 2){
            helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_guoqi);
            helper.setVisible(R.id.iv_tips,false);
            helper.setText(R.id.tv_overdue, mContext.getString(R.string.coupon_disable));
            helper.setVisible(R.id.tv_overdue,true);
        }else {
            // Normal rows show the tip icon and hide the overdue label, which modes 1 and 2 set on
            // recycled rows.
            setTypeBackground(helper,coupon);
            helper.setVisible(R.id.iv_tips,true);
            helper.setVisible(R.id.tv_overdue,false);
        }

        // Without a selected coupon, iv_select is left as the layout or an earlier bind left it.
        if(selectedCoupon != null){
            if(selectedCoupon.getCodeId() == coupon.getCodeId()){
                helper.setVisible(R.id.iv_select,true);
            }else {
                helper.setVisible(R.id.iv_select,false);
            }
        }
        // A new listener is set on every bind, so a recycled row always refers to the coupon it
        // currently shows.
        helper.getView(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(CouponsAdapter.this, v, indexOfCoupon(coupon));
                // Runs after the listener, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private int indexOfCoupon(CouponBean coupon) {
        // List.indexOf matches by equals and returns -1 if nothing matches.
        return getData().indexOf(coupon);
    }

    /**
     * Picks the tip icon and the row background for a normal-mode row by coupon type; unknown
     * types get the same drawables as a limited 266 coupon.
     */
    private void setTypeBackground(BaseViewHolder helper, CouponBean coupon){
        switch (coupon.getCouponType()) {
            case 266:
                //直降券 现金券 type 266
                if (coupon.getHasLimitMoney() == 1) {
                    helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_manjian);
                    helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                } else {
                    helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_xianjian);
                    helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                }
                break;

            case 267:
                //折扣券 type 267
                helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_zekou);
                helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                break;

            case 268:
                //提货券 type 268
                helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_coupons_tips_manjian);
                helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                break;
            case 269:
                //type 269
                helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_baoyou);
                helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_baoyou);
                break;
            case 1351:
                //type 1351
                helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_jiagong);
                helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_jiagong);
                break;
            default:
                helper.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_manjian);
                helper.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                break;
        }
    }
}
