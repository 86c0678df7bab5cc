package com.dorsarex.xiaomai.newFrame.ui2;

import io.reactivex.i_2;
import io.reactivex.n;

public class SchedulerTransformer {
    /**
     * Subscribes the upstream on a scheduler and observes it on the Android scheduler.
     */
      public static <T> n<T,T> applySchedulers(){
        // b() delegates to schedule(): subscription goes to the io.reactivex.g.a_2.b() scheduler,
        // and results are delivered on the Android scheduler.
        return new n<T,T>(){

            public i_2<T> schedule(i_2<T> upstream) {
                return upstream.c(io.reactivex.g.a_2.b())
                        .a(io.reactivex.android.b.a_2.a());
            }

            @Override
            public org.c.b b(i_2 upstream) {
                return schedule(upstream);
            }
        };
    }
}
