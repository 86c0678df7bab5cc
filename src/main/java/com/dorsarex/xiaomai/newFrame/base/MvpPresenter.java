package com.dorsarex.xiaomai.newFrame.base;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    /** Drops the view and stops the presenter's pending work; safe to call more than once. */
    void detachView();
}
