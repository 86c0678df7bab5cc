/*
 * Countdown display built from three value text views and two separator text views inflated from a
 * layout. `setLeftTimeMills` splits a millisecond count into hours, minutes and seconds. Below 100
 * hours it shows `HH : MM : SS`. From 100 hours on, it hides the third value and shows days and
 * hours with unit labels instead.
 */
package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DateUtils;

public class GoodsCountDownView extends FrameLayout {
    @BindView(R.id.tv_value_1)
    TextView tvValue1;
    @BindView(R.id.tv_separator_1)
    TextView tvSeparator1;
    @BindView(R.id.tv_value_2)
    TextView tvValue2;
    @BindView(R.id.tv_separator_2)
    TextView tvSeparator2;
    @BindView(R.id.tv_value_3)
    TextView tvValue3;

    public GoodsCountDownView(Context context) {
        super(context);
        init(context);
    }

    public GoodsCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates without attaching so the root can be added explicitly. The views are then bound
        // from that inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_count_down_view, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setLeftTimeMills(long leftMills) {
        // Worked example: 3,723,000 ms gives hours 1, minutes 2 (123,000 / 60,000) and seconds 3
        // (3,000 / 1,000), which display as `01 : 02 : 03` via `formatTwoDigits`.
        int hours = (int) (leftMills / (1000 * 60 * 60));
        int minutes = (int) (leftMills % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (leftMills % (1000 * 60) / 1000);

        // From 100 hours the display switches to days. For example, 360,000,000 ms is 100 hours,
        // which shows 4 days and 4 hours. Minutes and seconds are not shown in this mode.
        if (hours >= 100) {
            tvValue3.setVisibility(View.GONE);

            int days = hours / 24;
            int remindHours = hours % 24;

            tvValue1.setText(DateUtils.formatTwoDigits(days));
            tvSeparator1.setText("天");

            tvValue2.setText(DateUtils.formatTwoDigits(remindHours));
            tvSeparator2.setText("小时");
        } else {
            // Visibility is restored on every call because an earlier call in day mode may have
            // hidden the third value.
            tvValue3.setVisibility(View.VISIBLE);

            tvValue1.setText(DateUtils.formatTwoDigits(hours));
            tvSeparator1.setText(" : ");

            tvValue2.setText(DateUtils.formatTwoDigits(minutes));
            tvSeparator2.setText(" : ");

            tvValue3.setText(DateUtils.formatTwoDigits(seconds));
        }

    }
}
