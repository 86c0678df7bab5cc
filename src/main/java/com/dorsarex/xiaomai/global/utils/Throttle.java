/*
 * Lets an action through at most once in each window of just over a second; the tag is only stored
 * and returned.
 */
package com.dorsarex.xiaomai.global.utils;

import java.util.Calendar;

/**
 * 节流器
 */

public class Throttle {
    public final static int MIN_INTERVAL_MS = 1000;
    private long lastTriggerTime = 0;
    private String tag;


    public Throttle(String tag) {
        this.tag = tag;
    }


    public String getTag() {
        return tag;
    }

    public boolean tryAcquire() {
        boolean canTrigger = false;
        long curTimestamp = Calendar.getInstance().getTimeInMillis();
        long delta = curTimestamp - lastTriggerTime;
        // Strictly greater: after a pass at t, a call at t+1000 ms is refused and one at t+1001
        // passes. Refused calls do not move lastTriggerTime, and the first call passes because it
        // starts at 0.
        if (delta > MIN_INTERVAL_MS) {
            lastTriggerTime = curTimestamp;
            canTrigger = true;
        }
        return canTrigger;
    }
}
