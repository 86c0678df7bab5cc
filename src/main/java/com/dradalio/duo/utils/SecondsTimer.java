/*
 * Counts down in whole seconds on a Handler, reporting each remaining second to a TimeCallback and
 * then finishing; cancel drops the pending message, and start resumes from the stored time.
 */
package com.dradalio.duo.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dradalio.duo.interfaces.TimeCallback;

/**
 * 秒级倒计时器
 */
public class SecondsTimer {
    public static final int TIME_SIXTY_SECOND = 60;
    private TimeCallback timeCallback;
    /**
     * 计时器的剩余时间
     */
    private long leftTime;
    /**
     * 间隔
     */
    private final long INTERVAL = 1 * 1000;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With 3 seconds, the ticks report 3, 2, 1 and 0, and onFinished follows one second
            // after the 0 tick, once leftTime has reached -1000.
            if (leftTime >= 0 ) {
                timeCallback.onTick((int)(leftTime / 1000));
                sendEmptyMessageDelayed(0, INTERVAL);
                leftTime = leftTime - INTERVAL;
            } else {
                timeCallback.onFinished();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 默认60秒倒计时
     */
    public SecondsTimer(TimeCallback timeCallback) {
        this.timeCallback = timeCallback;
    }

    /**
     * 指定秒数倒计时
     */
    public SecondsTimer(TimeCallback timeCallback, int seconds) {
        this.timeCallback = timeCallback;
        leftTime = seconds * 1000L;
    }

    /**
     * 开始计时
     */
    public void start() {
        // A zero or negative time, as after the default constructor or a finished run, restarts as
        // 60 seconds, so a timer built with other seconds runs for 60 after finishing.
        if (leftTime <= 0) {
            leftTime = 60 * 1000;
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * 停止计时器
     */
    public void cancel() {
        handler.removeMessages(0);
    }
}
