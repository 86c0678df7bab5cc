package com.dorsarex.xiaomai.model.base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DisposableModel implements SubscriptionManager {

    private boolean disposed = false;

    private List<Call> subscriptions;

    public DisposableModel() {
        this.subscriptions = new ArrayList<>();
    }

    @Override
    public void add(Call subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Calls cancel() on each entry whose isCanceled() is false, then empties the list and sets the flag. add()
     * still accepts entries after this.
     */
    @Override
    public void dispose() {
        for (Call subscription : subscriptions) {
            if (!subscription.isCanceled()) {
                subscription.cancel();
            }
        }
        subscriptions.clear();
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
