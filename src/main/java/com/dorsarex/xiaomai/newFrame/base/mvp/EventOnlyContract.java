/*
 * Same shape as EventContract: a view with one onEvent(EventMsg) callback and a presenter with no
 * members of its own.
 */
package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.global.common.EventMsg;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

public interface EventOnlyContract {

    public interface View2 extends MvpView{
        void onEvent(EventMsg msg);
    }

    public interface Presenter extends MvpPresenter<View2> {

    }
}
