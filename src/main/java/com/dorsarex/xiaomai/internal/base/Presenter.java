/*
 * Presenter contract: BaseMvpFragment calls destroy when its view is torn down.
 */
package com.dorsarex.xiaomai.internal.base;

public interface Presenter {
    void destroy();
}
