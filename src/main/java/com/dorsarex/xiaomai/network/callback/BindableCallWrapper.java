/*
 * Wraps a Retrofit call so it cannot run until it has been registered with a SubscriptionManager,
 * and passes every other Call method straight to the wrapped call. Binding stores the manager and
 * sets the flag that execute and enqueue check, and clone carries the binding over to the copy.
 */
package com.dorsarex.xiaomai.network.callback;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;

import com.dorsarex.xiaomai.model.base.SubscriptionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindableCallWrapper<T> implements BindableCall<T> {

    private Call<T> delegate;//真正做工作的实例

    private boolean bound = false;

    private SubscriptionManager manager;

    @Override
    public BindableCall bind(SubscriptionManager manager) {
        return this.bindTo(manager);
    }

    public BindableCallWrapper(Call<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Registers this wrapper with the manager before recording it. Calling it again calls add
     * again and replaces the stored manager.
     */
    public BindableCallWrapper<T> bindTo(SubscriptionManager manager) {
        manager.add(this);
        this.manager = manager;
        this.bound = true;
        return this;
    }

    /**
     * Throws IllegalArgumentException when neither bind nor bindTo has run on this instance.
     */
    private void ensureBound() {
        if (!bound) {
            throw new IllegalArgumentException("u must call bind  before call execute or enqueue");
        }
    }

    @Override
    public Response<T> execute() throws IOException {
        ensureBound();
        return delegate.execute();//发布任务
    }

    @Override
    public void enqueue(Callback<T> newCallback) {
        ensureBound();
        delegate.enqueue(newCallback);//发布任务
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();//取消请求
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // Clones the wrapped call so the copy can run afresh. A bound original registers the copy
        // with the same manager, and an unbound one leaves the copy unbound.
        BindableCallWrapper<T> copy = new BindableCallWrapper<>(delegate.clone());
        if (bound) {
            copy.bindTo(manager);
        }
        return copy;
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
