package com.dorsarex.xiaomai.internal.base;

/**
 * The presenter type some old-stack contracts extend; destroy() is called when its screen goes
 * away.
 */
public interface IPresenter extends Presenter {
}
