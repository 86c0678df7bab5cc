/*
 * Text view that counts down once per second for a goods detail page. `startCountDown` replaces
 * any running timer. It shows an ended message at once for a non-positive duration, or otherwise
 * runs a `CountDownTimer` that forwards each tick to an optional listener and rewrites the text
 * with a start or end prefix. `remainingMillis` tracks the latest tick. On detach, it is reported
 * along with the current wall-clock time to an optional detach listener, after which the timer is
 * cancelled. Attach and detach listeners must be set before those events occur to take effect.
 */
package com.dorsarex.xiaomai.internal.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 商品详情的倒计时的TextView
 *
 */
public class GoodsTimeTextView extends AppCompatTextView {
    private OnAttachListener attachListener;
    private OnDetachListener detachListener;

    private TimeChangeListener timeChangeListener;
    /**
     * Set at start and on each tick. It is the value passed to the detach listener.
     */
    private long remainingMillis;
    private CountDownTimer countDownTimer;

    public GoodsTimeTextView(Context context) {
        super(context);
    }

    public GoodsTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeChangeListener getTimeChangeListener() {
        return timeChangeListener;
    }

    public void setTimeChangeListener(TimeChangeListener onTimeChangListener) {
        this.timeChangeListener = onTimeChangListener;
    }

    public interface OnAttachListener {
        void onAttached();
    }

    public interface OnDetachListener {
        void onDetached(long nowMills, long remainMills);
    }

    public interface TimeChangeListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled only inside this branch, so it is stopped on detach only when a
        // detach listener has been set.
        super.onDetachedFromWindow();
        if (detachListener != null) {
            detachListener.onDetached(System.currentTimeMillis(), remainingMillis);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @SuppressLint("NewApi")
    public void startCountDown(long timeInMills, final boolean untilEnd) {
        // Cancelling first ensures at most one timer writes to this view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Zero or negative input sets the ended text and returns without creating a timer or
        // notifying `timeChangeListener`.
        if (timeInMills <= 0) {
            setText("活动结束");
            return;
        }
        // Seeded before the first tick so that a detach right after start reports the full
        // duration.
        remainingMillis = timeInMills;
        // Ticks every 1,000 ms. Both callbacks run on the thread that created the timer.
        countDownTimer = new CountDownTimer(timeInMills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener sees each tick before the text is rewritten.
                if (timeChangeListener != null) {
                    timeChangeListener.onTick(millisUntilFinished);
                }
                remainingMillis = millisUntilFinished;
                String prefix = untilEnd ? "距结束" : "距开始";
                String suffix = "";
                int hours = (int) (remainingMillis / (1000 * 60 * 60));
                // Above 99 hours only days are shown. For example, 360,000,000 ms is 100 hours,
                // which is 4 days, displayed as the prefix plus `04` and the day unit.
                if (hours > 99) {
                    int days = hours / 24;
                    int remindHours = hours % 24;
                    if (days < 10) {
                        suffix += "0" + days + "天";
                    } else {
                        suffix += days + "天";
                    }
                    setText(prefix + suffix);
                    return;
                }
                // Worked example: 3,723,000 ms gives hours 1, minutes 2 and seconds 3, which
                // produce the suffix `01:02:03`.
                int minutes = (int) (remainingMillis % (1000 * 60 * 60) / (1000 * 60));
                int seconds = (int) (remainingMillis % (1000 * 60) / 1000);


                if (hours > 0) {
                    if (hours >= 10) {
                        suffix += hours + ":";
                    } else {
                        suffix += "0" + hours + ":";
                    }
                } else {
                    // Zero hours is shown as `00`, and zero minutes likewise below, so the suffix
                    // always has three two-digit fields.
                    suffix += "00" + ":";
                }

                if (minutes > 0) {
                    if (minutes >= 10) {
                        suffix += minutes + ":";
                    } else {
                        suffix += "0" + minutes + ":";
                    }
                } else {
                    suffix += "00" + ":";
                }

                if (seconds >= 10) {
                    suffix += seconds;
                } else {
                    suffix += "0" + seconds;
                }

                setText(prefix + suffix);
            }

            @Override
            public void onFinish() {
                if (timeChangeListener != null) {
                    timeChangeListener.onFinish();
                }
                // Clears the timer reference after the listener runs, so a later `startCountDown`
                // starts from a clean state.
                countDownTimer.cancel();
                countDownTimer = null;
                setText(untilEnd ? "倒计时结束" : "倒计时结束");
            }
        }.start();
    }

    public void setOnDetachedListener(OnDetachListener listener) {
        // Stored for use in `onDetachedFromWindow`. Setting null also stops the timer from being
        // cancelled on detach.
        this.detachListener = listener;
    }

    public void setOnAttachListener(OnAttachListener onAttachListener) {
        // Invoked on each attach to a window, after the framework's own attach handling.
        this.attachListener = onAttachListener;
    }
}
