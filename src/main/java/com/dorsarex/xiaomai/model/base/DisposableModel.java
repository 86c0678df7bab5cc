package com.dorsarex.xiaomai.model.base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.b_2;

public class DisposableModel implements SubscriptionManager {

    private boolean disposed = false;

    private List<b_2> subscriptions;

    public DisposableModel() {
        this.subscriptions = new ArrayList<>();
    }

    @Override
    public void add(b_2 subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Calls c() on each entry whose d() is false, then empties the list and sets the flag. add()
     * still accepts entries after this.
     */
    @Override
    public void dispose() {
        for (b_2 subscription : subscriptions) {
            if (!subscription.d()) {
                subscription.c();
            }
        }
        subscriptions.clear();
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
