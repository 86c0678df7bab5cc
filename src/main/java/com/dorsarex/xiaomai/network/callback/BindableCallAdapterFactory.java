package com.dorsarex.xiaomai.network.callback;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return BindableCall&lt;T&gt;. The call is Retrofit's own Call&lt;T&gt;
 * (so enqueue callbacks arrive on Retrofit's callback executor, the main thread on Android),
 * wrapped in a BindableCallWrapper that must be bound to a SubscriptionManager before it runs.
 */
public class BindableCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != BindableCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("BindableCall must have a type argument, e.g. BindableCall<ApiResponse<Foo>>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type callType = TypeToken.getParameterized(Call.class, responseType).getType();
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Call<Object>> delegate =
                (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, callType, annotations);
        return new CallAdapter<Object, BindableCall<Object>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public BindableCall<Object> adapt(Call<Object> call) {
                return new BindableCallWrapper<>(delegate.adapt(call));
            }
        };
    }
}
