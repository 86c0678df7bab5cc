/*
 * Holds calls so they can be cancelled together on dispose().
 */
package com.dorsarex.xiaomai.model.base;

import retrofit2.Call;

public interface SubscriptionManager {

    void add(Call subscription);

    void dispose();
}
