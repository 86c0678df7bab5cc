package com.dorsarex.xiaomai.newFrame.base.mvp;

import com.dorsarex.xiaomai.newFrame.base.MvpPresenter;
import com.dorsarex.xiaomai.newFrame.base.MvpView;

/**
 * This contract declares no methods. It only binds View2 to its Presenter type for a detail
 * screen that uses nothing beyond MvpView and MvpPresenter.
 */
public interface DetailContract {
    interface View2 extends MvpView {
    }

    interface Presenter extends MvpPresenter<View2> {
    }
}
