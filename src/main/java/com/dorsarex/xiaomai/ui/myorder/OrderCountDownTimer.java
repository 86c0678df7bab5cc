/*
 * Counts an order's remaining time down into a TextView, showing minutes and seconds while the
 * minute part is positive and seconds alone after that. Seeing a tick whose second value is
 * exactly 1 in the final minute marks the order closed, so onFinish shows a closing message and
 * posts REFRESH_ORDERINFO on the default EventBus. Without that tick, finishing changes nothing.
 * Ticks cancel the timer once the owning activity is finishing.
 */
package com.dorsarex.xiaomai.ui.myorder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.common.EventMsg;
import com.dorsarex.xiaomai.global.utils.CountDownHelper;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;

import org.greenrobot.eventbus.EventBus;

public class OrderCountDownTimer extends CountDownHelper {

    private Activity activity;
    private TextView countDownView;
    private boolean orderClosed;

    public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    public OrderCountDownTimer(Activity activity, TextView countDownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countDownView = countDownView;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
       // Cancelling here stops further ticks from writing into a view whose activity is going
       // away.
       if (activity.isFinishing()) {
           cancel();
       } else {
           int minute = DateUtils.getMinute(millisUntilFinished);
           int second = DateUtils.getSecond(millisUntilFinished);
           // The else branch covers a minute value of 0 or less and shows seconds only.
           if (minute > 0) {
               String countDownText = minute + "分钟" + second + "秒";
               setCountDownText(countDownText);
           } else if (minute <= 0) {
               // reaching the last second means the order closes when the timer finishes
               if (second == 1) {
                   orderClosed = true;
               }
               String countDownText = second + "秒";
               setCountDownText(countDownText);
           }
       }
    }

    private void setCountDownText(String countDownText) {
        // The count text is inserted into the order_count_down_time string resource, and that
        // substring is then colored with the theme color.
        SpannableStringBuilder builder = SpanUtils2.create(DqgApplication.getAppContext().getString(R.string.order_count_down_time, countDownText)).
                target(countDownText).color(ContextCompat.getColor(DqgApplication.getAppContext(), R.color.color_theme)).build();
        countDownView.setText(builder);
    }

    @Override
    public void onFinish() {
        // If no tick saw second 1, for example when ticks skip past it, finishing keeps the last
        // text and posts nothing.
        if (orderClosed) {
            countDownView.setText("订单已经关闭，刷新中...");
            EventMsg eventMsg = EventMsg.create().setType(EventMsg.EventType.REFRESH_ORDERINFO);
            EventBus.getDefault().post(eventMsg);
        }
    }
}
