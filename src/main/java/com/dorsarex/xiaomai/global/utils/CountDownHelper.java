package com.dorsarex.xiaomai.global.utils;

import android.os.CountDownTimer;

/**
 * 倒计时
 * <p>
 * The platform's {@link CountDownTimer} already does the job: onTick runs on the main thread
 * every interval with the milliseconds left, and onFinish once at the end; start restarts it and
 * cancel stops it. This type is the name the screens extend.
 */
public abstract class CountDownHelper extends CountDownTimer {

    /**
     * @param millisInFuture    总时长，单位毫秒
     * @param countDownInterval 回调间隔，单位毫秒
     */
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
