package com.dorsarex.xiaomai.model.base;

import retrofit2.b_2;

/**
 * Keeps added entries so that dispose() can act on all of them at once.
 */
public interface SubscriptionManager {

    void add(b_2 subscription);

    void dispose();
}
