/*
 * Runs submitted tasks on a ThreadPoolExecutor with 3 core threads and a maximum of 5. The work
 * queue is unbounded, so the pool only adds threads beyond the core 3 when the queue is full. That
 * never happens here, which leaves at most 3 threads.
 */
package com.dorsarex.xiaomai.model.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements Executor {

    private final ThreadPoolExecutor pool;

    private static class NamedThreadFactory implements ThreadFactory {
        private int count = 0;

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named android_0, android_1 and so on, in creation order.
            return new Thread(r, "android_" + count++);
        }
    }

    public TaskExecutor() {
        pool = new ThreadPoolExecutor(
                3, 5,
                10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory()
        );
    }

    @Override
    public void execute(@NonNull Runnable command) {
        pool.execute(command);
    }
}
