package com.dorsarex.xiaomai.internal.base;

/**
 * The presenter type old-stack contracts extend; destroy() is called when its screen goes away.
 */
public interface BasePresenter extends Presenter {
}
