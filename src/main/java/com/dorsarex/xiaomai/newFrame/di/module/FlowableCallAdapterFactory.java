package com.dorsarex.xiaomai.newFrame.di.module;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets ApiService methods return Flowable&lt;T&gt;: each subscription runs the call synchronously on
 * the subscribing thread, emits the body of a 2xx answer and completes, or fails with
 * HttpException (other codes) or the I/O error. Cancelling the subscription cancels the call.
 */
public class FlowableCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Flowable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Flowable must have a type argument, e.g. Flowable<ServerResponse<Foo>>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Flowable<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Flowable<Object> adapt(final Call<Object> call) {
                return Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                        final Call<Object> running = call.clone();
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                running.cancel();
                            }
                        });
                        Response<Object> response;
                        try {
                            response = running.execute();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            return;
                        }
                        if (emitter.isCancelled()) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            emitter.tryOnError(new HttpException(response));
                        } else if (response.body() == null) {
                            emitter.tryOnError(new NullPointerException("Empty body from " + running.request().url()));
                        } else {
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        }
                    }
                }, BackpressureStrategy.LATEST);
            }
        };
    }
}
