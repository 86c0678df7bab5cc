package com.dorsarex.xiaomai.global.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 短信验证码倒计时
 * <p>
 * Drives the "get code" button: {@link #start()} disables it and counts 60 seconds down on it as
 * "60s", "59s" ... ; at the end the button is enabled again and reads "重新获取".
 * {@link #cancel()} stops early and puts back the text the button had when the timer was made.
 * {@link #release()} drops the view so a finished screen isn't kept; the timer does nothing after
 * it.
 */
public class CodeCountdownTimer {

    /** 倒计时总时长，单位毫秒 */
    public static final long COUNTDOWN_MILLIS = 60 * 1000L;
    private static final long INTERVAL_MILLIS = 1000L;
    private static final String RETRY_TEXT = "重新获取";

    private TextView codeView;
    private final CharSequence originalText;
    private CountDownHelper timer;
    private boolean counting;

    public CodeCountdownTimer(Context context, TextView codeView) {
        this.codeView = codeView;
        this.originalText = codeView == null ? "" : codeView.getText();
    }

    /**
     * 开始倒计时，正在倒计时时重新开始
     */
    public void start() {
        if (codeView == null) {
            return;
        }
        stopTimer();
        counting = true;
        codeView.setEnabled(false);
        showSeconds(COUNTDOWN_MILLIS);
        timer = new CountDownHelper(COUNTDOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                counting = false;
                timer = null;
                if (codeView != null) {
                    codeView.setEnabled(true);
                    codeView.setText(RETRY_TEXT);
                }
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时，按钮恢复可点并显示原来的文字
     */
    public void cancel() {
        boolean wasCounting = counting;
        stopTimer();
        if (wasCounting && codeView != null) {
            codeView.setEnabled(true);
            codeView.setText(originalText);
        }
    }

    /**
     * 停止倒计时并释放按钮
     */
    public void release() {
        stopTimer();
        codeView = null;
    }

    /**
     * 是否正在倒计时
     */
    public boolean isCounting() {
        return counting;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
    }

    private void showSeconds(long millisLeft) {
        if (codeView != null) {
            // Rounded up, so the first tick after start still reads 60s rather than 59s.
            long seconds = (millisLeft + INTERVAL_MILLIS - 1) / INTERVAL_MILLIS;
            codeView.setText(seconds + "s");
        }
    }
}
