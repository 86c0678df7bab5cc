/*
 * Timer listener: onTick gets a second count on each tick, and onFinished ends the run.
 */
package com.dradalio.duo.interfaces;

/**
 * 计时回调
 */
public interface TimeCallback {

    void onTick(int timeSec);

    void onFinished();
}
