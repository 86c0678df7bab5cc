package com.dorsarex.xiaomai.newFrame.ui2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class SchedulerTransformer {
    /**
     * Subscribes the upstream on a scheduler and observes it on the Android scheduler.
     */
      public static <T> FlowableTransformer<T,T> applySchedulers(){
        // apply() delegates to schedule(): subscription goes to the Schedulers.io() scheduler,
        // and results are delivered on the Android scheduler.
        return new FlowableTransformer<T,T>(){

            public Flowable<T> schedule(Flowable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }

            @Override
            public org.reactivestreams.Publisher apply(Flowable upstream) {
                return schedule(upstream);
            }
        };
    }
}
