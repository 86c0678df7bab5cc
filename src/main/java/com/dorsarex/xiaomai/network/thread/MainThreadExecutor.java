package com.dorsarex.xiaomai.network.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs submitted tasks on the Android main thread.
 */
public class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable r) {
        // Always queued, never run inline, even from the main thread.
        handler.post(r);
    }
}
