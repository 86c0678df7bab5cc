package com.dorsarex.xiaomai.newFrame.widget.countdowntimer;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A text that counts a remaining time down to zero once a second, as "HH:MM:SS" (with a day count
 * in front from one day up), and tells its listener when it reaches zero.
 */
public class CountdownView extends AppCompatTextView {

    /**
     * Told when the count reaches zero. Callers override either onEnd or onCountdownEnd (the
     * same event under two names); both are called.
     */
    public abstract static class OnCountdownEndListener {
        public void onEnd(CountdownView cv) {
        }

        public void onCountdownEnd(CountdownView cv) {
        }
    }

    private static final long SECOND = 1000L;

    private long endAt;
    private boolean running;
    private OnCountdownEndListener endListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                show(0);
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                    endListener.onCountdownEnd(CountdownView.this);
                }
                return;
            }
            show(left);
            // Next tick on the next whole second of the remaining time.
            long delay = left % SECOND;
            postDelayed(this, delay == 0 ? SECOND : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
        show(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from millis milliseconds. */
    public void start(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        running = true;
        tick.run();
    }

    /** Stops counting; the time shown stays. */
    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    /** Stops counting and shows zero. */
    public void reset() {
        stop();
        show(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    private void show(long millis) {
        long seconds = (millis + SECOND - 1) / SECOND;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        setText(days > 0 ? days + "天 " + time : time);
    }
}
