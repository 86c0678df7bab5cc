/*
 * Declares a view whose only callback is onEvent, taking an EventMsg, paired with a presenter that
 * adds nothing beyond MvpPresenter.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.global.common.EventMsg;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface EventContract {

    public interface View2 extends MvpView {

        /**
         * process event
         */
        void onEvent(EventMsg msg);
    }

    public interface Presenter extends MvpPresenter<View2> {
    }
}
